/*
 * Filters invoices that have at least one position cleared by a PayEngine payment whose document
 * number matches the search value. It uses an exists subquery correlated with the outer invoice
 * alias i. Clearings with a delete time are skipped. The comparison on p.DOCUMENT_NO is built by
 * the inherited string where-term builder, which also fills the bind list.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import de.brirotra.finance.PaymentSystem;

import java.util.List;

public class HasPayEngineOrderIdSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasPayEngineOrderId";


	public HasPayEngineOrderIdSQLField(List<SQLFieldPath> pathList) {
		super(KEY, (String) null, false, true, false, InvoiceLabel.HasPayEnginePaymentWithOrderId, pathList);
		// Only EQUAL is offered, so that is the operator expected to reach the superclass
		// comparison.
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL};
	}


	/**
	 * The SQL where term for invoices cleared by a PayEngine payment whose order id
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
		// The payment system key is inlined as a quoted literal, so only the delegated comparison
		// adds bind values.
		sql.append(" and p.PAYMENT_SYSTEM = '").append(PaymentSystem.PAYENGINE.getDbKey()).append("'");

		// the payment's document no holds the PayEngine order id
		sql.append(" and (");
		sql.append( super.getWhereTerm("p.DOCUMENT_NO", value, sqlOperator, values) );
		sql.append("))");

		return sql.toString();
	}

}
