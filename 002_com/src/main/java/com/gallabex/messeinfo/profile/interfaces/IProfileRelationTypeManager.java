/*
 * Declares lookup of profile relation types by a single key, by a key collection, or all at once;
 * every method declares plain Exception.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileRelationType;

import java.util.Collection;
import java.util.List;

/**
 * Read access to ProfileRelationTypes.
 */
public interface IProfileRelationTypeManager extends IGenericDAO<ProfileRelationType> {

	ProfileRelationType getProfileRelationType(Long pk)
	throws Exception;

	/**
	 * Batch form of getProfileRelationType.
	 */
	List<ProfileRelationType> getProfileRelationTypes(Collection<Long> pkList)
	throws Exception;

	/**
	 *
	 * @return all ProfileRelationTypes.
	 */
	List<ProfileRelationType> getAllProfileRelationTypes()
	throws Exception;

}
