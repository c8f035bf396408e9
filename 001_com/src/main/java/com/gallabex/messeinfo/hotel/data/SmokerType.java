package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.util.MapHelper;

import java.lang.invoke.MethodHandles;
import java.util.HashMap;
import java.util.Locale;

/**
 * Smoking preference. Each value has a one-letter dbKey used for storage and a label from the
 * hotel-label bundle.
 */
public enum SmokerType implements I18NString {

	NON_SMOKER("n"),
	SMOKER("s");

	private String dbKey;

	SmokerType(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return dbKey;
	}
	
	/**
	 * Null-safe form of getDbKey(): null in, null out.
	 */
	public static String dbKeyOf(SmokerType smokerType) {
		String dbKey = null;
		if (smokerType != null) {
			dbKey = smokerType.getDbKey();
		}
		return dbKey;
	}

	/**
	 * Returns null for a null or unknown key instead of throwing.
	 */
	public static SmokerType valueOfDbKey(String dbKey) {
		SmokerType result = null;

		if (dbKey != null) {
			for (SmokerType smokerType : SmokerType.values()) {
				if (dbKey.equals(smokerType.getDbKey())) {
					result = smokerType;
					break;
				}
			}
		}

		return result;
	}

	// I18N Stuff

	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	/**
	 * Resolves to "SmokerType.", so keys look like "SmokerType.NON_SMOKER". Renaming a constant
	 * changes its bundle key.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

	private String getKey() {
		return KEY_PREFIX + this.name();
	}

	/**
	 * Gets the translation in the default locale of the JVM.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	/**
	 * Gets the translation of the specified locale.
	 *
	 * @param locale
	 *            represents the locale
	 */
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	/**
	 * Gets translation of the specified locale.
	 *
	 * @param language
	 *            the name of the language to use, e.g. "en" or "de"
	 */
	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * @see #getString() getString
	 */
	@Override
	public String toString() {
		// Returns the translated label, so the result depends on the JVM default locale and must
		// not be stored.
		return this.getString();
	}

	/**
	 * Builds a new map from dbKey to constant on each call, "n" to NON_SMOKER and "s" to SMOKER.
	 * Callers may change it without affecting other callers.
	 */
	public static HashMap<String, SmokerType> getMap() {
		HashMap<String, SmokerType> map = MapHelper.createHashMap(SmokerType.values().length);

		for (SmokerType smokerType : SmokerType.values()) {
			map.put(smokerType.getDbKey(), smokerType);
		}

		return map;
	}

}
