package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldSettings;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Persistence for ParticipantCustomFields. Most reads come in pairs, one without and one with
 * ParticipantCustomFieldSettings, which is the same settings type enrich takes. moveToGroup and
 * move return the whole affected list rather than the single moved field. deleteByEvent declares
 * plain Exception.
 */
public interface IParticipantCustomFieldManager extends IGenericDAO<ParticipantCustomField> {


	// -------------------------------------------------------------------------
	// enrich
	// -------------------------------------------------------------------------

	void enrich(ParticipantCustomField customFieldVO, ParticipantCustomFieldSettings settings) throws Exception;

	/**
	 * Collection form of enrich. Both enrich methods declare plain Exception, so callers must
	 * catch broadly.
	 */
	void enrich(Collection<ParticipantCustomField> customFieldVOs, ParticipantCustomFieldSettings settings) throws Exception;

	// -------------------------------------------------------------------------
	// get single
	// -------------------------------------------------------------------------

	ParticipantCustomField getParticipantCustomField(
		Long customFieldPK) throws ErrorMessageException;

	/**
	 * Overload of the single read that also takes settings.
	 */
	ParticipantCustomField getParticipantCustomField(
		Long customFieldPK, ParticipantCustomFieldSettings settings) throws ErrorMessageException;


	// -------------------------------------------------------------------------
	// get collections
	// -------------------------------------------------------------------------

	List<ParticipantCustomField> getParticipantCustomFields(
		Collection<Long> customFieldPKs) throws ErrorMessageException;

	/**
	 * Overload of the collection read that also takes settings. One settings object applies to
	 * every requested field.
	 */
	List<ParticipantCustomField> getParticipantCustomFields(
		Collection<Long> customFieldPKs, ParticipantCustomFieldSettings settings) throws ErrorMessageException;

	/**
	 * Unlike most reads here, this one, the per-name lookup and the per-events map declare only
	 * AuthorizationException and not ErrorMessageException.
	 */
	List<ParticipantCustomField> getParticipantCustomFieldsByGroupPK(
		Long groupPK) throws AuthorizationException;

	/**
	 * Get all CustomFields for event PK,
	 * ordered by column <code>sequence</code>
	 */
	List<ParticipantCustomField> getParticipantCustomFieldsByEventPK(
		Long eventPK
	) throws ErrorMessageException;

	/**
	 * Looks up one field of an event by its name rather than by its primary key.
	 */
	ParticipantCustomField getParticipantCustomFieldByEventPK(
		Long eventPK, String name
	) throws AuthorizationException;

	/**
	 * Settings-taking counterpart of the per-event read above.
	 */
	List<ParticipantCustomField> getParticipantCustomFieldsByEventPK(
		Long eventPK, ParticipantCustomFieldSettings settings
	) throws ErrorMessageException;

	/**
	 * Get map: event PK --> list of ParticipantCustomFields.
	 */
	Map<Long, List<ParticipantCustomField>> getParticipantCustomFieldsByEvents(
		Collection<Long> eventPKs) throws AuthorizationException;

	// -------------------------------------------------------------------------
	// update
	// -------------------------------------------------------------------------


	/**
	 * Change CustomField's group
	 * and return all CustomFields from event,
	 * where <code>customFieldPK</code> always was in the list.
	 */
	List<ParticipantCustomField> moveToGroup(
		Long customFieldPK, Long groupPK)
			throws ErrorMessageException;

	/**
	 * Move CustomField to a specified location relative to another CustomField
	 * and return a list of CustomFields.
	 *
	 * @param customFieldPK  Primary key of CustomField to be moved.
	 * @param position       Specified a location relative to the CustomField with PK <code>targetPK</code>.
	 * @param targetPK       Primary key of the CustomField, which lets us determine the target of <code>move</code>.
	 */
	List<ParticipantCustomField> move(
		Long customFieldPK, OrderPosition position, Long targetPK)
			throws ErrorMessageException;

	/**
	 * @param eventPK  primary key of the event, which custom fields must be deleted.
	 */
	void deleteByEvent(Long eventPK) throws AuthorizationException, Exception;

	/**
	 * @param customFieldPK  primary key of the custom field, which must be duplicated.
	 * @param eventPK  primary key of the event, which the new custom field will be added to.
	 */
	ParticipantCustomField copy(Long customFieldPK, Long eventPK) throws ErrorMessageException;

	/**
	 * @return new ParticipantCustomField, which was copied from ProfileCustomField <code>profileCustomFieldPK</code>
	 */
	ParticipantCustomField copyFromProfileCustomField(Long profileCustomFieldPK, Long eventPK) throws ErrorMessageException;

}
