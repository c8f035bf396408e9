package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Each constant's display text comes from the resource bundle BUNDLE_NAME under the key
 * "FieldType.<NAME>". Renaming a constant therefore also changes its bundle key.
 */
public enum FieldType implements I18NString {
	
	/**
	 * Renders an input text field.
	 */
	SINGLE_LINE_TEXT,

	MULTI_LINE_TEXT,
	
	CHECK,
	
	CHECKBOX,
	
	RADIO,
	
	COMBO,
	
	CUSTOM_FIELD,
	
	COUNTRY,
	
	LANGUAGE,
	
	EMAIL,
	
	/**
	 * Renders an input text field with date format mask.
	 */
	DATE_TEXT,
	
	/**
	 * Renders an input text field with timestamp format mask.
	 */
	DATE_TIME_TEXT,
	
	/**
	 * Renders a date field with calendar widget.
	 */
	DATE_CALENDAR,
	
	/**
	 * Renders a date and time field with calendar widget.
	 */
	DATE_TIME_CALENDAR,
	
	/**
	 * Renders a masked input text field.
	 */
	PASSWORD,
	
	/**
	 * Renders a CME Number field.
	 */
	CME_NUMBER,

	/**
	 * Renders a masked input text for credit card expiration month and year.
	 */
	CREDIT_CARD_EXPIRATION,
	
	PARTICIPANT_DOCUMENT;
	
	// **************************************************************************
	// * Fields
	// *

	public static final String BUNDLE_NAME = "de.brirotra.portal.component.FieldComponent";
	/**
	 * Built once from this enum's simple name. For example, COMBO uses the key "FieldType.COMBO".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	// **************************************************************************
	// * I18N 
	// *

	private String getKey() {
		return KEY_PREFIX + name();
	}
	
	
	/**
	 * Return the String for this {@link FieldType} in the default locale.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}
	
	
	/**
	 * Return the String for this field type in the given locale
	 */
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	
	/**
	 * Return the String for this field type in the given language
	 */
	@Override
	public String getString(String language) {
		// The language code is turned into a Locale, for example "de" becomes new Locale("de").
		// Bundle lookup then falls back as usual for that locale.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	
	/**
	 * Returns localized text, not name(). Code that stores or parses a type must use name() and
	 * valueOf(), because toString() changes with the default locale.
	 */
	@Override
    public String toString() {
	    return getString();
    }

}
