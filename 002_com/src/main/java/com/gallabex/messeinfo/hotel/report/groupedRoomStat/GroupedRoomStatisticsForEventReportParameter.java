/*
 * Holds the parameters of the grouped room statistics report for one event. The grouping category
 * is a root attribute, and the event PK is delegated to an EventReportParameter built on the same
 * request container.
 */
package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

/**
 * Parameter class for a report for the statistics of ordered rooms for a specified event,
 * grouped by different categories resp. types, like e.g. hotels.
 */
public class GroupedRoomStatisticsForEventReportParameter extends DefaultReportParameter implements IEventReportParameter, IGroupedRoomStatisticsReportParameter {

	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_BOOKING_COUNT_GROUP = "bookingCountGroup";

	protected EventReportParameter eventReportParameter;


	public GroupedRoomStatisticsForEventReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
		// Unlike the time-period variant, this class also has to track an event, so it gets its
		// own delegate.
		this.eventReportParameter = new EventReportParameter(xmlRequest);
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
	public void setBookingCountGroup(BookingCountGroup bookingCountGroup) {
		setRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP, bookingCountGroup);
	}


	@Override
	public BookingCountGroup getBookingCountGroup() {
		// An absent attribute yields null. A present value must exactly match a constant name such
		// as "HOTEL_CHAIN", otherwise valueOf throws IllegalArgumentException.
		String bookingCountGroupStrValue = getRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP);
		BookingCountGroup bookingCountGroup = null;
		if (bookingCountGroupStrValue != null) {
			bookingCountGroup = BookingCountGroup.valueOf(bookingCountGroupStrValue);
		}
		return bookingCountGroup;
	}


	@Override
	public boolean isComplete() {
		// Short-circuits, so the event part is checked only when a group has been set.
		boolean complete = super.isComplete()
				&& getBookingCountGroup() != null
				&& eventReportParameter.isComplete();
		return complete;
	}

}
