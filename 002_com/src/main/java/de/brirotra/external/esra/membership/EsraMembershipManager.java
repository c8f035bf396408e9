package de.brirotra.external.esra.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface EsraMembershipManager {

	/**
	 * All keys share this prefix, e.g. the token URL is read from "esra.membership.tokenUrl".
	 */
	String PROPERTY_PREFIX = "esra.membership.";
	String AUTH_URL_PROPERTY_KEY  = PROPERTY_PREFIX + "authUrl";
	String TOKEN_URL_PROPERTY_KEY = PROPERTY_PREFIX + "tokenUrl";
	String DATA_URL_PROPERTY_KEY = PROPERTY_PREFIX + "dataUrl";
	/**
	 * Client id and secret identify this application to the OAuth 2.0 provider reached through the
	 * auth and token URLs.
	 */
	String CLIENT_ID_PROPERTY_KEY = PROPERTY_PREFIX + "clientId";
	String CLIENT_SECRET_PROPERTY_KEY = PROPERTY_PREFIX + "clientSecret";

	/**
	 * Build the authorization URL used by the Authorization Code flow.
	 * @param redirectURI
	 * @return
	 * @throws ErrorMessageException
	 */
	String buildAuthorizationUrl(String redirectURI) throws ErrorMessageException;
	/**
	 * Check the membership by getting an OAuth 2.0 Access Token and retrieving the membership status.
	 */
	ParticipantVO checkMembership(String code, String redirectURI, ParticipantVO participant)
	throws ErrorMessageException;

}
