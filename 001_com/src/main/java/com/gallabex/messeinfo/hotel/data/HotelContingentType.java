/*
 * The kinds of contingent, each tied to a three-letter key used for storage and to a label looked
 * up in a resource bundle. valueOfDbKey and dbKeyOf convert between a constant and its key, and
 * both map null to null.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum HotelContingentType implements I18NString {

	INDIVIDUAL("ind"),	// individual
	GROUP("grp"),		// group
	SPEAKER("spk"),		// speaker
	STAFF("stf"),		// staff
	OTHER("oth");		// other
	
	private String dbKey;
	
	private HotelContingentType(String dbKey) {
		this.dbKey = dbKey;
	}
	
	public String getDbKey() {
		return dbKey;
	}
	
	/**
	 * Returns null for a null or unknown key instead of throwing as Enum.valueOf would.
	 */
	public static HotelContingentType valueOfDbKey(String dbKey) {
		HotelContingentType result = null;
		
		if (dbKey != null) {
			for (HotelContingentType hotelContingentType : values()) {
				if (dbKey.equals(hotelContingentType.getDbKey())) {
					result = hotelContingentType;
					break;
				}
			}
		}
		
		return result;
	}
	
	public static String dbKeyOf(HotelContingentType hotelContingentType) {
		String dbKey = null;
		
		if (hotelContingentType != null) {
			dbKey = hotelContingentType.getDbKey();
		}
		
		return dbKey;
	}
	
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";
	
    /**
     * Resolves to "HotelContingentType.", so the bundle key for GROUP is
     * "HotelContingentType.GROUP".
     */
    private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
    
    private String getKey() {
    	return KEY_PREFIX + name();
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
		// The language code is turned into a Locale with no country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the label in the default locale rather than the constant name, so code that
		// needs a stable identifier should use name() or getDbKey().
		return getString();
	}
}
