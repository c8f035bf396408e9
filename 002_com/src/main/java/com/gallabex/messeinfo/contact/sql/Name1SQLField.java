/*
 * Defines the computed name1 person field, selected not from one column but as degree, first,
 * middle and last name joined by single spaces. The language argument is ignored.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

@SuppressWarnings("rawtypes")
public class Name1SQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;


	public Name1SQLField(List<SQLFieldPath> pathList) {
		super("name1", (String) null, true, false, false, ContactLabel.Name1, pathList); //$NON-NLS-1$
	}


	@Override
	public String getSelectTerm(String language) {
		final StringBuilder sqlTerm = new StringBuilder(200);
		sqlTerm.append("trim("); //$NON-NLS-1$ 
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(DEGREE, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || trim("); //$NON-NLS-1$ 
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(FIRST_NAME, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || trim("); //$NON-NLS-1$ 
		sqlTerm.append(DBHelper.getNullValueSubstitutionFunction()).append("(MIDDLE_NAME, '')"); //$NON-NLS-1$
		sqlTerm.append(" || ' ' || LAST_NAME"); //$NON-NLS-1$  
		// The three parens close the three trims, innermost first. With only first name Anna and
		// last name Berg, the inner trim of ' Berg' gives 'Berg', the next gives 'Anna Berg', and
		// the outer trim drops the leading space.
		sqlTerm.append(")))"); // for trim //$NON-NLS-1$  
		return sqlTerm.toString();
	}

}
