/*
 * Contract for report parameters that carry a single invoice-number-range key as a Long, with its
 * description ID constant.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

public interface IInvoiceNoRangeReportParameter
extends IReportParameter {

	// Description IDs
	public static final String DESCRIPTION_ID = "invoiceNoRange";

	public Long getInvoiceNoRangePK();
	public void setInvoiceNoRangePK(Long invoiceNoRangePK);

}
