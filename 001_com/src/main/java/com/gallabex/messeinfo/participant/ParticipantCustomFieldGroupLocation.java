package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.messeinfo.ICustomFieldFolderLocation;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Where things are shown in the GUI
 */

public enum ParticipantCustomFieldGroupLocation implements I18NString, ICustomFieldFolderLocation {

	/**
	 * Shown as folder in the first tab
	 */
	TAB_1(ParticipantLabel.ParticipantCustomFieldGroupLocation_TAB_1_tooltip),
	/**
	 * Shown as folder in the second tab
	 */
	TAB_2(ParticipantLabel.ParticipantCustomFieldGroupLocation_TAB_2_tooltip),
	/**
	 * Shown as folder in the third tab
	 */
	TAB_3(ParticipantLabel.ParticipantCustomFieldGroupLocation_TAB_3_tooltip),
	/**
	 * Shown in left column of first tab
	 */
	PSNLT(ParticipantLabel.ParticipantCustomFieldGroupLocation_TAB_Person_Left_tooltip),
	/**
	 * Shown in right column of first tab
	 */
	PSNRT(ParticipantLabel.ParticipantCustomFieldGroupLocation_TAB_Person_Right_tooltip)
	;

	/**
	 * Tooltip label for each constant. The display text comes from the bundle through getKey(),
	 * not from here.
	 */
	private I18NString tooltip;

	/**
	 * Counts only TAB_1 to TAB_3. PSNLT and PSNRT are columns inside the first tab, not tabs of
	 * their own.
	 */
	public static final int TAB_COUNT = 3;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.participant.participant-label";

	/**
	 * Resolves to "ParticipantCustomFieldGroupLocation.", so TAB_2 reads key
	 * "ParticipantCustomFieldGroupLocation.TAB_2". Renaming the enum or a constant changes the
	 * bundle keys.
	 */
	private static final String KEY_PREFIX =
		MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	private ParticipantCustomFieldGroupLocation( I18NString tooltip ) {
		this.tooltip = tooltip;
	}

	public I18NString getTooltip() {
		return tooltip;
	}

	@Override
	public String getKey() {
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), this.getClass().getClassLoader() );
	}

	@Override
	public String getString( Locale locale ) {
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader() );
	}

	@Override
	public String getString( String language ) {
		// Builds a Locale from the language alone, with no country.
		return I18NStringHelper.getString( BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader() );
	}

	/**
	 * Localized text for the default locale. The column stores name() via EnumType.STRING, so
	 * toString is for display only.
	 */
	@Override
	public String toString() {
		return getString();
	}
}
