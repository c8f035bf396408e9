/*
 * Localizable labels for history entries. Each constant's name is its key in the BUNDLE_NAME
 * resource bundle. Every getString overload resolves that key through I18NStringHelper using this
 * class's class loader. toString returns the no-locale text, so concatenating a constant yields
 * its translated label rather than its name.
 */
package de.brirotra.history;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum HistoryLabel implements I18NString {

	// Properties ---------------------------------------------------------------------------------
	
	EditArea,
	EditField,
	EditOldValue,
	EditNewValue,

	Event,
	Time,
	User,
	Description,

	ParticipantCreated,
	ParticipantEdited,

	/**
	 * The semicolon ends the constant list; a new label goes above it and needs a key of the same
	 * name in the bundle.
	 */
	;
	
	public static final String BUNDLE_NAME = "de.brirotra.history.history-label";
	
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
		// The Locale built from languageID carries only a language, with no country or variant.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(languageID), getClass().getClassLoader());
	}
	
	@Override
	public String toString() {
		return getString();
	}
	
}
