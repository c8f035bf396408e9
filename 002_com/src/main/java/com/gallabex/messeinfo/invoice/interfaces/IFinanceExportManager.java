/*
 * Extends the generic DAO for FinanceExport with two additions. A create method links an export to
 * invoice and payment PKs, and an export run takes parameters matching the setters of
 * IFinanceExportStrategy.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.invoice.FinanceExport;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;

public interface IFinanceExportManager extends IGenericDAO<FinanceExport> {

	int create(FinanceExport financeExport, Collection<Long> invoicePKs, Collection<Long> paymentPKs) throws ErrorMessageException;

	Integer export(boolean exportInvoices, boolean exportPayments, I18NDate beginDate, I18NDate endDate, Long invoiceNoRangePK) throws ErrorMessageException;

}
