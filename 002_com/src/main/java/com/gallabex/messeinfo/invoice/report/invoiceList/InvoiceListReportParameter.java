/*
 * Holds invoice list report parameters in an XML container: a begin date and an end date. The
 * invoice number range key is handed to an InvoiceNoRangeReportParameter built over the same
 * container.
 */
package com.gallabex.messeinfo.invoice.report.invoiceList;

import com.gallabex.messeinfo.invoice.report.parameter.IInvoiceNoRangeReportParameter;
import com.gallabex.messeinfo.invoice.report.parameter.InvoiceNoRangeReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class InvoiceListReportParameter extends DefaultReportParameter implements IInvoiceNoRangeReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID_BEGIN_DATE = "beginDate";
	public static final String DESCRIPTION_ID_END_DATE = "endDate";

    /**
     * Element names equal the public description ids, so callers can match descriptions to the
     * stored values.
     */
    private static final String ATTRIBUTE_BEGIN_DATE = DESCRIPTION_ID_BEGIN_DATE;
    private static final String ATTRIBUTE_END_DATE = DESCRIPTION_ID_END_DATE;

	protected InvoiceNoRangeReportParameter invoiceNoRangeReportParameter;


    public InvoiceListReportParameter( XMLContainer xmlContainer ) {
        super( xmlContainer );
		// The delegate is created here from the constructor argument, after super has run, so both
		// work on the same container.
		this.invoiceNoRangeReportParameter = new InvoiceNoRangeReportParameter(xmlContainer);
    }


	@Override
	public Long getInvoiceNoRangePK() {
		return invoiceNoRangeReportParameter.getInvoiceNoRangePK();
	}

	@Override
	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		invoiceNoRangeReportParameter.setInvoiceNoRangePK(invoiceNoRangePK);
	}


    public Date getBeginDate() {
        // Dates are stored as child elements of the root.
        Date d = getRootChildElementValueAsDate( ATTRIBUTE_BEGIN_DATE );
        return d;
    }

    public void setBeginDate( Date beginDate ) {
        setRootChildElementValue(ATTRIBUTE_BEGIN_DATE, beginDate);
    }

    public Date getEndDate() {
        Date d = getRootChildElementValueAsDate( ATTRIBUTE_END_DATE );
        return d;
    }

    public void setEndDate( Date endDate ) {
        setRootChildElementValue(ATTRIBUTE_END_DATE, endDate);
    }

    @Override
    public boolean isComplete() {
		// Completeness needs both the base checks and a complete invoice number range.
		boolean complete = super.isComplete()
			&& invoiceNoRangeReportParameter.isComplete();
		return complete;
    }
}
