/*
 * Declares a search field for the CUSTOMER_ACCOUNT_NO column of invoices, inheriting all query
 * building from InvoiceStringSQLField.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;

import java.util.List;

/**
 * Kundenkontonummer (INVOICE.CUSTOMER_ACCOUNT_NO)
 */
public class InvoiceCustomerAccountNoSQLField extends InvoiceStringSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * Passes only the key, label and column name; the invoice column is joined inside the
	 * superclass.
	 */
	public InvoiceCustomerAccountNoSQLField(List<SQLFieldPath> pathList) {
		super("invoiceCustomerAccountNo", InvoiceLabel.CustomerAccountNo_Invoice, "CUSTOMER_ACCOUNT_NO", pathList);
	}
}
