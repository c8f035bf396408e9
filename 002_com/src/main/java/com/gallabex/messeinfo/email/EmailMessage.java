package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Each constant's name is the key looked up in BUNDLE_NAME, so renaming a constant needs the same
 * change in the bundle.
 */
public enum EmailMessage implements I18NString {

	/**
	 * More than one enabled and automatic email template for language "{1}" and WebId "{0}"
	 */
	MoreThanOneEmailTemplateForLanguageAndWebId,

	/**
	 * More than one enabled and automatic email template for language "{0}" and no WebId
	 */
	MoreThanOneEmailTemplateForLanguage,

	/**
	 * No enabled and automatic email template for language "{1}" and WebId "{0}"
	 */
	NoSuitableEmailTemplateForLanguageAndWebId,

	/**
	 * More than one default email template for language "{0}" 
	 */
	MoreThanOneDefaultEmailTemplateForLanguage,

	/**
	 * Could not delete templates because of the following EmailDispatchOrder(s): 
	 * {0} 
	 */
	CouldNotDeleteEmailTemplates_ExistingEmailDispatchOrders,
	
	/**
	 * The passed {0} IDs belong to Participants of different Events.
	 */
	ParticipantsFromDifferentEvents,

	/**
	 * Recipient has been deleted. (PartnerId=''{0}'')
	 */
	RecipientDeleted,
	
	
	/**
	 * All selected payments have an amount of zero. No emails will be sent.
	 */
	NoEmailsForPaymentsWithZeroAmount,
	
	/**
	 * All selected payments are already cancelled. No emails will be sent.
	 */
	NoEmailsForCancelledPayments,
	
	/**
	 * Terminates the constant list; new messages go above this line.
	 */
	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-message";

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
		// The language string is used as-is to build a Locale, without a country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	/**
	 * Returns the resolved text, so string concatenation with a constant yields the message, not
	 * the constant name.
	 */
	public String toString() {
		return getString();
	}
}
