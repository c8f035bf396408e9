/*
 * export() takes no arguments, so the invoice and payment flags, the date range and the number
 * range must be set through the setters before it is called.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

public interface IFinanceExportStrategy {

	Integer export() throws ErrorMessageException;

	void setExportInvoices(boolean exportInvoices);

	void setBeginDate(I18NDate beginDate);

	void setEndDate(I18NDate endDate);

	void setExportPayments(boolean exportPayments);

	void setInvoiceNoRangePK(Long invoiceNoRangePK);

}
