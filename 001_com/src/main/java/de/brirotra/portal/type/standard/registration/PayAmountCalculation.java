/*
 * Lists the two ways the amount to pay can be worked out. Each constant looks up its display text
 * in a resource bundle named after this enum, using the constant's name as the key.
 */
package de.brirotra.portal.type.standard.registration;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum PayAmountCalculation implements I18NString {

	/**
	 * Calculate the amount to pay from the items of the current session.
	 */
	CURRENT_SESSION,

	/**
	 * Calculate the amount to pay from the portal bookings.
	 */
	PORTAL_BOOKINGS;



	// ********************************************************************************************
	// ***   Implements I18NString   ***
	// ********************************************************************************************

	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();


	/**
	 * The constant name is the bundle key, so renaming a constant such as CURRENT_SESSION means
	 * renaming its bundle entry too.
	 */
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
        // Builds the locale from a bare language code such as "de", with no country part.
        return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
    }


	@Override
	public String toString() {
		// Returns localized text, so code that needs a stable identifier should use name()
		// instead.
		return getString();
	}

}
