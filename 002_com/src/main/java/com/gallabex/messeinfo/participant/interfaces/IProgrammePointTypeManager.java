package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Manages programme point types. Removal has two steps: deleteProgrammePointType first, then one
 * of the purge methods. purgeProgrammePointType expects a type that has already been deleted.
 * Neither purge method declares a checked exception, unlike every other method here.
 */
public interface IProgrammePointTypeManager { 
	
	/**
	 * Get a ProgrammePointTypeVO specified by the passed PK.
	 * 
	 * @param programmePointTypePK PK of the ProgrammePointType
	 * @return ProgrammePointTypeVO
	 * @throws AuthorizationException
	 */
	ProgrammePointTypeVO getProgrammePointTypeVO(Long programmePointTypePK) throws AuthorizationException;


	/**
	 * Overload by PKs. Passing a boolean instead selects the variant below, which filters by
	 * active state and sorts by name. This variant documents no sort order.
	 */
	List<ProgrammePointTypeVO> getProgrammePointTypeVOs(Collection<Long> programmePointTypePKs) throws AuthorizationException;


	/**
	 * Get all ProgrammePointTypeVOs sorted by name
	 * 
	 * @param onlyActive
	 * @throws AuthorizationException
	 * @return List of ProgrammePointTypeVO
	 */
	List<ProgrammePointTypeVO> getProgrammePointTypeVOs(final boolean onlyActive)
	throws AuthorizationException;

	
	/**
	 * Creates a new ProgrammePointTypeVO
	 * 
	 * @param programmePointType the ProgrammePointTypeVO to create
	 * @throws ErrorMessageException 
	 * @return created ProgrammePointTypeVO
	 * 
	 */
	ProgrammePointTypeVO createProgrammePointType(ProgrammePointTypeVO programmePointType) throws ErrorMessageException;
	
	/**
	 * Update a ProgrammePointTypeVO
	 * 
	 * @param programmePointType the ProgrammePointTypeVO to write
	 * @throws ErrorMessageException 
	 * @return updated ProgrammePointTypeVO
	 * 
	 */
	ProgrammePointTypeVO updateProgrammePointType(ProgrammePointTypeVO programmePointType) throws ErrorMessageException;
	
	/**
	 * Delete a ProgrammePointTypeVO
	 * 
	 * @param programmePointTypePK the PK of the ProgrammePointType to delete
	 * @throws AuthorizationException 
	 * 
	 */
	void deleteProgrammePointType(Long programmePointTypePK) throws AuthorizationException;
	

	/**
	 * Purge all deleted programme point types.
	 */
	void purgeProgrammePointTypes();
	

	/**
	 * Purge a programme point type which has been deleted before.
	 * @param programmePointTypePK
	 */
	void purgeProgrammePointType(Long programmePointTypePK);

}
