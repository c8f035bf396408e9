/*
 * Declares a membership check for a participant that returns an EnetsMembershipResult, plus three
 * property keys built from one prefix, so URL_PROPERTY_KEY equals "enets.url".
 */
package de.brirotra.external.enets.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface EnetsMembershipManager {

	String PROPERTY_PREFIX = "enets.";
	String URL_PROPERTY_KEY = PROPERTY_PREFIX + "url";
	String USER_PROPERTY_KEY = PROPERTY_PREFIX + "user";
	String PASSWORD_PROPERTY_KEY = PROPERTY_PREFIX + "password";

	EnetsMembershipResult checkMembership(ParticipantVO participant) throws ErrorMessageException;

}
