package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;
import com.gallabex.messeinfo.participant.data.EventCVO;
import com.gallabex.messeinfo.participant.data.EventSearchParameters;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.FileSummary;

import java.util.Collection;
import java.util.List;

/**
 * Server-side event management: lookup, CVO enrichment, numbering, search, create, copy, update,
 * delete, close and open, EIV participants, and badge and note templates. The two SYNC constants
 * are property names, not values. Their values are read through getNumberOfSyncDays and
 * isSyncProfileAndParticipant.
 */
public interface IEventManager {



	/**
	 * Constant for the name of the synchronization property which is
	 * responsible for the number of {@link Event} days which are synchronized.
	 * i.e. participants who have no relation to the Event days which are
	 * synchronized will not be synchronized.
	 */
	String SYNC_EVENT_DAYS_PROPERTY = "syncEventDays";


	/**
	 * Constant for the name of the synchronization property which is steering
  	 * if the profile & participant relation will be synchronized.
	 */
	String SYNC_PROFILES_AND_PARTICIPANTS_PROPERTY = "syncProfilesAndParticipants";



	// *************************************************************************
	// * Get 
	// *


	EventVO getEventVO(Long eventPK)
	throws AuthorizationException;


	/**
	 * Looks up by mnemonic instead of PK. getEventIdByMnemonic returns only the PK without loading
	 * the VO.
	 */
	EventVO getEventVO(String mnemonic)
	throws AuthorizationException;


	/**
	 * Batch form of getEventVO(Long). It declares the same AuthorizationException.
	 */
	List<EventVO> getEventVOs(Collection<Long> eventPKs)
	throws AuthorizationException;

	
	/**
	 * Unlike the PK and mnemonic lookups, this overload declares no AuthorizationException. With
	 * true, closed events are left out.
	 */
	List<EventVO> getEventVOs(boolean excludeClosedEvents);


	/**
	 * Finds all Event of the given {@link EventCVO#eventGroupPK} and returns a list with their CVO counter parts.
	 * @param eventGroupPK
	 * @param excludeClosedEvents
	 *            Used to create a list with only the open Events.
	 * @param settings
	 *            setting what parts of the {@link EventCVO} should be retrieved and filled.
	 * @return list with CVos
	 * @throws ErrorMessageException
	 */
	List<EventCVO> getEventCVOsByEventGroupPK(Long eventGroupPK, boolean excludeClosedEvents, EventCVOSettings settings)
	throws ErrorMessageException;


	// ************************************************************************************************
	// * GetEventIdByMnemonic  *
	// *









	/**
	 * Get the EventPK for a given Mnemonic<br />
	 *
	 * @param mnemonic of the {@link Event} to retrieve the PK for
	 * @return eventPK {@link Event#id}
	 */
	Long getEventIdByMnemonic(String mnemonic);
	














	/**
	 * Get the PKs of all {@link Event}s.
	 *
	 * @param excludeClosedEvents
	 *            parameter to definine if only open Events should be retrieved.
	 * @return list of eventPKs
	 */
	List<Long> getEventPKs(boolean excludeClosedEvents);


	/**
	 * Get VOs of all {@link Event}s.
	 */
	List<EventVO> getEventVOs();
	
	/**
	 * Get VOs of all {@link Event}s with a certain {@link Profile}.
	 *
	 * @param profilePK
	 * @param excludeClosedEvents
	 *            parameter to definine if only open Events should be retrieved.
	 *
	 */
	List<EventVO> getEventVOsByProfile(Long profilePK, boolean excludeClosedEvents);
	
	
	

	// *************************************************************************
	// * Get Event CVO(s)
	// *

	/**
	 * Enrich given {@link EventCVO} with stuff that you have configured with the help
	 * of settings.
	 *
	 * Note that this is a shallow copy, i.e. existing entities are not copied.
	 *
	 * Note that all collections of entities are returned sorted.
	 *
	 * @param eventCVO
	 *           the {@link EventCVO} to be enriched
	 * @param settings
	 *           {@link EventCVOSettings}
	 * @return
	 * @throws ErrorMessageException
	 * @throws AuthorizationException
	 */
	EventCVO enrichEventCVO(EventCVO eventCVO, EventCVOSettings settings)
	throws ErrorMessageException, AuthorizationException;


