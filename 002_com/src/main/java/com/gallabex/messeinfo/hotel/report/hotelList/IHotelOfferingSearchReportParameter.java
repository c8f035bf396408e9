/*
 * Declares the getters and setters for hotel offering search criteria: hotel, category, stay
 * dates, guest and room counts, currency and an amount range.
 */
package com.gallabex.messeinfo.hotel.report.hotelList;

import com.gallabex.report.parameter.IReportParameter;

import java.math.BigDecimal;
import java.util.Date;

public interface IHotelOfferingSearchReportParameter extends IReportParameter {
	/**
	 * Interface fields are implicitly public static final, so every implementing class exposes
	 * this identifier.
	 */
	static final String DESCRIPTION_ID = "hotelOfferingSearch";

	Long getHotelPK();
	void setHotelPK(Long hotelPK);

	String getCategory();
	void setCategory(String category);

	Date getArrival();
	void setArrival(Date arrival);

	Date getDeparture();
	void setDeparture(Date departure);

	Integer getGuestCount();
	void setGuestCount(Integer guestCount);

	Integer getMinimumRoomCount();
	void setMinimumRoomCount(Integer minimumRoomCount);

	String getCurrency();
	void setCurrency(String currency);

	BigDecimal getMinimumAmount();
	void setMinimumAmount(BigDecimal minimumAmount);

	BigDecimal getMaximumAmount();
	void setMaximumAmount(BigDecimal maximumAmount);
}
