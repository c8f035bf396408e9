/*
 * Contract for a report parameter carrying one hotel key, with DESCRIPTION_ID "hotel".
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

public interface IHotelReportParameter extends IReportParameter {
		
	public final static String DESCRIPTION_ID = "hotel";
	
	public Long getHotelPK();

	public void setHotelPK(Long hotelPK);

}
