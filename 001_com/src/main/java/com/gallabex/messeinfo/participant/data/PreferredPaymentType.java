/*
 * Payment preferences whose display texts come from a resource bundle named after this enum's
 * class, with the constant name as key.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

public enum PreferredPaymentType implements I18NString {

	/**
	 * Prefer bank transfer payment.
	 */
	BANK_TRANSFER,

	ONLINE_PAYMENT;

	public static final String BUNDLE_NAME = PreferredPaymentType.class.getName();

	public static PreferredPaymentType fromName(String name) {
		// Names failing the isNotEmpty check give null; any other text must match a constant
		// exactly, or valueOf throws IllegalArgumentException.
		if (StringHelper.isNotEmpty(name)) {
			return valueOf(name);
		} else {
			return null;
		}
	}
	
	public static String toName(PreferredPaymentType preferredPaymentType) {
		// Null maps to null; otherwise the constant name, which fromName accepts back.
		if (preferredPaymentType!=null) {
			return preferredPaymentType.name();
		} else {
			return null;
		}
	}

	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(final String language) {
		// The language string is turned into a Locale here; the other overloads use the default
		// lookup or the given locale.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}
}