	/**
	 * Enrich collection of {@link EventCVO} with stuff that you have configured with the help
	 * of settings.
	 *
	 * Note that this is a shallow copy, i.e. existing entities are not copied.
	 *
	 * Note that all collections of entities are returned sorted.
	 *
	 * @param eventCVOs
	 *           the {@link EventCVO}s to be enriched
	 * @param settings
	 *           {@link EventCVOSettings}
	 * @return
	 * @throws ErrorMessageException
	 * @throws AuthorizationException
	 */
	Collection<EventCVO> enrichEventCVOs(Collection<EventCVO> eventCVOs, EventCVOSettings settings)
	throws ErrorMessageException, AuthorizationException;


	/**
	 * Returns the {@link EventCVO}.
	 *
	 * Note that all collections of entities are returned sorted.
	 *
	 * @param pk       to find the required {@link EventCVO}
	 * @param settings
	 *           {@link EventCVOSettings}
	 * @return         CVO
	 * @throws ErrorMessageException
	 * @throws AuthorizationException
	 */
	EventCVO getEventCVO(Long pk, EventCVOSettings settings)
	throws ErrorMessageException, AuthorizationException;


	/**
	 * Finds the Events (CVOs) with the given PKs.
	 *
	 * Note that this is a shallow copy, i.e. existing entities are not copied.
	 *
	 * Note that all collections of entities are returned sorted.
	 * @param eventPKs
	 *           the PKs of the {@link Event}s
	 * @param settings
	 *           steering what is to load into the CVO.
	 * @return
	 * @throws ErrorMessageException
	 * @throws AuthorizationException
	 */
	List<EventCVO> getEventCVOs(Collection<Long> eventPKs, EventCVOSettings settings)
	throws ErrorMessageException, AuthorizationException;


	/**
	 * Finds all Events (CVOs).
	 *
	 * Note that this is a shallow copy, i.e. existing entities are not copied.
	 *
	 * Note that all collections of entities are returned sorted.
	 *
	 * @param eventCVOSettings steering what is to load into the CVO.
	 * @param excludeClosedEvents
	 * @return all eventCVOs
	 * @throws ErrorMessageException
	 * @throws AuthorizationException
	 */
	List<EventCVO> getEventCVOs(EventCVOSettings eventCVOSettings, boolean excludeClosedEvents)
	throws ErrorMessageException, AuthorizationException;





	/**
	 * Should or should the participants have to be synchronized.<br /><br />
	 *
	 * The synchronization of the participants has to be done if either the profile & participant
	 * relation has to be synchronized or if the synchronization of the participants is
	 * defined via the event days (only a specific set of days has to be synchronized).
	 *
	 * @param eventPK          PK of the {@link Event} of the {@link Participant} for whom the evaluation will be done
	 * @return  <code>true</code>  if the fitting {@link Participant} are per definition identified using
	 *                             the definitions for the {@link Profile} and/or the {@link EventDay}s
	 * 			<code>false</code> if all {@link Participant} of the {@link Event} have to be synchronized
	 */
	boolean shouldSyncParticipants(Long eventPK);

	/** see {@link #SYNC_EVENT_DAYS_PROPERTY} */
	Integer getNumberOfSyncDays();

	/** see {@link #SYNC_PROFILES_AND_PARTICIPANTS_PROPERTY} */
	boolean isSyncProfileAndParticipant();


	// *************************************************************************
    // * ConfigurationEntry related stuff

	Integer getNextParticipantNo(Long eventPK)
	throws ErrorMessageException;


	/**
	 * Sets the value that getNextParticipantNo reads for this event. Booking and badge numbers
	 * have getters only and no setter in this interface.
	 */
	void setNextParticipantNo(Long eventPK, Integer participantNo)
	throws ErrorMessageException;

	/**
	 * Booking numbers are kept per event, like participant and badge numbers, so each call needs
	 * the event PK.
	 */
	Integer getNextBookingNo(Long eventPK)
	throws ErrorMessageException;


	/**
	 * Per-event badge number, read the same way as the participant and booking numbers.
	 */
	Integer getNextBadgeNo(Long eventPK)
	throws ErrorMessageException;




	// *************************************************************************
	// * Search Event(s)
	// *

	/**
	 * Searches for {@link Event}s that fit the criteria in <code>searchParameters</code>.
	 * <code>searchParameters.pattern</code> must at least contain this string in mnemonic or name.

	 * The search considers the {@link Event#startDate} and {@link Event#endDate} in the following way:
	 * search  considers<br>
	 * only    only <code>startDate</code><br>
	 * between <code>startDate</code> and <code>endDate</code><br>
	 *
	 * @param searchParameters {@link EventSearchParameters}
	 * @return {@link List} of found {@link Event}s
	 */
	List<EventVO> searchEvent(EventSearchParameters searchParameters)
	;














