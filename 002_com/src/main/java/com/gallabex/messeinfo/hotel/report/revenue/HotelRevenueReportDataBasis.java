/*
 * Enumerates the two data bases a hotel revenue report can draw on, bookings or contingents, and
 * gives each constant a translated label. Each label is looked up in the shared hotel label bundle
 * under the key made by getKey, using this enum's class loader, and toString returns the same text
 * as getString().
 */
package com.gallabex.messeinfo.hotel.report.revenue;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelRevenueReportDataBasis implements I18NString {
	BOOKINGS,
	CONTINGENTS
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	/**
	 * lookupClass() is this enum, so the prefix is "HotelRevenueReportDataBasis." and BOOKINGS
	 * maps to the key "HotelRevenueReportDataBasis.BOOKINGS".
	 */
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
		// The bare language code becomes a Locale with no country or variant.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}

}
