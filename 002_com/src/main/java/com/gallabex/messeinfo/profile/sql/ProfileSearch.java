/*
 * Builds the set of searchable SQL fields for profiles on top of the person search. It adds the
 * edit time, user name, participant, status and role fields, the correspondence and file filters,
 * and one field for each profile custom field fetched from the server. The constructor picks which
 * of these to add from the profile part of an optional ConfigParameterSet, and with no set it adds
 * them all. The custom fields are tracked in customSQLFields so that initCustomFieldSQLFields can
 * remove and rebuild them.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.ProfileConfigParameterSet;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldSettings;
import com.gallabex.messeinfo.profile.ProfileCustomField_Position_Comparator;
import com.gallabex.messeinfo.profile.ProfileLabel;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldManager;

import de.brirotra.LookupService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileSearch extends PersonSearch {

	private static final long serialVersionUID = 3L;

	public static final SQLFieldPath PATH_CUSTOM_FIELDS = new SQLFieldPath(
			ContactLabel.CustomFields
	);
	public static final SQLFieldPath PATH_PROFILE = new SQLFieldPath(
			ProfileLabel.Profile
	);
	public final static List<SQLFieldPath> PATH_LIST_CUSTOM_FIELDS = SQLFieldPath.buildList(PATH_CUSTOM_FIELDS);
	public final static List<SQLFieldPath> PATH_LIST_PROFILE = SQLFieldPath.buildList(PATH_PROFILE);

	public static SQLField EDIT_TIME = new ProfileEditTimeSQLField(PATH_LIST_GENERAL);
	
	public static SQLField USER_NAME = new StringSQLField("userName", "USER_NAME", true, true, true, Profile.USER_NAME, PATH_LIST_PERSON);

	/**
	 * These fields are static, so every ProfileSearch instance shares the same objects, and any
	 * change to their values, such as initProfileRoles clearing PROFILE_ROLE, is seen by all
	 * searches.
	 */
	public static IsParticipantSQLField IS_PARTICIPANT = new IsParticipantSQLField(PATH_LIST_PROFILE);

	public static ProfileStatusSQLField PROFILE_STATUS = new ProfileStatusSQLField(PATH_LIST_PROFILE);

	public static ProfileRoleSQLField PROFILE_ROLE = new ProfileRoleSQLField(PATH_LIST_PROFILE);

	public static SQLField HAS_CORRESPONDENCE = new HasProfileCorrespondenceSQLField(PATH_LIST_PERSON);
	public static SQLField HAS_FILE_WITH_NAME = new HasFileWithNameSQLField(PATH_LIST_PERSON);
	public static SQLField HAS_NO_FILE_WITH_NAME = new HasNoFileWithNameSQLField(PATH_LIST_PERSON);


	/**
	 * Settings for loading the Profile Custom Fields
	 */
	private static final ProfileCustomFieldSettings PROFILE_CUSTOM_FIELD_SETTINGS;
	static {
		// load the groups of the Profile Custom Fields too
		PROFILE_CUSTOM_FIELD_SETTINGS = new ProfileCustomFieldSettings();
		// initCustomFieldSQLFields reads each custom field's group to build its path, so the group
		// has to be loaded along with the field.
		PROFILE_CUSTOM_FIELD_SETTINGS.withProfileCustomFieldGroup = true;
	}

	/**
	 * Holds exactly the custom-field SQLFields currently put into this search, so that a rebuild
	 * can take them out again before adding fresh ones.
	 */
	protected ArrayList<SQLField> customSQLFields = new ArrayList<>();

	/**
	 * Stores the visibility settings from ConfigParameterSet.Profile. Is null if no ConfigParameterSet was injected.
	 */
	private ProfileConfigParameterSet profileConfigParameterSet = null;


	public ProfileSearch() throws Exception {
		this(null);
	}

	@SuppressWarnings("deprecation")
    public ProfileSearch(ConfigParameterSet configParameterSet) throws Exception {
		// The superclass gets the profile parameter set, or null when no ConfigParameterSet is
		// given.
		super((configParameterSet != null) ? configParameterSet.getProfile() : null);

		// set this.profileConfigParameterSet before the SQLFields are put
		if (configParameterSet != null) {
			this.profileConfigParameterSet = configParameterSet.getProfile();
		}

		put(EDIT_TIME);
		// Each field is added when there is no parameter set or when its own visibility setting is
		// on; IS_PARTICIPANT instead depends on the profile set's overall visibility.
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getUserName().isVisible()) {
			put(USER_NAME);
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.isVisible()) {
			put(IS_PARTICIPANT);
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getProfileState().isVisible()) {
			put(PROFILE_STATUS);
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getCustomField().isVisible()) {
			// This reaches the server, so constructing a search can throw whenever custom fields
			// are visible.
			initCustomFieldSQLFields();
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getProfileRole().isVisible()) {
			put(PROFILE_ROLE);
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getCorrespondence().isVisible()) {
			put(HAS_CORRESPONDENCE);
		}
		if ((profileConfigParameterSet == null) || profileConfigParameterSet.getDocument().isVisible()) {
			// Both file filters follow the single document visibility setting.
			put(HAS_FILE_WITH_NAME);
			put(HAS_NO_FILE_WITH_NAME);
		}
	}


	@Deprecated
	public ProfileSearch(boolean withValues) throws Exception {
		this(null);
	}


	/**
	 * Safe to call again to refresh. It removes the custom fields put earlier and clears the list,
	 * then fetches the current custom fields, sorts them by position and puts one SQLField for
	 * each, in that order.
	 */
	public void initCustomFieldSQLFields() throws Exception {
		if (customSQLFields != null) {
			// remove all existing from the Map
			for (SQLField sqlField : customSQLFields) {
				remove(sqlField);
			}
			customSQLFields.clear();
		}

		// delegate to server to read Profile-CustomFields
		List<ProfileCustomField> customFieldList = getProfileCustomFields();

		// sort list by the position of the CustomFields
		Collections.sort( customFieldList, ProfileCustomField_Position_Comparator.getInstance() );

		for (ProfileCustomField customField : customFieldList) {
			I18NString groupName = customField.getProfileCustomFieldGroup().getName();
			// The path is the custom-fields path plus the field's group name, so fields in the
			// same group share one path.
			SQLFieldPath path = new SQLFieldPath(PATH_CUSTOM_FIELDS, groupName);
			SQLField sqlField = ProfileCustomFieldSQLFieldFactory.createSQLField(customField, SQLFieldPath.buildList(path));
			put(sqlField);
			customSQLFields.add(sqlField);
		}
	}


	/**
	 * Clears the value list of the static PROFILE_ROLE field, which affects every ProfileSearch,
	 * not just this one.
	 */
	public void initProfileRoles() {
		PROFILE_ROLE.clearValues();
	}


	/**
	 * Get the list of ProfileCustomFields from the server.
	 */
	protected List<ProfileCustomField> getProfileCustomFields() throws Exception {

		// delegate to server to read Profile-CustomFields
		IProfileCustomFieldManager pcfMgr = LookupService.getProfileCustomFieldMgr();
		// The shared settings ask for each field's group, which initCustomFieldSQLFields needs for
		// its paths.
		List<ProfileCustomField> customFields = pcfMgr.getProfileCustomFields(PROFILE_CUSTOM_FIELD_SETTINGS);

		return customFields;
	}

}
