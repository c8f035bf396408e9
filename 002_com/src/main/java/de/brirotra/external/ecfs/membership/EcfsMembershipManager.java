package de.brirotra.external.ecfs.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface EcfsMembershipManager {

	/**
	 * Names the two lookup modes, matching checkMembershipByEmail and checkMembershipByNumber.
	 */
	String MEMBERSHIP_TYPE_EMAIL = "Email";
	String MEMBERSHIP_TYPE_NUMBER = "Number";

	/**
	 * Custom field names on the participant.
	 */
	String CUSTOM_FIELD_NAME_WEB_SERVICE_RESPONSE = "WebServiceResponse";
	String CUSTOM_FIELD_NAME_AREA_OF_INTEREST_1 = "AreaOfInterest1";
	String CUSTOM_FIELD_NAME_AREA_OF_INTEREST_2 = "AreaOfInterest2";

	/**
	 * The web service flags are the strings "1" and "0", not booleans. Compare them with equals,
	 * not ==.
	 */
	String WEB_SERVICE_TRUE = "1";
	String WEB_SERVICE_FALSE = "0";


	/**
	 * checkMembershipByEmail used to check if the given participant does have an ECFS membership
	 * @param participant participant to check (require param)
	 * @param clientIp client requesting the membership over web form
	 * @return Participant which is a ECFS Member
	 */
	ParticipantVO checkMembershipByEmail(ParticipantVO participant, String clientIp) throws ErrorMessageException;

	/**
	 * checkMembershipByNumber used to check the ECFS membership of the given participant by its membership number
	 * @param participant participant to check
	 * @param clientIp client requesting the membership over web form
	 * @return Participant which is a ECFS Member
	 * @throws ErrorMessageException
	 */
	ParticipantVO checkMembershipByNumber(ParticipantVO participant, String clientIp) throws ErrorMessageException;


	/**
	 * Push the New Participant to the External Web Service
	 * @param participantId ID of the new Participant
	 * @throws ErrorMessageException
	 */
	void pushParticipant(Long participantId) throws ErrorMessageException;
}
