/*
 * Lists the places where a profile custom field group can appear: TAB_1 to TAB_3, PSNLT and PSNRT,
 * each with its own tooltip text. The display name is looked up in the BUNDLE_NAME resource bundle
 * under a key built from the enum's simple name and the constant name. The lookup uses this
 * class's class loader and can optionally take a locale or a language.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.messeinfo.ICustomFieldFolderLocation;

import java.util.Locale;

public enum ProfileCustomFieldGroupLocation implements I18NString, ICustomFieldFolderLocation
{
	TAB_1(ProfileLabel.ProfileCustomFieldGroupLocation_TAB_1_tooltip), 

	TAB_2(ProfileLabel.ProfileCustomFieldGroupLocation_TAB_2_tooltip), 
	
	TAB_3(ProfileLabel.ProfileCustomFieldGroupLocation_TAB_3_tooltip),

	PSNLT(ProfileLabel.ProfileCustomFieldGroupLocation_TAB_Person_Left_tooltip), 

	PSNRT(ProfileLabel.ProfileCustomFieldGroupLocation_TAB_Person_Right_tooltip);
	
	private I18NString tooltip;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.profile.profile-label";
	private static final String KEY_PREFIX = ProfileCustomFieldGroupLocation.class.getSimpleName() + '.';

	ProfileCustomFieldGroupLocation(I18NString tooltip)
	{
		this.tooltip = tooltip;
	}

	public I18NString getTooltip()
	{
		return tooltip;
	}

	@Override
	public String getKey()
	{
		// Example: TAB_2 gives the key "ProfileCustomFieldGroupLocation.TAB_2".
		return KEY_PREFIX + name();
	}

	@Override
	public String getString()
	{
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		// The argument is used as the language of a new Locale that has no country.
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString()
	{
		// Returns localized text, so the result differs per locale. The group's JPA mapping stores
		// name() instead, which stays the same in every locale.
		return getString();
	}
}
