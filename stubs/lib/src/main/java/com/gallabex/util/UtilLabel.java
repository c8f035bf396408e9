package com.gallabex.util;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Labels of the helper library. Each constant's name is its key in the util-label bundle.
 */
public enum UtilLabel implements I18NString {

	/**
	 * Joins the label of a property with the label of its owner, e.g. "Street of Address".
	 */
	of,
	;

	public static final String BUNDLE_NAME = "com.gallabex.util.util-label";

	private String getKey() {
		return name();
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
	public String getString(final String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * Returns the translated text, not the constant name.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
