package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.time.I18NDate;
import com.gallabex.util.DateHelper;

import java.io.Serializable;

public class BookingCount implements Serializable {

	private static final long serialVersionUID = 1L;

	public String group;

	public I18NDate arrival;

	public I18NDate departure;

	public int count;

	/**
	 * The PK of the event
	 */
	public Long eventID;

	public BookingCount() {
	}

	public BookingCount(String group, I18NDate arrival, I18NDate departure, int count) {
		this.group = group;
		this.arrival = arrival;
		this.departure = departure;
		this.count = count;
	}


	public BookingCount(String group, I18NDate arrival, I18NDate departure, int count, Long eventID) {
		this.group = group;
		this.arrival = arrival;
		this.departure = departure;
		this.count = count;
		this.eventID = eventID;
	}


	/**
	 * The range ends the day before departure, as no night begins on the departure date. For
	 * arrival on the 1st and departure on the 4th, the 1st to 3rd return count and the 4th returns
	 * 0.
	 */
	public int getCountForDate(I18NDate date) {
		if (DateHelper.isBetween(date, arrival, departure.minusDays(1))) {
			return count;
		} else {
			return 0;
		}
	}


	/**
	 * Rooms times nights. For example, count 2 from the 1st to the 4th is 3 nights, giving 6.
	 */
	public int getOvernightStays() {
		int bookedNights = DateHelper.dayDiff(arrival, departure);

		int overnightStays = this.count * bookedNights;

		return overnightStays;
	}


	/**
	 * Calculates the number of overnight stays for this booking in the specified time period
	 *
	 * @param start
	 * @param end
	 * @return number of overnight stays for this booking in the specified time period
	 */
	public int getOvernightStaysInTimePeriod(I18NDate start, I18NDate end) {

		// Choose which date comes first
		final I18NDate effectiveArrival = start.isBefore(this.arrival) ? this.arrival : start;
		// Clips the booking to the period: the later of the two starts and the earlier of the two
		// ends. For a booking from the 1st to the 5th and a period from the 3rd to the 10th, this
		// gives the 3rd to the 5th, so 2 nights times count.
		final I18NDate effectiveDeparture = end.isBefore(this.departure) ? end : this.departure;

		// If the end date for the period comes before the arrival,
		// then this period did not contain any overnight stays
		if (!effectiveArrival.isBefore(effectiveDeparture)) {
			return 0;
		}

		int effectiveBookedNights = DateHelper.dayDiff(effectiveArrival, effectiveDeparture);
		int overnightStays = this.count * effectiveBookedNights;

		return overnightStays;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BookingCount [count=");
		builder.append(count);
		builder.append(", arrival=");
		builder.append(arrival);
		builder.append(", departure=");
		builder.append(departure);
		builder.append(", group=");
		builder.append(group);
		if (eventID != null) {
			builder.append(", eventID=");
			builder.append(eventID);
		}
		builder.append("]");
		return builder.toString();
	}

}
