/*
 * Lists the sections of a participant form in which an item can be placed, plus HIDDEN. Each
 * constant's localized label comes from a resource bundle, using the constant's name as the key.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum FormPosition implements I18NString {

	HIDDEN,

	PARTICIPANT_TOP,

	PARTICIPANT_PRE_ADR,

	PARTICIPANT_PRE_COM,

	PARTICIPANT,

	COMPANION_TOP,

	COMPANION,

	BOOKINGS_TOP,

	BOOKINGS,

	TRAVEL_TOP,

	TRAVEL,

	HOTEL_TOP,

	HOTEL,

	SUMMARY_TOP,

	SUMMARY;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.participant.formposition-label";

	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the localized label, not the constant name, so use name() where a stable
		// identifier is needed.
		return getString();
	}
}
