/*
 * Provides common localized labels from the bundle in BUNDLE_NAME. Each constant's key is its bare
 * name, with no class prefix.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum CommonI18N implements I18NString {
	
	ExternalID,  
	
	GeoData,
	Photo,
	Photos,
	SelectFile,

	;
	
	/**
	 * The key is the constant name with no prefix, so bundle entries must be named exactly like
	 * the constants, such as "GeoData".
	 */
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

	/**
	 * toString returns the text for the default locale, so it changes with the locale and is not a
	 * stable identifier.
	 */
	@Override
	public String toString() {
		return getString();
	}
	
	
	// Constants

	public static final String BUNDLE_NAME = "de.brirotra.common.common-i18n";

}
