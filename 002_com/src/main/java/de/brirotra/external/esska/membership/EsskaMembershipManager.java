/*
 * Declares a membership check that takes a participant type id, a membership expiry date, a user
 * name, a password and the participant, and returns a ParticipantVO; the string constants hold
 * status and membership type values.
 */
package de.brirotra.external.esska.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

public interface EsskaMembershipManager {

	/**
	 * These status texts equal the ones held by the ISPAD manager's constants, so both managers
	 * use the same strings.
	 */
	String MEMBERSHIP_STATUS_VALID_MEMBERSHIP = "ValidMembership";
	String MEMBERSHIP_STATUS_INVALID_MEMBERSHIP = "InvalidMembership";
	String MEMBERSHIP_STATUS_INVALID_USER_CREDENTIALS = "InvalidUserCredentials";

	String MEMBERSHIP_TYPE_FULL = "FULL_MEMBER";
	String MEMBERSHIP_TYPE_RESIDENT = "RESIDENT_MEMBER";
	String MEMBERSHIP_TYPE_SCIENTIST = "SCIENTIST";
	String MEMBERSHIP_TYPE_PHYSIO = "PHYSIO_MEMBER";
	String MEMBERSHIP_TYPE_STUDENT = "STUDENT";

	ParticipantVO checkMembership(
		Long participantTypeId,
		I18NDate membershipExpiration,
		String userName,
		String password,
		ParticipantVO participant
	) throws ErrorMessageException;

}
