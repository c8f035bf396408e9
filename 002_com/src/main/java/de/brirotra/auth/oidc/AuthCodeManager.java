package de.brirotra.auth.oidc;

import com.gallabex.util.exception.ErrorMessageException;

import java.net.URI;

/**
 * Codes are issued either for a participant or for a profile. The profile variant also records the
 * portal mnemonic and event group ID.
 */
public interface AuthCodeManager {


	/**
	 * The value is in milliseconds: 60 * 1_000 = 60,000 ms, that is one minute.
	 */
	int HOLD_TIME_MILLIS = 60 * 1_000;


	String buildAuthorizationCodeForParticipant(String clientId, URI redirectUri, String scope, String nonce, Long participantId)
	throws ErrorMessageException;


	String buildAuthorizationCodeForProfile(String clientId, URI redirectUri, String scope, String nonce, Long profileId, String portalMnemonic, Long eventGroupId)
	throws ErrorMessageException;


	/**
	 * Removes the data for a given authorization code and a given client ID from the map.
	 *
	 * @param authorizationCode  the authorization code
	 * @param clientId  the client ID
	 *
	 * @return the data, according to the authorizationCode in null if no none for this codez is found
	 *
	 * @throws ErrorMessageException if something wrong happened
	 */
	AuthorizationCodeData removeAuthorizationCode(String authorizationCode, String clientId) throws ErrorMessageException;


	/**
	 * Removes the data for a given authorization code from the map.
	 *
	 * @param authorizationCode  the authorization code
	 */
	void removeAuthorizationCode(String authorizationCode);


	/**
	 * @return the current size of the map of authorizationCodes
	 */
	int getSize();


    /**
     * Initializes the max. concurrency counter
     */
	public void initConcurrencyCounter();


    /**
     * @return the maximum concurrency
     */
	public int getMaxConcurrency();

}
