/*
 * Declares a membership check that takes a membership number, event code, fee type, event class
 * and the participant, and returns a ParticipantVO, along with property keys, field names and
 * status strings.
 */
package de.brirotra.external.fens.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface FensMembershipManager {

	String PROPERTY_PREFIX = "fens.membership.";
	/**
	 * Every key derives from PROPERTY_PREFIX, so this one is "fens.membership.url"; changing the
	 * prefix renames all three keys.
	 */
	String URL_PROPERTY_KEY = PROPERTY_PREFIX + "url";
	String USER_NAME_PROPERTY_KEY = PROPERTY_PREFIX + "userName";
	String PASSWORD_PROPERTY_KEY = PROPERTY_PREFIX + "password";

	String MEMBER_TYPE_FIELD_NAME = "member_type";
	String MEMBER_ROLE_FIELD_NAME = "member_role";
	String STATUS_FIELD_NAME = "status";

	String MEMBERSHIP_STATUS_NOT_PERMITTED = "NotPermitted";
	/**
	 * Holds the same text as the InvalidUserCredentials constants in the ESSKA and ISPAD managers.
	 */
	String MEMBERSHIP_STATUS_INVALID_USER_CREDENTIALS = "InvalidUserCredentials";
	String MEMBERSHIP_STATUS_NOT_FOUND = "NotFound";


	ParticipantVO checkMembership(
		String membershipNumber,
		String eventCode,
		String feeType,
		String eventClass,
		ParticipantVO participant
	) throws ErrorMessageException;

}
