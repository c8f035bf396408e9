/*
 * Names the fixed roles an email template can take on. The roles split into event-specific ones
 * (invitations, confirmations, certificates, payment messages) and global account ones (profile
 * creation, email verification, forgotten password, newsletter confirmation). Each constant
 * supplies a localized label and a longer description, both read from one shared bundle through
 * keys prefixed with the enum's simple name.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum EmailTemplateSystemRole implements I18NString {


	//---- event specific
	INVITATION(true),
	CONFIRMATION(true),
	CHANGE_CONFIRMATION(true),
	CONFIRM_CANCEL(true),
	LETTER_OF_INVITATION(true),
	UPCOMING_STREAM(true),
	CERTIFICATE(true),
	PAYMENT_LINK(true),
	PAYMENT_RECEIVED(true),
	REFUND_ISSUED(true),

	//---- global
	PROFILE_CREATED(false),
	EMAIL_VERIFICATION(false),
	FORGOT_PASSWORD(false),
	NEWSLETTER_CONFIRM(false)

	;

	//---- global or event specific
	private boolean eventSpecific = false;

	/**
	 * Each constant passes its flag here, so the field's false initializer is always overwritten.
	 */
	private EmailTemplateSystemRole(boolean eventSpecific) {
		this.eventSpecific = eventSpecific;
	}


	public boolean isEventSpecific() {
		return eventSpecific;
	}


	//---------------------------------------------------------------------
	//---  I18NString Support
	//---------------------------------------------------------------------

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-label";
	/**
	 * Resolved once at class load from the enum's own class. For example, CONFIRMATION looks up
	 * the key "EmailTemplateSystemRole.CONFIRMATION".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + this.name();
	}


	@Override
	public String getString() {

		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				getClass().getClassLoader());
	}



	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				locale,
				getClass().getClassLoader());
	}



	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getKey(),
				new Locale(language),
				getClass().getClassLoader());
	}


	/**
	 * Returns the localized label, so concatenating a role into a string shows display text rather
	 * than the stored constant name.
	 */
	@Override
	public String toString() {
		return getString();
	}


	private String getDescriptionKey() {
		// Builds a separate description key. For example, PAYMENT_LINK looks up
		// "EmailTemplateSystemRole.desc.PAYMENT_LINK" in the same bundle as the labels.
		return this.getClass().getSimpleName() + ".desc." + name();
	}


	public String getDescription() {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getDescriptionKey(),
				getClass().getClassLoader());
	}


	public String getDescription(Locale locale) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getDescriptionKey(),
				locale,
				getClass().getClassLoader());
	}


	public String getDescription(String language) {
		return I18NStringHelper.getString(
				BUNDLE_NAME,
				getDescriptionKey(),
				new Locale(language),
				getClass().getClassLoader());
	}

}
