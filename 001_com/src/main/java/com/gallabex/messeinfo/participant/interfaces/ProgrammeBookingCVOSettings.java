/*
 * Options that decide how much of a programme booking CVO to load. They hold an open-amount flag
 * plus nested settings for the recipient, the programme offering and the work groups, and a null
 * nested setting leaves that part out.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;

import java.io.Serializable;

public class ProgrammeBookingCVOSettings implements Serializable {
	private static final long serialVersionUID = 1L;


	public ProgrammeBookingCVOSettings() {
	}

	/**
	 * Only the offering settings are given here, so the flag stays false and the recipient and
	 * work group settings stay null.
	 */
	public ProgrammeBookingCVOSettings(ProgrammeOfferingCVOSettings programmeOfferingCVOSettings) {
		this.programmeOfferingCVOSettings = programmeOfferingCVOSettings;
	}

	/**
	 * See {@link ProgrammeBookingCVO#openAmount}
	 */
	public boolean withOpenAmount = false;

	/**
	 * See {@link ProgrammeBookingCVO#recipientVO}. <br>
	 * If null no recipientVO is needed.
	 */
	public ParticipantCVOSettings recipientCVOSettings = null;


	/**
	 * See {@link ProgrammeBookingCVO#programmeOfferingCVO}
	 */
	public ProgrammeOfferingCVOSettings programmeOfferingCVOSettings = null;

	/**
	 * See {@link ProgrammeBookingCVO#workGroupVOs}
	 */
	public WorkGroupCVOSettings workGroupCVOSettings = null;

	@Override
	public String toString() {
		// Each nested setting is appended through its own toString, or as the text null when it is
		// unset.
		String result =
				  "withOpenAmount = " + withOpenAmount

				+ "\nrecipientCVOSettings = " + recipientCVOSettings
				+ "\nprogrammeOfferingCVOSettings = " + programmeOfferingCVOSettings

				+ "\nworkGroupCVOSettings = " + workGroupCVOSettings
		;
		return result;
	}


}
