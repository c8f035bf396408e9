package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.core.OrderPosition;
import de.brirotra.portal.component.ProgrammeBookingComponent;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Manager for handling the offers of programme points for separate booking. 
 * An offering can be 
 * - an active offer
 * - a programme point for bookings of which the financial transaction must not be controlled 
 *   by the solution "Brirotra", but by an external system. 
 * - a programme point for which cancelation terms determine
 *   successive prices   
 *    
 */
public interface IProgrammeOfferingManager {

	/**
	 * Error Code Constant for an error when trying to create a {@link ProgrammeOfferingVO}
	 * when the new {@link ProgrammeOfferingVO} intervals are on top of each other.
	 */
	public static final String ERROR_CODE_NO_CREATION_BECAUSE_OVERLAPPING_INTERVALS = "NoCreationBecauseOverlappingIntervals";
	
	/**
	 * Error Code Constant for an error when trying to create a {@link ProgrammeOfferingVO}
	 * when the selected amount is higher than the price.
	 */
	public static final String ERROR_CODE_NO_CREATION_BECAUSE_AMOUNT_HIGHER_THAN_PRICE = "NoCreationBecauseAmountHigherThanPrice";
	
	/**
	 * Get the ProgrammeOfferingVO specified by the passed PK. <br/>
	 * 
	 * @param programmeOfferingPK
	 * @return ProgrammeOfferingVO
	 * @throws AuthorizationException
	 */
	ProgrammeOfferingVO getProgrammeOfferingVO(Long programmeOfferingPK) throws AuthorizationException;

	
	/**
	 * Get all ProgrammeOfferingVOs specified by the passed PKs. <br/>
	 * 
	 * @param programmeOfferingPKs Collection of ProgrammeOfferingPK
	 * @return List of ProgrammeOfferingVOs
	 * @throws AuthorizationException
	 */
	List<ProgrammeOfferingVO> getProgrammeOfferingVOs(Collection<Long> programmeOfferingPKs) throws AuthorizationException;

	
	/**
	 * Get all ProgrammeOfferingVOs belonging to the passed ProgrammePointPK, sorted by Name. <br/>
	 * 
	 * @param programmePointPK
	 * @throws AuthorizationException
	 * @return
	 */
	List<ProgrammeOfferingVO> getProgrammeOfferingVOsByProgrammePointPK(Long programmePointPK) throws AuthorizationException;
	
	
	/**
	 * Get all ProgrammeOfferingVOs of the given ProgrammePointPKs, sorted by Name. <br/>
	 * 
	 * @param programmePointPKs
	 * @throws AuthorizationException
	 * @return
	 */
	List<ProgrammeOfferingVO> getProgrammeOfferingVOsByProgrammePointPKs(Collection<Long> programmePointPKs) throws AuthorizationException;

	
	/**
	 * Get all ProgrammeOfferingVO for the given eventPK. <br/>
	 * 
	 * Participants, invoice recipients and benefit recipients are needed in order to check the access to the programme points
	 * 
	 * @param eventPK
	 * @param participantPK
	 * @param invoiceRecipientPK
	 * @param referenceDate
	 * @param availableOnly Set true to show ProgrammePoints with available capacities only
	 * @param bookable Set true to show ProgrammePoints only for which the participant/recipient has the rights 
	 * @param bookableInPortal
	 * @throws AuthorizationException
	 * @return List of ProgrammeOfferingVO
	 */
	List<ProgrammeOfferingVO> getProgrammeOfferingVOsByEventPK(
		Long eventPK, 
		Long participantPK,
		Long invoiceRecipientPK,
		Date referenceDate,
		boolean availableOnly, 
		boolean bookable,
		boolean bookableInPortal
	) 
	throws AuthorizationException;
	
	
	/**
	 * Get all ProgrammeOfferingCVOs for a given eventPK. <br/>
	 * 
	 * Participants, invoice recipients and benefit recipients are needed in order to check the access to the programme points
	 * 
	 * @param eventPK
	 * @param participantPK
	 * @param invoiceRecipientPK
	 * @param referenceDate
	 * @param availableOnly Set true to show ProgrammePoints with available capacities only
	 * @param bookable Set true to show ProgrammePoints only for which the participant/recipient has the rights 
	 * @param bookableInPortal
	 * @param settings
	 * @return List of ProgrammeOfferingCVO
	 * @throws ErrorMessageException 
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOsByEventPK(
		Long eventPK, 
		Long participantPK,
		Long invoiceRecipientPK,
		Date referenceDate,
		boolean availableOnly, 
		boolean bookable,
		boolean bookableInPortal,
		ProgrammeOfferingCVOSettings settings
	) 
	throws ErrorMessageException;

	/**
	 * Return a List of ProgrammeOfferingCVOs which can be bought from within the programme booking tree node of the Portal.
	 * 
	 * @param participant  participant
	 * @param programmeBookingComponent  action category representing the programme booking component  
	 * @param offerings  the programme offerings
	 * @param settings  
	 * @return
	 * @throws ErrorMessageException
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOs(
		ParticipantVO participant, 
		ProgrammeBookingComponent programmeBookingComponent, 
		Collection<ProgrammeOfferingVO> offerings, 
		ProgrammeOfferingCVOSettings settings
	)
	throws ErrorMessageException;

	
	/**
	 * Get the ProgrammeOfferingCVO specified by the passed PK. <br/>
	 * 
	 * @param programmeOfferingPK
	 * @return   ProgrammeOfferingCVO
	 * @throws ErrorMessageException
	 */
	ProgrammeOfferingCVO getProgrammeOfferingCVO(Long programmeOfferingPK, ProgrammeOfferingCVOSettings settings) throws ErrorMessageException;


