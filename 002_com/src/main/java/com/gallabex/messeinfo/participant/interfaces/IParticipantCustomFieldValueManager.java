package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Persistence for ParticipantCustomFieldValues. create and update take a withHistory flag, and
 * createHistory is a separate entry point that sets modifiedWhen and adds a history entry.
 */
public interface IParticipantCustomFieldValueManager extends IGenericDAO<ParticipantCustomFieldValue> {


	/**
	 * Lookup by the value's own primary key. The overload below finds the value through its
	 * participant and custom field instead.
	 */
	ParticipantCustomFieldValue getParticipantCustomFieldValue(Long valuePK) throws Exception;

	/**
	 * Argument order is participant first, then custom field.
	 */
	ParticipantCustomFieldValue getParticipantCustomFieldValue(Long participantPK, Long customFieldPK) throws Exception;

	/**
	 * Collection form of the primary-key lookup.
	 */
	List<ParticipantCustomFieldValue> getParticipantCustomFieldValues(
		Collection<Long> valuePKs) throws Exception;

	/**
	 * Unlike the other reads in this interface, this one declares no checked exception.
	 */
	List<ParticipantCustomFieldValue> getParticipantCustomFieldValuesByParticipant(Long participantPK);

	ParticipantVO enrichWithCustomFieldValues(
		ParticipantVO participantVO, Date date) throws ErrorMessageException;

	/**
	 * Get ParticipantCustomFieldValues to a specified ParticipantCustomField
	 */
	List<ParticipantCustomFieldValue> getParticipantCustomFieldValuesByCustomFieldPK(
		Long customFieldPK) throws Exception;

	/**
	 * Check whether one of the ParticipantCustomFieldValues exists in the database.
	 */
	boolean existParticipantCustomFieldValue(Collection<Long> valuePKs) throws Exception;

	/**
	 * @return new ParticipantCustomFieldValue
	 */
	ParticipantCustomFieldValue create(ParticipantCustomFieldValue value, boolean withHistory) throws ErrorMessageException;

	/**
	 * Update <code>value</code> in the database.
	 *
	 * @return updated ParticipantCustomFieldValue
	 */
	ParticipantCustomFieldValue update(ParticipantCustomFieldValue value, boolean withHistory) throws ErrorMessageException;

	/**
	 * Delete all ParticipantCustomFieldValues for <code>participantPK</code>
	 */
	void deleteByParticipant(Long participantPK) throws Exception;

	/**
	 * Delete all ParticipantCustomFieldValues for <code>customFieldPK</code>
	 */
	void deleteByCustomField(Long customFieldPK);

	/**
	 * Delete all ParticipantCustomFieldValues for <code>eventPK</code>
	 */
	void deleteByEvent(Long eventPK) throws Exception;

	// -------------------------------------------------------------------------
	// Historie
	// -------------------------------------------------------------------------

	List<ParticipantCustomFieldValue> getHistory(
		Long valuePK) throws Exception;

	/**
	 * History entries of all values belonging to one participant.
	 */
	List<ParticipantCustomFieldValue> getHistoryByParticipant(
		Long participantPK) throws Exception;

	/**
	 * Create a new history entry in the database.
	 * Change value's modifiedWhen and create a new history entry.
	 */
	ParticipantCustomFieldValue createHistory(ParticipantCustomFieldValue value) throws Exception;

	/**
	 * History counterpart of deleteByEvent. It removes the history rows of a whole event.
	 */
	void deleteHistoryByEvent(Long eventPK) throws Exception;

}
