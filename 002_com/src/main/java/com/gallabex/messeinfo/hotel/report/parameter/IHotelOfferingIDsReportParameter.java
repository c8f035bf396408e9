/*
 * Contract for a report parameter carrying a list of hotel offering keys, with DESCRIPTION_ID set
 * to "hotelOfferings".
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IHotelOfferingIDsReportParameter extends IReportParameter {

	public final static String DESCRIPTION_ID = "hotelOfferings";
	
	public List<Long> getHotelOfferingPKs();

	public void setHotelOfferingPKs(List<Long> hotelOfferingPKs);

}
