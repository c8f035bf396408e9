package com.gallabex.messeinfo.account.interfaces;

import com.gallabex.messeinfo.account.data.AccessControlEntryCVO;
import com.gallabex.messeinfo.account.data.AccessControlEntryCVOSettings;
import com.gallabex.messeinfo.account.data.AccessControlEntryVO;
import com.gallabex.messeinfo.account.data.UserAccountCVO;
import com.gallabex.messeinfo.account.data.UserAccountCVOSettings;
import com.gallabex.messeinfo.account.data.UserAccountVO;
import com.gallabex.messeinfo.account.data.UserGroupCVO;
import com.gallabex.messeinfo.account.data.UserGroupCVOSettings;
import com.gallabex.messeinfo.account.data.UserGroupVO;
import com.gallabex.messeinfo.exception.DirtyWriteException;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.exception.WarnMessageException;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.auth.api.ACLObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Manager/Handler von UserAccount Entities
 */
public interface IUserManager {

	// constants for system users

	String SYSTEM_USER_ADMIN = "admin";
	String SYSTEM_USER_LICENCE = "licence";
	String SYSTEM_USER_ONLINE = "online";
	String SYSTEM_USER_ONLINE_PROFILE = "online-profile";
	String SYSTEM_USER_ONLINE_PARTICIPANT = "online-participant";


	/**
	 * Wrapped unmodifiable so no caller can add to or remove from this shared constant. A new
	 * system user constant must also be added to this list to be part of it.
	 */
	List<String> SYSTEM_USERS = Collections.unmodifiableList(
		CollectionsHelper.createArrayList(
			SYSTEM_USER_ADMIN,
			SYSTEM_USER_LICENCE,
			SYSTEM_USER_ONLINE,
			SYSTEM_USER_ONLINE_PROFILE,
			SYSTEM_USER_ONLINE_PARTICIPANT
			)
		);


	//---------------------------------------------------------------------
	// UserAccount
	//---------------------------------------------------------------------

	UserAccountVO getUserAccountVO(Long userAccountPK) throws AuthorizationException ;
	/**
	 * Looks the account up by its userID string, whereas getUserAccountVO takes the numeric
	 * primary key.
	 */
	UserAccountVO getUserAccountVOByUserID(String userID) throws AuthorizationException ;
	/**
	 * Unlike the other reads, neither current-user getter declares AuthorizationException, so
	 * callers of these need not handle one.
	 */
	UserAccountVO getCurrentUserAccountVO();
	UserAccountCVO getCurrentUserAccountCVO();
	/**
	 * Finds the account linked to a person record by that person's primary key.
	 */
	UserAccountVO getUserAccountVOByAbstractPersonPK(Long abstractPersonPK) throws AuthorizationException;

	// Get all
	List<UserAccountVO> getUserAccountVOs() throws AuthorizationException ;

	/**
	 * Suche UserAccount Eintraege
	 * 
	 * @param filterParameterSet
	 * @return
	 * @throws ErrorMessageException
	 */
	public List<UserAccountVO> searchUserAccount( Collection<SQLParameter> filterParameterSet ) throws ErrorMessageException;

	/**
	 * settings selects which parts of the returned UserAccountCVO are filled, as in
	 * getUserAccountCVOByUserID.
	 */
	UserAccountCVO getUserAccountCVO(Long userAccountPK, UserAccountCVOSettings settings) throws AuthorizationException;

	/**
	 * Liefere UserAccountCVO mit der gegebenen userID
	 * @param userID ID des UserAccounts
	 * @param settings Einstellungen welche Teile der UserAccountCVO geliefert werden sollen.
	 * @return UserAccountCVO
	 * @throws AuthorizationException fehlende Rechte
	 */
	public UserAccountCVO getUserAccountCVOByUserID(String userID, UserAccountCVOSettings settings) throws AuthorizationException ;

