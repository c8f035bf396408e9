/*
 * Enumerates the two ways a hotel revenue report can group its rows, by hotel or by hotel chain,
 * and gives each constant a translated label. Labels come from the same bundle as the data basis
 * enum, under keys of the form "HotelRevenueReportGroupBy.HOTEL", and toString returns the
 * getString() text.
 */
package com.gallabex.messeinfo.hotel.report.revenue;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelRevenueReportGroupBy implements I18NString {
	HOTEL,
	HOTEL_CHAIN
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';

	private String getKey() {
		return KEY_PREFIX + name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// A language code such as "de" becomes a language-only Locale before the lookup.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}

}
