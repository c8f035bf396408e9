/*
 * Lists the 26 hotel amenities as enum constants and turns each one into localized display text.
 * Each constant's name() is its key in a resource bundle named after this enum's fully qualified
 * class name. I18NStringHelper looks the key up using the enum's class loader. toString returns
 * that text instead of the constant name, so renaming a constant changes its key.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelProperty implements I18NString {

	FRONT_DESK_24_HOURS_OPEN,

	EXPRESS_CHECK_IN_CHECK_OUT,

	LUGGAGE_STORAGE,

	ATM,

	CONCIERGE,

	LAUNDRY,

	NEWSPAPERS,

	POOL,

	FITNESS,

	PARKING,

	RESTAURANT,

	BAR,

	NON_SMOKING,

	ALLERGY_FRIENDLY_ROOMS,

	ROOMS_FOR_DISABLED_GUESTS,

	FREE_WIFI_IN_PUBLIC,

	FREE_WIFI_IN_ROOM,

	ROOM_SERVICE,

	BUSINESS_CENTER,

	DAILY_HOUSEKEEPING,

	HOT_BREAKFAST,

	MEETING_ROOMS,

	SAUNA,

	SUSTAINABILITY_CERTIFIED,

	SMOKING_ROOMS,

	SPA;

	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final String BUNDLE_NAME = CLASS.getName();
	
	private String getKey() {
		return this.name();
	}

	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	public String getString(final String localeString) {
		// The string becomes new Locale(localeString), so it is taken as a language code only:
		// "de" works as a language, but "de_DE" is not split into a language and a country.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(localeString), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return this.getString();
	}
}
