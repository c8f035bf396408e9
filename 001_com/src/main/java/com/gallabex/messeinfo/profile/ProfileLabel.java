/*
 * Lists translatable labels for profile screens. Each constant is looked up in one resource
 * bundle, using the constant's own name as the key. The three getString variants differ only in
 * locale: none, a given Locale, or a language code turned into a Locale. Each passes this enum's
 * class loader so the bundle is found next to the class. toString returns the translated text.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ProfileLabel implements I18NString
{
	Profile,
	Profiles,
	ProfileData,
	ProfileFiles,
	HasFileWithName,
	CurrentPassword,
	NewPassword,
	RepeatedPassword,
	IsParticipant,
	ProfileRelationType,
	ProfileCustomField,
	ProfileCustomFields,
	ProfileCustomFieldGroup,
	ProfileCustomFieldGroups,

	ProfileRelationType_Name,
	ProfileRelationType_Name_Desc,
	ProfileRelationType_Role1,
	ProfileRelationType_Role1_Desc,
	ProfileRelationType_Role2,
	ProfileRelationType_Role2_Desc,
	ProfileRelationType_Desc12,
	ProfileRelationType_Desc12_Desc,
	ProfileRelationType_Desc21,
	ProfileRelationType_Desc21_Desc,
	ProfileRelationType_Directed,
	ProfileRelationType_Directed_Desc,

	ProfileCustomFieldGroupLocation_TAB_1_tooltip,
	ProfileCustomFieldGroupLocation_TAB_2_tooltip,
	ProfileCustomFieldGroupLocation_TAB_3_tooltip,
	ProfileCustomFieldGroupLocation_TAB_Person_Left_tooltip,
	ProfileCustomFieldGroupLocation_TAB_Person_Right_tooltip,

	RelatedProfiles,
	RelatedProfilesAndSecondPerson,
	ProfileRelations,
	ProfileRole,
	HasCorrespondence
	;

	/**
	 * Base name of the bundle. Every constant needs a matching key in it, and renaming a constant
	 * changes the key it looks up.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.profile.profile-label";

	/**
	 * The key is exactly the constant name, e.g. ProfileRelationType_Name is looked up under
	 * "ProfileRelationType_Name".
	 */
	private String getKey()
	{
		return name();
	}

	@Override
	public String getString()
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		// Builds a Locale from the language code alone, with no country, e.g. "de".
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString()
	{
		// Returns translated text, not the identifier; use name() where the constant's name is
		// needed.
		return getString();
	}
}
