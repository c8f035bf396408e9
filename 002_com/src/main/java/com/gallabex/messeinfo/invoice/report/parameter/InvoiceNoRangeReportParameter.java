/*
 * Stores a single Long key as a root child element of the request XML and reads it back through
 * the inherited Long conversion.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.xml.XMLContainer;

public class InvoiceNoRangeReportParameter
extends BaseReportParameter
implements IInvoiceNoRangeReportParameter {
	private static final long serialVersionUID = 1L;

	// Description IDs
	private static final String INVOICE_NO_RANGE_PK = "invoiceNoRangePK";

	public InvoiceNoRangeReportParameter(
		XMLContainer xmlRequest
	) {
		super(xmlRequest);
	}

	@Override
	public Long getInvoiceNoRangePK() {
		Long pk = getRootChildElementValueAsLong(INVOICE_NO_RANGE_PK);
		return pk;
	}

	@Override
	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		setRootChildElementValue(INVOICE_NO_RANGE_PK, invoiceNoRangePK);
	}

	/**
	 * Complete only when the base getter yields a non-null Long from the stored element.
	 */
	public boolean isComplete() {
		boolean complete = getInvoiceNoRangePK() != null ;
		return complete;
	}

}
