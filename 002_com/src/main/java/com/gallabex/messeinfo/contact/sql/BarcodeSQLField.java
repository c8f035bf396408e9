/*
 * Exposes a participant's barcode, "P" plus a Vigenere code of the ID, as a field that can be
 * selected and filtered. Selection computes the code in the database. Filtering goes the other
 * way: it decodes the entered barcode back to a numeric ID and compares the ID column with it.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.Vigenere;

import java.util.List;

public class BarcodeSQLField extends StringIDSQLField {
	private static final long serialVersionUID = 1L;


	public BarcodeSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			"barcode",

			// column
			"ps.ID", // must be a unique column

			// (is) selectable
			true,

			// filterable
			true,

			// label
			ContactLabel.Barcode,

			// pathList
			pathList
		);
	}


	@Override
	public String getSelectTerm(String language) {
		// The database function toVigenere1 builds the code, and 'P' is prepended in SQL.
		return "'P' || toVigenere1(ID)";
	}


	@Override
	public String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		// Note: Only EQUAL and NOT_EQUAL are supported
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		String barcode = String.valueOf(value);
		if (barcode != null && barcode.length() > 0) {
			// The first character is dropped as the prefix, whatever it is; the rest is decoded to
			// the ID that is bound as the only parameter.
			barcode = barcode.substring(1);
		}
		String vigenereCode = barcode;
		long pkValue = Vigenere.toLong(vigenereCode);
		values.add(pkValue);

		StringBuilder sql = new StringBuilder();
		sql.append(dbField);
		// The decoded ID is added to values before the operator is checked; only EQUAL and
		// NOT_EQUAL produce a term.
		if (SQLOperator.EQUAL.equals(sqlOperator)) {
			sql.append("=?");
		}
		else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sql.append("!=?");
		}
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		return sql.toString();
	}

}
