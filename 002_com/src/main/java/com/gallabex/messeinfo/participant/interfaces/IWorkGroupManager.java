package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.participant.data.WorkGroupCVO;
import com.gallabex.messeinfo.participant.data.WorkGroupVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Interface for managing Work Groups.
 * 
 */
public interface IWorkGroupManager {

	// ---------------------------------------------------------------------------------------
	//  WorkGroups
	// ---------------------------------------------------------------------------------------

	/**
	 * Get the workGroupVO specified by the passed PK. <br/>
	 * 
	 * @param workGroupPK
	 * @return   WorkGroupVO
	 * @throws AuthorizationException
	 */
	WorkGroupVO getWorkGroupVO(Long workGroupPK) throws AuthorizationException;


	/**
	 * Get all workGroupVOs of the given PKs. <br/>
	 * 
	 * @param workGroupPKs
	 * @throws AuthorizationException
	 * @return List of WorkGroupVO
	 */
	public 	List<WorkGroupVO> getWorkGroupVOs(Collection<Long> workGroupPKs) throws AuthorizationException;

	
	/**
	 * Get all workGroupVOs for the passed programmePointPK. <br/>
	 * The work groups are sorted by name.
	 * 
	 * @param programmePointPK
	 * @throws AuthorizationException
	 * @return List of WorkGroupVO
	 */
	List<WorkGroupVO> getWorkGroupVOsByProgrammePointPK(Long programmePointPK) throws AuthorizationException;


	/**
	 * Get all WorkGroupVOs for a Collection of ProgrammePointPKs.
	 * The WorkGroup VOs are sorted by the number of the workgroups ordered by the programme point name and the work group name.
	 *  
	 * @param programmePointPKs 
	 * @return
	 * @throws AuthorizationException
	 */
	List<WorkGroupVO> getWorkGroupVOsByProgrammePointPKs(Collection<Long> programmePointPKs) throws AuthorizationException;


	/**
	 * 
	 * @param workGroupPK
	 * @param settings
	 * @return
	 */
	WorkGroupCVO getWorkGroupCVO(Long workGroupPK, WorkGroupCVOSettings settings)
	throws ErrorMessageException;


	/**
	 * 
	 * @param workGroupPKs
	 * @param settings
	 * @return
	 * @throws ErrorMessageException
	 */
	List<WorkGroupCVO> getWorkGroupCVOs(Collection<Long> workGroupPKs, WorkGroupCVOSettings settings)
		throws ErrorMessageException;


	/**
	 * Get all WorkGroupCVOs for an event. Sorted by ProgrammePoint.ID, WorkGroup.ID.
	 * @param eventPK
	 * @param settings
	 * @return
	 * @throws ErrorMessageException
	 */
	List<WorkGroupCVO> getWorkGroupCVOsByEventPK(Long eventPK, WorkGroupCVOSettings settings)
		throws ErrorMessageException;


	/**
	 * 
	 * @param workGroupCVOs
	 * @param settings
	 * @return
	 * @throws ErrorMessageException
	 */
	List<WorkGroupCVO> enrichWorkGroupCVOs(List<WorkGroupCVO> workGroupCVOs, WorkGroupCVOSettings settings)
	throws ErrorMessageException;


	/**
	 * Creates a new WorkGroupVO
	 *
	 * @param workGroupVO  the WorkGroupVO to create
	 * @return created WorkGroupVO
	 * @throws ErrorMessageException 
	 */
	WorkGroupVO createWorkGroup(WorkGroupVO workGroupVO) throws ErrorMessageException;


	/**
	 * Copy a WorkGroupVO
	 * 
	 * @param workGroupPKofTemplate
	 * @param targetProgrammePointPK
	 * @param days
	 * @throws ErrorMessageException
	 * @return created WorkGroupVO
	 */
	WorkGroupVO copyWorkGroup(Long workGroupPKofTemplate, Long targetProgrammePointPK, Integer days)
	throws ErrorMessageException;


	/**
	 * Update a WorkGroupVO
	 * @param workGroupVO
	 * @throws ErrorMessageException
	 * @return updated WorkGroupVO
	 */
	WorkGroupVO updateWorkGroup(WorkGroupVO workGroupVO) throws ErrorMessageException;


	/**
	 * Delete a WorkGroupVO
	 * @param workGroupPK the PK of the WorkGroup to delete 
	 * @throws ErrorMessageException
	 */
	void deleteWorkGroup(Long workGroupPK) throws ErrorMessageException;

	
}
