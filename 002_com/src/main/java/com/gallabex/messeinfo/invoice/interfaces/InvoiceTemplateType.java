/*
 * Lists the invoice, credit and five reminder template kinds, each holding a base template file
 * name without language code. Labels are resolved like InvoiceStatus, with keys
 * "InvoiceTemplateType.<NAME>" in the same bundle, and isValue checks whether a string names a
 * constant.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum InvoiceTemplateType implements I18NString {
	INVOICE("invoice"),
	CREDIT("credit"),
	REMINDER1("reminder1"),
	REMINDER2("reminder2"),
	REMINDER3("reminder3"),
	REMINDER4("reminder4"),
	REMINDER5("reminder5");

	private String fileName;


	InvoiceTemplateType(String fileName) {
		this.fileName = fileName;
	}


	/**
	 * Compares against constant names exactly and case-sensitively, so "REMINDER1" is true but the
	 * file name "reminder1" is false; null gives false because String.equals(null) is false.
	 */
	public static boolean isValue(String string) {
		for (InvoiceTemplateType type : values()) {
			if ( type.name().equals(string) ) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Get file name, without language code.
	 */
	public String getFileName() {
		return fileName;
	}

	// -----------------------------------------------------------------
	// I18NString
	// -----------------------------------------------------------------

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";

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
		// The language string becomes a bare Locale, e.g. "de" with no country.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language),
				this.getClass().getClassLoader());
	}


	/**
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		// Returns the localized label, so valueOf(toString()) does not round-trip; persist name()
		// instead.
		return this.getString();
	}
}
