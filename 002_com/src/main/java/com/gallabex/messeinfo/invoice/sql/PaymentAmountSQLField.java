/*
 * Search field that matches a payer row aliased ps when at least one of its non-cancelled payments
 * has an amount, rounded to two decimals, that satisfies the chosen comparison. The search can be
 * limited to one payment type. The constructor derives the key and label from the type, and
 * getWhereTerm wraps the inherited number comparison in an exists subquery over PAYMENT.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import de.brirotra.finance.PaymentType;

import java.util.List;

public class PaymentAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Null means all payment types are searched; otherwise the subquery adds a TYPE placeholder.
	 */
	private PaymentType paymentType;

	public PaymentAmountSQLField(List<SQLFieldPath> pathList, PaymentType paymentType) {
        super(
                "paymentAmount" + (paymentType==null ? "" : "." + paymentType),
                null, // dbField
                false, // page
                true, // view
                null, // Label
                pathList
        );
        if (paymentType == null) {
        	setLabel(InvoiceLabel.PaymentAmount);
        }
        else {
        	I18NPattern label = new I18NPattern(InvoiceLabel.PaymentAmount);
        	label.append(" (");
        	label.append(paymentType);
        	label.append(")");
        	setLabel(label);
        }
        this.paymentType = paymentType;
    }


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (value == null) {
			throw new IllegalArgumentException("Search-Parameter '" + value + "' must not be null.");
		}

		StringBuilder sql = new StringBuilder();
		sql.append("exists(");
		sql.append("select ID from PAYMENT pay ");
		sql.append("where FK_PAYER = ps.ID ");
		sql.append("and CANCELATION_DATE is null ");
		if (paymentType != null) {
			// The TYPE value goes into values before super adds its own, so the list keeps the
			// order of the placeholders in the SQL.
			sql.append(" and TYPE = ? ");
			values.add(paymentType.name());
		}
		sql.append(" and (");
		// The test runs per payment, not on a sum: payments of 10.00 and 5.00 match EQUAL 5 but
		// not EQUAL 15.
		sql.append( super.getWhereTerm("round(pay.AMOUNT, 2)", value, sqlOperator, values) );
		sql.append(")");
		sql.append(")");

		return sql.toString();
	}
}
