package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointStreamContainer;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.FileSummary;
import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;

/**
 * Interface for managing programme points.
 * 
 */
public interface IProgrammePointManager {

	// ---------------------------------------------------------------------------------------
	//  Constants
	// ---------------------------------------------------------------------------------------

	public static final String PROGRAMME_POINT_IMAGE_FILE_TYPE = "programmePoint.image";


	// ---------------------------------------------------------------------------------------
	//  ProgrammePointVO
	// ---------------------------------------------------------------------------------------

	/**
	 * Get the ProgrammePointVO specified by the passed PK. <br/>
	 * 
	 * @param programmePointPK
	 * @return ProgrammePointVO
	 * @throws AuthorizationException
	 */
	ProgrammePointVO getProgrammePointVO(Long programmePointPK) throws AuthorizationException;


	/**
	 * Get all ProgrammePointVO for the given pks. <br/>
	 *
	 * @param programmePointPKs
	 * @return List of ProgrammePointVO
	 * @throws AuthorizationException
	 */
	List<ProgrammePointVO> getProgrammePointVOs(Collection<Long> programmePointPKs) throws AuthorizationException;
	
	// ---------------------------------------------------------------------------------------
	//  ProgrammePointCVO
	// ---------------------------------------------------------------------------------------

	/**
	 * Get the ProgrammePointCVO specified by the passed PK. <br/>
	 * 
	 * @param programmePointPK
	 * @param settings
	 * @return   ProgrammePointCVO
	 * @throws ErrorMessageException 
	 */
	ProgrammePointCVO getProgrammePointCVO(Long programmePointPK, ProgrammePointCVOSettings settings) throws ErrorMessageException;
	

	/**
	 * Loads further details into already loaded programme point CVOs according to settings. As
	 * with getProgrammePointCVOs, settings should request no more than the caller needs. Use the
	 * returned list rather than relying on the passed list being changed in place.
	 */
	List<ProgrammePointCVO> enrichProgrammePointCVOs(List<ProgrammePointCVO> programmePointCVOs, ProgrammePointCVOSettings settings)
	throws ErrorMessageException;
	
	
	/**
	 * Get a List of ProgrammePointCVOs.  
	 * The provided entities can be loaded only partly according to the settings argument. 
	 * 
	 * @param programmePointPKs  PKs of the programme points to load
	 * @param settings           The settings reflect the need of the user of this method. No not load more than needed!
	 * @return List of ProgrammePointCVO
	 * @throws ErrorMessageException 
	 */
	public List<ProgrammePointCVO> getProgrammePointCVOs(Collection<Long> programmePointPKs, ProgrammePointCVOSettings settings) throws ErrorMessageException;

	// ---------------------------------------------------------------------------------------
	//  List of ProgrammePointVOs
	// ---------------------------------------------------------------------------------------

	/**
	 * Get all ProgrammePointVOs belonging to the passed EventPK, sorted by ID. <br/>
	 * 
	 * @param eventPK
	 * @return List of ProgrammePointVO
	 * @throws ErrorMessageException
	 */
	List<ProgrammePointVO> getProgrammePointVOsByEventPK(Long eventPK) throws ErrorMessageException;


	/**
	 * Get all ProgrammePointVOs belonging to the passed EventPK, sorted by ID. <br/>
	 * 
	 * @param eventPK
	 * @param includeCancelled 
	 * @throws AuthorizationException
	 * @return List of ProgrammePointVO
	 * @throws ErrorMessageException
	 * @deprecated Use {@link #getProgrammePointVOsByEventPK(Long, boolean, boolean)} 
	 */
	@Deprecated
	List<ProgrammePointVO> getProgrammePointVOsByEventPK(Long eventPK, boolean includeCancelled)
		throws AuthorizationException, ErrorMessageException;

	
	/**
	 * Get all ProgrammePointVOs belonging to the passed EventPK sorted by ID. <br/>
	 * 
	 * @param eventPK
	 * @param includeWaitList Include also WaitCount
	 * @param includeCancelled Include also cancelled bookings
	 * @throws AuthorizationException
	 * @return List of ProgrammePointVO
	 * @throws ErrorMessageException
	 */
	List<ProgrammePointVO> getProgrammePointVOsByEventPK(Long eventPK, boolean includeWaitList, boolean includeCancelled)
	throws AuthorizationException, ErrorMessageException;


