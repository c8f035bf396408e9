package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Specification of the *Payment Methods* supported by Payment Systems
 */
public enum PaymentType implements I18NString {

	/**
	 * Payment in Cash.
	 */
	CASH,

	/**
	 * Payment by Credit Card.
	 */
	CREDIT_CARD,

	/**
	 * Payment by bank transfer.
	 */
	TRANSFER,

	/**
	 * DEBIT is also the result for Easy Checkout A2A payments via RatePaySepa.
	 */
	DEBIT,

	CHEQUE,

	ECMAESTRO,

	REBOOKING,

	/**
	 * Payment by service provider clearing.
	 */
	CLEARING,

	/**
	 * Payment by Amazon Checkout.
	 */
	AMAZON_CHECKOUT,

	/**
	 * Direct Online Bank Transfer.
	 */
	DIRECT_EBANKING,

	/**
	 * Payment by giropay.
	 */
	GIROPAY,

	/**
	 * Payment by iDEAL.
	 */
	IDEAL,

	/**
	 * Payment by PayPal.
	 */
	PAYPAL,

	/**
	 * Payment by paysafecard.
	 */
	PAYSAFECARD,

	/**
	 * Payment by UnionPay.
	 */
	UNIONPAY,

	/**
	 * Payment by wallie.
	 */
	WALLIE,

	/**
	 * Payment others.
	 */
	OTHER;



	/**
	 * Constant names are the bundle keys, and toString returns the localized text, so do not
	 * persist toString.
	 */
	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();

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
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return getString();
	}


	/**
	 * Maps the payment type and payment method of Easy Checkout to a PaymentType.
	 */
	public static PaymentType fromEasyCheckoutPaymentType(String paymentType, String paymentMethod) {
		// Equality tests are case-sensitive and tolerate null arguments; any card maps to
		// CREDIT_CARD whatever paymentMethod says.
		if ("CARD".equals(paymentType)) {
			return CREDIT_CARD;
		}
		else if ("WALLET".equals(paymentType) && "PayPal".equals(paymentMethod)) {
			return PAYPAL;
		}
		else if ("A2A".equals(paymentType) && "RatePaySepa".equals(paymentMethod)) {
			return DEBIT;
		}
		else {
			// Unmatched combinations, including WALLET without PayPal and any null paymentType,
			// fall back to OTHER.
			return OTHER;
		}
	}


}
