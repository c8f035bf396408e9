/*
 * Lists the descriptions of invoice positions and looks up each constant's display text in a
 * resource bundle, using the constant's name as the key, for the default locale, a given Locale or
 * a bare language code.
 */
package de.brirotra.invoice;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum InvPosDesc implements I18NString {

	// Description of InvoicePositions


	BookingChange,
	Cancelation,
	CancelationFee,
	CancelOfCancelationFee,
	Breakfast_1_Person,
	Breakfast_N_Persons,
	Add1Price,
	Add2Price;


	/**
	 * The key is the constant's name, so renaming a constant also requires renaming its entry in
	 * the bundle.
	 */
	private String getKey() {
		return name();
	}


	public static final String BUNDLE_NAME = "de.brirotra.invoice.inv-pos-desc";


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
		// new Locale(language) builds a locale with a language only and no country, so "de" finds
		// the German text but no regional variant.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		// Returns the localized text rather than the constant name; use name() where a stable
		// identifier is needed.
		return getString();
	}

}
