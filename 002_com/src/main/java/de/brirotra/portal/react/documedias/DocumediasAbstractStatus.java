/*
 * Names the states an abstract can have and turns each into localized text from one resource
 * bundle, keyed by the constant's name and loaded through the enum's class loader. toString
 * returns the localized text, not the constant name.
 */
package de.brirotra.portal.react.documedias;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum DocumediasAbstractStatus implements I18NString {
	DELETED,
	DRAFT,
	UNPAID,
	SUBMITTED,
	REJECTED,
	ACCEPTED,
	WITHDRAWN;

	public static final String BUNDLE_NAME = "de.brirotra.portal.react.documedias.abstract-status";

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
	public String getString(String languageCode)  {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(languageCode), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}
	
	/**
	 * Maps a numeric status ID onto a constant, so 3 gives SUBMITTED; any ID outside 1 to 6, such
	 * as 0, 7 or -1, falls back to DELETED, so the method never returns null or throws.
	 */
	public static DocumediasAbstractStatus fromAbstractStatusID(int abstractStatusID) {
		switch(abstractStatusID) {
		case 1: return DRAFT;
		case 2: return UNPAID;
		case 3: return SUBMITTED;
		case 4: return REJECTED;
		case 5: return ACCEPTED;
		case 6: return WITHDRAWN;
		default: return DELETED;
		}
	}
}
