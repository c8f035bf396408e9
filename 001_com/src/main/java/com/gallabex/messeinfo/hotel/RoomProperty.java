/*
 * Lists the 14 room features as enum constants and resolves localized text for each one, keyed by
 * name() in a bundle named after this enum's fully qualified class name. Because toString returns
 * that text, name() is the way to get a constant's identifier. Renaming a constant changes its
 * bundle key.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum RoomProperty implements I18NString {
	
	IRONING_BOARD_IN_ROOM,

	ADDITIONAL_BED,

	MINI_BAR,

	SAFE,

	AIR_CON,

	HAIR_DRYER,

	KITCHENETTE,

	SHOWER,

	BATHTUB,

	TEA_COFFEE,

	TV,

	PHONE,

	DESK,

	FRIDGE;

	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final String BUNDLE_NAME = CLASS.getName();
	
	private String getKey() {
		return this.name();
	}

	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	public String getString(final String localeString) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(localeString), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return this.getString();
	}
	
}
