/*
 * Lists translatable profile messages, mostly error texts, each resolved from one resource bundle
 * with the constant name as key. The getString variants take no locale, a Locale, or a language
 * code, and pass this enum's class loader for the bundle lookup. toString gives the translated
 * text.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ProfileMessage implements I18NString
{
	ProfileNotFound,
	ERROR_PROFILES_PERSON_LINK_WOULD_NOT_BE_UNIQUE,
	ERROR_PROFILES_USER_NAME_WOULD_NOT_BE_UNIQUE,
	ERROR_PROFILE_AND_PARTICIPANT_ARE_ALREADY_LINKED,
	ERROR_PROFILE_PERSON_LINK_EXISTS_FOR,
	ERROR_CANNOT_CREATE_REQUIRED_PROFILE_CUSTOM_FIELD_IF_PROFILES_EXIST,
	ERROR_CANNOT_SET_PROFILE_CUSTOM_FIELD_REQUIRED_TO_TRUE_WHEN_PROFILES_EXIST_WITHOUT_VALUE,
	ERROR_PROFILES_OF_PROFILE_RELATION_MUST_BE_DIFFERENT,
	ERROR_DUPLICATE_PROFILE_CUSTOM_FIELD_NAME,
	CannotCopyProfileCustomFieldBecauseNameIsNotUnique,
	CannotDeleteValueOfRequiredProfileCustomField,
	CannotDeleteProfileRoleBecauseItsReferencedByProfile,
	CannotSaveProfileCustomFieldBecauseNameIsNotUnique,
	;

	/**
	 * Constant names also serve as error codes, e.g. ProfileRelation passes name() as the
	 * InvalidValue code. Renaming a constant therefore changes both its bundle key and that code.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.profile.profile-message";

	private String getKey()
	{
		return name();
	}

	@Override
	public String getString()
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		// The language code becomes a Locale with no country part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString()
	{
		// Looks the text up in the bundle on every call.
		return getString();
	}
}
