package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Chooses which parts of a ProgrammePointCVO are loaded. Nested settings may point back to
 * offering or work group settings, so the settings graph can contain cycles.
 */
public class ProgrammePointCVOSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;



	public ProgrammePointCVOSettings() {
	}

	/**
	 * Both nested settings are stored by reference.
	 */
	public ProgrammePointCVOSettings(ProgrammeOfferingCVOSettings programmeOfferingCVOSettings, WorkGroupCVOSettings workGroupCVOSettings) {
		this.programmeOfferingCVOSettings = programmeOfferingCVOSettings;
		this.workGroupCVOSettings = workGroupCVOSettings;
	}


	/**
	 * @see {@link ProgrammePointCVO#numberOfBookings}
	 */
	public boolean withNumberOfBookings = false;


	/**
	 * Settings for the work groups of the programme point.<br/>
	 * See {@link ProgrammePointCVO#workGroupCVOs}.
	 */
	public WorkGroupCVOSettings workGroupCVOSettings = null;


	/**
	 * See {@link ProgrammePointCVO#programmeOfferingCVO}.<br/>
	 * If null no ProgrammeOfferingCVO is returned.
	 */
	public ProgrammeOfferingCVOSettings programmeOfferingCVOSettings = null;


	/**
	 * See {@link NamedCVO#getNamedVO()}
	 */
	public boolean withProgrammePointTypeVO = false;

	/**
	 * See {@link NamedCVO#getNamedVO()}
	 */
	public LocationCVOSettings locationCVOSettings = null;

	/**
	 * See {@link NamedCVO#getFileCVOs()}
	 */
	public boolean withFiles = false;

	/**
	 * See {@link NamedCVO#getFileSummaryCVOs()}
	 */
	public boolean withFileSummaries = false;


	/**
	 * Returns <code>true</code> if any of the {@code with...}-Attributes on <b>this level</b> is set.<br/>
	 * @see #workGroupCVOSettings
	 * @see #programmeOfferingCVOSettings
	 * @see #withProgrammePointTypeVO
	 * @see #locationCVOSettings
	 * @see #withFiles
	 * @see #withFileSummaries
	 */
	public boolean withAnything() {
		// A non-null nested settings object counts as requested even if it asks for nothing
		// itself. withNumberOfBookings is checked as well.
		if (!withNumberOfBookings
				&& workGroupCVOSettings == null
				&& programmeOfferingCVOSettings == null
				&& !withProgrammePointTypeVO
				&& locationCVOSettings == null
				&& !withFiles
				&& !withFileSummaries) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		String result =
				  "withNumberOfBookings = "	+ withNumberOfBookings
				+ "\nworkGroupCVOSettings = " + workGroupCVOSettings
				;

		// Only two fields of the offering settings are printed rather than its toString, so the
		// two classes never call each other's toString.
		if (programmeOfferingCVOSettings == null) {
			result += "\nprogrammeOfferingCVOSettings = null";
		}
		else {
			result += "\nprogrammeOfferingCVOSettings.withParticipantTypeName = " + programmeOfferingCVOSettings.withParticipantTypeName;
			result += "\nprogrammeOfferingCVOSettings.withCancelationTermVOs = " + programmeOfferingCVOSettings.withCancelationTermVOs;
		}

		result += "\nwithProgrammePointTypeVO = " + withProgrammePointTypeVO;

		result += "\nlocationCVOSettings = " + locationCVOSettings;

		result += "\nwithFiles = " + withFiles;
		result += "\nwithFileSummaries = " + withFileSummaries;

		return result;
	}

	@Override
	public ProgrammePointCVOSettings clone() {
		try {
			// Shallow copy, so the clone shares workGroupCVOSettings, programmeOfferingCVOSettings
			// and locationCVOSettings. The catch is unreachable because the class implements
			// Cloneable.
			return (ProgrammePointCVOSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

}
