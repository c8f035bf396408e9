/*
 * Declares data access for profile custom field groups: fetching by key, by keys or by location,
 * reordering, moving to another location, and copying either an existing group or a participant
 * custom field group into a location. Both move operations return a list of groups rather than a
 * single group.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileCustomFieldGroup;
import com.gallabex.messeinfo.profile.ProfileCustomFieldGroupLocation;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;

public interface IProfileCustomFieldGroupManager extends IGenericDAO<ProfileCustomFieldGroup> {

	ProfileCustomFieldGroup getProfileCustomFieldGroup(Long profileCustomFieldGroupPK) throws ErrorMessageException;

	List<ProfileCustomFieldGroup> getProfileCustomFieldGroups(Collection<Long> profileCustomFieldGroupPKs) throws ErrorMessageException;

	List<ProfileCustomFieldGroup> getProfileCustomFieldGroups(ProfileCustomFieldGroupLocation location) throws ErrorMessageException;

	/**
	 * Change the ProfileCustomFieldGroupLocation of a ProfileCustomFieldGroup.
	 *
	 * @return All ProfileCustomFieldGroups in the previous and in the new Location.
	 */
	List<ProfileCustomFieldGroup> moveToLocation(Long profileCustomFieldGroupPK, ProfileCustomFieldGroupLocation location) throws ErrorMessageException;

	/**
	 * Repositions the group relative to the group identified by targetPK, as orderPosition
	 * directs.
	 */
	List<ProfileCustomFieldGroup> move(Long profileCustomFieldGroupPK, OrderPosition orderPosition, Long targetPK)
	throws ErrorMessageException;

	ProfileCustomFieldGroup copy(Long profileCustomFieldGroupPK, ProfileCustomFieldGroupLocation location) throws ErrorMessageException;

	/**
	 * The source key refers to a participant custom field group, not a profile one, and the result
	 * is a profile group in the given location.
	 */
	ProfileCustomFieldGroup copyFromParticipantCustomFieldGroup(Long participantCustomFieldGroupPK, ProfileCustomFieldGroupLocation location) throws ErrorMessageException;

}
