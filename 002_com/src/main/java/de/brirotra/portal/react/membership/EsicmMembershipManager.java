/*
 * Declares a membership check that takes a participant value object and returns one, failing with
 * ErrorMessageException.
 */
package de.brirotra.portal.react.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface EsicmMembershipManager {

	ParticipantVO checkMembership(ParticipantVO participantVO) throws ErrorMessageException;

}
