/*
 * Localized core messages: each constant's name is its key in the core-messages bundle, resolved
 * through I18NStringHelper with this enum's class loader for the default locale, a given Locale or
 * a language code.
 */
package de.brirotra.core;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum CoreMessages implements I18NString {
	
	SelectedOperatorDemandsNonEmptyValue,
	DirtyWriteExceptionMessage,
	InputErrorInvalidOption,
	InputErrorInvalidChoice,
	InputErrorInvalidCharacter,
	InvalidEmailAddress,
	InputErrorUndefined,
	InputErrorNaturalPrimaryKeyIsNullOnCreate,
	InputErrorArtificalPrimaryKeyIsNotNullOnCreate,
	InputErrorPrimaryKeyIsNullOnUpdate,
	ObjectCouldNotBeFound,
	ObjectCouldNotBeCreated,
	ObjectCouldNotBeCreatedCausePKExists,
	ObjectCouldNotBeRemoved,
	ObjectCouldNotBeUpdated,
	ObjectCouldNotBeUpdatedCauseDeleted,
	ObjectCouldNotBeUpdatedCauseNotExist,
	NoteTemplateNotDeleted_ReferencingEmailTemplate_Message,
	IncompatibleVersion,
	DBContainsIncompleteUpdate,
	DBContainsIncompatibleUpdate,
	DBDoesNotContainRequiredUpdate,
	InputErrorNotEqual,
	StartTimeAfterCorrespondingEndTime,
	SearchParameterMustBeTypeOfNumber,
	SearchParameterMustBeTypeOfLong,
	SearchParameterMustBeTypeOfInteger,
	InvalidXML,
	InvalidURL,
	TimeBefore20thCentury;
			
	public static final String BUNDLE_NAME = "de.brirotra.core.core-messages";
			
	/**
	 * The key is exactly the constant name, so renaming a constant needs the same rename in the
	 * bundle files.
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
		// Only a language forms the locale here, so country-specific bundle variants are not
		// selected.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}
	
	/**
	 * String concatenation of a constant yields its default-locale text, not the constant name.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
