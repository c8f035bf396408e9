/*
 * Contract for a report parameter carrying a list of hotel contingent keys, with DESCRIPTION_ID
 * set to "hotelContingents".
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IHotelContingentsReportParameter extends IReportParameter {
	
	public final static String DESCRIPTION_ID = "hotelContingents";
	
	public List<Long> getHotelContingentPKs();

	public void setHotelContingentPKs(List<Long> hotelContingentPKs);

}
