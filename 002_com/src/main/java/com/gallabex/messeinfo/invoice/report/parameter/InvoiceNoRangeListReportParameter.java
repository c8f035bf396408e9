/*
 * Stores a list of Long keys as root child element values of the request XML under one element
 * name, and turns the stored strings back into Long values on read. The parameter always reports
 * itself complete.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class InvoiceNoRangeListReportParameter
	extends DefaultReportParameter
	implements IInvoiceNoRangeListReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT = "invoiceNoRangePKs";

	public InvoiceNoRangeListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getInvoiceNoRangePKs() {
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			// Stored text that TypeHelper cannot parse surfaces as an unchecked exception, because
			// the interface getter declares no checked one.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setInvoiceNoRangePKs(List<Long> invoiceNoRangePKs) {
		setRootChildElementValues(ELEMENT, invoiceNoRangePKs);
	}

	@Override
	public boolean isComplete() {
		return true;
	}
}
