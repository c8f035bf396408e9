/*
 * Localizable import/export messages. Each constant's name is its key in the BUNDLE_NAME resource
 * bundle. The getString overloads look up that key through I18NStringHelper with no locale, a
 * Locale, or a language ID, and toString returns the no-locale text.
 */
package de.brirotra.impex;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ImpExMessages implements I18NString {

	ImportErrorIncompatibleVersions,
	ODSParticipantImportProgressName,
	ODSProfileImportProgressName,

	/**
	 * New messages go above this semicolon, and each needs a key of the same name in the bundle.
	 */
	;

	
	public static final String BUNDLE_NAME = "de.brirotra.impex.impex-messages";
	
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
	public String getString(String languageID) {
		// The Locale built from languageID has a language only, with no country or variant.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(languageID), getClass().getClassLoader());
	}
	
	@Override
	public String toString() {
		return getString();
	}

}
