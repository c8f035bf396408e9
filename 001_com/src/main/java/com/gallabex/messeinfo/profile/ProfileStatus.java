/*
 * Lifecycle states of a profile, NEW, ACTIVE and INACTIVE, each with a localized label read from
 * the resource bundle named after this enum's fully qualified class name, keyed by the constant's
 * name.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ProfileStatus implements I18NString {
	NEW,
	ACTIVE,
	INACTIVE;

	/**
	 * Derived from the class name, so moving or renaming the enum changes which bundle is read.
	 */
	public static final String BUNDLE_NAME = ProfileStatus.class.getName();


	private String getKey() {
		return  this.name();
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


	@Override
	public String toString() {
		return getString();
	}

}
