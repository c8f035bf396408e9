package com.gallabex.messeinfo.account;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Labels that are specific to the Account package of MesseInfo.<br/>
 * 
 * Note: The get-methods of type I18NString depend on the value of the respective Enum constant.<br/>
 * Make sure, both are always synchronized!
 */
@SuppressWarnings("javadoc")
public enum AccountLabel implements I18NString {

	ACL,
	Active,
	Administration,
	Application,
	Constraint,
	ConstraintType,
	Create,
	Delete,
	Event,
	EventFull,
	FailCount,	// as in "Number of login failures"
 	Accountancy,
	FormEditByEvent,
	Group,
	Groups,
	Hotel,
	HotelBooking,
	HotelContingent,
	HotelGuestListByEvent,
	Online,
	Owner, 
	Participant,
	ParticipantType,
	Payment,
	Portal,
	PrintBadge,
	PrintInvoice,
	PrintNote,
	Priority,
	ProgrammeBooking,
	ProgrammePoint,
	Read,
	Reminder,
	Report,
	ResetFailCount,
	ResetFailCountToolTip,
	Right,
	Rights,
	ShowCreditCardNumber,
	State,
	Type,
	User,
	UserAccount,
	UserGroup,
	UserID,
	Write;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.account.account-label";

	/**
	 * The key is the constant's name, so renaming a constant breaks its lookup unless the bundle
	 * key is renamed as well.
	 */
	private String getKey() {
		return name();
	}

	@Override
	public String getString() {
		// The bundle is loaded through this enum's own class loader.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Only a language code goes into the Locale, so no country variant takes part in the
		// lookup.
		Locale locale = new Locale(language);
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}
