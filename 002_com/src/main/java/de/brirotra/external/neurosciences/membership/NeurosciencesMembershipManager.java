/*
 * Declares a membership check by society reference id that returns a ParticipantVO, with property
 * keys "neurosciences.membership.url" and "neurosciences.membership.privateKey".
 */
package de.brirotra.external.neurosciences.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface NeurosciencesMembershipManager {

	/**
	 * The value contains é, so the source must be compiled with an encoding that reads it
	 * correctly.
	 */
	String API_PROVIDER_NAME = "Société des Neurosciences";

	String PROPERTY_PREFIX = "neurosciences.membership.";
	String URL_PROPERTY_KEY = PROPERTY_PREFIX + "url";
	String PRIVATE_KEY_PROPERTY_KEY = PROPERTY_PREFIX + "privateKey";


	ParticipantVO checkMembership(String socientRefId, ParticipantVO participant)
	throws ErrorMessageException;

}
