/*
 * Defines the computed name2 person field. It uses the same spaced join as name1 but without the
 * middle name, giving degree, first name and last name, and it ignores the language argument.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

@SuppressWarnings("rawtypes")
public class Name2SQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;



	public Name2SQLField(List<SQLFieldPath> pathList) {
		super("name2", (String) null, true, false, false, ContactLabel.Name2, pathList); //$NON-NLS-1$
	}


	@Override
	public String getSelectTerm(String language) {
		final StringBuilder sqlTerm = new StringBuilder(200);
		sqlTerm.append("trim("); //$NON-NLS-1$  
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(DEGREE, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || trim("); //$NON-NLS-1$  
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(FIRST_NAME, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || LAST_NAME"); //$NON-NLS-1$  
		// Two parens close the two trims. With degree Dr and no first name, the inner trim yields
		// 'Berg' and the whole term yields 'Dr Berg'.
		sqlTerm.append("))"); // for trim //$NON-NLS-1$  
		return sqlTerm.toString();
	}

}
