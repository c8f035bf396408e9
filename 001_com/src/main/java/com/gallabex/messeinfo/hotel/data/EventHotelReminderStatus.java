/*
 * Lists the states of an event hotel reminder and gives each one a localized label and a separate
 * localized description, both read from the hotel label bundle. Label keys are the class name plus
 * the constant, such as "EventHotelReminderStatus.OPEN", and description keys add ".description".
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum EventHotelReminderStatus implements I18NString {
	OPEN,
	DONE,
	
	ERROR,
	ERROR_ACK;
	

	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
	}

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

	private String getDescriptionKey() {
		return this.getClass().getSimpleName() + "." + name() + ".description";
	}

	public String getDescription() {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), this.getClass().getClassLoader());
	}

	public String getDescription(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), locale, this.getClass().getClassLoader());
	}

	/**
	 * Builds the locale from the language code alone, so no country variant is chosen.
	 */
	public String getDescription(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescriptionKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * Returns the localized label; EventHotelReminderVO.getStatusAsString uses name() instead to
	 * get a stable text.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
