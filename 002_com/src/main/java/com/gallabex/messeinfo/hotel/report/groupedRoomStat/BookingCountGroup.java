/*
 * Lists the categories that booking counts can be grouped by, each tied to a localizable label.
 * The three getString overloads return that label for a Locale, for a language string, or with no
 * argument.
 */
package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.hotel.HotelLabel;

import java.util.Locale;

/**
 * Options for grouped categories of booking counts
 *
 */
public enum BookingCountGroup {

	HOTEL (HotelLabel.Hotel),

	HOTEL_CONTINGENT_TYPE (HotelLabel.HotelContingentType),

	HOTEL_CHAIN (HotelLabel.HotelChain),

	HOTEL_STARS(HotelLabel.HotelStars);


	private I18NString label;

	private BookingCountGroup(I18NString label) {
		this.label = label;
	}

	public String getString(Locale locale) {
		return label.getString(locale);
	}

	public String getString(String language) {
		return label.getString(language);
	}

	public String getString() {
		return label.getString();
	}

}
