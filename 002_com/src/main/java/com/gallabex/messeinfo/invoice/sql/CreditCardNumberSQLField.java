/*
 * Filters invoices by the card number of a live payment cleared against one of their positions.
 * processUserInput normalises the input and wraps it in % signs. buildWhereTerm emits an exists
 * subquery correlated with the outer invoice alias i. The wrapped value goes into the bind list
 * for the like placeholder.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.util.StringHelper;

import java.util.List;

public class CreditCardNumberSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public static final SQLOperator SQL_OPERATOR = SQLOperator.FUZZY_LOWER_ASCII;

	public CreditCardNumberSQLField(List<SQLFieldPath> pathList) {
		super("CreditCardNumber", "CC_NUMBER", false, true, false, CreditCard.NUMBER, pathList);
		// Only the fuzzy operator is offered; getWhereTerm checks the passed operator for null but
		// does not otherwise use it.
		sqlOperators = new SQLOperator[] { SQL_OPERATOR };
	}


	@Override
    public String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		String strValue = processUserInput(value);

		String sql = buildWhereTerm(strValue);

		if (strValue != null) {
			values.add(strValue);
		}

		return sql;
	}


	/**
	 * Convert the given {@code value} such that it can be used in the where clause.
	 */
	private String processUserInput(Object value) {
		String strValue = processUserInput(value, false, true);

		if (StringHelper.isNotEmpty(strValue)) {
			// Create new string value with leading and trailing % sign
			// (if value does not have it already)
			StringBuilder sb = new StringBuilder(strValue.length() + 2);

			// Signs are added only where missing. For example, 4111 becomes %4111%, while %4111
			// gains only the trailing sign, so the like works as a substring match.
			if (strValue.charAt(0) != '%') {
				sb.append('%');
			}

			sb.append(strValue);

			if (strValue.charAt(strValue.length() - 1) != '%') {
				sb.append('%');
			}

			strValue = sb.toString();
		}

		return strValue;
	}


	private String buildWhereTerm(String value) {
		StringBuilder sb = new StringBuilder(256);
		sb.append("exists (");
		sb.append(" select ip.*");
		sb.append(" from INVOICE_POSITION ip");
		sb.append(" join CLEARING cl on cl.FK_INVOICE_POSITION = ip.ID");
		sb.append(" join PAYMENT pay on pay.ID = cl.FK_PAYMENT");
		sb.append(" where ip.FK_INVOICE = i.ID");
		sb.append(" and cl.DELETE_TIME is null");
		sb.append(" and pay.CANCELATION_DATE is null");

		// When the value is empty, the term matches invoices cleared by a live payment that has no
		// card number, rather than every invoice.
		if ( StringHelper.isNotEmpty(value) ) {
			sb.append(" and pay.CC_NUMBER like ?");
		}
		else {
			sb.append(" and pay.CC_NUMBER is null");
		}

		sb.append(")");

		return sb.toString();
	}

}
