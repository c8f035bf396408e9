package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.ParticipantState;

import java.util.Collection;
import java.util.List;

/**
 * Persistence for ParticipantStates. Every method declares plain Exception, so callers must catch
 * broadly. The no-argument getParticipantStates returns all states ordered by sequence.
 */
public interface IParticipantStateManager extends IGenericDAO<ParticipantState> {

	/**
	 * Get ParticipantState for primary key
	 */
	ParticipantState getParticipantState(
		Long participantStatePK) throws Exception;

	/**
	 * Get ParticipantStates for collection of primary keys
	 */
	List<ParticipantState> getParticipantStates(
		Collection<Long> participantStatePKs) throws Exception;

	/**
	 * Get all ParticipantStates, ordered by sequence
	 */
	List<ParticipantState> getParticipantStates() throws Exception;

	/**
	 * @return updated ParticipantState
	 */
	ParticipantState updateParticipantState(
		ParticipantState participantState) throws Exception;


	/**
	 * @param participantStatePK  PK of ParticipantState, which has to delete
	 */
	void deleteParticipantState(
		Long participantStatePK) throws Exception;
}
