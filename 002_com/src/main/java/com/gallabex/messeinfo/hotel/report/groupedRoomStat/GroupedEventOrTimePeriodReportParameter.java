package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.messeinfo.hotel.report.parameter.EventOrTimePeriodReportParameter;
import com.gallabex.xml.XMLContainer;

/**
 * Parameter class for a report for the statistics of ordered rooms for a specified event or a time period,
 * grouped by different categories resp. types, like e.g. hotels.
 */
public class GroupedEventOrTimePeriodReportParameter extends EventOrTimePeriodReportParameter implements IGroupedRoomStatisticsReportParameter {

	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_BOOKING_COUNT_GROUP = "bookingCountGroup";


	public GroupedEventOrTimePeriodReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}


	@Override
	public void setBookingCountGroup(BookingCountGroup bookingCountGroup) {
		setRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP, bookingCountGroup);
	}


	/**
	 * Returns null while the attribute is absent. A value naming no constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	@Override
	public BookingCountGroup getBookingCountGroup() {
		String bookingCountGroupStrValue = getRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP);
		BookingCountGroup bookingCountGroup = null;
		if (bookingCountGroupStrValue != null) {
			bookingCountGroup = BookingCountGroup.valueOf(bookingCountGroupStrValue);
		}
		return bookingCountGroup;
	}


	/**
	 * Adds a required booking count group to the inherited checks.
	 */
	@Override
	public boolean isComplete() {
		boolean complete = super.isComplete()
				&& getBookingCountGroup() != null;
		return complete;
	}

}
