/*
 * Holds the parameters of the grouped room statistics report over a date range. The grouping
 * category and both dates are stored as root attributes of the request XML, and each getter
 * re-reads its attribute on every call.
 */
package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

/**
 * Parameter class for a report for the statistics of ordered rooms for a specified time period,
 * grouped by different categories resp. types, like e.g. hotels.
 */
public class GroupedRoomStatisticsForTimePeriodReportParameter extends DefaultReportParameter implements IGroupedRoomStatisticsReportParameter {

	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_BOOKING_COUNT_GROUP = "bookingCountGroup";

	private static final String ATTRIBUTE_START_DATE = "startDate";
	private static final String ATTRIBUTE_END_DATE = "endDate";


	public GroupedRoomStatisticsForTimePeriodReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}


	@Override
	public void setBookingCountGroup(BookingCountGroup bookingCountGroup) {
		setRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP, bookingCountGroup);
	}


	@Override
	public BookingCountGroup getBookingCountGroup() {
		// Returns null when the attribute is absent. Text that is not an exact constant name makes
		// valueOf throw IllegalArgumentException.
		String bookingCountGroupStrValue = getRootAttribute(ATTRIBUTE_BOOKING_COUNT_GROUP);
		BookingCountGroup bookingCountGroup = null;
		if (bookingCountGroupStrValue != null) {
			bookingCountGroup = BookingCountGroup.valueOf(bookingCountGroupStrValue);
		}
		return bookingCountGroup;
	}


	/**
	 * A start date that is not set comes back as null, which makes isComplete false.
	 */
	public Date getStartDate() {
		Date d = getRootAttributeAsDate(ATTRIBUTE_START_DATE);
		return d;
	}


	public void setStartDate(Date startDate) {
		setRootAttribute(ATTRIBUTE_START_DATE, startDate);
	}


	public Date getEndDate() {
		Date d = getRootAttributeAsDate(ATTRIBUTE_END_DATE);
		return d;
	}


	public void setEndDate(Date endDate) {
		setRootAttribute(ATTRIBUTE_END_DATE, endDate);
	}


	@Override
	public boolean isComplete() {
		// The group and both dates must be present, but nothing checks that the start date
		// precedes the end date.
		boolean complete = super.isComplete()
				&& getBookingCountGroup() != null
				&& getStartDate() != null
				&& getEndDate() != null;
		return complete;
	}

}
