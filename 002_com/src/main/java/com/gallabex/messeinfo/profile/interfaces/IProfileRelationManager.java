/*
 * Declares data access for profile relations: single and batch lookup by key, lookup by profile,
 * and enrich. Each of these comes as a pair, one overload of which also takes
 * ProfileRelationSettings.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileRelation;
import com.gallabex.messeinfo.profile.ProfileRelationSettings;

import java.util.Collection;
import java.util.List;

public interface IProfileRelationManager extends IGenericDAO<ProfileRelation> {

	/**
	 * enrich works on relations that are already loaded and returns nothing.
	 */
	void enrich(ProfileRelation profileRelation, ProfileRelationSettings profileRelationSettings)
	throws Exception;

	void enrich(Collection<ProfileRelation> profileRelationList, ProfileRelationSettings profileRelationSettings)
	throws Exception;

	ProfileRelation getProfileRelation(Long pk)
	throws Exception;

	ProfileRelation getProfileRelation(Long pk, ProfileRelationSettings profileRelationSettings)
	throws Exception;

	List<ProfileRelation> getProfileRelations(Collection<Long> pkList)
	throws Exception;

	List<ProfileRelation> getProfileRelations(Collection<Long> pkList, ProfileRelationSettings profileRelationSettings)
	throws Exception;

	/**
	 * Lists the relations attached to one profile; the overload below also takes
	 * ProfileRelationSettings.
	 */
	List<ProfileRelation> getProfileRelationsByProfileID(Long profilePK)
	throws Exception;

	List<ProfileRelation> getProfileRelationsByProfileID(Long profilePK, ProfileRelationSettings profileRelationSettings)
	throws Exception;

}
