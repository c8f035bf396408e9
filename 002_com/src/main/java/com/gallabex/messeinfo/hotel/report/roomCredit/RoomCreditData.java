/*
 * Holds one room credit row as public, mutable fields. trimToPeriod clamps the stay into a report
 * window, and toString lists every field in brackets.
 */
package com.gallabex.messeinfo.hotel.report.roomCredit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RoomCreditData implements Serializable {

	private static final long serialVersionUID = 1L;

	public int count;
	public Long hotelID;
	public String hotelName;
	public Date arrival;
	public Date departure;
	public Integer limit;
	public BigDecimal amount;
	public String currency;


	/**
	 * Clamps the dates in place; amount, limit and count are not scaled as in RevenueData, and
	 * null dates throw NullPointerException.
	 */
	public void trimToPeriod(Date earliestArrival, Date latestDeparture) {
		if (arrival.before(earliestArrival)) {
			arrival = earliestArrival;
		}
		if (departure.after(latestDeparture)) {
			departure = latestDeparture;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RoomCreditData [count=");
		builder.append(count);
		builder.append(", hotelID=");
		builder.append(hotelID);
		builder.append(", hotelName=");
		builder.append(hotelName);
		builder.append(", arrival=");
		builder.append(arrival);
		builder.append(", departure=");
		builder.append(departure);
		// The labels printed here differ from the field names: limit appears as roomCreditLimit,
		// amount as roomCreditAmount and currency as roomCreditCurrency.
		builder.append(", roomCreditLimit=");
		builder.append(limit);
		builder.append(", roomCreditAmount=");
		builder.append(amount);
		builder.append(", roomCreditCurrency=");
		builder.append(currency);
		builder.append("]");
		return builder.toString();
	}

}
