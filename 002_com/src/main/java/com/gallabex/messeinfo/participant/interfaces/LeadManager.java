package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.LeadCVO;
import com.gallabex.messeinfo.participant.data.LeadCVOSettings;
import com.gallabex.messeinfo.participant.data.LeadDirection;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.ParticipantLeadsCVO;
import com.gallabex.messeinfo.participant.exception.BadgeNotFoundException;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contract for creating, reading, updating and deleting leads, and for forcing exits. Every read
 * declares AuthorizationException, so callers must handle a denied read even when the PK exists.
 */
public interface LeadManager {

	/**
	 * Creates a new <code>Lead</code> quickly without confirmation.
	 * Usually the current time is set as date but this can be modified by leadVO.setDate().
	 * 
	 * @param leadVO
	 * @return
	 * @throws InvalidValuesException 
	 */
	LeadVO createLead(final LeadVO leadVO) throws InvalidValuesException, ErrorMessageException;

	/**
	 * Creates a new <code>Lead</code> from data of a document which usually
	 * was the result of a badge scan.
	 * Usually the current time is set as date but
	 * this can be modified by leadVO.setDate().
	 * 
	 * @param leadVO
	 * @param document
	 * @return
	 * @throws InvalidValuesException 
	 * @throws BadgeNotFoundException 
	 */
	LeadVO createLead(LeadVO leadVO, byte[] document)
		throws InvalidValuesException, ErrorMessageException, BadgeNotFoundException;
	
	/**
	 * Takes only the event PK. The caller passes no LeadVO, so the implementation supplies every
	 * other field of the created lead.
	 */
	LeadVO createDigitalEventLead(final Long eventPK) throws ErrorMessageException;

	/**
	 * Only for test purposes only.
	 * Creates a new LeadVO without doing any check nor updating the 
	 * PresentParticipants map.
	 * 
	 * @param leadVO
	 * @return
	 */
	LeadVO createLead_FOR_TEST(LeadVO leadVO) throws InvalidValuesException, AuthorizationException;

	/**
	 * Parses the given CSV lead export file from the Scannydy App
	 * and stores the {@link Lead}s accordingly.
	 * 
	 * <br>
	 *  
	 * The validation is executed independently from the parameter <code>doImport</code>. 
	 * 
	 * <br>
	 * 
	 * @param csvData the CSV lead export file from the Scannydy App
	 * @param eventPK
	 * @param leadDirection the direction (e.g. Check-in/Check-out).
	 * @param ignoreEventDates A flag for inconsistencies between the Lead dates 
	 *        and the dates of the event or the selected PP. If inconsistencies 
	 *        shall be ignored, use the value true, otherwise false.
	 * @param doImport If true, the data will be imported, otherwise only validated. 
	 *        In both cases the method returns a list with an entry for every line.
	 *        An empty string identifies that no errors appeared, otherwise the String 
	 *        in the line contains the (localized) error from the validation.
	 * 
	 * @return list with an entry for every line.
	 *         An empty string in list elements point that no errors appeared, 
	 *         otherwise the String in the line contains the (localized) 
	 *         error from the validation.
	 */
	List<String> importScanndyData(
		byte[] csvData, 
		Long eventPK, 
		LeadDirection leadDirection, 
		boolean ignoreEventDates,
		boolean doImport)
	throws Exception;

	/**
	 * Force an exit for a participant at the current time.
	 * 
	 * @param participantPK The PK of the participant.
	 * @return 0 if there isn't any presence, 1 otherwise.
	 * @throws Exception GallabexException or its super classes.
	 */
	int forceExitForParticipant(Long participantPK) throws Exception;
	
	/**
	 * Force an exit for a participant at the given time.
	 * 
	 * @param participantPK The PK of the participant.
	 * @return 0 if there isn't any presence, 1 otherwise.
	 * @throws Exception GallabexException or its super classes.
	 */
	int forceExitForParticipant(Long participantPK, Date date) throws Exception;

	/**
	 * Force an exit for the participants in a location at the current time.
	 * 
	 * @param locationPK The PK of a programme point. The location of this 
	 *          programme point is the desired location.
	 * @return number of forced exits. 
	 * @throws Exception GallabexException or its super classes.
	 */
	int forceExitForLocation(Long locationPK) throws Exception;

