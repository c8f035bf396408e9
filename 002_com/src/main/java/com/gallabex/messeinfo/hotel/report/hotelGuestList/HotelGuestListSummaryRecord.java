package com.gallabex.messeinfo.hotel.report.hotelGuestList;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CurrencyAmount;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Summary record of the hotel guest list
 */
public class HotelGuestListSummaryRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * One row of the hotel offering summary in the report header. It holds the room definition and
	 * offering with bed count and price, plus the number of bookings and nights. Every value is
	 * kept as given and may be null.
	 */
	private LanguageString roomDefinitionName;
	private LanguageString hotelOfferingDescription;
	private Integer hotelOfferingBedCount;
	private BigDecimal hotelOfferingAmount;

	private String hotelOfferingCurrency;
	
	private Integer bookingCount;
	
	private Integer nightCount;

	
	/**
	 * The hotelBookingCount argument is stored as bookingCount.
	 */
	public HotelGuestListSummaryRecord(
		LanguageString roomDefinitionName,
		LanguageString hotelOfferingDescription,
		Integer hotelOfferingBedCount,
		BigDecimal hotelOfferingAmount,
		String hotelOfferingCurrency,
		Integer hotelBookingCount,
		Integer nightCount
	) {
		this.roomDefinitionName = roomDefinitionName;
		this.hotelOfferingDescription = hotelOfferingDescription;
		this.hotelOfferingBedCount = hotelOfferingBedCount;
		this.hotelOfferingAmount = hotelOfferingAmount;
		this.hotelOfferingCurrency = hotelOfferingCurrency;
		this.bookingCount = hotelBookingCount;
		this.nightCount = nightCount;
	}	
	
	public Integer getBookingCount() {
		return bookingCount;
	}

	/**
	 * old name of method, same as {@link #getBookingCount()}
	 */
	public Integer getHotelBookingCount() {
		return bookingCount;
	}

	public Integer getNightCount() {
		return nightCount;
	}

	public BigDecimal getOfferingAmount() {
		return hotelOfferingAmount;
	}

	/**
	 * old name of method, same as {@link #getOfferingAmount()}
	 */
	public BigDecimal getHotelOfferingAmount() {
		return hotelOfferingAmount;
	}

	public Integer getOfferingBedCount() {
		return hotelOfferingBedCount;
	}

	/**
	 * old name of method, same as {@link #getOfferingBedCount()}
	 */
	public Integer getHotelOfferingBedCount() {
		return hotelOfferingBedCount;
	}

	public String getOfferingCurrency() {
		return hotelOfferingCurrency;
	}

	/**
	 * old name of method, same as {@link #getOfferingCurrency()}
	 */
	public String getHotelOfferingCurrency() {
		return hotelOfferingCurrency;
	}

	/**
	 * @return the hotelOfferingDescription
	 */
	public LanguageString getOfferingDescription() {
		return hotelOfferingDescription;
	}

	/**
	 * old name of method, same as {@link #getOfferingDescription()}
	 */
	public LanguageString getHotelOfferingDescription() {
		return hotelOfferingDescription;
	}

	/**
	 * @return the roomDefinitionName
	 */
	public LanguageString getRoomDefinitionName() {
		return roomDefinitionName;
	}

	/**
	 * @return the hotelOfferingCurrencyAmount
	 */
	public CurrencyAmount getOfferingCurrencyAmount() {
		// Builds a new CurrencyAmount on each call from the stored amount and currency.
		CurrencyAmount currencyAmount = new CurrencyAmount(hotelOfferingAmount, hotelOfferingCurrency);
		return currencyAmount;
	}

	/**
	 * old name of method, same as {@link #getOfferingCurrencyAmount()}
	 */
	public CurrencyAmount getHotelOfferingCurrencyAmount() {
		// Delegates instead of building its own object, so both names always return the same
		// result.
		return getOfferingCurrencyAmount();
	}
}
