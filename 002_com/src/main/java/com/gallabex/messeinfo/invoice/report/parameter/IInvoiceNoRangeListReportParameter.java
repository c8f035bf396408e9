/*
 * Contract for report parameters that carry a list of invoice-number-range keys as Long values,
 * with the description ID constant for them.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IInvoiceNoRangeListReportParameter
extends IReportParameter {

	// Description IDs
	public static final String DESCRIPTION_ID = "invoiceNoRangeList";

	public List<Long> getInvoiceNoRangePKs();
	public void setInvoiceNoRangePKs(List<Long> invoiceNoRangePKs);

}