	/**
	 * Returns all accounts, and the same settings apply to every element of the list.
	 */
	List<UserAccountCVO> getUserAccountCVOs(UserAccountCVOSettings settings) throws AuthorizationException;

	/**
	 * Creates the account and assigns the given roleIDs in the same call.
	 */
	UserAccountVO createUserAccount(UserAccountVO userAccountVO, String[] roleIDs) throws InvalidValuesException, AuthorizationException;

	/**
	 * Aktualisiere ein UserAccountVO.<br/>
	 * @param userAccountVO Objekt das aktualisiert werden soll.
	 * @return aktualisiertes UserAccountVO
	 * @throws InvalidValuesException Wenn die Werte fehlerhaft sind.
	 * @throws AuthorizationException Fehlende Rechte
	 */
	UserAccountVO updateUserAccount(UserAccountVO userAccountVO) throws InvalidValuesException, WarnMessageException, AuthorizationException;

	/**
	 * Removes the account for good. disableUserAccount is the alternative that keeps it and
	 * records a reason.
	 */
	void deleteUserAccount(Long userAccountPK) throws InvalidValuesException, WarnMessageException, AuthorizationException;

	/**
	 * Setze das UserAccount in der gegeben PK auf "disabled"
	 * @param userAccountPK PK der zu disablenden UserAccount
	 * @param reason Grund wieso das UserAccount inaktiv gesetzt werden soll.
	 * @throws InvalidValuesException
	 * @throws AuthorizationException
	 */
	void disableUserAccount( Long userAccountPK, String reason ) throws InvalidValuesException, WarnMessageException, AuthorizationException;

	/**
	 * Setze UserAccount auf "enabled" für die UserAccountVO mit der gegebenen PK
	 * @param userAccountPK PK der zu enablenden UserAccount
	 */
	void enableUserAccount( Long userAccountPK, String reason ) throws InvalidValuesException, AuthorizationException ;

	//---------------------------------------------------------------------
	// UserPassword Handling
	//---------------------------------------------------------------------

	boolean checkUserPassword(String userID, String userPassword) throws AuthorizationException;

	/**
	 * 
	 * @param userID
	 * @param oldPassword the old user password (String)
	 * @param newHashedPassword The new password
	 * @throws InvalidValuesException
	 * @throws AuthorizationException
	 */
	void changeUserPassword(String userID, String oldPassword, String newHashedPassword) throws InvalidValuesException, WarnMessageException, AuthorizationException;


	//---------------------------------------------------------------------
	// Handle groups of UserAccount
	//---------------------------------------------------------------------

	/**
	 * Setzt fÃ¼r das UserAccount mit der gegebenen PrimaryKey genau die Gruppen aus dem Array groupIDs. Vorhandene
	 * Gruppen-Association mit diesem UserAccount werden damit gelÃ¶scht wenn die Gruppen nicht im Array groupIDs
	 * vorhanden sind.
	 * 
	 * @param userAccountPK
	 *            PK des UserAccounts fÃ¼r das Gruppen gesetzt werden sollen.
	 * @param groupIDs
	 *            String Array mit GruppenIDs.
	 * @throws InvalidValuesException
	 * @throws WarnMessageException
	 * @throws AuthorizationException
	 */
	void setGroupsForUserAccount(Long userAccountPK, String... groupIDs) throws InvalidValuesException, WarnMessageException, AuthorizationException;

	/**
	 * Zu jedem UserAccount in der Liste userIDs werden die Gruppen aus dem String Array groupIDs hinzugefÃ¼gt.
	 * 
	 * @param userIDs
	 * @param groupIDs
	 * @throws InvalidValuesException
	 * @throws WarnMessageException
	 * @throws AuthorizationException
	 */
	void addGroupsToUserAccounts(Collection<String> userIDs, String[] groupIDs) throws InvalidValuesException, WarnMessageException, AuthorizationException ;