	/**
	 * Get all ProgrammeOfferingCVOs of the given ProgrammeOfferingPKs.<br/>
	 * 
	 * @param programmeOfferingPKs
	 * @throws ErrorMessageException
	 * @return List of ProgrammeOfferingCVO
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOs(Collection<Long> programmeOfferingPKs, ProgrammeOfferingCVOSettings settings) throws ErrorMessageException;


	/**
	 * Get all ProgrammeOfferingCVOs belonging to the passed ProgrammePointPK. <br/>
	 * The ProgrammeOfferings will be sorted according to their ID.
	 *
	 * @param programmePointPK
	 * @param settings
	 * @return
	 *
	 * @throws ErrorMessageException
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOsByProgrammePointPK(Long programmePointPK, ProgrammeOfferingCVOSettings settings)
		throws ErrorMessageException;


	/**
	 *
	 * @param programmePointPKs
	 * @param settings
	 * @return
	 * @throws ErrorMessageException
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOsByProgrammePointPKs(Collection<Long> programmePointPKs, ProgrammeOfferingCVOSettings settings)
		throws ErrorMessageException;

	/**
	 * Get all ProgrammeOfferingCVOs belonging to the passed ProgrammePointPK.
	 *
	 * @param programmePointPK
	 * @param settings
	 * @param costEstimationDate
	 *
	 * @throws ErrorMessageException
	 */
	List<ProgrammeOfferingCVO> getProgrammeOfferingCVOsByProgrammePointPK(Long programmePointPK, ProgrammeOfferingCVOSettings settings, Date costEstimationDate)
	throws ErrorMessageException;

	
	/**
	 * Loads additional details into CVOs the caller already holds, as selected by settings. This
	 * lets a caller start with a cheaper settings object and add details later instead of fetching
	 * the offerings again by PK. Use the returned list rather than relying on the argument being
	 * updated in place; the signature gives no guarantee about which one carries the loaded data.
	 * The booking manager's counterpart takes and returns a Collection, whereas this method uses a
	 * List.
	 */
	List<ProgrammeOfferingCVO> enrichProgrammeOfferingCVOs(List<ProgrammeOfferingCVO> programmeOfferingCVOs, ProgrammeOfferingCVOSettings settings) 
	throws ErrorMessageException;


	/**
	 * Creates a new ProgrammeOfferingVO 
	 * 
	 * @param programmeOffering the ProgrammeOfferingVO to create
	 * @throws ErrorMessageException 
	 * @return created ProgrammeOfferingVO
	 * 
	 */
	ProgrammeOfferingVO createProgrammeOffering(ProgrammeOfferingVO programmeOffering) throws ErrorMessageException;


	/**
	 * Creates a new ProgrammeOfferingVO
	 * 
	 * @param newProgrammeOffering the ProgrammeOfferingVO to create
	 * @param ignoreIntervalCheck
	 * @throws ErrorMessageException 
	 * @return created ProgrammeOfferingVO
	 * 
	 */
	ProgrammeOfferingVO createProgrammeOffering(ProgrammeOfferingVO newProgrammeOffering, boolean ignoreIntervalCheck) throws ErrorMessageException;
	
	
	
	/**
	 * Copy a ProgrammeOfferingVO.
	 *  
	 * @param programmeOfferingPK Fully already existing ProgrammeOffering from which the target ProgrammeOffering is copied. 
	 * @param targetProgrammePointPK The pk of the ProgrammePoint to which the new ProgrammeOffering should be copied 
	 * @param days  Amount of days to add to the dates of the original programmeOffering and the programmeCancelationTerms
	 * @param shiftCancelationTerms
	 */
	ProgrammeOfferingVO copyProgrammeOffering(Long programmeOfferingPK, Long targetProgrammePointPK, Integer days, boolean shiftCancelationTerms) 
	throws ErrorMessageException;


	/**
	 * Update a ProgrammeOfferingVO
	 * 
	 * @param programmeOffering the ProgrammeOfferingVO to write
	 * @throws ErrorMessageException 
	 * @return updated ProgrammeOfferingVO
	 * 
	 */
	ProgrammeOfferingVO updateProgrammeOffering(ProgrammeOfferingVO programmeOffering) throws ErrorMessageException;

	/**
	 * Move offering
	 * @param offeringPK
	 * @param offset
	 * @param pk
	 * @throws ErrorMessageException
	 */
	List<ProgrammeOfferingVO> move(Long offeringPK, OrderPosition offset, Long pk) throws ErrorMessageException;

	
	/**
	 * Delete a ProgrammeOfferingVO
	 * 
	 * @param programmeOfferingPK the PK of the ProgrammeOffering to delete
	 * @throws InvalidValuesException 
	 * @throws AuthorizationException 
	 * 
	 */
	void deleteProgrammeOffering(Long programmeOfferingPK) throws InvalidValuesException, AuthorizationException;

	
	/**
	 * Get the ProgrammeOfferingPK that has an action category with a codeOfKey specified by the passed PK <br/>
	 * 
	 * @param eventPK
	 * @param key
	 * @return ProgrammeOfferingPK
	 * @throws ErrorMessageException 
	 */
	Long getProgrammeOfferingPK(Long eventPK, String key) throws ErrorMessageException;
}
