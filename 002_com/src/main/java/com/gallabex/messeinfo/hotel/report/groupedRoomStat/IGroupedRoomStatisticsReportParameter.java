package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.report.parameter.IReportParameter;

/**
 * Interface for a report for grouped room statistics
 */
public interface IGroupedRoomStatisticsReportParameter extends IReportParameter {

	/**
	 * A getter result of null means no group has been chosen.
	 */
	public void setBookingCountGroup(BookingCountGroup bookingCountGroup);


	public BookingCountGroup getBookingCountGroup();

}
