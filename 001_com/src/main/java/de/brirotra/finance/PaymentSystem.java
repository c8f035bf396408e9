package de.brirotra.finance;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.StringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * This enum contains all supported Payment Systems.
 * <p>
 * The database value is retrieved by the method {@link #getDbKey()}.
 * <p>
 * The textual value is retrieved by the method {@link #toString()}.
 */
public enum PaymentSystem implements I18NString {

	/**
	 * Datatrans
	 */
	DATATRANS("d"),

	/**
	 * Computop PayEngine
	 */
	PAYENGINE("p"),

	/**
	 * DIBS Easy Checkout
	 */
	EASY_CHECKOUT("e"),

	/**
	 * Still resolvable by valueOf and valueOfDbKey; VALID_VALUES leaves it out.
	 */
	@Deprecated
	WEBPOS("w")
	;


	public static final PaymentSystem[] VALID_VALUES = {
		DATATRANS,
		PAYENGINE,
		EASY_CHECKOUT
	};



	/**
	 * The single-letter keys are what getDbKey stores, so changing one makes existing stored
	 * values unresolvable.
	 */
	PaymentSystem(String dbKey) {
		this.dbKey = dbKey;
	}


	private String dbKey;

	/**
	 * Returns the key for storing the PaymentSystem in the database.
	 */
	public String getDbKey() {
		return dbKey;
	}

	/**
	 * Searches all constants including WEBPOS; null or an unknown key returns null rather than
	 * throwing.
	 */
	public static PaymentSystem valueOfDbKey(String dbKey) {
		if (dbKey != null) {
			for (PaymentSystem paymentSystem : values()) {
				if ( dbKey.equals(paymentSystem.getDbKey()) ) {
					return paymentSystem;
				}
			}
		}
		return null;
	}


	public static final String BUNDLE_NAME = MethodHandles.lookup().lookupClass().getName();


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
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	/**
	 * Returns localized text, so persistence must use getDbKey or name, never toString.
	 */
	@Override
	public String toString() {
		return getString();
	}


	/**
	 * Null or empty gives null; unknown names throw IllegalArgumentException.
	 */
	public static PaymentSystem fromName(final String name) {
		if (StringHelper.isNotEmpty(name)) {
			return PaymentSystem.valueOf(name);
		}
		else {
			return null;
		}
	}


	public static String toName(final PaymentSystem paymentSystem) {
		if (paymentSystem != null) {
			return paymentSystem.name();
		}
		else {
			return null;
		}
	}

}
