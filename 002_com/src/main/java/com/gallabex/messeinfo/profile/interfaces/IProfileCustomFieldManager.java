/*
 * Declares data access for profile custom fields, which belong to groups: fetching by key, keys,
 * group or settings, filling in details through enrich, reordering, moving to another group, and
 * copying either a profile field or a participant custom field into a group.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldSettings;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;

public interface IProfileCustomFieldManager extends IGenericDAO<ProfileCustomField> {

	/**
	 * Both enrich overloads work on fields that are already loaded, driven by the settings, and
	 * return nothing.
	 */
	void enrich(ProfileCustomField profileCustomField, ProfileCustomFieldSettings settings) throws ErrorMessageException;

	void enrich(Collection<ProfileCustomField> profileCustomFields, ProfileCustomFieldSettings settings) throws ErrorMessageException;

	ProfileCustomField getProfileCustomField(Long profileCustomFieldPK) throws ErrorMessageException;

	List<ProfileCustomField> getProfileCustomFields(Collection<Long> profileCustomFieldPKs) throws ErrorMessageException;

	List<ProfileCustomField> getProfileCustomFieldsByGroupPK(Long groupPK) throws ErrorMessageException;

	List<ProfileCustomField> getProfileCustomFields(ProfileCustomFieldSettings settings) throws ErrorMessageException;

	List<ProfileCustomField> moveToGroup(Long profileCustomFieldPK, Long groupPK) throws ErrorMessageException;

	/**
	 * Repositions the field relative to the field identified by targetPK, as orderPosition
	 * directs.
	 */
	List<ProfileCustomField> move(Long profileCustomFieldPK, OrderPosition orderPosition, Long targetPK)
	throws ErrorMessageException;

	ProfileCustomField copy(Long profileCustomFieldPK, Long groupPK) throws ErrorMessageException;

	/**
	 * The source key refers to a participant custom field, and the result is a profile field in
	 * group groupPK.
	 */
	ProfileCustomField copyFromParticipantCustomField(Long participantCustomFieldPK, Long groupPK) throws ErrorMessageException;

}
