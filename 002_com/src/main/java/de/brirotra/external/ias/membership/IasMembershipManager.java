package de.brirotra.external.ias.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface IasMembershipManager {

	/**
	 * These keys have no shared prefix constant; each is spelled out in full and all begin with
	 * "ias.".
	 */
	String SUBSYSTEM_PROPERTY_KEY = "ias.subsystemID";
	String HASH_KEYWORD_PROPERTY_KEY = "ias.hashKeyword";
	String API_URL_PROPERTY_KEY = "ias.api.url";

	/**
	 * Check if data and checksum match.
	 * @param data
	 * @param checksum
	 * @return
	 * @throws ErrorMessageException
	 */
	boolean verifyChecksum(String data, String checksum) throws ErrorMessageException;

	/**
	 * Calls the IAS API and create a {@link ParticipantVO} with data retrieved from the API.<br>
	 *
	 * @param eventPK
	 * @param token
	 * @return The constructed participant or <code>null</code>, if there were no results, e.g.
	 *         for empty or non-existing token.
	 * @throws ErrorMessageException
	 */
	ParticipantVO initParticipant(Long eventPK, String token)
	throws ErrorMessageException;

}
