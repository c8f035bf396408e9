/*
 * Filters invoices that have at least one position cleared by an Easy Checkout payment whose
 * document number matches the search value. The exists subquery is correlated with the outer
 * invoice alias i and ignores clearings that carry a delete time. The comparison on p.DOCUMENT_NO
 * is delegated to the inherited string where-term builder, which also receives the bind list.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import de.brirotra.finance.PaymentSystem;

import java.util.List;

public class HasEasyCheckoutPaymentIdSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasEasyCheckout";


	public HasEasyCheckoutPaymentIdSQLField(List<SQLFieldPath> pathList) {
		super(KEY, (String) null, false, true, false, InvoiceLabel.HasEasyCheckoutPaymentId, pathList);
		// Offering only EQUAL limits the operator that reaches the inherited builder.
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL};
	}


	/**
	 * The SQL where term for invoices cleared by an Easy Checkout payment whose document number
	 * matches the user parameter <code>value</code>.
	 */
	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {

		StringBuilder sql = new StringBuilder(512);

		sql.append("exists (");
		sql.append(" select ip.FK_INVOICE");
		sql.append(" from INVOICE_POSITION ip");
		sql.append(" join CLEARING c on c.FK_INVOICE_POSITION = ip.ID");
		sql.append(" join PAYMENT p on p.ID = c.FK_PAYMENT");
		sql.append(" where");
		sql.append(" ip.FK_INVOICE = i.ID");
		sql.append(" and c.delete_time is null");
		// The payment system key is written into the SQL as a quoted literal rather than bound, so
		// only the delegated comparison adds to values.
		sql.append(" and p.PAYMENT_SYSTEM = '").append(PaymentSystem.EASY_CHECKOUT.getDbKey()).append("'");

		sql.append(" and (");
		sql.append( super.getWhereTerm("p.DOCUMENT_NO", value, sqlOperator, values) );
		sql.append("))");

		return sql.toString();
	}

}
