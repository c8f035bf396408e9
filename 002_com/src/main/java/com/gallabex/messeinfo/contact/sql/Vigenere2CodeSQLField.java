package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.util.Vigenere2;

import java.util.List;

/**
 * Field for the obfuscated (Vigenere2) code of a person's ID.
 * Filter values are decoded to the ID before they are compared.
 */
public class Vigenere2CodeSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public Vigenere2CodeSQLField(List<SQLFieldPath> pathList) {
		super(
			"vigenere2Code",
			"ps.ID",
			true, true, false, //filtered=true, hidden=true, isInVersion = false
			ContactLabel.Vigenere2Code,
			pathList
		);
	}

	@Override
	public String getSelectTerm(String language) {
		// The code is computed in the database from the raw ID. Filters instead decode the given
		// code in Java and compare the raw ID, so both sides must use the same scheme.
		return "toVigenere2(ID)";
	}

	@Override
	public String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Any value type is accepted because it is turned into its string form first.
		String vigenere2Code = String.valueOf(value);
		long pkValue = Vigenere2.toLong(vigenere2Code);
		// The decoded ID is bound to the single ? appended below. It is added before the operator
		// is checked.
		values.add(pkValue);

		StringBuilder sql = new StringBuilder();
		sql.append(dbField);

		// filter by the obfuscated ID, use the WHERE term =? for that
		if ( SQLOperator.EQUAL.equals(sqlOperator) ) {
			sql.append("=?");
		}
		else if ( SQLOperator.NOT_EQUAL.equals(sqlOperator) ) {
			sql.append("!=?");
		}
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}
		return sql.toString();
	}

}
