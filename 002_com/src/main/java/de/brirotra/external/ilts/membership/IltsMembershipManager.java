/*
 * Declares a two-step OAuth1 membership check, with client credentials read under
 * "ilts.membership.clientId" and "ilts.membership.clientSecret".
 */
package de.brirotra.external.ilts.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface IltsMembershipManager {

	String PROPERTY_PREFIX = "ilts.membership.";

	String CLIENT_ID_PROPERTY_KEY = PROPERTY_PREFIX + "clientId";
	String CLIENT_SECRET_PROPERTY_KEY = PROPERTY_PREFIX + "clientSecret";

	/**
	 * checkMembership takes an OAuth1Data together with a verifier, and this call produces that
	 * OAuth1Data, so it comes first in the flow.
	 */
	OAuth1Data buildAuthorizationUrl(String callbackUrl) throws ErrorMessageException;
	ParticipantVO checkMembership(OAuth1Data authData, String verifier, ParticipantVO participant) throws ErrorMessageException;

}
