package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.contact.CustomFieldUpdateParameter;
import com.gallabex.messeinfo.contact.SocialMediaType;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.exception.ProfileDuplicateException;
import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.PersonLinkData;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.FileSummary;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * DAO for Profiles. Most finders come in pairs: one takes ProfileSettings, which choose what is
 * loaded, and one omits it.
 */
public interface IProfileManager extends IGenericDAO<Profile> {

	/**
	 * Each error code string equals its constant name. Person link, first email and user name must
	 * each stay unique among Profiles.
	 */
	public static final String ERROR_CODE_PROFILES_PERSON_LINK_WOULD_NOT_BE_UNIQUE = "ERROR_CODE_PROFILES_PERSON_LINK_WOULD_NOT_BE_UNIQUE";
	public static final String ERROR_CODE_PROFILES_EMAIL_1_WOULD_NOT_BE_UNIQUE = "ERROR_CODE_PROFILES_EMAIL_1_WOULD_NOT_BE_UNIQUE";
	public static final String ERROR_CODE_PROFILES_USER_NAME_WOULD_NOT_BE_UNIQUE = "ERROR_CODE_PROFILES_USER_NAME_WOULD_NOT_BE_UNIQUE";

	/**
	 * Error code for linking a Profile to a participant it is already linked to.
	 */
	public static final String ERROR_CODE_PROFILE_AND_PARTICIPANT_ARE_ALREADY_LINKED = "ERROR_CODE_PROFILE_AND_PARTICIPANT_ARE_ALREADY_LINKED";

	/**
	 * A Profile that would duplicate an existing one is reported as ProfileDuplicateException.
	 */
	Profile create(Profile profile, List<SQLParameter> parameters) throws ProfileDuplicateException, ErrorMessageException;

	Profile find(Long profilePK, ProfileSettings profileSettings) throws Exception;

	/**
	 * Bulk form of the PK lookup.
	 */
	List<Profile> find(Collection<Long> profilePKs, ProfileSettings profileSettings) throws Exception;

	PersonLinkData getPersonLinkData(Long profilePK) throws Exception;

	/**
	 * Bulk form of getPersonLinkData.
	 */
	List<PersonLinkData> getPersonLinkData(Collection<Long> profilePKs) throws Exception;

	/**
	 * Find a Profile by its email.
	 */
	Profile findByEmail(String email, ProfileSettings profileSettings) throws Exception;

	Profile findByEmail(String email) throws Exception;

	/**
	 * Find all Profiles with a specific last name.
	 *
	 * @param lastName last name to look for
	 * @return list of profiles with that lastName
	 */
	List<Profile> findByLastName(String lastName, ProfileSettings profileSettings) throws Exception;

	List<Profile> findByLastName(String lastName) throws Exception;

	/**
	 * Find a Profile by its user name.
	 */
	Profile findByUserName(String userName, ProfileSettings profileSettings) throws Exception;

	Profile findByUserName(String userName) throws Exception;

	/**
	 * Find a Profile by a PersonLink.
	 */
	Profile findByPersonLink(Long personPK, ProfileSettings profileSettings) throws Exception;

	Profile findByPersonLink(Long personPK) throws Exception;

	/** Get a list of all Profiles that have a specific role. */
	List<Profile> getProfilesByRole(String roleName, ProfileSettings profileSettings) throws Exception;

	List<Profile> getProfilesByRole(String roleName) throws Exception;

	/**
	 * The where and order-by clauses are passed as SQL strings.
	 */
	List<Profile> getProfilesBySQL(String whereClause, String orderByClause, ProfileSettings profileSettings) throws Exception;

	Profile findBySyncId(String syncId, ProfileSettings profileSettings) throws Exception;

	Profile findBySyncId(String syncId) throws Exception;

	List<Profile> findByQuickSearch(String searchText, String orderBy) throws ErrorMessageException;

	/**
	 * maxNumberOfResults limits the result size. The shorter overloads drop it and the settings.
	 */
	List<Profile> findBySQLParameter(Collection<SQLParameter> parameters, String orderBy, Integer maxNumberOfResults, ProfileSettings profileSettings) throws ErrorMessageException;

	List<Profile> findBySQLParameter(Collection<SQLParameter> parameters, String orderBy, Integer maxNumberOfResults) throws ErrorMessageException;

	List<Profile> findBySQLParameter(Collection<SQLParameter> parameters, String orderBy) throws ErrorMessageException;

