/*
 * Builds the programme label shown for an offering in one language, with each constant choosing a
 * layout. Some layouts use a single text; others join the programme point name with its info or
 * with the offering description. buildLabel checks its input and hands off to one private builder
 * per constant. Each builder appends its second part only when that part is non-empty, so no
 * separator is left dangling. As an I18NString, each constant resolves its own caption from the
 * bundle it shares with ProgrammeBookingComponent.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.util.StringHelper;

import jakarta.xml.bind.annotation.XmlEnum;

import java.lang.invoke.MethodHandles;
import java.util.Locale;
import java.util.Objects;

/**
 * No constant carries an XmlEnumValue, so the XML form of a constant is its name() and renaming a
 * constant breaks stored data.
 */
@XmlEnum(String.class)
public enum ProgrammeBookingComponentProgrammeContent implements I18NString {

	NAME,
	INFO,
	NAME_AND_INFO_BELOW,
	NAME_FOLLOWED_BY_OFFERING_DESCRIPTION,
	NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS,
	PROGRAMME_POINT_ONLINE_INFO,
	OFFERING_ONLINE_INFO,
	;

	public static final String BUNDLE_NAME = ProgrammeBookingComponent.class.getName();
	/**
	 * The prefix is this enum's simple name, which separates its keys from those of other enums in
	 * the same bundle, e.g. ProgrammeBookingComponentProgrammeContent.NAME.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	public String buildLabel(ProgrammeOfferingCVO programmeOfferingCVO, String language) {
		// Fails fast with NullPointerException, even for layouts that never read the programme
		// point.
		Objects.requireNonNull(programmeOfferingCVO);
		Objects.requireNonNull(programmeOfferingCVO.getProgrammePointCVO());

		switch (this) {
			case NAME:
				return buildName(programmeOfferingCVO, language);
			case INFO:
				return buildInfo(programmeOfferingCVO, language);
			case NAME_AND_INFO_BELOW:
				return buildNameAndInfoBelow(programmeOfferingCVO, language);
			case NAME_FOLLOWED_BY_OFFERING_DESCRIPTION:
				return buildNameFollowedByOfferingDescription(programmeOfferingCVO, language);
			case NAME_FOLLOWED_BY_OFFERING_DESCRIPTION_IN_BRACKETS:
				return buildNameFollowedByOfferingDescriptionInBrackets(programmeOfferingCVO, language);
			case PROGRAMME_POINT_ONLINE_INFO:
				return buildProgrammePointOnlineInfo(programmeOfferingCVO, language);
			case OFFERING_ONLINE_INFO:
				return buildOfferingOnlineInfo(programmeOfferingCVO, language);
			default:
				return "";
		}
	}

	private String buildName(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpName(language);
	}

	private String buildInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpInfo(language);
	}

	private String buildNameAndInfoBelow(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String ppInfo = offeringCVO.getProgrammePointCVO().getPpInfo(language);

		label.append(StringHelper.avoidNull(ppName));
		// Unlike the detail labels, the line break is added whenever info is non-empty, so an
		// empty name with info "Bus" gives a label that starts with a line break; the name "Tour"
		// with "Bus" gives "Tour", a line break, then "Bus".
		if (StringHelper.isNotEmpty(ppInfo)) {
			label.append("\n").append(ppInfo);
		}

		return label.toString();
	}

	private String buildNameFollowedByOfferingDescription(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String offDesc = offeringCVO.getPoDesc(language);

		label.append(StringHelper.avoidNull(ppName));
		// The name "Tour" with the description "Guided" gives "Tour - Guided"; an empty
		// description leaves just "Tour".
		if (StringHelper.isNotEmpty(offDesc)) {
			label.append(" - ").append(offDesc);
		}

		return label.toString();
	}

	private String buildNameFollowedByOfferingDescriptionInBrackets(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppName = offeringCVO.getProgrammePointCVO().getPpName(language);
		String offDesc = offeringCVO.getPoDesc(language);

		label.append(StringHelper.avoidNull(ppName));
		// "Tour" and "Guided" give "Tour (Guided)"; an empty description adds no brackets.
		if (StringHelper.isNotEmpty(offDesc)) {
			label.append(" (").append(offDesc).append(")");
		}

		return label.toString();
	}

	private String buildProgrammePointOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		LanguageString onlineInfo = offeringCVO.getProgrammePointCVO().getProgrammePointVO().getOnlineInfo();
		// A missing online info gives an empty label, not null.
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}

	private String buildOfferingOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		// Reads the online info of the offering itself rather than that of its programme point,
		// which is what separates this case from PROGRAMME_POINT_ONLINE_INFO.
		LanguageString onlineInfo = offeringCVO.getProgrammeOfferingVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}


	// I18NString

	private String getKey() {
		// Uses name() because toString() returns the translated caption.
		return KEY_PREFIX + this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString( BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString( BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language) {
		return I18NStringHelper.getString( BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the caption, not the constant name, so keys and persisted values must never be
		// built from toString().
		return this.getString();
	}

}
