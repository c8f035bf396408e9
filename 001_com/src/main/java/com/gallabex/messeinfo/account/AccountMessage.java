package com.gallabex.messeinfo.account;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Localized Messages that are specific to the Account package of MesseInfo.<br/>
 * 
 * Note: The get-methods of type I18NString depend on the value of the respective Enum constant.<br/>
 * Make sure, both are always synchronized!
 */
@SuppressWarnings("javadoc")
public enum AccountMessage implements I18NString {

	UserAccountCouldNotBeRemoved,
	UserGroupNotDeletedBecauseUsersAssignedToIt,
	SubjectExist,
	AuthenticationCacheCouldNotBeFlushed,
	SystemUserAccessNotAllowed;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.account.account-message";

	/**
	 * The bundle key is the constant's name; renaming a constant needs the same rename in the
	 * message bundle.
	 */
	private String getKey() {
		return name();
	}

	@Override
	public String getString() {
		String result = I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
		return result;
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		// Builds the Locale from a language code alone, without a country.
		Locale locale = new Locale(language);
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}

}
