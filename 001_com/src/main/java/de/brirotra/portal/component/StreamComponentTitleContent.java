/*
 * Chooses what fills a stream entry's title: the programme point's name, its info, the name with
 * the info on a second line, or its online info. buildLabel switches on the constant and calls one
 * private builder, and each builder reads the requested language from the programme point.
 * getString looks display names up in the bundle named after StreamComponent, under
 * "StreamComponentTitleContent." plus the constant name.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.util.StringHelper;

import jakarta.xml.bind.annotation.XmlEnum;

import java.lang.invoke.MethodHandles;
import java.util.Locale;
import java.util.Objects;

@XmlEnum(String.class)
public enum StreamComponentTitleContent implements I18NString {
	NAME,
	INFO,
	NAME_AND_INFO_BELOW,
	ONLINE_INFO;

	public static final String BUNDLE_NAME = StreamComponent.class.getName();
	/**
	 * For example, NAME_AND_INFO_BELOW gets the key
	 * "StreamComponentTitleContent.NAME_AND_INFO_BELOW".
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';


	public String buildLabel(ProgrammePointCVO programmePoint, String language) {
		// Rejects a null programme point before dispatch.
		Objects.requireNonNull(programmePoint);
		switch (this) {
			case NAME:
				return buildName(programmePoint, language);
			case INFO:
				return buildInfo(programmePoint, language);
			case NAME_AND_INFO_BELOW:
				return buildNameAndInfoBelow(programmePoint, language);
			case ONLINE_INFO:
				return buildOnlineInfo(programmePoint, language);
			// None of the four constants lands here; it yields "".
			default:
				return "";
		}
	}

	private String buildName(ProgrammePointCVO programmePoint, String language) {
		return programmePoint.getPpName(language);
	}

	private String buildInfo(ProgrammePointCVO programmePoint, String language) {
		return programmePoint.getPpInfo(language);
	}

	/**
	 * With the name "Keynote" and the info "Hall 3", the result is "Keynote\nHall 3"; with empty
	 * or null info it is just "Keynote".
	 */
	private String buildNameAndInfoBelow(ProgrammePointCVO programmePoint, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = programmePoint.getPpName(language);
		String ppInfo = programmePoint.getPpInfo(language);

		// StringBuilder appends a null name as the text "null".
		label.append(ppName);

		if (StringHelper.isNotEmpty(ppInfo)) {
			label.append("\n").append(ppInfo);
		}
		return label.toString();
	}

	private String buildOnlineInfo(ProgrammePointCVO programmePoint, String language) {
		// Returns "" when the programme point carries no online info.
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
		// new Locale(language) wraps the code, so "de" looks up the German entry of the bundle.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Gives the localized text rather than the constant name.
		return getString();
	}

}
