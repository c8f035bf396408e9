package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.Gender;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.Hibernate;
import org.hibernate.annotations.BatchSize;

/**
 * A person record stored in PROFILE. profileStatus is stored by ordinal, so reordering
 * ProfileStatus constants changes the meaning of stored rows. secondPersonID is the only writable
 * mapping of FK_PERSON_2. secondPerson is a read-only view of the same column, so change the link
 * through the ID. Correspondences are ordered by correspondenceTime, with id breaking ties. The
 * transient valid flag caches a passed validate(), and setters that touch validated fields reset
 * it.
 */
@Entity
@Table(name = "PROFILE")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Access(AccessType.FIELD)
public class Profile extends Person {

	private static final long serialVersionUID = 2L;


	/**
	 * Resolves to Profile itself, so the FieldMetadata constants below refer to fields of this
	 * class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata PROFILE_STATUS = new FieldMetadata(CLASS, "profileStatus");
	public static final FieldMetadata ROLES = new FieldMetadata(CLASS, "roles");
	public static final FieldMetadata CORRESPONDENCE_LIST = new FieldMetadata(CLASS, "correspondenceList");
	public static final FieldMetadata SECOND_PERSONID = new FieldMetadata(CLASS, "secondPersonID");


	// ******************************************************************************************
	// * VALIDATION
	// ******************************************************************************************

	/**
	 * This Transient field lets us remember that this object was already tested for validity.
	 * Thus we can cache the result of the validation.
	 */
	@Transient
	private boolean valid = false;


	// ******************************************************************************************
	// * PROFILE FIELDS
	// ******************************************************************************************

	/**
	 * The Profile status
	 */
	@Column(name="PROFILE_STATUS")
	@Enumerated(EnumType.ORDINAL)
	@NotNull
	protected ProfileStatus profileStatus;


	/**
	 * List of roles.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "NM_PROFILE_ROLE",
		joinColumns = @JoinColumn(name = "FK_PROFILE"), inverseJoinColumns = @JoinColumn(name = "FK_PROFILE_ROLE")
	)
	protected List<ProfileRole> roles;


	/**
	 * The list of correspondences of this profile.
	 */
	@OneToMany(fetch = FetchType.LAZY, orphanRemoval = true
	, cascade={CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}
	)
	@JoinColumn(name = "FK_PROFILE", nullable = false)
	@OrderBy("correspondenceTime, id")
	private List<ProfileCorrespondence> correspondenceList = CollectionsHelper.createArrayList();


	/**
	 * The PK of the second partner/place holder
	 */
	@Column(name="FK_PERSON_2")
	protected Long secondPersonID;


	/**
	 * The second person, referenced by secondPersonID.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PERSON_2", insertable = false, updatable = false)
	@BatchSize(size = 100)
	protected Profile secondPerson;


	/**
	 * This Transient field lets us hold the events of an profile temporarily.
	 */
	@Transient
	protected List<EventVO> eventVOs = null;


	/**
	 * This Transient field lets us hold the participants of an person temporarily.
	 */
	@Transient
	protected List<ProfileParticipantLink> participantLinks = null;

	/**
	 * This Transient field lets us hold profileRelationships of an profile temporarily.
	 */
	@Transient
	protected List<ProfileRelation> profileRelationList = null;


	/**
	 * The list of custom fields.
	 */
	@Transient
	protected List<ProfileCustomField> profileCustomFields;


	/**
	 * The list of custom field values.
	 */
	@Transient
	protected List<ProfileCustomFieldValue> profileCustomFieldValues;


	// ******************************************************************************************
	// * Constructors
	// ******************************************************************************************

	public Profile() {
	}


