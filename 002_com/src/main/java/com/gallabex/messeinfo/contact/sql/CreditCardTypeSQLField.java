/*
 * Filter-only field that finds persons by credit card type key, either on the person row or on any
 * payment they made. EQUAL is the only operator, and KEY is public so the field key can be used
 * elsewhere.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

public class CreditCardTypeSQLField extends LongIDSQLField {
	private static final long serialVersionUID = 1L;


	public static final String KEY = "creditCardTypePK";

	public CreditCardTypeSQLField(List<SQLFieldPath> pathList) {
		super(
			// key
			KEY,

			// column
			"FK_CC_TYPE",

			// (is) selectable
			false,

			// filterable
			true,

			// label
			CreditCard.CREDIT_CARD_TYPE,

			// pathList
			pathList
		);

		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
		};
	}


	/**
	 * Same shape as the card number filter, but it tests exact equality on FK_CC_TYPE; the one
	 * value fills both placeholders.
	 */
	private static String SQL =
		"(FK_CC_TYPE is not null and FK_CC_TYPE = ?) or " +
		"(exists(select ID from PAYMENT pay "+
			" where pay.FK_PAYER = ps.ID and "+
				" pay.FK_CC_TYPE is not null and "+
				" pay.FK_CC_TYPE = ?))";


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException {
		// Note: Only EQUAL is supported
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		String sql = null;
		// A non-null key is bound twice, in placeholder order; null goes to the inherited
		// getWhereTerm.
		if (value != null) {
			sql = SQL;

			values.add(value);
			values.add(value);
		}
		else {
			sql = super.getWhereTerm(value, sqlOperator, values);
		}

		return sql;
	}

}
