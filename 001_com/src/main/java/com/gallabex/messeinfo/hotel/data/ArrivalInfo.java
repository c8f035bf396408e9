/*
 * Maps arrival timing between two forms: a one-letter database key stored per constant, and a
 * localized label read from the hotel label bundle. Persistence code converts with dbKeyOf and
 * valueOfDbKey, while display code uses getString or toString.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum ArrivalInfo implements I18NString {
	EARLY("e"),
	LATE("l");
	
	private String dbKey;
	
	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	/**
	 * Resolves to "ArrivalInfo.", so label keys look like "ArrivalInfo.EARLY".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	
	
	ArrivalInfo(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbKey() {
		return dbKey;
	}
	
	public static String dbKeyOf(ArrivalInfo arrivalInfo) {
		String dbKey = null;
		if (arrivalInfo != null) {
			dbKey = arrivalInfo.getDbKey();
		}
		return dbKey;
	}

	/**
	 * Scans the constants in declaration order and returns the first whose key matches exactly; a
	 * null, unknown or differently cased key such as "E" yields null.
	 */
	public static ArrivalInfo valueOfDbKey(String dbKey) {
		ArrivalInfo result = null;
		if (dbKey != null) {
	
			for (ArrivalInfo arrivalInfoId : values()) {
				if (dbKey.equals(arrivalInfoId.getDbKey())) {
					result = arrivalInfoId;
					break;
				}
			}
		}
		return result;
	}
	
	public static String[] getDbKeyArray() {
		String[] dbKeyArray = new String[values().length];
		int dbKeyIndex = 0;
		for (ArrivalInfo arrivalInfoId : values()) {
			dbKeyArray[dbKeyIndex++] = arrivalInfoId.getDbKey();
		}
		return dbKeyArray;
	}
	
	/**
	 * Compares against literal keys rather than values(), so a new constant's key must also be
	 * added here.
	 */
	public static boolean isDbKey(String dbKey) {
		if (dbKey != null) {
			if (dbKey.equals("e") || dbKey.equals("l")) {
				return true;
			} 
		}
		return false;
	}

	private String getKey() {
		return KEY_PREFIX + name();
	}
	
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
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * Returns the localized label, so use name() or getDbKey wherever a stable value is needed.
	 */
	@Override
	public String toString() {
		return getString();
	}
}