	/**
	 * Force an exit for the participants in a location at the given time.
	 * 
	 * @param locationPK The PK of a programme point. The location of this 
	 *          programme point is the desired location.
	 * @return number of forced exits. 
	 * @throws Exception GallabexException or its super classes.
	 */
	int forceExitForLocation(Long locationPK, Date date) throws Exception;
	
	/**
	 * Force an exit for the participants in an event at the current time.
	 * 
	 * @param eventPK The PK of an event.
	 * @return number of forced exits. 
	 * @throws Exception GallabexException or its super classes.
	 */
	int forceExitForEvent(Long eventPK) throws Exception;

	/**
	 * Force an exit for the participants in an event at the given time.
	 * 
	 * @param eventPK The PK of an event.
	 * @return number of forced exits. 
	 * @throws Exception 
	 */
	int forceExitForEvent(Long eventPK, Date date) throws Exception;

	/**
	 * Unlike getMostRecentLeadVO and getParticipantLeadsCVO, this contract does not say whether an
	 * unknown PK gives null or an exception.
	 */
	LeadVO getLeadVO(Long leadPK) throws AuthorizationException;

	/**
	 * The single-PK and collection variants return the same kind of list. Use the collection
	 * variant to load leads for many participants in one call.
	 */
	List<LeadVO> getLeadVOsByParticipantPK(final Long participantPK) throws AuthorizationException;
	/**
	 * The signature does not fix result order or grouping, so callers must not assume the leads
	 * follow the order of participantPKs.
	 */
	List<LeadVO> getLeadVOsByParticipantPKs(final Collection<Long> participantPKs) throws AuthorizationException;
	
	/**
	 * Same pair of single and collection variants as above, keyed by programme point instead of
	 * participant.
	 */
	List<LeadVO> getLeadVOsByProgrammePoint(final Long programmePointPK) throws AuthorizationException;
	List<LeadVO> getLeadVOsByProgrammePointPKs(final Collection<Long> programmePointPKs) throws AuthorizationException;

	/**
	 * Search for the most recent {@link LeadVO} that belongs to the given participant
	 * and has one of the given attendance types.
	 * 
	 * @param participantPK The PK of the participant for which the most recent Lead
	 *        is searched for.
	 * @param attendanceTypes A list of attendance types. The first Lead that has one 
	 *        of the listed attendance type is considered as the most recent Lead.
	 * @return the most recent {@link LeadVO} according the given parameter, null if nothing was found
	 */
	LeadVO getMostRecentLeadVO(Long participantPK, List<Integer> attendanceTypes) throws AuthorizationException;
	
	/**
	 * Callers should use the returned list. The signature does not promise whether the given list
	 * is enriched in place or a new list is built.
	 */
	List<LeadCVO> enrichLeadCVOs(
		List<LeadCVO> list,
		LeadCVOSettings settings) 
	throws ErrorMessageException, AuthorizationException;
	
	/**
	 * Returns a <code>ParticipantLeadsCVO</code> for a specified participant traced by its PK.
	 * 
	 * @return null if nothing was found, the <code>ParticipantLeadsCVO</code> instance otherwise.
	 */
	ParticipantLeadsCVO getParticipantLeadsCVO(Long participantPK) throws AuthorizationException;

	/**
	 * Updates an existing <code>Lead</code>.
	 * Usually the current time is not set as date but the date from leadVO.getDate()
	 * remains unchanged.
	 * 
	 * @param leadVO
	 * @return
	 * @throws InvalidValuesException 
	 */
	LeadVO updateLead(LeadVO leadVO) throws InvalidValuesException, AuthorizationException;

	/**
	 * Deletes a presence with the given <code>Lead</code> pk.
	 * 
	 * @param leadPK
	 * @throws InvalidValuesException a validation check didn't work out.
	 */
	void deleteLead(Long leadPK) throws InvalidValuesException, AuthorizationException;

	/**
	 * This is the present-participants map that normal lead creation keeps current and
	 * createLead_FOR_TEST leaves untouched. The leading underscore keeps it apart from the regular
	 * API.
	 */
	Map<Long, Set<Long>> _getPresentParticipantsMap(); 

}
