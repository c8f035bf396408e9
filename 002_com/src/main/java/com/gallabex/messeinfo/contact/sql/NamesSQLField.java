/*
 * Defines the combined names search field, which matches one search value against a person's first
 * name or last name. getWhereTerm asks the inherited StringSQLField logic for one condition per
 * column, each using its lower-ascii column, and joins them as (first) or (last). The dbField
 * argument is not used.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * SQLField for names of person. Always uses case insensitive comparison
 *
 */
@SuppressWarnings("rawtypes")
public class NamesSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;


	public NamesSQLField(List<SQLFieldPath> pathList) {
		super("names", (String) null, false, true, true, ContactLabel.Names, pathList); //$NON-NLS-1$
	}


	@Override
	public String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();

		String firstNameSQL;
		String lastNameSQL;
		// The lower-ascii column is state on this one instance, which PersonSearch shares
		// statically. Setting that column and building each term must therefore not interleave
		// with another thread's call.
		synchronized (this) {
			setLowerAsciiDbField("FIRST_NAME_LOWER_ASCII"); //$NON-NLS-1$
			firstNameSQL = super.getWhereTerm("FIRST_NAME", value, sqlOperator, values); //$NON-NLS-1$

			setLowerAsciiDbField("LAST_NAME_LOWER_ASCII"); //$NON-NLS-1$
			lastNameSQL = super.getWhereTerm("LAST_NAME", value, sqlOperator, values); //$NON-NLS-1$
		}

		sql.append('(');
		sql.append(firstNameSQL);
		sql.append(") or ("); //$NON-NLS-1$
		sql.append(lastNameSQL);
		sql.append(')');

		return sql.toString();
	}

}
