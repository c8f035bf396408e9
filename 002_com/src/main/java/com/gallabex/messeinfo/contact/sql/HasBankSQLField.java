/*
 * Boolean field that is true when a person has all four bank columns filled in: owner, name,
 * identifier code and account number.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;

import java.util.List;

public class HasBankSQLField extends BooleanSQLField {
	private static final long serialVersionUID = 1L;


	public HasBankSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			"hasBank",

			// fieldName
			null,

			// (is) selectable
			true,

			// filterable
			true,

			// label
			ContactLabel.HasBank,

			// pathList
			pathList
		);
	}


	@Override
	public String getSelectTerm(String language) {
		// Selection wraps that same condition in a CASE that yields true or false, then converts
		// the result to a string for the language.
		String sqlTerm = "(case when " + whereTerm + " then true else false end)";
		sqlTerm = convertBooleanSqlTermToString(sqlTerm, language);
		return sqlTerm;
	}


	protected static final String whereTerm =
		"(BANK_OWNER is not null and " +
		  "BANK_NAME is not null and " +
		  "BANK_IDENTIFIER_CODE is not null and " +
		  "BANK_ACCOUNT_NUMBER is not null)";


	/**
	 * Filtering for true uses the condition directly and binds no parameters.
	 */
	@Override
	protected String getPositiveWhereTerm(List values) {
		return whereTerm;
	}

}
