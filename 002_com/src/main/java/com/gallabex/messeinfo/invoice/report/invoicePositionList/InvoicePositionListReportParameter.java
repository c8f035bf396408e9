/*
 * Holds invoice position list report parameters as attributes on the XML root: begin date, end
 * date and invoice status. The status defaults to CLOSED when it is missing. The invoice number
 * range key is handed to an InvoiceNoRangeReportParameter over the same container, and
 * completeness needs both parts.
 */
package com.gallabex.messeinfo.invoice.report.invoicePositionList;

import com.gallabex.messeinfo.invoice.interfaces.InvoiceStatus;
import com.gallabex.messeinfo.invoice.report.parameter.IInvoiceNoRangeReportParameter;
import com.gallabex.messeinfo.invoice.report.parameter.InvoiceNoRangeReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class InvoicePositionListReportParameter extends DefaultReportParameter implements IInvoiceNoRangeReportParameter {

	private static final long serialVersionUID = 2L;

	private static final String ATTRIBUTE_INVOICE_STATUS = "invoiceStatus";
	/**
	 * Returned by getInvoiceStatus when no status attribute is present or it is empty.
	 */
	private static final InvoiceStatus DEFAULT_INVOICE_STATUS = InvoiceStatus.CLOSED;

    private static final String ATTRIBUTE_BEGIN_DATE = "beginDate";
    private static final String ATTRIBUTE_END_DATE = "endDate";

	public static final String DESCRIPTION_ID_BEGIN_DATE = ATTRIBUTE_BEGIN_DATE;
	public static final String DESCRIPTION_ID_END_DATE = ATTRIBUTE_END_DATE;
	public static final String DESCRIPTION_ID_INVOICE_STATUS = ATTRIBUTE_INVOICE_STATUS;

	/**
	 * Built from getXMLContainer() after the superclass constructor has stored the request.
	 */
	protected InvoiceNoRangeReportParameter invoiceNoRangeReportParameter = new InvoiceNoRangeReportParameter(getXMLContainer());



	public InvoicePositionListReportParameter( XMLContainer xmlRequest ) {
		super( xmlRequest );
	}


	@Override
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangeReportParameter.getInvoiceNoRangePK();
	}


	@Override
	public void setInvoiceNoRangePK( Long invoiceNoRangePK ) {
		invoiceNoRangeReportParameter.setInvoiceNoRangePK( invoiceNoRangePK );
	}


	public Date getBeginDate() {
		// Unlike the other list reports, dates here are root attributes rather than child
		// elements.
		Date d = getRootAttributeAsDate( ATTRIBUTE_BEGIN_DATE );
		return d;
	}

	public void setBeginDate(Date startDate) {
		setRootAttribute(ATTRIBUTE_BEGIN_DATE, startDate);
	}

	public Date getEndDate() {
		Date d = getRootAttributeAsDate( ATTRIBUTE_END_DATE );
		return d;
	}

	public void setEndDate( Date endDate ) {
		setRootAttribute(ATTRIBUTE_END_DATE, endDate);
	}

	public InvoiceStatus getInvoiceStatus() {
		InvoiceStatus invoiceStatus = DEFAULT_INVOICE_STATUS;
		String s = getRootAttribute( ATTRIBUTE_INVOICE_STATUS );
		// A null or empty attribute keeps the CLOSED default.
		if (s != null && s.length() > 0) {
			// valueOf needs the exact constant name and throws IllegalArgumentException for any
			// other text.
			invoiceStatus = InvoiceStatus.valueOf( s );
		}
		return invoiceStatus;
	}

	public void setInvoiceStatus( InvoiceStatus invoiceStatus ) {
		String value = null;
		if (invoiceStatus != null) {
			// Stores the enum name so that getInvoiceStatus can turn it back with valueOf.
			value = invoiceStatus.name();
		};
		setRootAttribute( ATTRIBUTE_INVOICE_STATUS, value );
	}

	@Override
	public boolean isComplete()
	{
		// Both the base parameters and the invoice number range must be complete.
		boolean complete = super.isComplete()
				&& invoiceNoRangeReportParameter.isComplete();
		return complete;
	}
	
}
