/*
 * Classifies an invoice as closed or open and gives each constant a localized label. Every
 * getString variant looks up the key "InvoiceStatus.<NAME>" in the shared invoice-label bundle
 * through I18NStringHelper, using this enum's class loader.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * status for InvoiceVO: closed (bezahlt), not closed (offen) 
 */
public enum InvoiceStatus implements I18NString {

	CLOSED,
	NON_CLOSED;

	// -----------------------------------------------------------------
	// I18NString
	// -----------------------------------------------------------------

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";


	/**
	 * The prefix comes from the enclosing class itself, so CLOSED resolves to the key
	 * "InvoiceStatus.CLOSED".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private String getKey() {
		return KEY_PREFIX + name();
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
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language),
				this.getClass().getClassLoader());
	}


	/**
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		// Printing a constant gives its translated label, not its name; use name() wherever
		// valueOf must read it back.
		return this.getString();
	}
}
