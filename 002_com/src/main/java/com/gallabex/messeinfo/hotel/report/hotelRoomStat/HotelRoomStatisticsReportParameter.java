/*
 * Report parameter for hotel room statistics that combines one event key with a list of hotel
 * keys. It keeps no values of its own. Each getter and setter forwards to one of two helper
 * parameter objects. isComplete asks the superclass and both helpers, and all three must agree.
 */
package com.gallabex.messeinfo.hotel.report.hotelRoomStat;

import com.gallabex.messeinfo.hotel.report.parameter.HotelsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class HotelRoomStatisticsReportParameter extends DefaultReportParameter implements IHotelRoomStatisticsReportParameter {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run after the superclass constructor, so both helpers get whatever
	 * getXMLContainer returns once that constructor has finished.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(getXMLContainer());
	protected HotelsReportParameter hotelsReportParameter = new HotelsReportParameter(getXMLContainer());
	
	public HotelRoomStatisticsReportParameter() {
	    
	}
	
	public HotelRoomStatisticsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}
	
	@Override
	public List<Long> getHotelPKs() {
		return hotelsReportParameter.getHotelPKs();
	}
	
	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}
	
	@Override
	public void setHotelPKs(List<Long> hotelPKs) {
		hotelsReportParameter.setHotelPKs(hotelPKs);
	}
	
	@Override
	public boolean isComplete() {
		// Short-circuits left to right, so the helpers are only asked when the superclass check
		// passes.
		boolean complete = super.isComplete()
				&& eventReportParameter.isComplete()
				&& hotelsReportParameter.isComplete()
				;
		
		return complete;
	}

}
