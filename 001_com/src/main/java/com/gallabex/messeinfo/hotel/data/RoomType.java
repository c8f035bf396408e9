package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Room categories. Each has a short dbKey used for storage and a label from the hotel-label
 * bundle.
 */
public enum RoomType implements I18NString {

	SINGLE("sgl"),
	DOUBLE("dbl"),
	TWIN("twn"),
	DOUBLE_AS_SINGLE("das"),
	MULTI_BED_ROOM("mbr"),
	SUITE("sui");

	/**
	 * Stored values are matched against these keys, so changing one stops valueOfDbKey from
	 * finding rows that already hold the old key.
	 */
	private String dbKey;

	RoomType(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return dbKey;
	}

	/**
	 * Returns null for a null or unknown key instead of throwing as valueOf does.
	 */
	public static RoomType valueOfDbKey(final String s) {
		if (s != null) {
			for (final RoomType roomType : values()) {
				if (s.equals(roomType.getDbKey())) {
					return roomType;
				}
			}

			return null;
		} else {
			return null;
		}

	}

	// I18N Stuff

	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";

	/**
	 * Resolves to "RoomType.", so keys look like "RoomType.SINGLE". Renaming a constant changes
	 * its bundle key.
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
		// new Locale throws NullPointerException for a null language.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * @see #getString() getString
	 */
	@Override
	public String toString() {
		// Returns the translated label, not the constant name. Use getDbKey() or name() for
		// anything that is stored or compared.
		return this.getString();
	}
}
