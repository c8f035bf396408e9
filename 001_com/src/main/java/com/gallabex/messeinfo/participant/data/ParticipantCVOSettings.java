/*
 * Public flags, all false by default, and nested settings objects, all null by default, extending
 * the person settings with participant options.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;

public class ParticipantCVOSettings extends PersonCVOSettings {

	private static final long serialVersionUID = 1L;

	public boolean withBadges = false;

	public boolean withParticipantStateName = false;
	public boolean withParticipantTypeName = false;

	public boolean withEvent = false;
	public boolean withProfileID = false;

	public boolean withAccountancyCVO = false;

	public boolean withParticipantCustomFields = false;

	public boolean withSecondPerson = false;

	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;

	/**
	 * The three nested settings are of this same type, so separate options can be given for the
	 * group manager, the accompanied participant and the history entries.
	 */
	public ParticipantCVOSettings groupManagerCVOSettings = null;
	public ParticipantCVOSettings accompaniedParticipantCVOSettings = null;
	public ParticipantCVOSettings participantHistoryCVOSettings = null;

}
