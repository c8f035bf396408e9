/*
 * Options for loading a programme offering CVO: four flags for optional offering data plus nested
 * programme point settings, which may in turn refer back to offering settings. Instances can be
 * printed for logging and copied shallowly with clone.
 */
package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

public class ProgrammeOfferingCVOSettings implements Serializable, Cloneable {

	private static final long	serialVersionUID	= 1L;


	public ProgrammeOfferingCVOSettings() {
	}

	public ProgrammeOfferingCVOSettings(ProgrammePointCVOSettings programmePointCVOSettings) {
		this.programmePointCVOSettings = programmePointCVOSettings;
	}

	/**
	 * See {@link ProgrammeOfferingCVO#participantTypeName}
	 */
	public boolean	withParticipantTypeName = false;

	/**
	 * See {@link ProgrammeOfferingCVO#cancelationTermVOs}
	 */
	public boolean	withCancelationTermVOs = false;


	/**
	 * See {@link ProgrammeOfferingCVO#numberOfBookings}
	 */
	public boolean withNumberOfBookings = false;

	/**
	 * See {@link ProgrammeOfferingCVO#invoiceNoRangeVO}
	 */
	public boolean withInvoiceNoRangeVOs = false;


	/**
	 * See {@link ProgrammeOfferingCVO#programmePointCVOs}. <br>
	 * If null no ProgrammePointCVOs are returned.
	 */
	public ProgrammePointCVOSettings programmePointCVOSettings = null;



	@Override
	public String toString() {
		String result =
				  "withParticipantTypeName = " + withParticipantTypeName
				+ "\nwithCancelationTermVOs = " + withCancelationTermVOs
				+ "\nwithNumberOfBookings = " + withNumberOfBookings
				+ "\n"
				;
		// The nested point settings are summed up in two entries instead of through their own
		// toString, so an offering and a point that refer to each other print without looping
		// back.
		if (programmePointCVOSettings == null) {
			result += "programmePointCVOSettings = null";
		}
		else {
			result += "\nprogrammePointCVOSettings.withNumberOfBookings = " + programmePointCVOSettings.withNumberOfBookings;
			result += "\nprogrammePointCVOSettings.withWorkGroupVOs = " + programmePointCVOSettings.workGroupCVOSettings;
		}
		return result;
	}

	@Override
	public ProgrammeOfferingCVOSettings clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the same
			// ProgrammePointCVOSettings instance. Because the class implements Cloneable, the
			// catch branch is not reached.
			return (ProgrammeOfferingCVOSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

}
