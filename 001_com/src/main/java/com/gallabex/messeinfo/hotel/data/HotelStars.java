/*
 * Lists hotel star categories, each paired with the key string stored in the database, and
 * supplies localized labels from a resource bundle. valueOfDbKey and dbKeyOf convert between a
 * constant and its stored key, and both return null for null input; valueOfDbKey also returns null
 * for an unknown key. Labels are looked up under the constant name, not under the stored key.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelStars implements I18NString {

	STAR1("1"),
	STAR2("2"),
	STAR3("3"),
	STAR4("4"),
	STAR5("5"),
	STAR6("6"),
	NC("nc");

	private String dbKey;

	HotelStars(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return this.dbKey;
	}

	/**
	 * Linear, case-sensitive search over all constants, so "NC" does not match NC, whose key is
	 * "nc".
	 */
	public static HotelStars valueOfDbKey(String dbKey) {
		if (dbKey != null) {
			for (HotelStars hotelStar : HotelStars.values()) {
				if (dbKey.equals(hotelStar.getDbKey())) {
					return hotelStar;
				}
			}
		}
		return null;
	}

	public static String dbKeyOf(HotelStars value) {
		String dbKey = null;
		if (value != null) {
			dbKey = value.getDbKey();
		}
		return dbKey;
	}

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	/**
	 * Evaluates to "HotelStars." during class initialization, taken from the enclosing class's
	 * simple name.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	/**
	 * For example, STAR3 maps to "HotelStars.STAR3", and NC to "HotelStars.NC".
	 */
	private String getKey() {
		return KEY_PREFIX + this.name();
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
		// new Locale throws NullPointerException for a null language, so callers must pass a
		// non-null code.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the localized label in the default locale, so code that needs a stable
		// identifier has to use name() or getDbKey() instead.
		return this.getString();
	}

}
