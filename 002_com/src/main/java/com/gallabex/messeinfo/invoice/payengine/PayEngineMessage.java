/*
 * Gives three message constants their localized text. Each constant uses its own name as the key
 * in the pay-engine-message resource bundle, looked up through I18NStringHelper with this class's
 * class loader. The lookup runs with no locale, with a given Locale, or with one built from a
 * language string, and toString returns the no-locale text.
 */
package com.gallabex.messeinfo.invoice.payengine;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * I18N constants of some messages that can be send to PayEngine.
 */
public enum PayEngineMessage implements I18NString {

	NAME_TOO_SHORT,
	MISSING_EMAIL,
	INVALID_EMAIL;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.payengine.pay-engine-message";


	/**
	 * The key is the constant name exactly, so renaming a constant also needs the bundle key
	 * renamed.
	 */
	private String getKey() {
		return this.name();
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
		// The language string becomes a Locale with only a language, for example "de" with no
		// country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}

}
