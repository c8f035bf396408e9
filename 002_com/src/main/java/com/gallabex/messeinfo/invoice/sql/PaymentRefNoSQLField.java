/*
 * Search field that matches a payer row aliased ps by the document numbers of its payments. It
 * wraps the inherited string comparison in an exists subquery over PAYMENT, and only EQUAL and
 * NOT_EQUAL are offered.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

/**
 * Referenz(beleg)nr der Zahlung als String<br>
 * Sucht anhand der Zahlungen
 */
public class PaymentRefNoSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public PaymentRefNoSQLField(List<SQLFieldPath> pathList) {
		super(
				"paymentRefNo",
				"ps.ID",
				false, // page
				true, // view
				false, // with_path,
				InvoiceLabel.PaymentRefNo,
				pathList
		);
		sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL };
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// The input is passed through processUserInput first, and a null result is rejected with
		// an InvalidValuesException naming the field key.
		value = processUserInput(value, false, false);

		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		StringBuilder sql = new StringBuilder();
		// Cancelled payments are not excluded here, and the test runs per payment: with numbers R1
		// and R2, NOT_EQUAL R1 still matches through R2.
		sql.append("exists (select p.FK_PAYER ");
		sql.append("from PAYMENT p ");
		sql.append("where p.FK_PAYER = ps.ID and (");
		sql.append( super.getWhereTerm("p.DOCUMENT_NO", value, sqlOperator, values) );
		sql.append("))");

		return sql.toString();
	}
}