	/**
	 * Get ProgrammePointVOs for the given EventPKs ordered by Event.
	 * Within an event the programme points are sorted by ID
	 * 
	 * @param eventPKs
	 * @return
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	List<ProgrammePointVO> getProgrammePointVOsByEventPKs(final Collection<Long> eventPKs)
	throws AuthorizationException, ErrorMessageException;

	
	/**
	 * Get all ProgrammePointCVOs belonging to the passed EventPK. <br/>
	 * The ProgrammePoints will be sorted according to their ID.
	 * The provided entities can be loaded only partly according to the settings argument. 
	 * 
	 * @param eventPK
	 * @param settings
	 * @return List of ProgrammePointCVO
	 * @throws ErrorMessageException 
	 */
	List<ProgrammePointCVO> getProgrammePointCVOsByEventPK(Long eventPK, ProgrammePointCVOSettings settings) throws ErrorMessageException;


	/**
	 * Get all ProgrammePointCVOs belonging to the event specified by eventPK. <br/>
	 * The ProgrammePoints will be sorted according to their ID.
	 * The provided entities can be loaded only partly according to the settings argument. 
	 * 
	 * @param eventPK  PK of the Event
	 * @param includeWaitList 
	 * @param includeCancelled
	 * @param settings
	 * @return List of ProgrammePointCVO
	 * @throws ErrorMessageException 
	 */	
	List<ProgrammePointCVO> getProgrammePointCVOsByEventPK(Long eventPK, boolean includeWaitList, boolean includeCancelled, ProgrammePointCVOSettings settings)
	throws ErrorMessageException;

	
	/**
	 * Get all ProgrammePointCVOs belonging to the passed EventPKs. <br/>
	 * The ProgrammePoints will be sorted according to their ID.
	 * The provided entities can be loaded only partly according to the settings argument. 
	 * 
	 * @param eventPKs  PKs of the Events
	 * @param settings
	 * @return List of ProgrammePointCVO
	 * @throws ErrorMessageException 
	 */
	List<ProgrammePointCVO> getProgrammePointCVOsByEventPKs(Collection<Long> eventPKs, ProgrammePointCVOSettings settings)
	throws ErrorMessageException;
	
	//----------------------------------------------------------------------------------------
	// individual ProgrammePoint list methods
	// Please avoid adding new methods here. If you find yourself searching for a ProgrammePoint,
	// then get all points using getProgrammePointVOsByEventPK() and filter the list. 
	//----------------------------------------------------------------------------------------
	
	/**
	 * Get all ProgrammePointVOs belonging to the passed LocationPK. <br/>
	 * 
	 * @param locationPK
	 * @throws ErrorMessageException
	 * @return List of ProgrammePointVO
	 */
	List<ProgrammePointVO> getProgrammePointVOsByLocation(Long locationPK) throws ErrorMessageException, AuthorizationException;


	/**
	 * Get all required programme points.
	 * A programme point is required for an event if it is included in a full access right.
	 * A full access right is an access right for many programme points. Usually it is represented by a 
	 * member category. Persons with such category have access to all programme points of the event. 
	 *  
	 * @param eventPK
	 * @param mandatoryOnly 
	 * @return
	 * @throws ErrorMessageException 
	 */
	List<ProgrammePointVO> getRequiredProgrammePointVOs(Long eventPK, boolean mandatoryOnly) throws ErrorMessageException;
	
	
	/**
	 * Return all ProgrammePointVOs which are offered by the given WorkGroup. <br/>
	 * Only active offerings are considered
	 * 
	 * @param workGroupPK
	 * @throws AuthorizationException
	 * @return List of ProgrammePointVO
	 */
	List<ProgrammePointVO> getWorkGroupProgrammePointVOs(Long workGroupPK) throws AuthorizationException;

	
	/**
	 * Create a new ProgrammePointVO.
	 * 
	 * @param programmePointVO
	 * @return created ProgrammePointVO
	 * @throws ErrorMessageException if a ProgrammePointVO with the passed ID already exists
	 */
	ProgrammePointVO createProgrammePoint(ProgrammePointVO programmePointVO)
	throws ErrorMessageException;
	
	
	/**
	 * Copy an existing ProgrammePoint.
	 * Register with cost components is forbidden. Participants are not transferred either.
	 *  
	 * @param sourceProgrammePointPK pk of the ProgrammePoint to copy   
	 * @param targetEventPK pk of the Event to which the new ProgrammePoint should be added
	 * @param days 
	 * @param copyWorkGroups copy the programme points work groups or not
	 * @param copyRequirements
	 * @param copyOfferings
	 * @return
	 * @throws ErrorMessageException 
	 */
	ProgrammePointVO copyProgrammePoint(Long sourceProgrammePointPK, Long targetEventPK, Integer days, boolean copyWorkGroups, boolean copyRequirements, boolean copyOfferings) throws ErrorMessageException;
	