	// *************************************************************************
	// * Create Event(s)
	// *

	/**
	 * Creates a new {@link Event} with the data of {@link EventVO}. Be aware, that a {@link Profile}
	 * is needed to create an Event. If {@link EventVO#profilePK} is set to <code>null</code>, then a default
	 * {@link Profile} is choosen.
	 * With the new {@link Event} one or more new {@link EventDay}s are created automatically, depending
	 * on the predecessor of the {@link Event}. If the Event is based on an other Event, then all
	 * {@link EventDay}s of this predeccessor are copied. Otherwise only one {@link EventDay} is created.
	 *
	 * @param eventVO {@link EventVO}, Data of the {@link Event} to create. [eventVO.id] is ignores, as the new {@link Event} gets a
	 *                new id.
	 * @return {@link EventVO}, the data of the created {@link Event}
	 */
	EventVO createEvent(EventVO eventVO)
	throws ErrorMessageException;


	/**
	 * Create a new {@link Event} at Once.
	 *
	 * (Otherwise the {@link EventVO} has to be created firstly, and after this, all other {@link Event} entities.)
	 *
	 * @param eventVO {@link EventVO}, Data of the {@link Event} to create. [eventVO.id] is ignored, as the new {@link Event} gets a
	 *                new id.
	 * @param participantTypePKs a list of {@link ParticipantType} Longs
	 * @param profilePKs A list of {@link Profile} Longs
	 * @param participantCustomFieldGroups a list of {@link ParticipantCustomFieldGroup}
	 * @return {@link EventVO}, the data of the created {@link Event}
	 */
	EventVO createEvent(EventVO eventVO, List<Long> participantTypePKs, List<Long> profilePKs, List<ParticipantCustomFieldGroup> participantCustomFieldGroups)
	throws ErrorMessageException;






	// *************************************************************************
	// * Copy Event
	// *

	/**
	 * Returns a {@link Event} with defined attributes and dependencies (like {@link Template} or {@link Form}).
	 *
	 * @param eventPK the PK of the base {@link Event} to copy from
	 * @param newMnemonic mnemonic of the new {@link Event}
	 * @param amountOfDays
	 *            Only {@link EventDay}s copied to this amount if given number is less than the number
	 *            of the original {@link EventDay}s.
	 *            If amountOfDays is 0, then all available {@link EventDay}s are copied.
	 * @param copyBadges
	 *            true if {@link BadgeType}s should be copied
	 * @param copyNotes
	 *            true if {@link PrintingNoteType}s should be copied
	 * @param copyTemplates
	 *            true if {@link Template}s should be copied
	 * @param copyProgrammes
	 *            true if {@link ProgrammePointType}s, {@link ProgrammePoint}s, and {@link ProgrammePrice}s should be copied
	 * @param copyForms
	 *            true if {@link Form}s should be copied
	 * @param copyHotels
	 *            true if {@link Hotel}s should be copied
	 * @param copyGates
	 *            true if {@link Gate}s should be copied. {@link Gate}s with RFID credentials won't be copied
	 * @param copyLeads
	 *            true if {@link LeadType}s should be copied
	 * @param copyFiles
	 * @return the copied {@link Event} as {@link EventVO}
	 * @throws Exception 
	 */
	EventVO copyEvent(Long eventPK, String newMnemonic, int amountOfDays,
			boolean copyBadges, boolean copyNotes, boolean copyTemplates, boolean copyProgrammes, boolean copyForms,
			boolean copyHotels, boolean copyGates, boolean copyLeads, boolean copyFiles) 
	throws Exception;


	/**
	 * Update the {@link Event} of the given {@link EventVO}.
	 *
	 * @param eventVO {@link EventVO} with updated data of the {@link Event} to update
	 * @return {@link EventVO}, the updated {@link Event}
	 */
	EventVO updateEvent(EventVO eventVO)
	throws ErrorMessageException;


	/**
	 * Update the {@link Event} of the given {@link EventVO}.
	 *
	 * @param eventVO {@link EventVO} with updated data of the {@link Event} to update
	 * @param participantTypePKs List of Longs
	 * @param profilePKs List of Longs
	 * @param participantCustomFieldGroups a list of {@link ParticipantCustomFieldGroup}
	 * @return {@link EventVO}, the updated {@link Event}
	 */
	EventVO updateEvent(EventVO eventVO, List<Long> participantTypePKs, List<Long> profilePKs, List<ParticipantCustomFieldGroup> participantCustomFieldGroups)
	throws ErrorMessageException;


