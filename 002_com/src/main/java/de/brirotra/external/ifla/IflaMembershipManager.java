/*
 * Declares a membership check by membership number that returns a ParticipantVO, with prefixed
 * property keys such as "ifla.membership.url" and four status strings.
 */
package de.brirotra.external.ifla;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface IflaMembershipManager {

	String PROPERTY_PREFIX = "ifla.membership.";
	String URL_PROPERTY_KEY = PROPERTY_PREFIX + "url";
	String USER_NAME_PROPERTY_KEY = PROPERTY_PREFIX + "userName";
	String PASSWORD_PROPERTY_KEY = PROPERTY_PREFIX + "password";

	/**
	 * STATUS_ACTIVE is a prefix of STATUS_ACTIVE_SPECIAL, so a startsWith test accepts both while
	 * equals tells them apart.
	 */
	String STATUS_ACTIVE = "Active";
	String STATUS_ACTIVE_SPECIAL = "Active Special";
	String STATUS_INACTIVE = "Inactive";
	String STATUS_INVALID = "Invalid";

	ParticipantVO checkMembership(String membershipNumber, ParticipantVO participant)
	throws ErrorMessageException;

}
