package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Kind and direction of a correspondence entry. Each constant's name() is its key in the
 * correspondencetype-label bundle, so renaming a constant requires renaming its bundle entry.
 */
public enum CorrespondenceType implements I18NString {

	/** eingehende E-Mail */
	EmailIn,

	/** ausgehende E-Mail */
	EmailOut,

	/** eingehender Telefonkontakt */
	PhoneIn,

	/** ausgehender Telefonkontakt */
	PhoneOut,

	/** eingehendes Telefax */
	FaxIn,

	/** ausgehendes Telefax */
	FaxOut,

	/** eingehender Brief */
	LetterIn,

	/** Ausgehender Brief */
	LetterOut,

	/** Persönliche Begegnung */
	PersonalEncounter,

	/** incoming SMS */
	SmsIn,

	/** outgoing SMS */
	SmsOut,

	/** a Chat activity */
	Chat,

	/** Sonstige */
	Other
	;

	/**
	 * Base name of the bundle holding the display texts for these types.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.correspondencetype-label";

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
	public String getString(String language) {
		// The Locale carries only the given language, without country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns the localized label, not the constant name.
		return getString();
	}

}
