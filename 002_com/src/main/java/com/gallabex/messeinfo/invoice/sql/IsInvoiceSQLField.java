/*
 * Boolean invoice filters whose key, label and SQL condition are chosen by a Mode. The open amount
 * is positive when underpaid and negative when overpaid. It is zero when balanced. Closed means an
 * invoice number exists, and closed-unprinted means an invoice date is set and no print value is
 * set.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;

import java.util.List;

public class IsInvoiceSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 2L;

	public enum Mode {
		CLOSED,
		UNDERPAID,
		OVERPAID,
		UNBALANCED,
		BALANCED,
		CLOSED_UNPRINTED,
	}

	private Mode mode;

	public IsInvoiceSQLField(List<SQLFieldPath> pathList, Mode mode) {
		// The key and label are passed as null and then set from the mode; a null mode leaves both
		// null.
		super(
				null,
				null,
				false,
				true,
				null,
				pathList
			);

		this.mode = mode;

		if (mode == Mode.CLOSED) {
			this.key = "isClosedInvoice";
			this.label = InvoiceLabel.IsClosedInvoice;
		}
		else if (mode == Mode.UNDERPAID) {
			this.key = "isUnderpaidInvoice";
			this.label = InvoiceLabel.IsUnderpaidInvoice;
		}
		else if (mode == Mode.OVERPAID) {
			this.key = "isOverpaidInvoice";
			this.label = InvoiceLabel.IsOverpaidInvoice;
		}
		else if (mode == Mode.UNBALANCED) {
			this.key = "isUnbalancedInvoice";
			this.label = InvoiceLabel.IsUnbalancedInvoice;
		}
		else if (mode == Mode.BALANCED) {
			this.key = "isBalancedInvoice";
			this.label = InvoiceLabel.IsBalancedInvoice;
		}
		else if (mode == Mode.CLOSED_UNPRINTED) {
			this.key = "isClosedUnprintedInvoice";
			this.label = InvoiceLabel.IsClosedUnprintedInvoice;
		}

	}


	@Override
	protected String getPositiveWhereTerm(@SuppressWarnings("rawtypes") List values) {
		String whereTerm = null;

		// Returns only the condition for a true selection; a mode not matched here leaves the term
		// null.
		if (mode == Mode.CLOSED) {
			whereTerm = "NO is not null";
		}
		else if (mode == Mode.UNDERPAID) {
			whereTerm = "OPEN_AMOUNT > 0";
		}
		else if (mode == Mode.OVERPAID) {
			whereTerm = "OPEN_AMOUNT < 0";
		}
		else if (mode == Mode.UNBALANCED) {
			whereTerm = "OPEN_AMOUNT != 0";
		}
		else if (mode == Mode.BALANCED) {
			whereTerm = "OPEN_AMOUNT = 0";
		}
		else if (mode == Mode.CLOSED_UNPRINTED) {
			// PRINT is wrapped in the database's field delimiter from DBHelper, unlike the other
			// column names.
			whereTerm = "INVOICE_DATE is not null and " + DBHelper.getFieldDelimiter() + "PRINT" + DBHelper.getFieldDelimiter() + " is null";
		}

		return whereTerm;
	}


}