	public Profile(
		Date newTime
	,	Date editTime
	,	String newUser
	,	String editUser
	,	Long id
	,	Long personLink
	,	String syncId
	,	String note
	,	String language

		// customer data
	,	String customerAccountNumber
	,	String taxId
	,	Bank bank
	,	CreditCard creditCard
	,	CreditCardAlias creditCardAlias

		// contact data
	,	Communication communication

		// addresses
	,	int mainAddressNumber
	,	int invoiceAddressNumber
	,	Address address1
	,	Address address2
	,	Address address3
	,	Address address4

		// profile web data
	,	String userName
	,	String password
	,	String webId
	,	Long portalPK

		// profile individual data
	,	Gender gender
	,	String degree
	,	String nobility
	,	String adminTitle
	,	String firstName
	,	String middleName
	,	String nobilityPrefix
	,	String lastName
	,	String mandate
	,	String function
	,	LanguageString individualSalutation
	,	LanguageString individualInvitationCard
	,	I18NDate dateOfBirth
	,	String placeOfBirth
	,	String nationalityPK
	,	String customerNo
	,	String cmeNo
	,	String passportID
	,	Boolean privacyAccepted
	,	DoubleOptInStatus promotion
	,	Boolean programmeConditionsAccepted
	,	Boolean programmeCancelConditionsAccepted
	,	Boolean hotelConditionsAccepted
	,	Boolean hotelCancelConditionsAccepted

	,	String facebookID
	,	String facebookToken
	,	String twitterID
	,	String twitterToken
	,	String linkedInID
	,	String linkedInToken

	,	ProfileStatus profileStatus
	,	Long secondPersonID
	) {
		super(
			newTime
		,	editTime
		,	newUser
		,	editUser
		,	id
		,	personLink
		,	syncId
		,	note
		,	language

		// customer data
		,	customerAccountNumber
		,	taxId
		,	bank
		,	creditCard
		,	creditCardAlias

		// contact data
		,	communication

		// addresses
		,	mainAddressNumber
		,	invoiceAddressNumber
		,	address1
		,	address2
		,	address3
		,	address4

		// profile web data
		,	userName
		,	password
		,	webId
		,	portalPK

		// profile individual data
		,	gender
		,	degree
		,	nobility
		,	adminTitle
		,	firstName
		,	middleName
		,	nobilityPrefix
		,	lastName
		,	mandate
		,	function
		,	individualSalutation
		,	individualInvitationCard
		,	dateOfBirth
		,	placeOfBirth
		,	nationalityPK
		,	customerNo
		,	cmeNo
		,	passportID
		,	privacyAccepted
		,	promotion
		,	programmeConditionsAccepted
		,	programmeCancelConditionsAccepted
		,	hotelConditionsAccepted
		,	hotelCancelConditionsAccepted

		,	facebookID
		,	facebookToken
		,	twitterID
		,	twitterToken
		,	linkedInID
		,	linkedInToken
		);

		// These go through the setters rather than the fields, so valid is reset the same way as
		// on any later change.
		this.setProfileStatus(profileStatus);
		this.setSecondPersonID(secondPersonID);
	}


	/**
	 * Create a new profile from a PersonVO.
	 *
	 * @param personVO
	 */
	public Profile(PersonVO personVO) {
		// The status column is required, so a profile built from a PersonVO starts ACTIVE.
		// secondPersonID stays unset.
		super(personVO);
		// set initial value for profileStatus
		this.setProfileStatus(ProfileStatus.ACTIVE);
	}


	// ******************************************************************************************
	// * OBJECT COPY
	// ******************************************************************************************

	/**
	 * Returns a exact copy of this instance.
	 *
	 * <p>The following fields are cloned:</p>
	 * <ul>
	 * <li>customFieldValues</li>
	 * <li>roles</li>
	 * <li>correspondenceList</li>
	 * </ul>
	 */
	@Override
	public Profile clone() {
		// Only the three collections below are reassigned. Every other field, including
		// secondPerson and the transient event, link and relation lists, keeps what super.clone()
		// produced.
		Profile clone = (Profile) super.clone();

		clone.roles = cloneCollection(roles);

		clone.correspondenceList = cloneCollection(correspondenceList);

		clone.profileCustomFieldValues = cloneCollection(profileCustomFieldValues);

		return clone;
	}


