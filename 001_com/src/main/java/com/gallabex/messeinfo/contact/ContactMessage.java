/*
 * Enumerates the message keys for the contact module and resolves each one to localized text from
 * its own resource bundle, using the constant name as the key and this enum's class loader, the
 * same way ContactLabel does for labels.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * ContactMessage messages.
 *
 * To access a message use code like this:
 *   ContactMessage.NoRelevantNotes.getString()
 */
public enum ContactMessage implements I18NString {

	CreditCardTypeCouldNotBeRemoved,
	CustomFieldNotNull,
	CustomFieldInvalidType,
	CustomFieldInvalidListValue,
	CustomFieldTooManyListValues,
	CustomFieldTooLessListValues,
	CustomFieldCouldNotBeenUpdate_ExistingValuesError,

	DocumentMayNotExceed5MB,
	ErrorWhileCreatingNoteDocument,

	Email1NotValid,
	Email2NotValid,
	Email3NotValid,

	MinNumberMustBeSmallerOrEqualThanMaxNumber,

	NoRelevantNotes,

	CmeNoInvalid,


	PersonCouldNotBeRemoved,
	CustomFieldListValuesMustNotContainComma,
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-message";

	/**
	 * Keys are the constant names, so a renamed constant no longer finds its bundle entry;
	 * toString() returns the translated text, not the key.
	 */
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
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}
	
}