	/**
	 * Update a ProgrammePointVO
	 * 
	 * @param programmePointVO the ProgrammePointVO to write
	 * @throws ErrorMessageException 
	 * @return updated ProgrammePointVO
	 * 
	 */
	ProgrammePointVO updateProgrammePoint(ProgrammePointVO programmePointVO) throws ErrorMessageException;
	
	
	/**
	 * Trigger moving a programme point.
	 * 
	 * @param ownPK
	 * @param offset
	 * @param pk
	 * @throws ErrorMessageException 
	 * @return updated ProgrammePointVOs
	 * 
	 */
	List<ProgrammePointVO> move(Long ownPK, OrderPosition offset, Long pk) throws ErrorMessageException;
	

	/**
	 * Cancelling returns the programme point's state afterwards, while deleteProgrammePoint
	 * returns nothing. Callers that keep a cached ProgrammePointVO should replace it with the
	 * returned one.
	 */
	ProgrammePointVO cancelProgrammePoint(Long programmePointPK) throws ErrorMessageException;


	/**
	 * Delete a  ProgrammePoint <br/><br/>
	 * 
	 * @param pk
	 * @throws ErrorMessageException 
	 */
	void deleteProgrammePoint(Long pk) throws ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  Images of a ProgrammePoint
	// ---------------------------------------------------------------------------------------

	/**
	 * Upload an image for the given ProgrammePoint
	 * 
	 * @param programmePointId
	 * @param imageData
	 * @param fileName
	 * @param number
	 * @throws ErrorMessageException
	 */
	FileSummary uploadImage(Long programmePointId, byte[] imageData, String fileName, String number) throws ErrorMessageException;
	
	/**
	 * Delete an image of the given ProgrammePoint
	 * 
	 * @param programmePointId
	 * @param fileName
	 * @throws ErrorMessageException
	 */
	void deleteImage(Long programmePointId, String fileName) throws ErrorMessageException;

	// ---------------------------------------------------------------------------------------
	//  Live/Video Streams
	// ---------------------------------------------------------------------------------------

	ProgrammePointStreamContainer getProgrammePointStreamsByParticipant(final Long eventPK)
		throws AuthorizationException, ErrorMessageException;

	/**
	 * Personal live stream URL for a participant. Both keys are Longs here, as in the video
	 * variant below.
	 */
	String getPersonalLiveStreamUrlForParticipant(final Long programmePointPK, final Long eventPK)
		throws AuthorizationException, ErrorMessageException;

	/**
	 * Video stream counterpart of the participant live stream method. It takes the same arguments
	 * in the same order.
	 */
	String getPersonalVideoStreamUrlForParticipant(final Long programmePointPK, final Long eventPK)
		throws AuthorizationException, ErrorMessageException;

	/**
	 * User variant of the personal live stream URL. Its event key is a String, so the Long passed
	 * to the participant variants cannot be reused unchanged.
	 */
	String getPersonalLiveStreamUrlForUser(final Long programmePointPK, final String eventPK)
		throws AuthorizationException, ErrorMessageException;

	/**
	 * Video stream counterpart of the user live stream method, with the event key again typed as
	 * String.
	 */
	String getPersonalVideoStreamUrlForUser(final Long programmePointPK, final String eventPK)
		throws AuthorizationException, ErrorMessageException;

}