	public void copyFrom(Profile profile) {
		super.copyFrom(profile);

		// The valid flag is copied too, so a copy of a validated profile counts as validated until
		// a setter resets it.
		valid = profile.valid;
		profileStatus = profile.profileStatus;

		secondPersonID = profile.secondPersonID;
		// keep the proxy object, do not load proxy due to copyFrom()
		secondPerson = profile.secondPerson;

		//Results Custom Field Values
		//we have to create a new list
		List<ProfileCustomFieldValue> otherCustomFieldValues = profile.getCustomFieldValues();
		// Custom field values are replaced only when the source has some. An empty or null source
		// list leaves this profile's values untouched.
		if (CollectionsHelper.notEmpty(otherCustomFieldValues)) {
			profileCustomFieldValues =
				CollectionsHelper.createArrayList(otherCustomFieldValues.size());

			// reset the persistence data of each value and take it over
			for (ProfileCustomFieldValue customFieldValue : otherCustomFieldValues) {
				// The value objects are taken over, not copied. Their ID and audit fields are
				// cleared in place, so the source profile's values change as well, and they then
				// count as new values of this profile. Null entries are skipped.
				if (customFieldValue != null) {
					// IMPORTANT: clear ID
					customFieldValue.setID(null);
					customFieldValue.setNewTime(null);
					customFieldValue.setNewUser(null);
					customFieldValue.setEditTime(null);
					customFieldValue.setEditUser(null);
					customFieldValue.setDeleteTime(null);
					customFieldValue.setDeleteUser(null);

					// set parent
					customFieldValue.setProfilePK(this.getID());

					profileCustomFieldValues.add(customFieldValue);
				}
			}
		}
	}


	/**
	 * Copy all <b>transient</b> data from otherProfile to this Profile and set the appropriate
	 * settings to indicate that we have it all.
	 * <p>
	 * If a "settings" object of otherProfile indicates that we do <b>not</b> have the data,
	 * this method does <b>not</b> touch the data in this object and thus the data is <b>not
	 * deleted</b>!
	 *
	 * @param otherProfile
	 * @param overwrite
	 *            whether data which this Profile already has is overwritten
	 */
	public void copyTransientValuesFrom(Profile otherProfile, boolean overwrite) {
		// A null otherProfile is ignored. Each group below follows one rule: it is copied only if
		// otherProfile has it, and only when overwrite is set or this profile lacks it. The flag
		// is then set so later calls treat the data as present. Lists are assigned by reference,
		// so both profiles share them afterwards.
		if (otherProfile != null) {
			ProfileSettings thisSettings = getSettings();
			ProfileSettings otherSettings = otherProfile.getSettings();

			// copy common person data
			super.copyTransientValuesFrom(otherProfile, overwrite);

			if (otherSettings.withEvents) {
				if (overwrite || thisSettings.withEvents == false) {
					thisSettings.withEvents = true;

					setEventVOs(otherProfile.getEventVOs());
				}
			}

			if (otherSettings.withParticipantLinks) {
				if (overwrite || thisSettings.withParticipantLinks == false) {
					thisSettings.withParticipantLinks = true;

					setParticipantLinks(otherProfile.getProfileParticipantLinks());
				}
			}

			if (otherSettings.profileRelationSettings != null) {
				if (overwrite || thisSettings.profileRelationSettings == null) {
					// The settings object itself is shared, not copied, so a change to it affects
					// both profiles.
					thisSettings.profileRelationSettings = otherSettings.profileRelationSettings;

					setProfileRelationList(otherProfile.getProfileRelationList());
				}
			}

			if (otherSettings.withCustomFieldValues) {
				if (overwrite || thisSettings.withCustomFieldValues == false) {
					thisSettings.withCustomFieldValues = true;

					setCustomFieldValues(otherProfile.getCustomFieldValues());
				}
			}

			if (otherSettings.withSecondPerson) {
				if (overwrite || thisSettings.withSecondPerson == false) {
					thisSettings.withSecondPerson = true;

					setSecondPerson(otherProfile.getSecondPerson());
				}
			}

			if (otherSettings.withCorrespondences) {
				if (overwrite || thisSettings.withCorrespondences == false) {
					thisSettings.withCorrespondences = true;

					// Reads the field directly. setCorrespondenceList rejects null.
					setCorrespondenceList(otherProfile.correspondenceList);
				}
			}
		}
	}


	// ******************************************************************************************
	// * GETTER / SETTER
	// ******************************************************************************************

	public ProfileStatus getProfileStatus() {
		return profileStatus;
	}

	/**
	 * Resets the cached validation so the next validate() checks the new status.
	 */
	public void setProfileStatus(ProfileStatus profileStatus) {
		valid = false;
		this.profileStatus = profileStatus;
	}



