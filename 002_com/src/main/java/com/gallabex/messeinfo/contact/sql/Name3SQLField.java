package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * SQLField for name3 of person. It is automatically computed from:
 * first name and last name 
 *
 */
@SuppressWarnings("rawtypes")
public class Name3SQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;


	public Name3SQLField(List<SQLFieldPath> pathList) {
		super("name3", (String) null, true, false, false, ContactLabel.Name3, pathList); //$NON-NLS-1$
	}

	
	@Override
	public String getSelectTerm(String language) {
		final StringBuilder sqlTerm = new StringBuilder(200);
		// The trim drops the leading space when the first name is missing. For example, no first
		// name and 'Berg' gives 'Berg', not ' Berg'.
		sqlTerm.append("trim("); //$NON-NLS-1$
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(FIRST_NAME, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || LAST_NAME"); //$NON-NLS-1$  
		sqlTerm.append(")"); // for trim //$NON-NLS-1$
		return sqlTerm.toString();
	}

}
