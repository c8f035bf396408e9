/*
 * Combines one event PK with a list of hotel PKs for the hotel room sales status report. Each part
 * is held by a helper built on the container from getXMLContainer(), and the accessors forward to
 * those helpers. The object counts as complete only when the superclass and both helpers report
 * complete.
 */
package com.gallabex.messeinfo.hotel.report.hotelRoomSalesStatus;

import com.gallabex.messeinfo.hotel.report.parameter.HotelsReportParameter;
import com.gallabex.messeinfo.hotel.report.parameter.IHotelsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class HotelRoomSalesStatusReportParameter extends DefaultReportParameter implements IEventReportParameter, IHotelsReportParameter {
	private static final long serialVersionUID = 1L;

	protected EventReportParameter eventReportParameter;
	protected HotelsReportParameter hotelsReportParameter;

	public HotelRoomSalesStatusReportParameter() {
		// Delegates with a null request, leaving it to the superclass how an absent XML request is
		// handled before the helpers are built.
		this(null);
	}

	public HotelRoomSalesStatusReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		this.eventReportParameter = new EventReportParameter(getXMLContainer());
		this.hotelsReportParameter = new HotelsReportParameter(getXMLContainer());
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	@Override
	public List<Long> getHotelPKs() {
		return hotelsReportParameter.getHotelPKs();
	}

	@Override
	public void setHotelPKs(List<Long> hotelPKs) {
		hotelsReportParameter.setHotelPKs(hotelPKs);
	}

	@Override
	public boolean isComplete() {
		// Evaluated left to right with short-circuit &&, so a helper's isComplete() is not called
		// once an earlier check has failed.
		boolean complete = super.isComplete()
				&& eventReportParameter.isComplete()
				&& hotelsReportParameter.isComplete();

		return complete;
	}
}
