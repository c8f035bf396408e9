/*
 * Lists the three visibility modes of the hotel booking button and resolves each mode's label and
 * description text from the resource bundle named after CreateHotelBookingComponent, using this
 * enum's class loader.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum CreateHotelBookingComponentButtonVisibility implements I18NString {

	ALWAYS,
	WITHOUT_HOTEL_BOOKING,
	WITH_HOTEL_BOOKING;


	// ---------------------------------------------
	// Static fields
	// ---------------------------------------------

	public static final String BUNDLE_NAME =
			CreateHotelBookingComponent.class.getName();

	/**
	 * The enum's simple name plus a dot, so ALWAYS looks up
	 * "CreateHotelBookingComponentButtonVisibility.ALWAYS" and its description key
	 * "CreateHotelBookingComponentButtonVisibility.ALWAYS.desc".
	 */
	private static final String KEY_PREFIX =
			MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private static final String DESC_POSTFIX = ".desc";


	// ---------------------------------------------
	// Other methods
	// ---------------------------------------------

	private String getKey() {
		return KEY_PREFIX + name();
	}


	private String getDescKey() {
		return KEY_PREFIX + name() + DESC_POSTFIX;
	}


	// ---------------------------------------------
	// Getters
	// ---------------------------------------------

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
		// The language string becomes a Locale, e.g. "de" gives new Locale("de").
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	public String getDesription() {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescKey(), getClass().getClassLoader());
	}


	public String getDesription(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescKey(), locale, getClass().getClassLoader());
	}


	public String getDesription(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getDescKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns localized text, so stable identifiers such as those needed by valueOf must come
		// from name(), not from toString().
		return getString();
	}

}
