/*
 * Contract for a report parameter carrying a list of hotel keys, with DESCRIPTION_ID set to
 * "hotels".
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IHotelsReportParameter extends IReportParameter {
			
	public final static String DESCRIPTION_ID = "hotels";
	
	public List<Long> getHotelPKs();

	public void setHotelPKs(List<Long> hotelPKs);

}
