package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Persistence for the ParticipantCustomFieldGroups of an event. Groups are placed in a
 * ParticipantCustomFieldGroupLocation and ordered by sequence within it. For that reason
 * moveToLocation and move return a list instead of a single group, so callers can refresh every
 * position the move changed. copy and copyFromProfileCustomFieldGroup take the target location
 * explicitly, so the caller chooses where the new group goes. deleteByEvent declares plain
 * Exception next to ErrorMessageException, so catching only the latter is not enough.
 */
public interface IParticipantCustomFieldGroupManager extends IGenericDAO<ParticipantCustomFieldGroup> {

	/**
	 * Get ParticipantCustomFieldGroup for primary key
	 */
	ParticipantCustomFieldGroup getParticipantCustomFieldGroup(
		Long groupPK) throws ErrorMessageException;

	/**
	 * Get ParticipantCustomFieldGroups for collection of primary keys
	 */
	List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroups(
		Collection<Long> groupPKs) throws ErrorMessageException;

	/**
	 * Get list of ParticipantCustomFieldGroups for event,
	 * ordered by columns <code>location</code> and <code>sequence</code>
	 */
	List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroupsByEventPK(
		Long eventPK)
			throws ErrorMessageException;

	/**
	 * Get list of ParticipantCustomFieldGroups for event and location,
	 * ordered by column <code>sequence</code>.
	 */
	List<ParticipantCustomFieldGroup> getParticipantCustomFieldGroupsByEventPK(
		Long eventPK, ParticipantCustomFieldGroupLocation location)
			throws ErrorMessageException;

	/**
	 * Get map: event primary key -> list of ParticipantCustomFieldGroups
	 */
	Map<Long, List<ParticipantCustomFieldGroup>> getParticipantCustomFieldGroupsByEventPKs(
		Collection<Long> eventPKs)
			throws ErrorMessageException;


	/**
	 * Change CustomFieldGroup's location
	 * and return all CustomFieldGroups from event,
	 * where <code>groupPK</code> always was in the list.
	 */
	List<ParticipantCustomFieldGroup> moveToLocation(
		Long groupPK, ParticipantCustomFieldGroupLocation location)
			throws ErrorMessageException;

	/**
	 * Move CustomFieldGroup to a specified location relative to another CustomFieldGroup
	 * and return a list of CustomFieldGroups.
	 *
	 * @param groupPK   Primary key of CustomFieldGroup to be moved.
	 * @param position  Specified a location relative to the CustomFieldGroup with PK <code>targetPK</code>.
	 * @param targetPK  Primary key of the CustomFieldGroup, which lets us determine the target of <code>move</code>.
	 */
	List<ParticipantCustomFieldGroup> move(
		Long groupPK, OrderPosition position, Long targetPK)
			throws ErrorMessageException;

	/**
	 * Deletes all groups for the event <code>eventPK</code>
	 */
	void deleteByEvent(Long eventPK) throws ErrorMessageException, Exception;

	/**
	 * Create a copy of group <code>groupPK</code> for the new event <code>targetEventPK</code>
	 */
	ParticipantCustomFieldGroup copy(
		Long groupPK, Long targetEventPK, ParticipantCustomFieldGroupLocation location)
			throws ErrorMessageException;

	/**
	 * @return new ParticipantCustomFieldGroup, which was copied from ProfileCustomFieldGroup <code>profileGroupPK</code>
	 */
	ParticipantCustomFieldGroup copyFromProfileCustomFieldGroup(
		Long profileGroupPK, Long eventPK, ParticipantCustomFieldGroupLocation location)
			throws ErrorMessageException;

}