	/**
	 * Von jedem UserAccount in der Liste userIDs werden die Gruppen aus dem String Array groupIDs gelÃ¶scht wenn diese Gruppen bereits diesem Benutzer zugeordnet sind.
	 * 
	 * @param userIDs
	 * @param groupIDs
	 * @throws InvalidValuesException
	 * @throws WarnMessageException
	 * @throws AuthorizationException
	 */
	void removeGroupsFromUserAccounts(Collection<String> userIDs, String[] groupIDs) throws InvalidValuesException, WarnMessageException, AuthorizationException;


	/**
	 * Returns a list of UserGroupVO values.
	 * 
	 * @return List of UserGroupVO values
	 * @throws AuthorizationException 
	 */
	List<UserGroupVO> getUserGroupVOs() throws AuthorizationException;
	

	/**
	 * @param groupID
	 * The group ID
	 * 
	 * @return The group read with the given ID
	 * @throws AuthorizationException 
	 */
	UserGroupVO getUserGroupVO(String groupID) throws AuthorizationException;
	
	/**
	 * Gibt zurÃ¼ck, ob der gegebene Benutzer in der gegebenen Gruppe ist.
	 * 
	 * @param groupID
	 *            Gruppe
	 * @param userID
	 *            Benutzer
	 */
	boolean isUserInGroup(String groupID, String userID);


	/**
	 * Although named userGroupPK, this is a String, the same type as the groupID taken by the
	 * other group methods.
	 */
	UserGroupCVO getUserGroupCVO(String userGroupPK, UserGroupCVOSettings settings) throws AuthorizationException;

	/**
	 * Returns a raw List with no declared element type, unlike getUserGroupVOs and
	 * getCurrentUserGroupVOs.
	 */
	List getUserGroupVOsByUserID(String userID) throws AuthorizationException;
	
	/**
	 * @return read all currently assigned user groups 
	 */
	List<UserGroupVO> getCurrentUserGroupVOs();


	UserGroupVO createUserGroup(UserGroupVO userGroupVO) throws InvalidValuesException, AuthorizationException ;
	/**
	 * Only update declares DirtyWriteException, so callers must handle it in addition to invalid
	 * values and missing rights.
	 */
	UserGroupVO updateUserGroup(UserGroupVO userGroupVO) throws DirtyWriteException, InvalidValuesException, AuthorizationException ;


	/**
	 * Declares the broader ErrorMessageException rather than the specific exceptions used by
	 * create and update. The overload below takes no withMembers flag.
	 */
	void deleteUserGroup(String groupID, boolean withMembers) throws ErrorMessageException ;

	void deleteUserGroup(String groupID) throws ErrorMessageException ;


	/**
	 * retrieve the access control entries database
	 * @return a list of AccessControlEntryVO objects that corresponds to the database content.
	 */
	List<AccessControlEntryVO> getACL( ACLObject template[], Long objectPK ) throws AuthorizationException;

	/**
	 * CVO counterpart of getACL(template, objectPK). settings selects which parts of each entry
	 * are filled.
	 */
	List<AccessControlEntryCVO> getAccessControlEntryCVOs( ACLObject[] aclObjects, Long objectPK, AccessControlEntryCVOSettings settings ) throws ErrorMessageException;

	/**
	 * retrieve the access control entries database
	 * @return a list of AccessControlEntryVO objects that corresponds to the login user or group.
	 */
	List<AccessControlEntryVO> getACL( String userOrGroupName ) throws AuthorizationException;

	/**
	 * CVO counterpart of getACL(String), with the entries selected by subject, a user or group
	 * name.
	 */
	List<AccessControlEntryCVO> getAccessControlEntryCVOs( String subject, AccessControlEntryCVOSettings settings ) throws ErrorMessageException;

	/**
	 * modify the access control entries database
	 * @param userOrGroupName The subject for which the ACL is to be set
	 * @param acl The new access control list, as a collection of AccessControlEntry objects
	 */
	void setACLForSubject( String userOrGroupName, Collection<AccessControlEntryVO> acl ) throws AuthorizationException, WarnMessageException, InvalidValuesException;


}
