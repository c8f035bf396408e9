/*
 * Enumerates localizable kernel messages for input errors, failed object operations, database
 * update state, search parameters and licences. Each constant's text comes from the bundle named
 * by BUNDLE_NAME, using the constant's name as the key. The lookup follows the same pattern as the
 * kernel labels but uses a separate bundle, so a message key needs an entry in this bundle and not
 * in the labels bundle.
 */
package com.gallabex.messeinfo.kernel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum KernelMessages implements I18NString {
    /**
     * Constants are looked up by name, never by ordinal, so reordering them or inserting new ones
     * does not affect any existing bundle entry.
     */
    SelectedOperatorDemandsNonEmptyValue,

             DirtyWriteExceptionMessage,
             InvalidValuesExceptionMessage,
             InputErrorTooLong,
             InputErrorTooShort,
             InputErrorTooBig,
             InputErrorTooSmall,
             InputErrorTooManyDecimalPlaces,
             InputErrorNull,
             InputErrorInvalidOption,
             InputErrorInvalidChoice,
             InputErrorInvalidCharacter,
             InvalidEmailAddress,
             InputErrorUndefined,




             OperationFailed,




             ObjectCouldNotBeFound,
             ObjectCouldNotBeCreated,
             ObjectCouldNotBeCreatedCausePKExists,
             ObjectCouldNotBeRemoved,
             ObjectCouldNotBeRemovedCauseReferenced,
             ObjectCouldNotBeUpdated,

             PotentialDuplicates,
             NoteTemplateNotDeleted_ReferencingEmailTemplate_Message,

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

             TimeBefore20thCentury,

             LicenceCouldNotBeDecrypted,
             NoLicencesDefined,
             NoMoreLicenceAvailable,
             InsertFailedBecauseCopiedEntityDoesNotExist,
	;


	/**
	 * This is the base name of the properties family, and the locale-specific files are found from
	 * this base.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.kernel.kernel-messages";

	/**
	 * Returns the message string value which shall be put into the resource bundle per property file.
	 */
	private String getKey() {
		// A constant such as InputErrorTooLong is looked up under the key "InputErrorTooLong", so
		// the spelling must match the properties file exactly.
		return this.name();
	}


	@Override
    public String getString() {
    	return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
    }


	@Override
    public String getString(Locale locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
    }


	@Override
    public String getString(String language) {
        // The language code is wrapped in a Locale, so "en" and the Locale-taking overload with an
        // English Locale resolve the same entry.
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
    }


	/**
	 * Implementations of this method is mainly used for debugging purposes.
	 * The localized representation shall not be the name of the constant itself.
	 */
	@Override
    public String toString() {
        // Delegating to getString means logs and string concatenation show the translated message
        // in the default locale instead of the constant name.
        return this.getString();
    }

}
