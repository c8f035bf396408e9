/*
 * Enum of two authentication choices whose display text is looked up in a resource bundle named
 * after this enum's class, keyed by the constant's name. toString returns the lookup made without
 * a locale, so printing or concatenating a constant yields its translated label.
 */
package de.brirotra.portal.type.openid.connect;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum AuthenticationType implements I18NString {
	
	AS_PARTICIPANT,
	AS_PROFILE;
	
	public static final String BUNDLE_NAME = AuthenticationType.class.getName();
	
	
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
		// The language string becomes a Locale with only a language part, such as "de", with no
		// country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString(); 
	}
	
}
