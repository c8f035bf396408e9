/*
 * Contract for report parameters that carry a currency string, with the description ID constant
 * for it.
 */
package com.gallabex.messeinfo.invoice.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

public interface ICurrencyReportParameter
extends IReportParameter {

	// Description IDs
	public static final String DESCRIPTION_ID = "currency";

	public String getCurrency();
	public void setCurrency(String currency);

}
