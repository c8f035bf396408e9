/*
 * Chooses which programme point text fills a stream entry's description. buildLabel switches on
 * the constant and reads either the programme point's info text or its online info in the
 * requested language. getString looks each constant's display name up in a bundle named after
 * StreamComponent, under the key "StreamComponentDescriptionContent." plus the constant name.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;

import jakarta.xml.bind.annotation.XmlEnum;

import java.lang.invoke.MethodHandles;
import java.util.Locale;
import java.util.Objects;

@XmlEnum(String.class)
public enum StreamComponentDescriptionContent implements I18NString {
	INFO,
	ONLINE_INFO;

	public static final String BUNDLE_NAME = StreamComponent.class.getName();
	/**
	 * The simple name of this enum plus a dot, so INFO is looked up as
	 * "StreamComponentDescriptionContent.INFO".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';


	public String buildLabel(ProgrammePointCVO programmePoint, String language) {
		// A null programme point fails here with a NullPointerException before any branch runs.
		Objects.requireNonNull(programmePoint);
		switch (this) {
			case INFO:
				return buildInfo(programmePoint, language);
			case ONLINE_INFO:
				return buildOnlineInfo(programmePoint, language);
			// Neither declared constant reaches this branch; it returns "".
			default:
				return "";
		}
	}

	private String buildInfo(ProgrammePointCVO programmePoint, String language) {
		return programmePoint.getPpInfo(language);
	}

	private String buildOnlineInfo(ProgrammePointCVO programmePoint, String language) {
		// Stays "" when the programme point has no online info; otherwise it is whatever the
		// LanguageString yields for the language.
		String label = "";
		LanguageString onlineInfo = programmePoint.getProgrammePointVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}

	// -------------------------------------------------------------------------
	// I18N
	// -------------------------------------------------------------------------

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
		// The language code is turned into a Locale before the lookup.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the localized bundle text, not the constant identifier; use name() where the
		// identifier is needed.
		return getString();
	}

}
