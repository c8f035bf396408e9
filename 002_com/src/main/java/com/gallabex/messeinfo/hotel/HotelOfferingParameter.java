/*
 * Holds the criteria for one hotel offering search: an event key that is never null, an
 * online-only flag, and optional filters for stay dates, contingent, offering, hotel, stars,
 * guests, category, room count and price. Each optional field has an isWith check that reports
 * whether that filter is set, with arrival and departure sharing one. Sets and the strings checked
 * through StringHelper can count as unset even when not null. All fields are read and written
 * through plain getters and setters, and the object is serializable.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.messeinfo.hotel.data.HotelStars;
import com.gallabex.time.I18NDate;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.Set;

public class HotelOfferingParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long eventPK; // mandatory
	private I18NDate arrival; // optional
	private I18NDate departure; // optional

	private Long hotelContingentPK; // optional
	private Set<HotelContingentType> hotelContingentTypes; // optional
	private Long hotelOfferingPK; // optional
	private Long hotelPK; // optional
	private String hotelName; // optional
	private Set<HotelStars> hotelStars; // optional

	private Integer guestCount; // optional
	private String category; // optional
	/**
	 * A primitive defaulting to false, so it can never be null and has no isWith check.
	 */
	private boolean onlyOnline = false; // mandatory
	private Integer minRoomCount; // optional

	private String currency; // optional
	/**
	 * No code here checks minAmount against maxAmount, or either of them against currency.
	 */
	private BigDecimal minAmount; // optional
	private BigDecimal maxAmount; // optional


	/**
	 * Rejects a null key with a NullPointerException. Together with the same check in setEventPK,
	 * this keeps eventPK non-null for the whole life of the object.
	 */
	public HotelOfferingParameter(Long eventPK) {
		Objects.requireNonNull(eventPK);
		this.eventPK = eventPK;
	}

	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		Objects.requireNonNull(eventPK);
		this.eventPK = eventPK;
	}

	public I18NDate getArrival() {
		return arrival;
	}

	public void setArrival(I18NDate arrival) {
		this.arrival = arrival;
	}

	public I18NDate getDeparture() {
		return departure;
	}

	public void setDeparture(I18NDate departure) {
		this.departure = departure;
	}

	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}

	public void setHotelContingentPK(Long hotelContingentPK) {
		this.hotelContingentPK = hotelContingentPK;
	}

	public Set<HotelContingentType> getHotelContingentTypes() {
		return hotelContingentTypes;
	}

	/**
	 * Stores the caller's set reference as given, so later changes to that set show up in this
	 * parameter.
	 */
	public void setHotelContingentTypes(Set<HotelContingentType> hotelContingentTypes) {
		this.hotelContingentTypes = hotelContingentTypes;
	}

	public Long getHotelOfferingPK() {
		return hotelOfferingPK;
	}

	public void setHotelOfferingPK(Long hotelOfferingPK) {
		this.hotelOfferingPK = hotelOfferingPK;
	}

	public Long getHotelPK() {
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK) {
		this.hotelPK = hotelPK;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public Set<HotelStars> getHotelStars() {
		return hotelStars;
	}

	public void setHotelStars(Set<HotelStars> hotelStars) {
		this.hotelStars = hotelStars;
	}

	public Integer getGuestCount() {
		return guestCount;
	}

	public void setGuestCount(Integer guestCount) {
		this.guestCount = guestCount;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isOnlyOnline() {
		return onlyOnline;
	}

	public void setOnlyOnline(boolean onlyOnline) {
		this.onlyOnline = onlyOnline;
	}

	public Integer getMinRoomCount() {
		return minRoomCount;
	}

	public void setMinRoomCount(Integer minRoomCount) {
		this.minRoomCount = minRoomCount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(BigDecimal minAmount) {
		this.minAmount = minAmount;
	}

	public BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(BigDecimal maxAmount) {
		this.maxAmount = maxAmount;
	}

	// Hilfsmethoden

	public boolean isWithArrivalDeparture() {
		// Returns true when at least one date is set. For example, arrival set and departure null
		// gives true, so callers cannot assume both dates are present.
		if (arrival == null && departure == null) {
			return false;
		}
		return true;
	}

	public boolean isWithHotelContingentPK() {
		if (hotelContingentPK != null) {
			return true;
		}
		return false;
	}

	public boolean isWithHotelContingentTypes() {
		// An empty set is treated like null. For example, an empty Set of contingent types makes
		// this return false, the same as no set at all.
		if (hotelContingentTypes != null && !hotelContingentTypes.isEmpty()) {
			return true;
		}
		return false;
	}

	public boolean isWithHotelOfferingPK() {
		if (hotelOfferingPK != null) {
			return true;
		}
		return false;
	}

	public boolean isWithHotelPK() {
		if (hotelPK != null) {
			return true;
		}
		return false;
	}

	public boolean isWithHotelName() {
		// Delegates to StringHelper.isNotEmpty rather than a plain null check, unlike the numeric
		// and key filters.
		return StringHelper.isNotEmpty(hotelName);
	}

	public boolean isWithHotelStars() {
		// Same rule as the contingent types: a set with no stars counts as no filter.
		if (hotelStars != null && !hotelStars.isEmpty()) {
			return true;
		}
		return false;
	}

	public boolean isWithGuestCount() {
		if (guestCount != null) {
			return true;
		}
		return false;
	}

	public boolean isWithCategory() {
		return StringHelper.isNotEmpty(category);
	}

	public boolean isWithMinRoomCount() {
		if (minRoomCount != null) {
			return true;
		}
		return false;
	}

	public boolean isWithCurrency() {
		return StringHelper.isNotEmpty(currency);
	}

	public boolean isWithMinAmount() {
		if (minAmount != null) {
			return true;
		}
		return false;
	}

	public boolean isWithMaxAmount() {
		if (maxAmount != null) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Prints minRoomCount under the label minAvailableRoomCount. hotelContingentTypes,
		// hotelName and hotelStars are not part of the output.
		return "HotelOfferingParameter [eventPK=" + eventPK + ", arrival=" + arrival + ", departure=" + departure + ", hotelContingentPK=" + hotelContingentPK + ", hotelOfferingPK=" + hotelOfferingPK + ", hotelPK=" + hotelPK + ", guestCount=" + guestCount + ", category=" + category + ", onlyOnline=" + onlyOnline + ", minAvailableRoomCount=" + minRoomCount + ", currency=" + currency + ", minAmount=" + minAmount + ", maxAmount=" + maxAmount + "]";
	}

}
