/*
 * Filter-only field that finds persons by credit card number. It matches the number stored on the
 * person or on any payment where that person is the payer. EQUAL is the only operator offered.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class CreditCardNumberSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;


	public CreditCardNumberSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			"CreditCardNumber",

			// column
			"CC_NUMBER",

			// (is) selectable
			false,

			// filterable
			true,

			// distinct
			false,

			// label
			CreditCard.NUMBER,

			// pathList
			pathList
		);

		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
		};
	}


	/**
	 * There are two placeholders, one for the person's CC_NUMBER and one for the PAYMENT subquery
	 * linked through ps.ID. The same value fills both, and LIKE lets a pattern in that value
	 * match.
	 */
	private static String SQL =
		"(CC_NUMBER is not null and CC_NUMBER like ?) or " +
		"(exists(select ID from PAYMENT pay "+
			" where pay.FK_PAYER = ps.ID and "+
				" pay.CC_NUMBER is not null and "+
				" pay.CC_NUMBER like ?))";


	@Override
	public String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		// Note: Only EQUAL is supported
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// The input is normalized first; a null result goes to the parent's getWhereTerm instead
		// of the combined search.
		String strValue = processUserInput(value, false, true);

		String sql = null;
		if (strValue != null) {
			sql = SQL;

			values.add(strValue);
			values.add(strValue);
		}
		else {
			sql = super.getWhereTerm(dbField, strValue, sqlOperator, values);
		}

		return sql;
	}
}
