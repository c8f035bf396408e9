/*
 * Localized texts for configuration options, with one constant per label or description. Each
 * constant's name is its key in the config-label resource bundle. Every getString variant looks
 * the text up through I18NStringHelper using this enum's class loader, and toString gives the
 * default-locale text.
 */
package com.gallabex.messeinfo.config;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ConfigLabel implements I18NString {

	AllowCustomerConfig_Description,
	
	AllowCustomerConfig_Label,

	ContainsHerrnFrauInInvitationCard_Description,
	
	ContainsHerrnFrauInInvitationCard_Label,

	EmptyLineBeforeGermanCity_Description,

	EmptyLineBeforeGermanCity_Label,

	IgnoreSimpleDregreeInAddress_Description,

	IgnoreSimpleDregreeInAddress_Label,

	IgnoreSimpleDregreeInInvitationCard_Description,

	IgnoreSimpleDregreeInInvitationCard_Label,

	IgnoreSimpleDregreeInSalutation_Description,

	IgnoreSimpleDregreeInSalutation_Label,

	WriteOutDrInAddress_Description,

	WriteOutDrInAddress_Label,

	WriteOutDrInInvitationCard_Description,

	WriteOutDrInInvitationCard_Label,

	WriteOutDrInSalutation_Description,

	WriteOutDrInSalutation_Label,

	WriteOutNobilityInAddress_Description,

	WriteOutNobilityInAddress_Label,

	WriteOutProfInAddress_Description,

	WriteOutProfInAddress_Label,

	WriteOutProfInInvitationCard_Description,

	WriteOutProfInInvitationCard_Label,

	WriteOutProfInSalutation_Description,

	WriteOutProfInSalutation_Label,

	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.config.config-label";

	/**
	 * Because the key is name(), renaming a constant changes which bundle entry is read.
	 */
	private String getKey() {
		return this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(final Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(final String language) {
		// Builds a Locale from a bare language code such as "de", so no country variant is
		// requested.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Printing a constant shows its translated text, not its name.
		return this.getString();
	}
}
