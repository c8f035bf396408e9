/*
 * Declares storage for the values profiles hold in profile custom fields: lookup by key, by
 * profile, by field or by the profile and field pair, an existence check, create and update with
 * flags, deletion by profile or by field, and a separate history store with its own create, read
 * and delete.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileCustomFieldValue;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

public interface IProfileCustomFieldValueManager extends IGenericDAO<ProfileCustomFieldValue> {

	ProfileCustomFieldValue getProfileCustomFieldValue(Long profileCustomFieldValuePK) throws ErrorMessageException;

	/**
	 * Unlike the key lookup, this and the two list lookups below declare no checked exception.
	 */
	ProfileCustomFieldValue getProfileCustomFieldValue(Long profilePK, Long customFieldPK);

	List<ProfileCustomFieldValue> getProfileCustomFieldValues(Collection<Long> pks) throws ErrorMessageException;

	/**
	 * Find all ProfileCustomFieldValues of a Profile.
	 *
	 * @param profilePK
	 * @return List of ProfileCustomFieldValues
	 */
	List<ProfileCustomFieldValue> getProfileCustomFieldValuesByProfile(Long profilePK);

	/**
	 * Find all ProfileCustomFieldValues for a ProfileCustomField
	 *
	 * @param profileCustomFieldPK
	 * @return List of ProfileCustomFieldValues
	 */
	List<ProfileCustomFieldValue> getProfileCustomFieldValuesByCustomFieldPK(Long profileCustomFieldPK);

	/**
	 * Answers a yes or no existence question for the given field keys.
	 */
	boolean existProfileCustomFieldValue(Collection<Long> profileCustomFieldPKs) throws Exception;

	ProfileCustomFieldValue create(ProfileCustomFieldValue profileCustomFieldValue, boolean update) throws ErrorMessageException;

	ProfileCustomFieldValue update(ProfileCustomFieldValue profileCustomFieldValue, boolean validate) throws ErrorMessageException;

	void deleteByProfile(Long profilePK, boolean fromHistory) throws ErrorMessageException;

	void deleteByCustomField(Long profileCustomFieldPK);

	List<ProfileCustomFieldValue> getHistory(Long participantPK) throws Exception;

	ProfileCustomFieldValue createHistory(ProfileCustomFieldValue profileCustomFieldValue) throws Exception;

	void deleteHistoryByProfile(Long profilePK) throws Exception;

}