	/**
	 * Sets the event's participant types from their PKs. updateEvent with participantTypePKs takes
	 * the same list together with the other event data.
	 */
	void setParticipantTypes(Long eventPK, List<Long> participantTypePKs)
	throws ErrorMessageException, AuthorizationException;

	/**
	 * Declares plain Exception, so callers must handle every checked exception, as with
	 * deleteEvent, copyEvent and closeEvent.
	 */
	void resetEvent(Long eventPK)
	throws Exception;


	/**
	 * Two-argument form of deleteEvent, without the reimburse flag of the overload below.
	 */
	void deleteEvent(Long eventPK, boolean force)
	throws Exception;

	/**
	 * Delete the {@link Event} of the given {@link Event#id}. 
	 */
	void deleteEvent(Long eventPK, boolean force, boolean reimburse)
	throws Exception;

	/**
	 * Close an {@link Event} with a given PK and additional settings.
	 *
	 * @param eventPK
	 *           the PK of the {@link Event} to be closed
	 * @param deleteParticipants
	 *           true if {@link Participant}s are to be deleted
	 * @param deleteDevices
	 *           true if {@link GateDevice} registration are to be deleted
	 * @param deleteTables
	 *           true if external tables are to be deleted
	 * @param importParticipants
	 *           true to enable only vip participants import
	 * @param updateCurrency
	 * @throws Exception
	 */
	void closeEvent(
		Long eventPK,
		boolean deleteParticipants,
		boolean deleteDevices,
		boolean deleteTables,
		boolean importParticipants,
		boolean updateCurrency) 
	throws Exception;

	/**
	 * Open an {@link Event} which is closed.
	 * @param eventPK
	 * @throws ErrorMessageException thrown if the {@link Event} is not closed or if the transaction lock is taken
	 */
	void openEvent(Long eventPK)
	throws ErrorMessageException;



	// EIVTeilnehmer

	/**
	 * Creates a new {@link EIVTeilnehmer} with the given <code>cmeNumber</code> for the {@link Event} with PK <code>eventPK</code>,
	 * which is linked to the {@link Participant} with PK <code>participantPK</code>. <code>participantPK</code> is allowed to be <code>null</code>.
	 */
	void createEivTeilnehmer(String cmeNumber, Long eventPK, Long participantPK)
	throws ErrorMessageException;


	/**
	 * Exports a list of EIV-Teilnehmer.
	 *
	 * @param eventPK
	 * @param participantPKs <code>null</code> exports all {@link EIVTeilnehmer} which are linked to the {@link Event} <code>eventPK</code>,
	 *                       otherwise just the {@link EIVTeilnehmer} of the listed {@link Participant}s of the {@link Event}
	 * @param dataFormat <code>DataFormat.CSV</code> or <code>DataFormat.XLS</code>
	 * @param withCmeNumber the CME-number -- see {@link ReportParameterUtil#KEY_EVENT_CME}
	 * @param withDetails details (like the name and the date of the participant) are included -- see {@link ReportParameterUtil#KEY_EVENT_DETAIL}
	 * @return file location
	 */
	String exportEivTeilnehmer(Long eventPK, Collection<Long> participantPKs, String dataFormat, boolean withCmeNumber, boolean withDetails)
	throws Exception;




	/**
	 * @param eventPK
	 * @return fileSummaryList
	 * @throws ErrorMessageException
	 */
	Collection<FileSummary> readBadgeTemplates(Long eventPK)
	throws ErrorMessageException;

	/**
	 * @param eventPK
	 * @return fileSummaryList
	 * @throws ErrorMessageException
	 */
	Collection<FileSummary> readNoteTemplates(Long eventPK)
	throws ErrorMessageException;
	
	
	/**
	 * @param eventPK
	 * @return fileSummary
	 * @throws ErrorMessageException
	 */
	FileSummary uploadBadgeTemplate(Long eventPK, byte[] content, String fileName, String fileType)
	throws ErrorMessageException;

	/**
	 * @param eventPK
	 * @return fileSummary
	 * @throws ErrorMessageException
	 */
	FileSummary uploadNoteTemplate(Long eventPK, byte[] content, String fileName, String fileType)
	throws ErrorMessageException;
	
}
