/*
 * Declares the invoice number search field over the INVOICE column NO, inheriting its exists-based
 * criterion and aggregated column from InvoiceIntegerSQLField.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;

import java.util.List;

public class InvoiceNoSQLField extends InvoiceIntegerSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * The column name "NO" is concatenated directly into the SQL by the superclass.
	 */
	public InvoiceNoSQLField(List<SQLFieldPath> pathList) {
		super("invoiceNo", InvoiceLabel.InvoiceNo, "NO", pathList);
	}
}
