/*
 * Lists the address kinds, each with a short code stored in the database and a localized label
 * from the contact bundle. valueOfDbKey maps a stored code back to its constant. Labels are looked
 * up under the key "AddressType." followed by the constant name.
 */
package de.brirotra.common;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum AddressType implements I18NString {
    BUSINESS("b"),
    PRIVATE("p");

    private String dbKey;

    private AddressType(String dbKey) {
        this.dbKey = dbKey;
    }

    public String getDbKey() {
        return dbKey;
    }

    /**
     * Compares the codes with case-sensitive equals. For example, "b" gives BUSINESS, while "B",
     * unknown codes and null all give null.
     */
    public static AddressType valueOfDbKey(String s) {
        if (s == null) {
            return null;
        }

        for (AddressType paymentType : values()) {
            if (s.equals(paymentType.getDbKey())) {
                return paymentType;
            }
        }

        return null;
    }

    
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * Takes the prefix from the simple class name, so PRIVATE is looked up under the key
	 * "AddressType.PRIVATE".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';

	private String getKey() {
		return KEY_PREFIX + this.name();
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
	 * toString returns the localized label, not the database code or the constant name.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
