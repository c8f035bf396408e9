/*
 * Request options for loading a participant CVO, built on the person options inherited from
 * PersonSettings. The copying constructor turns a ParticipantCVOSettings into this form. It
 * carries the flags across, sharing the booking settings, and builds nested participant options
 * for the group manager, the accompanied participant and the history entries by calling the same
 * constructor again.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.contact.PersonSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;

/**
 * Helper class to configure the behavior / information of a
 * /gallabex/participant/ParticipantBL/getParticipantCVO() CVO.
 *
 */
public class ParticipantSettings extends PersonSettings {
	private static final long serialVersionUID = 2L;

	/**
	 * All participant flags stay false and all nested settings stay null.
	 */
	public ParticipantSettings() {
	}

	/**
	 * Field initializers run right after super returns and before this body, so the values copied
	 * below are not reset to their declared defaults.
	 */
	public ParticipantSettings(ParticipantCVOSettings participantCVOSettings) {
		super(participantCVOSettings);

		// With a null argument nothing below runs, and every participant field keeps its default.
		if (participantCVOSettings != null) {
			this.withBadges = participantCVOSettings.withBadges;
			this.withParticipantStateName = participantCVOSettings.withParticipantStateName;
			this.withParticipantTypeName = participantCVOSettings.withParticipantTypeName;
			this.withEvent = participantCVOSettings.withEvent;
			this.withProfileID = participantCVOSettings.withProfileID;
			this.withAccountancy = participantCVOSettings.withAccountancyCVO;
			this.withParticipantCustomFields = participantCVOSettings.withParticipantCustomFields;
			this.withSecondPerson = participantCVOSettings.withSecondPerson;

			// These booking settings are shared by reference, not copied, so a later change to
			// them shows in both objects.
			this.programmeBookingCVOSettings = participantCVOSettings.programmeBookingCVOSettings;
			this.hotelBookingCVOSettings = participantCVOSettings.hotelBookingCVOSettings;

			// A nested object is built even when the source's nested settings are null, so after a
			// non-null argument these three fields are never null. The recursion stops at that
			// point because the inner call gets null and skips this block.
			this.groupManagerSettings = new ParticipantSettings(participantCVOSettings.groupManagerCVOSettings);
			this.accompaniedParticipantSettings = new ParticipantSettings(participantCVOSettings.accompaniedParticipantCVOSettings);
			this.participantHistorySettings = new ParticipantSettings(participantCVOSettings.participantHistoryCVOSettings);
		}
	}


	/**
	 * See {@link ParticipantCVO#badges}
	 */
	public boolean withBadges = false;


	/**
	 * See {@link ParticipantCVO#participantStateName}
	 */
	public boolean withParticipantStateName = false;

	/**
	 * See {@link ParticipantCVO#participantTypeName}
	 */
	public boolean withParticipantTypeName = false;

	/**
	 * See {@link ParticipantCVO#event}
	 */
	public boolean withEvent = false;

	/**
	 * See {@link ParticipantCVO#hasProfileID}
	 */
	public boolean withProfileID = false;

	/**
	 * See {@link ParticipantCVO#accountancyCVO}
	 */
	public boolean withAccountancy = false;

	/**
	 * See {@link ParticipantCVO#participantCustomFields}
	 */
	public boolean withParticipantCustomFields = false;

	/**
	 * See {@link ParticipantCVO#secondPerson}
	 */
	public boolean withSecondPerson = false;

	/**
	 * See {@link ParticipantCVO#programmeBookingCVOSettings}
	 */
	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;

	/**
	 * See {@link ParticipantCVO#hotelBookingCVOSettings}
	 */
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;

	/**
	 * See {@link ParticipantCVO#groupManagerCVOSettings}.<br/>
	 */
	public ParticipantSettings groupManagerSettings = null;

	/**
	 * See {@link ParticipantCVO#accompaniedParticipantCVOSettings}.<br/>
	 */
	public ParticipantSettings accompaniedParticipantSettings = null;

	/**
	 * See {@link ParticipantCVO#participantHistoryCVOSettings}.<br/>
	 */
	public ParticipantSettings participantHistorySettings = null;


}
