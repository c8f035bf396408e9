/*
 * Report parameter for a single hotel, whose key lives in one "hotelPK" child element under the
 * request root.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class HotelReportParameter extends DefaultReportParameter implements IHotelReportParameter {

	private static final long serialVersionUID = 1L;
	
	// parameter / attribute names
	private static final String HOTEL_ELEMENT = "hotelPK";

	public HotelReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}
	
	@Override
	public Long getHotelPK() {
		return getRootChildElementValueAsLong(HOTEL_ELEMENT);
	}
	
	@Override
	public void setHotelPK(Long hotelPK) {
		setRootChildElementValue(HOTEL_ELEMENT, hotelPK);
	}
	
	@Override
	public boolean isComplete() {
	    // Complete only once a hotel key is present; the superclass check is not consulted here.
	    boolean complete = getHotelPK() != null;
	    return complete;
	}
}
