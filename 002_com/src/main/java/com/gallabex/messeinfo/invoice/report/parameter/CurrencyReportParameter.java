/*
 * Stores a single currency string as a child element of the request XML root, written and read
 * back through the inherited element helpers.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.StringHelper;
import com.gallabex.xml.XMLContainer;

public class CurrencyReportParameter
extends BaseReportParameter
implements ICurrencyReportParameter {
	private static final long serialVersionUID = 1L;

	// Description IDs
	private static final String CURRENCY = "currency";

	public CurrencyReportParameter(
		XMLContainer xmlRequest
	) {
		super(xmlRequest);
	}

	@Override
	public String getCurrency() {
		String currency = getRootChildElementValue(CURRENCY);
		return currency;
	}

	@Override
	public void setCurrency(String currency) {
		setRootChildElementValue(CURRENCY, currency);
	}

	/**
	 * Complete only when StringHelper.isNotEmpty accepts the currency read back from the XML.
	 */
	public boolean isComplete() {
		boolean complete = StringHelper.isNotEmpty(getCurrency());
		return complete;
	}
}
