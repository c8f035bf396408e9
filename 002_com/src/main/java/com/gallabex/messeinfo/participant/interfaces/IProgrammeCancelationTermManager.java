package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.CreateProgrammeCancelationTermResult;
import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Manages cancelation terms, which always belong to a ProgrammeOffering; every query and copy is
 * keyed by a programmeOfferingPK. The overlap error code has the same string value as the constant
 * in IProgrammeOfferingManager, so matching on the string alone cannot tell which manager raised
 * it. getCurrentProgrammeCancelationTermVO may return null when no term is valid now. The map
 * returned by getProgrammeCancelationTermVOsByProgrammeOfferingPKs may be immutable, so callers
 * must copy it before changing it. Create and update declare different exceptions: create declares
 * ErrorMessageException; update declares InvalidValuesException and AuthorizationException.
 */
public interface IProgrammeCancelationTermManager { 
	
	/**
	 * Error Code Constant for an error when trying to create a {@link ProgrammeCancelationTermVO} when intervals are on top of each other.
	 */
	public static final String ERROR_CODE_NO_CREATION_BECAUSE_OVERLAPPING_INTERVALS = "NoCreationBecauseOverlappingIntervals";
	
	/**
	 * Get a ProgrammeCancelationTermVO
	 * @param programmeCancelationTermPK
	 * @return ProgrammeCancelationTermVO
	 * @throws AuthorizationException
	 */
	ProgrammeCancelationTermVO getProgrammeCancelationTermVO(Long programmeCancelationTermPK) throws AuthorizationException;


	/**
	 * Get all ProgrammeCancelationTermVOs of passed PKs. 
	 * @param programmeCancelationTermPKs
	 * @return
	 * @throws AuthorizationException
	 */
	List<ProgrammeCancelationTermVO> getProgrammeCancelationTermVOs(Collection<Long> programmeCancelationTermPKs) throws AuthorizationException;

	
	/**
	 * Get a sorted List of ProgrammeCancelationTermVOs for a ProgrammeOffering. 
	 * If start date is not <code>null</code> then return all CancelationTerms that are valid within the given date interval.
	 * @param programmeOfferingPK
	 * @param startDate
	 * @return
	 * @throws AuthorizationException
	 */
	List<ProgrammeCancelationTermVO> getProgrammeCancelationTermVOsByProgrammeOfferingPK(Long programmeOfferingPK, Date startDate)	throws AuthorizationException;

	/**
	 * Get ProgrammeCancelationTermVO for a ProgrammeOffering that is currently valid.
	 * @param programmeOfferingPK
	 * @return ProgrammeCancelationTermVO, can be <code>null</code>
	 * @throws AuthorizationException
	 */
	ProgrammeCancelationTermVO getCurrentProgrammeCancelationTermVO(Long programmeOfferingPK) throws AuthorizationException;
	
	
	/**
	 * Get Map from ProgrammeOfferingPK to list of ProgrammeCancelationTermVOs for the passed ProgrammeOfferingPKs.
	 * 
	 * @param programmeOfferingPKs
	 * @return   might be immutable!
	 * @throws AuthorizationException 
	 */
	Map<Long, List<ProgrammeCancelationTermVO>> getProgrammeCancelationTermVOsByProgrammeOfferingPKs(Collection<Long> programmeOfferingPKs) throws AuthorizationException;
	
	
	/**
	 * Creates a new ProgrammeCancelationTerm
	 * @param programmeCancelationTerm
	 * @return
	 * @throws ErrorMessageException
	 */
	ProgrammeCancelationTermVO createProgrammeCancelationTerm(ProgrammeCancelationTermVO programmeCancelationTerm) throws ErrorMessageException;
	
	
	/**
	 * Update the ProgrammeCancelationTerm
	 * @param programmeCancelationTerm
	 * @return
	 * @throws InvalidValuesException,
	 * @throws AuthorizationException
	 */

	ProgrammeCancelationTermVO updateProgrammeCancelationTerm(ProgrammeCancelationTermVO programmeCancelationTerm) throws InvalidValuesException, AuthorizationException;

	
	/**
	 * Delete ProgrammeCancelationTerm
	 * @param programmeCancelationTermPK
	 * @throws AuthorizationException
	 */
	void deleteProgrammeCancelationTerm(Long programmeCancelationTermPK) throws AuthorizationException;

	
	
	/**
	 * Method to automate the creation of Programme Cancelation Terms for the programme offerings of an event.
	 * 
	 * @param eventPK the PK of the Event
	 * @param date1
	 * @param date2
	 * @param amount
	 * @param price
	 * @param override
	 * 
	 * @throws ErrorMessageException 
	 */
	CreateProgrammeCancelationTermResult createProgrammeCancelationTermsByEvent(
		Long eventPK,
		Date date1, Date date2, BigDecimal amount, PriceVO price, boolean override
	)
	throws ErrorMessageException; 

	
	
	/**
	 * Method to automate the creation of Programme Cancelation Terms for the programme offerings of a programme point.
	 * 
	 * @param programmePointPK the PK of the ProgrammePoint
	 * @param date1
	 * @param date2
	 * @param amount
	 * @param price
	 * @param override
	 * 
	 * @throws ErrorMessageException 
	 */
	CreateProgrammeCancelationTermResult createProgrammeCancelationTermsByProgrammePointPK(
		Long programmePointPK,
		Date date1, Date date2, BigDecimal amount, PriceVO price, boolean override
	)
	throws ErrorMessageException; 

	/**
	 * Create a new ProgrammeCancelationTerm from an existing programmeCancelationTerm while taking the
	 * ProgrammeOfferings validity into account. 
	 * 
	 * @param programmeCancelationTermPKofTemplate  The PK of the ProgrammeCancelationTerm to copy.
	 * @param targetProgrammeOfferingPK  The PK of the ProgrammeOffering to which the copied ProgrammeCancelationTerm is to be added.
	 * @param days  Amount of days to add to the dates of the original programmeCancelationTerm
	 * @return  Copy of the given programmeCancelationTerm.
	 * @throws ErrorMessageException
	 */
	ProgrammeCancelationTermVO copyProgrammeCancelationTerm(Long programmeCancelationTermPKofTemplate, Long targetProgrammeOfferingPK, Integer days) 
	throws ErrorMessageException;
}
