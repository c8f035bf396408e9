package de.brirotra.custom;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

/**
 * Hooks around participant insert and update. The before methods may change the given
 * ParticipantVO before it is written. The after methods receive the saved entity and must leave it
 * unchanged. Any hook can abort the operation by throwing ErrorMessageException.
 */
public interface IParticipantCustomizer {

	/**
	 * Called before performing an insert.
	 * May be used for modifying the given ParticipantVO.
	 * 
	 * @param participantVO
	 */
	public void beforeInsert(ParticipantVO participantVO) throws ErrorMessageException;
	
	
	/**
	 * Called after performing an insert.
	 * May be used for performing tasks that require that the ParticipantVO already exists
	 * and must read the current state from the entity in the database.
	 * The given ParticipantVO is the already saved existing entity and must not be changed!
	 * 
	 * @param participantVO
	 */
	public void afterInsert(ParticipantVO participantVO) throws ErrorMessageException;
	
	
	/**
	 * Called before performing an update.
	 * May be used for modifying the given ParticipantVO.
	 * 
	 * @param participantVO
	 */
	public void beforeUpdate(ParticipantVO participantVO) throws ErrorMessageException;
	
	
	/**
	 * Called after performing an update.
	 * May be used for performing tasks that require that the ParticipantVO already exists
	 * and must read the current state from the entity in the database.
	 * The given ParticipantVO is the already saved existing entity and must not be changed!
	 * 
	 * @param participantVO
	 */
	public void afterUpdate(ParticipantVO participantVO) throws ErrorMessageException;
}
