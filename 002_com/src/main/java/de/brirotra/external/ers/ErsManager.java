/*
 * Declares one operation that builds a ParticipantVO from an event key and a code, or fails with
 * ErrorMessageException.
 */
package de.brirotra.external.ers;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

public interface ErsManager {

	ParticipantVO initParticipant(Long eventPK, String code)
	throws ErrorMessageException;

}
