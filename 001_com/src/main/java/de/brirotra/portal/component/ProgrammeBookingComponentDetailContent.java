/*
 * Turns a programme offering into label text for one language, with each constant choosing which
 * details of the offering or its programme point make up the label. buildLabel checks its input
 * and hands off to one private builder per constant. Each builder reads localized texts from the
 * offering, from its programme point, or from the online info of either. The enum also implements
 * I18NString and looks up its own caption in the bundle it shares with ProgrammeBookingComponent,
 * so the constants can be shown as selectable choices.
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
 * No constant carries an XmlEnumValue, so JAXB writes and reads the constants by name(); renaming
 * a constant changes stored XML as well as its bundle key.
 */
@XmlEnum(String.class)
public enum ProgrammeBookingComponentDetailContent implements I18NString {

	INFO,
	MEETING_POINT,
	INFO_AND_MEETING_POINT_BELOW,
	OFFERING_DESCRIPTION,
	PROGRAMME_POINT_ONLINE_INFO,
	OFFERING_ONLINE_INFO,
	;

	public static final String BUNDLE_NAME = ProgrammeBookingComponent.class.getName();
	/**
	 * lookupClass() is this enum, so keys look like
	 * ProgrammeBookingComponentDetailContent.MEETING_POINT; the prefix keeps them apart from the
	 * keys of other enums in the shared bundle.
	 */
	private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";


	public String buildLabel(ProgrammeOfferingCVO programmeOfferingCVO, String language) {
		// Both checks throw NullPointerException before any branch runs, so OFFERING_DESCRIPTION
		// still needs a programme point even though it never reads one.
		Objects.requireNonNull(programmeOfferingCVO);
		Objects.requireNonNull(programmeOfferingCVO.getProgrammePointCVO());

		switch (this) {
			case INFO:
				return buildInfo(programmeOfferingCVO, language);
			case MEETING_POINT:
				return buildMeetingPoint(programmeOfferingCVO, language);
			case INFO_AND_MEETING_POINT_BELOW:
				return buildInfoAndMeetingPointBelow(programmeOfferingCVO, language);
			case OFFERING_DESCRIPTION:
				return buildOfferingDescription(programmeOfferingCVO, language);
			case PROGRAMME_POINT_ONLINE_INFO:
				return buildProgrammePointOnlineInfo(programmeOfferingCVO, language);
			case OFFERING_ONLINE_INFO:
				return buildOfferingOnlineInfo(programmeOfferingCVO, language);
			default:
				return "";
		}
	}


	private String buildInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpInfo(language);
	}


	private String buildMeetingPoint(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getProgrammePointCVO().getPpMeetingPoint(language);
	}


	private String buildInfoAndMeetingPointBelow(ProgrammeOfferingCVO offeringCVO, String language) {
		StringBuilder label = new StringBuilder();

		String ppInfo = offeringCVO.getProgrammePointCVO().getPpInfo(language);
		String ppMeetingPoint = offeringCVO.getProgrammePointCVO().getPpMeetingPoint(language);

		label.append(StringHelper.avoidNull(ppInfo));
		if (StringHelper.isNotEmpty(ppMeetingPoint)) {
			// The line break is added only after some info text, so a null info with meeting point
			// "Hall 3" gives just "Hall 3", while "Bring ID" and "Hall 3" give "Bring ID", a line
			// break, then "Hall 3".
			if (label.length() > 0) {
				label.append("\n");
			}
			label.append(ppMeetingPoint);
		}

		return label.toString();
	}


	private String buildOfferingDescription(ProgrammeOfferingCVO offeringCVO, String language) {
		return offeringCVO.getPoDesc(language);
	}


	private String buildProgrammePointOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		LanguageString onlineInfo = offeringCVO.getProgrammePointCVO().getProgrammePointVO().getOnlineInfo();
		// Without online info the label stays empty instead of null.
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}

	private String buildOfferingOnlineInfo(ProgrammeOfferingCVO offeringCVO, String language) {
		String label = "";

		LanguageString onlineInfo = offeringCVO.getProgrammeOfferingVO().getOnlineInfo();
		if (onlineInfo != null) {
			label = onlineInfo.getString(language);
		}
		return label;
	}


	// I18NString

	private String getKey() {
		// Built from name() because toString() is overridden to return the translated caption.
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
		// new Locale throws NullPointerException for a null language.
		return I18NStringHelper.getString( BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString() {
		return this.getString();
	}

}
