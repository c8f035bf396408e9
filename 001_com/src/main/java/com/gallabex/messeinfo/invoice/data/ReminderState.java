/*
 * Gives each reminder state a localized label, read from the invoice label bundle with the enum's
 * own class loader, so toString yields display text instead of the constant name.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum ReminderState implements I18NString {

	NONE,
	LEVEL1,
	LEVEL2,
	LEVEL3,
	LEVEL4,
	LEVEL5,
	PAID,
	STOP;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";

	/**
	 * Resolves to "ReminderState.", so LEVEL2 looks up key "ReminderState.LEVEL2".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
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
		// Builds a locale from the language code alone, with no country part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}