	List<Profile> findBySocialMedia(String value, SocialMediaType socialMediaType, ProfileSettings profileSettings) throws ErrorMessageException;

	List<Profile> findBySocialMedia(String value, SocialMediaType socialMediaType) throws ErrorMessageException;

	/**
	 * count sets how many Profiles are returned.
	 */
	List<Profile> getLastProfiles(int count) throws ErrorMessageException;

	/**
	 * Applies the same custom field updates to every Profile in profilePKs.
	 */
	void updateProfileCustomFields(List<CustomFieldUpdateParameter> customFieldUpdateParams, List<Long> profilePKs) throws Exception;

	/**
	 * Returns a Long.
	 */
	Long updatePersonLink(Long profilePK, Long personPK) throws ErrorMessageException;

	Long getPersonLink(Long profilePK);

	/**
	 * Takes a collection of person PKs and returns a map from Long to Long.
	 */
	Map<Long, Long> getPersonLink2ProfileIDMap(Collection<Long> personPKs) throws ErrorMessageException;

	Profile addProfileRoleByName(Profile profile, String roleName) throws ErrorMessageException;

	/**
	 * The single-role methods throw InvalidValuesException, while the bulk methods throw
	 * ErrorMessageException.
	 */
	void addProfileRole(Long profilePK, Long roleId) throws InvalidValuesException;

	void addProfileRoles(Collection<Long> profilePKs, Collection<Long> roleIds) throws ErrorMessageException;

	void removeProfileRoles(Collection<Long> profilePKs, Collection<Long> roleIds) throws ErrorMessageException;

	void setProfileRoles(Collection<Long> profilePKs, Collection<Long> roleIds) throws ErrorMessageException;

	void deleteProfileRole(Long profilePK, Long roleId) throws InvalidValuesException;

	void deleteAllRolesFromProfile(Long id) throws InvalidValuesException;

	/**
	 * Deletes the Profile together with its history.
	 */
	void deleteWithHistory(Long pk) throws Exception;

	void deleteWithHistory(Collection<Long> pks) throws Exception;

	List<Profile> getHistory(Long profilePK) throws Exception;

	void deleteHistory(Long profilePK) throws Exception;

	/** Link a Person and a Profile.
	 * @param overwrite overwrite existing link between Profile and Person
	 */
	Long link(Long profilePK, Long personPK, boolean overwrite) throws Exception;

	/**
	 * Declares no checked exception.
	 */
	void syncProfile(ParticipantVO participantVO);

	/** Create Profiles by a given list of participant IDs.
	 *
	 * @return the new Profiles
	 */
	List<Profile> createProfilesByParticipants(List<Long> participantPKs)
	throws ProfileDuplicateException, ErrorMessageException, Exception;

	/**
	 * Returns a Profile built from the person data of one participant.
	 */
	Profile copyPersonDataFromParticipant(Long participantPK) throws Exception;

	/**
	 * Selects the Profiles matching the given where clause and parameters and converts each result row
	 * with the given converter.
	 */
	Object getProfileList(
		String whereClause,
		List<SQLField> fields,
		List<SQLParameter> parameters,
		List<SQLField> orderByFields,
		IProfileListConverter converter
	) throws ErrorMessageException;

	void enrich(Profile profile, ProfileSettings profileSettings) throws Exception;

	/**
	 * Bulk form of enrich. ProfileSettings decide what is added.
	 */
	void enrich(Collection<Profile> profileList, ProfileSettings profileSettings) throws Exception;

	List<FileSummary> readProfileFiles(Long pk) throws ErrorMessageException;

	/**
	 * contentTypes restricts which files are read.
	 */
	List<FileSummary> readProfileFiles(Long pk, String contentTypes) throws ErrorMessageException;

	/**
	 * Check that password is correct for user with given userName.
	 * @param userName
	 * @param password
	 * @return Profile-ID if password is correct
	 */
	Long verifyPassword(String userName, String password) throws Exception;

	/**
	 * Build a token for the given profilePK.
	 *
	 * @param jwtSecret the secret to be used for the HMAC
	 */
	String buildProfileWebToken(Long profilePK, Long profilePK2, String urn4, String issuer, String jwtSecret) throws Exception;

	/**
	 * Build a token for the given profilePK.
	 *
	 * @param jwtSecret the secret to be used for the HMAC
	 */
	String buildProfileWebToken(Long profilePK, Long profilePK2, String urn4, String jwtSecret) throws Exception;

}