	public List<ProfileRole> getRoles() {
		return roles;
	}


	public void setRoles(List<ProfileRole> roles) {
		this.roles = roles;
	}


	/**
	 * Creates the list on first use only. Roles loaded through the mapping are kept and appended
	 * to.
	 */
	public void addRole(ProfileRole profileRole) {
		if( roles == null ) {
			roles = CollectionsHelper.createArrayList();
		}
		roles.add(profileRole);
	}


	public List<ProfileCorrespondence> getCorrespondenceList() {
		return correspondenceList;
	}


	/**
	 * Null is rejected, so pass an empty list to drop all correspondences.
	 */
	public void setCorrespondenceList(List<ProfileCorrespondence> correspondenceList) {
		if (correspondenceList == null) {
			throw new IllegalArgumentException("Parameter 'correspondenceList' must not be null.");
		}
		valid = false;
		this.correspondenceList = correspondenceList;
	}


	/**
	 * Clears in place instead of assigning a new list. This keeps the mapped collection instance,
	 * so orphanRemoval deletes the removed rows on the next flush.
	 */
	public void clearCorrespondenceList() {
		if (correspondenceList != null) {
			correspondenceList.clear();
		}
	}


	public void addCorrespondence(ProfileCorrespondence correspondence) {
		getCorrespondenceList().add(correspondence);
	}


	@Override
	public Long getSecondPersonID() {
		return this.secondPersonID;
	}

	@Override
	public void setSecondPersonID(Long secondPersonID) {
		valid = false;
		this.secondPersonID = secondPersonID;
	}


	@Override
	public Profile getSecondPerson() {
		return this.secondPerson;
	}

	/**
	 * Unlike setSecondPersonID, this neither resets valid nor changes FK_PERSON_2, because that
	 * relation is mapped read-only.
	 */
	public void setSecondPerson(Profile secondPerson) {
		this.secondPerson = secondPerson;
	}


	@Override
	public ProfileSettings getSettings() {
		// Created on first access so callers always get settings. The cast requires any settings
		// assigned elsewhere to be a ProfileSettings.
		if (this.settings == null) {
			this.settings = new ProfileSettings();
		}
		return (ProfileSettings) this.settings;
	}


	public void setProfileSettings(ProfileSettings settings) {
		this.settings = settings;
	}


	public List<EventVO> getEventVOs() {
		return eventVOs;
	}


	public void setEventVOs(List<EventVO> eventVOs) {
		this.eventVOs = eventVOs;
	}


	public List<ProfileParticipantLink> getProfileParticipantLinks() {
		return participantLinks;
	}


	public void setParticipantLinks(List<ProfileParticipantLink> participantLinks) {
		this.participantLinks = participantLinks;
	}


	public List<ProfileRelation> getProfileRelationList() {
		return profileRelationList;
	}


	public void setProfileRelationList(List<ProfileRelation> profileRelationList) {
		this.profileRelationList = profileRelationList;
	}

