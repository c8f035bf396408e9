/*
 * Enumerates localizable common messages; each constant looks up its text in one resource bundle,
 * keyed by its constant name and loaded through this class's loader.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum CommonMessages implements I18NString {

	SelectedFilesTooBig,
	ErrorWhileUploadingPhoto,
	FileContentMustNotBeEmpty,
	;


	// **********************************************************************************************
	// * I18NString
	// *

	public final static String BUNDLE_NAME = "de.brirotra.common.common-messages";

	private String getKey() {
		return name();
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
		// The Locale is built from a language code only, so a country-specific bundle entry is not
		// selected directly.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	
	@Override
	public String toString() {
		// toString yields the localized text rather than the constant name, which name() still
		// gives.
		return getString();
	}

}
