/*
 * Lists the constraint violation message keys that InvalidValue and InvalidValuesException use to
 * build their texts. Each constant resolves its localized text from one resource bundle by its
 * declared name, so renaming a constant changes the key it looks up.
 */
package de.brirotra.exception;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ConstraintViolationMessage implements I18NString {

	NotNull,
	Null,
	BytesSizeMax,
	BytesSizeMin,
	StringSizeMax,
	StringSizeMin,
	StringLowerCase,
	StringUpperCase,
	NumberMaxInclusive,
	NumberMaxExclusive,
	NumberMinInclusive,
	NumberMinExclusive,
	Digits,
	Past,
	Future,
	MinDate,
	MaxDate,
	Contemporary,
	Compare,
	CompareOrEqual,
	CompareDate,
	CompareOrEqualDate,
	Email,
	Mnemonic,
	HtmlId,
	True,
	False,
	InvalidValuesExceptionMessage,

	;  // end of enum constant list


	public static final String BUNDLE_NAME = "de.brirotra.exception.ConstraintViolationMessage";


	// required by I18NString ***********************************************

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

	/**
	 * Returns the translated text rather than the constant name, so concatenating a constant into
	 * a string performs a bundle lookup.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