	/**
	 * Returns if the profile has the given role
	 *
	 * @param roleName
	 * @return
	 */
	public boolean hasRole(String roleName) {
		boolean result = false;

		// A null or empty roleName yields false. Names are compared case-sensitively, and the
		// first match ends the loop.
		if( roles != null && roleName != null && roleName.length() > 0 ) {
			for(ProfileRole profileRole : roles) {
				if (roleName.equals(profileRole.getName())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}


	// ******************************************************************************************
	// * Custom Field Values
	// ******************************************************************************************

	/**
	 * We need the custom fields for the following methods:<br/>
	 * <li/>getProfileCustomFieldValueByName<br/>
	 * <li/>getProfileCustomFieldValueByID<br/>
	 */
	public List<ProfileCustomField> getProfileCustomFields() {
		return profileCustomFields;
	}


	public void setProfileCustomFields(List<ProfileCustomField> profileCustomFields) {
		this.profileCustomFields = profileCustomFields;
	}


	public ProfileCustomField getProfileCustomFieldByID(Long id) {
		ProfileCustomField result = null;

		if( id != null && profileCustomFields != null ) {
			for( ProfileCustomField profileCustomField : profileCustomFields ) {
				// Each custom field needs a non-null ID, since equals is called on it. The first
				// match wins.
				if( profileCustomField.getID().equals( id ) ) {
					result = profileCustomField;
					break;
				}
			}
		}

		return result;
	}


	public ProfileCustomField getProfileCustomFieldByName(String name) {
		ProfileCustomField result = null;

		if( name != null && profileCustomFields != null ) {
			for( ProfileCustomField profileCustomField : profileCustomFields ) {
				// Each custom field needs a non-null name, since equals is called on it. The first
				// match wins.
				if( profileCustomField.getName().equals( name ) ) {
					result = profileCustomField;
					break;
				}
			}
		}

		return result;
	}



	/**
	 * Returns the custom field value corresponding to the custom field with the given {@code name}.
	 * <p>
	 * If this profile has no value for that custom field, a new value with an empty String is
	 * returned. If there is no custom field with that name, null is returned.
	 */
	public ProfileCustomFieldValue getProfileCustomFieldValue(String name) {

		// the resulting CFV
		ProfileCustomFieldValue result = null;

		// Get the CF
		ProfileCustomField customField = this.getProfileCustomFieldByName(name);

		if( customField != null ) {

			// get the CFV corresponding to this CF
			if (this.profileCustomFieldValues != null) {
				for (ProfileCustomFieldValue customFieldValue : this.profileCustomFieldValues) {
					if( customFieldValue.getCustomFieldPK().equals( customField.getID() )) {
						result = customFieldValue;
						break;
					}
				}
			}

			// The empty value is neither stored nor added to profileCustomFieldValues. Pass it to
			// setCustomFieldValue to keep it.
			if (result == null) {
				result = new ProfileCustomFieldValue(customField.getPrimaryKey(), this.getPK(), "");
			}
		}

		return result;
	}


	
	
	
	/**
	 * Returns the value of the CustomField with the given {@code name}, or null.
	 * <p>
	 * If the value cannot be parsed according to the custom field, its raw value is returned.
	 *
	 * @param name
	 */
	public Object getProfileCustomFieldValueByName(String name) {
		// Stays null when the field name is unknown or this profile has no value for that field.
		Object result = null;

		ProfileCustomField customField = this.getProfileCustomFieldByName(name);
		
		if( customField != null && this.profileCustomFieldValues != null ) {
			// get the CFV corresponding to this CF
			for (ProfileCustomFieldValue customFieldValue : this.profileCustomFieldValues) {
				if( customFieldValue.getCustomFieldPK().equals( customField.getID() )) {
					// If the stored text cannot be parsed for the field's type, the raw value is
					// returned instead. Callers may therefore get a String where a typed value was
					// expected.
					try {
						result = customFieldValue.getValue(customField);
					} catch (ParseException e) {
						e.printStackTrace();
						result = customFieldValue.getValue();
					}
					break;
				}
			}
		}

		return result;
	}

	
	/**
	 * This is an alias for {@link #getProfileCustomFieldValueByName(String)}
	 * @param name
	 * @return
	 */
	public Object cf(String name) {
		return getProfileCustomFieldValueByName(name);
	}


	/**
	 * This is an alias for {@link #getProfileCustomFieldValueByName(String)}
	 * @param name
	 * @return
	 */
	public Object getCustomField(String name) {
		return getProfileCustomFieldValueByName(name);
	}


	public List<ProfileCustomFieldValue> getCustomFieldValues() {
		return this.profileCustomFieldValues;
	}


	public void setCustomFieldValues(List<ProfileCustomFieldValue> values) {
		this.valid = false;
		this.profileCustomFieldValues = values;
	}


	/**
	 * Returns CustomFieldValue specified by it's CustomField <code>customFieldID</code>.
	 */
	public ProfileCustomFieldValue getCustomFieldValue(Long customFieldID) {
		ProfileCustomFieldValue result = null;
		// A null customFieldID matches nothing and yields null, since equals is called on each
		// stored PK.
		if (profileCustomFieldValues != null) {
			for (ProfileCustomFieldValue value : profileCustomFieldValues) {
				if (value.getCustomFieldPK().equals(customFieldID)){
					result = value;
					break;
				}
			}
		}
		return result;
	}


	/**
	 * Returns the value corresponding to the custom-field with the given {@code customFieldID},
	 * or null.
	 * If the value cannot be parsed according to the custom field, its raw value is returned.
	 */
	public Object getProfileCustomFieldValueByID(Long customFieldID) {
		Object result = null;
		ProfileCustomField customField = this.getProfileCustomFieldByID(customFieldID);
		// Result is null when the field is unknown, the values are not loaded, or no value
		// matches.
		if( customField != null && profileCustomFieldValues != null) {
			for (ProfileCustomFieldValue customFieldValue : profileCustomFieldValues) {
				if( customFieldValue.getCustomFieldPK().equals( customField.getID() )) {
					try {
						result = customFieldValue.getValue(customField);
					} catch (ParseException e) {
						e.printStackTrace();
						result = customFieldValue.getValue();
					}
					break;
				}
			}
		}

		return result;
	}


	/**
	 * Set or update ProfileCustomFieldValue.
	 * If a CustomFieldValue with an CustomField with the same
	 * PK already exists, the existing CustomFieldValue's value is set to the new value,
	 * else the new CustomFieldvalue is added.
	 * @param newCustomFieldValue
	 */
	public void setCustomFieldValue(ProfileCustomFieldValue newCustomFieldValue) {
		// newCustomFieldValue must not be null. A matching entry keeps its own object and ID and
		// only takes over the new value. The passed object is added only when no entry has the
		// same custom field PK.
		if (this.profileCustomFieldValues == null) {
			this.profileCustomFieldValues = CollectionsHelper.createArrayList();
		}

		Long newCustomFieldPK = newCustomFieldValue.getCustomFieldPK();

		int i = 0;
		ProfileCustomFieldValue oldCustomFieldValue;
		// update value if custom field pk is equal
		for (; i < this.profileCustomFieldValues.size(); i++) {
			oldCustomFieldValue = this.profileCustomFieldValues.get(i);
			if (oldCustomFieldValue.getCustomFieldPK().equals(newCustomFieldPK)) {
				oldCustomFieldValue.setValue(newCustomFieldValue.getValue());
				break;
			}
		}
		// if no corresponding customFieldValue found, add new one
		if(i == this.profileCustomFieldValues.size()) {
			this.profileCustomFieldValues.add(newCustomFieldValue);
		}

	}


	public void clearCustomFieldValues() {
		if (profileCustomFieldValues != null) {
			profileCustomFieldValues.clear();
		}
	}


	@Override
	public String getCopyInfo() {
		return new StringBuilder(128)
				.append("Profile [")
				.append("id=").append(getID())
				.append(", name=").append(getName())
				.append("]")
				.toString();
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("Profile[");
		sb.append("id: ").append(id);
		sb.append(", firstName: ").append(firstName);
		sb.append(", lastName: ").append(lastName);
		sb.append("]");
		return sb.toString();
	}


	// ******************************************************************************************
	// * VALIDATION
	// ******************************************************************************************

	@Override
	public boolean isValid() {
		// True only when both the base person and this profile have passed validate() since their
		// last relevant change.
		if (   super.isValid()
			&& this.valid)
		{
			return true;
		}
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Skipped while the cached flags say valid. Base and own errors are gathered into one
		// exception so the caller sees every invalid value at once.
		if (isValid() == false) {
			InvalidValuesException ive = new InvalidValuesException();

			// validate base class
			if ( super.isValid() == false) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// validate own properties
			if (this.valid == false) {
				InvalidValue.checkNull(ive, this, "profileStatus");
				InvalidValue.checkNull(ive, this, "secondPersonID");
				// A lazy correspondence list that was never loaded is skipped, so validation
				// neither triggers a load nor fails outside a session.
				if (  Hibernate.isInitialized(this.correspondenceList)) {
					for (ProfileCorrespondence correspondence : this.correspondenceList) {
						try {
							correspondence.validate();
						}
						catch (InvalidValuesException e) {
							ive.add(e);
						}
					}
				}
			}


			if (ive.count() != 0) {
				System.err.println("Person throws InvalidValuesException (PK = " + id + ")");
				throw ive;
			}

			// Set only when no error was found, so a failed validate() runs again on the next
			// call.
			this.valid = true;
		}
	}
}
