package com.gallabex.messeinfo.profile;

import java.io.Serializable;

/**
 * Link from a profile to one of its participants, i.e. the participant record of the profile in
 * an event. A profile holds its links temporarily, when loaded with
 * {@link com.gallabex.messeinfo.profile.interfaces.ProfileSettings#withParticipantLinks}.
 */
public class ProfileParticipantLink implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long profileID;
	private final Long participantID;
	private final Long eventID;


	public ProfileParticipantLink(Long profileID, Long participantID, Long eventID) {
		this.profileID = profileID;
		this.participantID = participantID;
		this.eventID = eventID;
	}


	public Long getProfileID() {
		return profileID;
	}

	public Long getParticipantID() {
		return participantID;
	}

	public Long getEventID() {
		return eventID;
	}


	@Override
	public String toString() {
		return "ProfileParticipantLink [profileID=" + profileID + ", participantID=" + participantID
				+ ", eventID=" + eventID + "]";
	}

}
