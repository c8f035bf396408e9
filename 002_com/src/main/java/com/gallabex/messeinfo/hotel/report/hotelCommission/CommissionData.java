/*
 * Holds one commission row of a hotel report in public mutable fields: booking count, stay dates,
 * commissionable amount, provision, hotel name and currency. trimToPeriod can clip the stay to a
 * given period.
 */
package com.gallabex.messeinfo.hotel.report.hotelCommission;

import com.gallabex.time.I18NDate;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * DTO to hold data (plain java object) for the report
 */

public class CommissionData implements Serializable {

	private static final long serialVersionUID = 1L;
	public int count;
	public I18NDate arrival;
	public I18NDate departure;
	public BigDecimal commissionableAmount;
	public BigDecimal provision;
	public String hotelName1;
	public String currency;
	
	public CommissionData() {
		
	}
	
	/**
	 * Package-private; sets only the stay dates, leaving count at 0 and the amounts and strings
	 * null.
	 */
	CommissionData(I18NDate arrival, I18NDate departure) {
		this.arrival = arrival;
		this.departure = departure;
	}
	
	CommissionData(int count, I18NDate arrival, I18NDate departure, BigDecimal commissionableAmount, BigDecimal provision, String hotelName1, String currency) {	
		this.count = count;
		this.arrival = arrival;
		this.departure = departure;
		this.commissionableAmount = commissionableAmount;
		this.provision = provision;
		this.hotelName1 = hotelName1;
		this.currency = currency;
	}
	
	/**
	 * Limits arrival and departure to the period earliestArrival .. latestDeparture.
	 */
	public void trimToPeriod(I18NDate earliestArrival, I18NDate latestDeparture) {
		// Methods are called on arrival and departure, so both must be set. Example: a stay from
		// the 3rd to the 10th clipped to the 5th..8th becomes the 5th to the 8th.
		if (arrival.isBefore(earliestArrival)) {
			arrival = earliestArrival;
		}	
		// Checked apart from arrival, so a stay can be clipped at one end, both ends or neither.
		if (departure.isAfter(latestDeparture)) {
			departure = latestDeparture;
		}	
	}
	
	@Override
	public String toString() {
		// Lists every field in declaration order; null fields print as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("CommissionData [count=");
		builder.append(count);
		builder.append(", arrival=");
		builder.append(arrival);
		builder.append(", departure=");
		builder.append(departure);
		builder.append(", commissionableAmount=");
		builder.append(commissionableAmount);
		builder.append(", provision=");
		builder.append(provision);
		builder.append(", hotelName1=");
		builder.append(hotelName1);
		builder.append(", currency=");
		builder.append(currency);
		builder.append("]");
		return builder.toString();
	}

	
}
