/*
 * Declares the four queries that yield revenue rows, one for each pairing of data basis (bookings
 * or contingents) with scope (an arrival and departure window, or one event). Each takes the
 * currency code as its first argument.
 */
package com.gallabex.messeinfo.hotel.report.revenue;

import com.gallabex.time.I18NDate;

import java.util.List;

public interface IHotelRevenueReportBean {

	public List<RevenueData> getHotelRevenueDataBasedOnBookingsByTimePeriod(String inCurrency, I18NDate earliestArrival, I18NDate latestDeparture);

	public List<RevenueData> getHotelRevenueDataBasedOnBookingsByEvent(String inCurrency, Long eventOid);

	public List<RevenueData> getHotelRevenueDataBasedOnContingentsByTimePeriod(String inCurrency, I18NDate earliestArrival, I18NDate latestDeparture);

	public List<RevenueData> getHotelRevenueDataBasedOnContingentsByEvent(String inCurrency, Long eventOid);

}
