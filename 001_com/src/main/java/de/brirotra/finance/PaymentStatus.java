/*
 * Lists the stages a payment and its refund can pass through. It converts between constants and
 * their names, giving null for absent values. It also gives each constant a localized label,
 * looked up in a resource bundle named after the enum's fully qualified class name, with the
 * constant's name as the key.
 */
package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.util.Locale;

public enum PaymentStatus implements I18NString {

	PAYMENT_RESERVED,
	PAYMENT_CHARGED,
	PAYMENT_FAILED,
	REFUND_INITIATED,
	REFUND_COMPLETED,
	REFUND_FAILED
	;

	public static final String BUNDLE_NAME = PaymentStatus.class.getName();

	public static PaymentStatus fromName(final String name) {
		if (StringHelper.isNotEmpty(name)) {
			// A non-empty name that matches no constant makes valueOf throw
			// IllegalArgumentException, while a null or empty name yields null.
			return PaymentStatus.valueOf(name);
		}
		else {
			return null;
		}
	}

	public static String toName(final PaymentStatus paymentStatus) {
		if (paymentStatus != null) {
			return paymentStatus.name();
		}
		else {
			return null;
		}
	}

	private String getKey() {
		return name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}

	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}

	@Override
	public String getString(final String language) {
		// The string is taken as a language code only, so the lookup uses a locale with no country
		// part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

}
