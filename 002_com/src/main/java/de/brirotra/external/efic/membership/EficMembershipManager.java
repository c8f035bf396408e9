package de.brirotra.external.efic.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface EficMembershipManager {

	/**
	 * Both property keys are built from this prefix, giving "efic.membership.url" and
	 * "efic.membership.return-url".
	 */
	String PROPERTY_PREFIX = "efic.membership.";
	String URL_PROPERTY_KEY = PROPERTY_PREFIX + "url";
	String RETURN_URL_PROPERTY_KEY = PROPERTY_PREFIX + "return-url";


	/**
	 * checkMembership used to check if the given participant does have an EFIC membership
	 * @param participant participant to check
	 * @return Participant is an EFIC Member
	 */
	Boolean checkMembership(ParticipantVO participant) throws ErrorMessageException;

}
