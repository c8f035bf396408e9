/*
 * Gives each button visibility mode localized text: a name and a description, looked up in the
 * RegistrationComponent resource bundle under keys built from this enum's simple name and the
 * constant name. Each lookup passes this enum's class loader to I18NStringHelper.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Enum for ButtonVisibility modes. I18N is done here
 */
public enum RegistrationComponentButtonVisibility implements I18NString {

	/**
	 * Always visible
	 */
	ALWAYS,

	/**
	 * Visible if Customer has no registration.
	 */
	WITHOUT_REGISTRATION,

	/**
	 * Visible if Customer has registration.
	 */
	WITH_REGISTRATION;


	// //////////////////////////////////////////////////
	// I18N

	public static final String BUNDLE_NAME = RegistrationComponent.class.getName();

	/**
	 * Evaluates to "RegistrationComponentButtonVisibility.", so ALWAYS uses the key
	 * "RegistrationComponentButtonVisibility.ALWAYS" and the description key
	 * "RegistrationComponentButtonVisibility.ALWAYS.desc".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + name();
	}


	private static final String DESC_POSTFIX = ".desc";

	private String getDescKey() {
		return KEY_PREFIX + name() + DESC_POSTFIX;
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
		// The string becomes a Locale with only a language, e.g. "de" gives a German locale with
		// no country.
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
		// Returns the localized name rather than the constant name, so use name() where a stable
		// identifier is needed.
		return getString();
	}

}
