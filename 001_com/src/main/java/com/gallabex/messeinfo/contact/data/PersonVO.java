/*
 * Holds the personal data of a natural person: names and titles, birth and nationality details,
 * identity numbers, login fields, consent flags, promotion status and social-media IDs and tokens.
 * The address, bank and audit data it builds on are kept by AbstractPersonVO. Every setter clears
 * the private valid flag. validate() trims the string fields and runs the field checks. It
 * collects failures from the parent and from this class into one InvalidValuesException and sets
 * the flag only when nothing was collected. The name methods pass different sets of name parts to
 * ContactHelper.formatName. clone() and syncFrom() copy state but give each copy its own
 * LanguageString objects for salutation and invitation card.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.ContactHelper;
import com.gallabex.messeinfo.contact.ContactMessage;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EFN;
import com.gallabex.time.I18NDate;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;

import java.util.ArrayList;
import java.util.Date;

import javax.persistence.Transient;

/**
 * Person bildet eine Natürliche Person ab.
 *
 */
public abstract class PersonVO extends AbstractPersonVO implements IPerson {

	private static final long serialVersionUID = 3L;

	
	// true, solange die Attribute seit der letzten Prüfung nicht geändert wurden
	private boolean valid = false;

	
	// Attributes
	
	protected String userName;

	protected String password;
	
	protected String webID;
	
	protected Long portalPK;

	protected Gender gender;
	
	protected String degree;

	protected String nobility;

	protected String adminTitle;
	
	protected String firstName;
	
	protected String middleName;
	
	protected String nobilityPrefix;
	
	protected String lastName;
	
	protected String mandate;
	
	protected String function;

	protected LanguageString individualSalutation;
	
	protected LanguageString individualInvitationCard;

	protected I18NDate dateOfBirth;
	
	protected String placeOfBirth;

	protected String nationalityPK;

	protected String customerNo;
	
	protected String cmeNo;

	protected String passportID;
	
	protected Boolean privacyAccepted;
	
	/**
	 * Starts as INIT rather than null. The getter and setter also turn null into INIT, so the
	 * promotion null check in validate() sees a value unless a subclass writes null directly.
	 */
	protected DoubleOptInStatus promotion = DoubleOptInStatus.INIT;

	protected Boolean programmeConditionsAccepted;
	
	protected Boolean programmeCancelConditionsAccepted;
	
	protected Boolean hotelConditionsAccepted;
	
	protected Boolean hotelCancelConditionsAccepted;

    protected String facebookID;
	
    protected String facebookToken;
	
    protected String twitterID;
	
    protected String twitterToken;

    protected String linkedInID;
	
    protected String linkedInToken;



	/**
	 * Leaves every attribute null except promotion, which is INIT, and leaves the object
	 * unvalidated.
	 */
	public PersonVO() {
	}

	
	/**
	 * Passes the shared contact data to AbstractPersonVO and then assigns this class's fields
	 * through the setters, so the new object is unvalidated and a null promotion is stored as
	 * INIT.
	 */
	public PersonVO(
			Date newTime, Date editTime, Date deleteTime,
			String newUser, String editUser, String deleteUser,
			Long id, Long personLink, String syncId,
			String note, String language, String customerAccountNumber,
			String taxId,
			BankVO bankVO,
			CreditCardVO creditCardVO,
			CreditCardAliasVO creditCardAliasVO,
			CommunicationVO communicationVO,
			int mainAddressNumber,
			int invoiceAddressNumber,
			ArrayList<AddressVO> addressVOs,
			String userName,
			String password,
			String webID,
			Long portalPK,
			Gender gender,
			String degree,
			String nobility,
			String adminTitle,
			String firstName,
			String middleName,
			String nobilityPrefix,
			String lastName,
			String mandate,
			String function,
			LanguageString individualSalutation,
			LanguageString individualInvitationCard,
			I18NDate dateOfBirth,
			String placeOfBirth,
			String nationalityPK,
			String customerNo,
			String cmeNo,
			String passportID,
			Boolean privacyAccepted,
			DoubleOptInStatus promotion,
			Boolean programmeConditionsAccepted,
			Boolean programmeCancelConditionsAccepted,
			Boolean hotelConditionsAccepted,
			Boolean hotelCancelConditionsAccepted,
			String facebookID,
            String facebookToken,
            String twitterID,
            String twitterToken,
            String linkedInID,
			String linkedInToken) {
		super(
				newTime, editTime, deleteTime,
				newUser, editUser, deleteUser,
				id, personLink, syncId,
				note, language, customerAccountNumber,
				taxId,
				bankVO,
				creditCardVO, 
				creditCardAliasVO,
				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				addressVOs);

		// Each setter call clears valid, so the object must go through validate() before isValid()
		// can return true.
		setUserName(userName);
		setPassword(password);
		setWebID(webID);
		setPortalPK(portalPK);
		setGender(gender);
		setDegree(degree);
		setNobility(nobility);
		setAdminTitle(adminTitle);
		setFirstName(firstName);
		setMiddleName(middleName);
		setNobilityPrefix(nobilityPrefix);
		setLastName(lastName);
		setMandate(mandate);
		setFunction(function);
		setIndividualSalutation(individualSalutation);
		setIndividualInvitationCard(individualInvitationCard);
		setDateOfBirth(dateOfBirth);
		setPlaceOfBirth(placeOfBirth);
		setNationalityPK(nationalityPK);
		setCustomerNo(customerNo);
		setCmeNo(cmeNo);
		setPassportID(passportID);
		setPrivacyAccepted(privacyAccepted);
		setPromotion(promotion);
		setProgrammeConditionsAccepted(programmeConditionsAccepted);
		setProgrammeCancelConditionsAccepted(programmeCancelConditionsAccepted);
		setHotelConditionsAccepted(hotelConditionsAccepted);
		setHotelCancelConditionsAccepted(hotelCancelConditionsAccepted);
        setFacebookID(facebookID);
        setFacebookToken(facebookToken);
        setTwitterID(twitterID);
        setTwitterToken(twitterToken);
        setLinkedInID(linkedInID);
		setLinkedInToken(linkedInToken);
	}
	
	
	/**
	 * Erzeugt ein Person-Objekt ohne Löschzeitpunkt und Löschuser.
	 * @param newTime: Zeitpunkt, zu dem das Objekt angelegt wurde
	 * @param editTime: Zeitpunkt zu dem das Object letztmals editiert wurde
	 * @param newUser: Name des Users, der das Objekt angelegt hat
	 * @param editUser: Name des Users, der das Objekt als letztes editiert hat
	 * @param id: ID
	 * @param userName: Username
	 * @param password: Password
	 */
	public PersonVO(
			Date newTime,
			Date editTime,
			String newUser,
			String editUser,
			Long id,
			Long personLink,
			String syncId,
			String note,
			String language,
			String customerAccountNumber,
			String taxId,
			BankVO bankVO,
			CreditCardVO creditCardVO,
			CreditCardAliasVO creditCardAliasVO,
			CommunicationVO communicationVO,
			int mainAddressNumber,
			int invoiceAddressNumber,
			ArrayList<AddressVO> addressVOs,
			String userName,
			String password,
			String webID,
			Long portalPK,
			Gender gender,
			String degree,
			String nobility,
			String adminTitle,
			String firstName,
			String middleName,
			String nobilityPrefix,
			String lastName,
			String mandate,
			String function,
			LanguageString individualSalutation,
			LanguageString individualInvitationCard,
			I18NDate dateOfBirth,
			String placeOfBirth,
			String nationalityPK,
			String customerNo,
			String cmeNo,
			String passportID,
			Boolean privacyAccepted,
			DoubleOptInStatus promotion,
			Boolean programmeConditionsAccepted,
			Boolean programmeCancelConditionsAccepted,
			Boolean hotelConditionsAccepted,
			Boolean hotelCancelConditionsAccepted,
			String facebookID,
            String facebookToken,
            String twitterID,
            String twitterToken,
            String linkedInID,
			String linkedInToken) {
		// Delegates to the full constructor with deleteTime and deleteUser set to null, for
		// objects that have not been deleted.
		this(
				newTime,
				editTime,
				null,
				newUser,
				editUser,
				null,
				id,
				personLink,
				syncId,
				note,
				language,
				customerAccountNumber,
				taxId,
				bankVO,
				creditCardVO, 
				creditCardAliasVO,
				communicationVO,
				mainAddressNumber,
				invoiceAddressNumber,
				addressVOs,
				userName,
				password,
				webID,
				portalPK,
				gender,
				degree,
				nobility,
				adminTitle,
				firstName,
				middleName,
				nobilityPrefix,
				lastName,
				mandate,
				function,
				individualSalutation,
				individualInvitationCard,
				dateOfBirth,
				placeOfBirth,
				nationalityPK,
				customerNo,
				cmeNo,
				passportID,
				privacyAccepted,
				promotion,
				programmeConditionsAccepted,
				programmeCancelConditionsAccepted,
				hotelConditionsAccepted,
				hotelCancelConditionsAccepted,
				facebookID,
			    facebookToken,
			    twitterID,
			    twitterToken,
			    linkedInID,
				linkedInToken);
	}

	
	/**
	 * To be implemented in derived classes
	 */
	abstract public Long getSecondPersonID();
	
	/**
	 * To be implemented in derived classes
	 * @param secondPersonID
	 */
	abstract public void setSecondPersonID(Long secondPersonID);



	
		
	/* =============================================================================
	 * Validation of attributes
     * ============================================================================= */
	@Override
	public boolean isValid() {
		// Both levels must agree: the parent's check covers the inherited data, and the valid flag
		// covers this class's fields.
		if (super.isValid() && valid) {
			return true;
		}
		return false;
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// When both levels are already valid this returns at once, so the trimming and checks run
		// again only after a setter has cleared a flag.
		if (! isValid()) {
			// One exception gathers every failure, so the caller gets all invalid fields from one
			// call instead of one per attempt.
			InvalidValuesException ive = new InvalidValuesException();
				if (! super.isValid()) {
					// The parent's failures are caught and merged, not rethrown, so this class's
					// checks still run and report in the same exception.
					try {
						super.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}
				
				// Skipped when only the inherited data changed. For example, after an address edit
				// only super.validate() runs.
				if (! valid) {
					// Each field is replaced by trim's result before the checks, so the checks and
					// later readers see the trimmed values. webID and the social-media fields are
					// checked without being trimmed.
					userName = trim(userName);
					password = trim(password);
					degree = trim(degree);
					nobility = trim(nobility);
					adminTitle = trim(adminTitle);
					firstName = trim(firstName);
					middleName = trim(middleName);
					lastName = trim(lastName);
					mandate = trim(mandate);
					function = trim(function);
					nobilityPrefix = trim(nobilityPrefix);
					placeOfBirth = trim(placeOfBirth);
					nationalityPK = trim(nationalityPK);
					passportID = trim(passportID);
					
					customerNo = trim(customerNo);
					cmeNo = trim(cmeNo);


					// Felder werden geprüft
					InvalidValue.checkString(ive, userName, Person.USER_NAME);
					InvalidValue.checkString(ive, password, Person.PASSWORD);
					// Gender, portal key, date of birth, nationality and the consent and promotion
					// fields use checkNull, while text fields use checkString and the two
					// LanguageString fields use checkLanguageString.
					InvalidValue.checkNull(ive, gender, Person.GENDER);
					InvalidValue.checkString(ive, degree, Person.DEGREE);
					InvalidValue.checkString(ive, nobility, Person.NOBILITY);
					InvalidValue.checkString(ive, adminTitle, Person.ADMIN_TITLE);
					InvalidValue.checkString(ive, firstName, Person.FIRST_NAME);
					InvalidValue.checkString(ive, middleName, Person.MIDDLE_NAME);
					InvalidValue.checkString(ive, nobilityPrefix, Person.NOBILITY_PREFIX);
					InvalidValue.checkString(ive, lastName, Person.LAST_NAME);
					InvalidValue.checkString(ive, mandate, Person.MANDATE);
					InvalidValue.checkString(ive, function, Person.FUNCTION);
					InvalidValue.checkString(ive, webID, Person.WEB_ID);
					InvalidValue.checkNull(ive, portalPK, Person.PORTAL);
					InvalidValue.checkLanguageString(ive, individualSalutation, Person.SALUTATION);
					InvalidValue.checkLanguageString(ive, individualInvitationCard, Person.INVITATION_CARD);
					InvalidValue.checkNull(ive, dateOfBirth, Person.DATE_OF_BIRTH);
					InvalidValue.checkString(ive, placeOfBirth, Person.PLACE_OF_BIRTH);
					InvalidValue.checkNull(ive, nationalityPK, Person.NATIONALITY);
	
					InvalidValue.checkString(ive, customerNo, Person.CUSTOMER_NO);
					InvalidValue.checkString(ive, cmeNo, Person.CME_NO);
					// The EFN format check runs only for a non-empty CME number, so a null or
					// empty value is judged by checkString alone. A non-empty value that EFN
					// rejects adds CmeNoInvalid under the CME_NO property.
					if (cmeNo != null && cmeNo.length() > 0) {
						boolean cmeValid = EFN.isValid(cmeNo);
						if (! cmeValid) {
							ive.add(new InvalidValue(ContactMessage.CmeNoInvalid, Person.CME_NO.getProperty()));
						}
					}

					InvalidValue.checkString(ive, passportID, Person.PASSPORT_ID);

					InvalidValue.checkNull(ive, privacyAccepted, Person.PRIVACY_ACCEPTED);
					InvalidValue.checkNull(ive, promotion, Person.PROMOTION);
					InvalidValue.checkNull(ive, programmeConditionsAccepted, Person.PROGRAMME_CONDITIONS_ACCEPTED);
					InvalidValue.checkNull(ive, programmeCancelConditionsAccepted, Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED);
					InvalidValue.checkNull(ive, hotelConditionsAccepted, Person.HOTEL_CONDITIONS_ACCEPTED);
					InvalidValue.checkNull(ive, hotelCancelConditionsAccepted, Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED);
					
					// Social Media-Felder
					InvalidValue.checkString(ive, facebookID, Person.FACEBOOK_ID);
					InvalidValue.checkString(ive, facebookToken, Person.FACEBOOK_TOKEN);
					InvalidValue.checkString(ive, twitterID, Person.TWITTER_ID);
					InvalidValue.checkString(ive, twitterToken, Person.TWITTER_TOKEN);
					InvalidValue.checkString(ive, linkedInID, Person.LINKED_IN_ID);
					InvalidValue.checkString(ive, linkedInToken, Person.LINKED_IN_TOKEN);

				}
				
				// Any collected failure, from the parent or from this class, aborts here with the
				// record id printed to standard output. The valid flag stays false, so the next
				// call checks again.
				if (ive.count() != 0) {
					System.out.println("Validation of PersonVO[id=" + id + "] fails: " + ive.getMessage());
					throw ive;
				}
				// Set only once no errors were collected. Any later setter call clears it again.
				valid = true;
		}
	}


	/* =============================================================================
	 * clone()
     * ============================================================================= */
	@Override
	public PersonVO clone() {
		// The superclass copy is taken first; then the two LanguageString fields are replaced with
		// their own clones, so changing the clone's salutation or invitation card text does not
		// change this object.
		PersonVO clone = (PersonVO) super.clone();
		clone.individualSalutation = individualSalutation != null ? individualSalutation.clone() : null;
		clone.individualInvitationCard = individualInvitationCard != null ? individualInvitationCard.clone() : null;
		return clone;
	}
	
	/**
	 * Setzt die Attributwerte dieses Objekts auf die Werte von personVO
	 * @param personVO
	 */
	public void syncFrom(PersonVO personVO) {
		// The superclass copies its part first; the fields below are then taken from personVO.
		super.syncFrom(personVO);
		
		// The fields are assigned directly rather than through the setters, so the valid flag
		// keeps its current value. userName, password, webID, portalPK, the consent flags and
		// promotion are not copied and keep this object's values.
		gender = personVO.gender;
		degree = personVO.degree;
		nobility = personVO.nobility;
		adminTitle = personVO.adminTitle;
		firstName = personVO.firstName;
		middleName = personVO.middleName;
		nobilityPrefix = personVO.nobilityPrefix;
		lastName = personVO.lastName;
		mandate = personVO.mandate;
		function = personVO.function;
		// The LanguageString values are cloned rather than shared, so the two objects do not edit
		// the same text. A null in the source clears the field here.
		if (personVO.individualSalutation != null) {
			individualSalutation = personVO.individualSalutation.clone();
		}
		else {
			individualSalutation = null;
		}
		if (personVO.individualInvitationCard != null) {
			individualInvitationCard = personVO.individualInvitationCard.clone();
		}
		else {
			individualInvitationCard = null;
		}
		// The I18NDate is assigned by reference, so both objects refer to the same date object.
		dateOfBirth = personVO.dateOfBirth;
		placeOfBirth = personVO.placeOfBirth;
		nationalityPK = personVO.nationalityPK;
		customerNo = personVO.customerNo;
		cmeNo = personVO.cmeNo;
		passportID = personVO.passportID;
        
		// The social-media IDs and tokens are copied as they are, including null values.
		facebookID = personVO.facebookID;
        facebookToken = personVO.facebookToken;
        twitterID = personVO.twitterID;
        twitterToken = personVO.twitterToken;
        linkedInID = personVO.linkedInID;
    	linkedInToken = personVO.linkedInToken;
    	
	}
	
	
	/* =============================================================================
	 * Getters and Setters
     * ============================================================================= */

	public String getUserName() {
		return userName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public String getWebID() {
		return webID;
	}
	
	public Long getPortalPK() {
		return portalPK;
	}
	
	public Gender getGender() {
		return gender;
	}
	
	/**
	 * Returns the same value as getGender().
	 */
	@Deprecated
	public Gender getGenderAsGender() {
		return gender;
	}

	/**
	 * Calls gender directly, so gender must be set, or a NullPointerException is thrown. The same
	 * applies to the other three salutation methods below.
	 */
	public LanguageString getGenderAsSalutation() {
		return gender.getGenderAsSalutation();
	}

	/**
	 * Returns the salutation for the given language code as produced by Gender.
	 */
	public String getGenderAsSalutation(String lang) {
		return gender.getGenderAsSalutation(lang);
	}

	/**
	 * Returns the short form of the salutation, in all languages, as a LanguageString.
	 */
	public LanguageString getGenderAsSalutationAbbr() {
		return gender.getGenderAsSalutationAbbreviation();
	}

	public String getGenderAsSalutationAbbr(String lang) {
		return gender.getGenderAsSalutationAbbreviation(lang);
	}

	
	@Override
	public String getDegree() {
		return degree;
	}

	public String getNobility() {
		return nobility;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	/**
	 * When abbreviate is true, the result is whatever StringHelper.abbreviateName makes of
	 * firstName; otherwise the stored value is returned.
	 */
	public String getFirstName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(firstName);
		}
		return firstName;
	}

	@Override
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Same pattern as getFirstName(boolean), applied to middleName.
	 */
	public String getMiddleName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(middleName);
		}
		return middleName;
	}


	public String getNobilityPrefix() {
		return nobilityPrefix;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getMandate() {
		return mandate;
	}

	public String getFunction() {
		return function;
	}
	
	/**
	 * Bildet den Namen dieser Person. Dabei sind optional Nachname
	 * bzw. Vorname am Anfang des Namens zu wählen.
	 * Der Schalter abbreviateFirstNames ermöglicht die Abkürzung der Vornamen.
	 * @param lastNameFirst: Wenn true, so wird der Nachname zuerst aufgeführt
	 * @param abbreviateFirstNames: Wenn true, werden Vor- und Mittelname abgekürzt
	 * @return: Ein String, der den Namen mit den vorgegebenen Merkmalen darstellt
	 */
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		// Passes all eight name parts, including the mandate. The abbreviate flag reaches only the
		// first and middle names, while degree, nobility, prefix and last name are passed as
		// stored.
		return ContactHelper.formatName(lastNameFirst,
										degree,
										nobility,
										getFirstName(abbreviateFirstNames),
										getMiddleName(abbreviateFirstNames),
										nobilityPrefix,
										lastName,
										mandate);
	}

	/**
	 * Bildet den Namen dieser Person ohne Abkürzung der Vornamen.
	 * @param lastNameFirst: Wenn true, so wird der Nachname zuerst aufgeführt
	 * @return: Ein String, der den Namen mit den vorgegebenen Merkmalen darstellt
	 */
	@Override
	public String getName(boolean lastNameFirst) {
		// Uses the full name without abbreviation.
		return getName(lastNameFirst, false);
	}

	/**
	 * Bildet den Namen dieser Person ohne Abkürzung der Vornamen.
	 * @return: Ein String, der den Namen darstellt, bei dem der Nachname an letzter Stelle steht
	 */
	@Override
	public String getName() {
		// Full name with the last name at the end and no abbreviation.
		return getName(false);
	}

	/**
	 * Bildet den Name 1 dieser Person (mit Titel, Vor- und Mittelname, ohne Mandat).
	 * Der Schalter abbreviateFirstNames ermöglicht die Abkürzung der Vornamen.
	 * @return: Ein String, der den Name 1 darstellt
	 */
	public String getName1(boolean abbreviateFirstNames) {
		// Uses the seven-argument formatName with null for the mandate, so the mandate is never
		// part of Name 1.
		return ContactHelper.formatName(degree, nobility, getFirstName(abbreviateFirstNames), getMiddleName(abbreviateFirstNames), nobilityPrefix, lastName, null);
	}

	/**
	 * Bildet den Name 1 dieser Person ohne Abkürzung der Vornamen.
	 * @return: Ein String, der den Name 1 darstellt
	 */
	public String getName1() {
		return getName1(false);
	}

	/**
	 * Bildet den Name 2 dieser Person (mit Titel, ohne Mittelname und Mandat).
	 * Der Schalter abbreviateFirstNames ermöglicht die Abkürzung des Vornamens.
	 * @return: Ein String, der den Name 2 darstellt
	 */
	public String getName2(boolean abbreviateFirstNames) {
		// Also passes null for the middle name, so Name 2 differs from Name 1 only in leaving the
		// middle name out.
		return ContactHelper.formatName(degree, nobility, getFirstName(abbreviateFirstNames), null, nobilityPrefix, lastName, null);
	}

	/**
	 * Bildet den Name 2 dieser Person ohne Abkürzung des Vornamens.
	 * @return: Ein String, der den Name 2 darstellt
	 */
	public String getName2() {
		return getName2(false);
	}

	/**
	 * Bildet den Name 3 dieser Person (ohne Titel, Mittelname und Mandat).
	 * Der Schalter abbreviateFirstNames ermöglicht die Abkürzung des Vornamens.
	 * @return: Ein String, der den Name 3 darstellt
	 */
	public String getName3(boolean abbreviateFirstNames) {
		// Also passes null for the degree; nobility, first name, prefix and last name remain.
		return ContactHelper.formatName(null, nobility, getFirstName(abbreviateFirstNames), null, nobilityPrefix, lastName, null);
	}
	
	/**
	 * Bildet den Name 3 dieser Person ohne Abkürzung des Vornamens.
	 * @return: Ein String, der den Name 3 darstellt
	 */
	public String getName3() {
		return getName3(false);
	}

	public I18NDate getDateOfBirth() {
		return dateOfBirth;
	}

	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	public String getNationalityPK() {
		return nationalityPK;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public String getCmeNo() {
		return cmeNo;
	}

	public String getPassportID() {
		return passportID;
	}

	/**
	 * Each setter clears valid before storing, even when the value is unchanged, so the next
	 * validate() trims and checks this class's fields again.
	 */
	public void setUserName(String userName) {
		valid = false;
		this.userName = userName;
	}

	public void setPassword(String password) {
		valid = false;
		this.password = password;
	}

	public void setWebID(String webID) {
		valid = false;
		this.webID = webID;
	}

	public void setPortalPK(Long portalPK) {
		valid = false;
		this.portalPK = portalPK;
	}

	public void setGender(Gender gender) {
		valid = false;
		this.gender = gender;
	}
	
	/**
	 * Converts a stored database key with Gender.valueOfDbKey and goes through setGender(Gender),
	 * so the valid flag is cleared here as well.
	 */
	@Deprecated
	public void setGender(String genderDbKey) {
		Gender valueOfDbKey = Gender.valueOfDbKey(genderDbKey);
		setGender(valueOfDbKey);
	}

	public void setDegree(String degree) {
		valid = false;
		this.degree = degree;
	}

	public void setNobility(String nobility) {
		valid = false;
		this.nobility = nobility;
	}

	public void setAdminTitle(String adminTitle) {
		valid = false;
		this.adminTitle = adminTitle;
	}

	public void setFirstName(String firstName) {
		valid = false;
		this.firstName = firstName;
	}

	public void setMiddleName(String middleName) {
		valid = false;
		this.middleName = middleName;
	}

	public void setNobilityPrefix(String nobilityPrefix) {
		valid = false;
		this.nobilityPrefix = nobilityPrefix;
	}

	public void setLastName(String lastName) {
		valid = false;
		this.lastName = lastName;
	}

	public void setMandate(String mandate) {
		valid = false;
		this.mandate = mandate;
	}

	public void setFunction(String function) {
		valid = false;
		this.function = function;
	}

	public void setDateOfBirth(I18NDate dateOfBirth) {
		valid = false;
		this.dateOfBirth = dateOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		valid = false;
		this.placeOfBirth = placeOfBirth;
	}

	public void setNationalityPK(String nationalityPK) {
		valid = false;
		this.nationalityPK = nationalityPK;
	}

	public void setCustomerNo(String customerNo) {
		valid = false;
		this.customerNo = customerNo;
	}

	public void setCmeNo(String cmeNo) {
		valid = false;
		this.cmeNo = cmeNo;
	}

	public void setPassportID(String passportID) {
		valid = false;
		this.passportID = passportID;
	}


	public Boolean getPrivacyAccepted() {
		return privacyAccepted;
	}
	
	public void setPrivacyAccepted(Boolean privacyAccepted) {
		valid = false;
		this.privacyAccepted = privacyAccepted;
	}
	
	
	/**
	 * Die Vorgaben von null wird automatisch auf {@link DoubleOptInStatus#INIT} gemappt.
	 */
	public DoubleOptInStatus getPromotion() {
		// The field is protected, so a subclass can still put null into it; a null found here is
		// replaced by INIT and stored, so this getter never returns null.
		if (promotion == null) {
			promotion = DoubleOptInStatus.INIT;
		}
		
		return promotion;
	}
	
	
	/**
	 * Die Vorgaben von null wird automatisch auf {@link DoubleOptInStatus#INIT} gemappt.
	 */
	public void setPromotion(DoubleOptInStatus promotion) {
		// Cleared before the null mapping, so even setPromotion(null) requires validate() to run
		// again.
		valid = false;
		
		// For example, setPromotion(null) stores INIT, and a later validate() then finds a
		// non-null promotion.
		if (promotion == null) {
			promotion = DoubleOptInStatus.INIT;
		}
		
		this.promotion = promotion;
	}

	
	public Boolean getProgrammeConditionsAccepted() {
		return programmeConditionsAccepted;
	}

	
	public void setProgrammeConditionsAccepted(Boolean programmeConditionsAccepted) {
		valid = false;
		this.programmeConditionsAccepted = programmeConditionsAccepted;
	}
	
	
	public Boolean getProgrammeCancelConditionsAccepted() {
		return programmeCancelConditionsAccepted;
	}

	
	public void setProgrammeCancelConditionsAccepted(Boolean programmeCancelConditionsAccepted) {
		valid = false;
		this.programmeCancelConditionsAccepted = programmeCancelConditionsAccepted;
	}


    public Boolean getHotelConditionsAccepted() {
        return hotelConditionsAccepted;
    }

    
    public void setHotelConditionsAccepted(Boolean hotelConditionsAccepted) {
    	valid = false;
        this.hotelConditionsAccepted = hotelConditionsAccepted;
    }
    
    
    public Boolean getHotelCancelConditionsAccepted() {
        return hotelCancelConditionsAccepted;
    }

    
    public void setHotelCancelConditionsAccepted(Boolean hotelCancelConditionsAccepted) {
    	valid = false;
        this.hotelCancelConditionsAccepted = hotelCancelConditionsAccepted;
    }

    
    public String getFacebookID() {
        return facebookID;
    }

	
    public void setFacebookID(String facebookID) {
    	valid = false;
        this.facebookID = facebookID;
    }

	
    public String getFacebookToken() {
        return facebookToken;
    }

    
    public void setFacebookToken(String facebookToken) {
    	valid = false;
        this.facebookToken = facebookToken;
    }
    

    public String getTwitterID() {
        return twitterID;
    }

	
    public void setTwitterID(String twitterID) {
    	valid = false;
        this.twitterID = twitterID;
    }

	
    public String getTwitterToken() {
        return twitterToken;
    }

    
    public void setTwitterToken(String twitterToken) {
    	valid = false;
        this.twitterToken = twitterToken;
    }
    

    public String getLinkedInID() {
        return linkedInID;
    }

	
    public void setLinkedInID(String linkedInID) {
    	valid = false;
        this.linkedInID = linkedInID;
    }

	
    public String getLinkedInToken() {
        return linkedInToken;
    }

    public void setLinkedInToken(String linkedInToken) {
    	valid = false;
        this.linkedInToken = linkedInToken;
    }
    
    
	public LanguageString getIndividualSalutation() {
		return individualSalutation;
	}


	/**
	 * Same pattern as the other setters: the flag is cleared first, and the LanguageString is
	 * stored by reference without a copy.
	 */
	public void setIndividualSalutation(LanguageString salutation) {
		this.valid = false;
		this.individualSalutation = salutation;
	}


	/**
	 * Gibt an, ob das Feld individualSalutation belegt ist
	 */
	@Transient
	public boolean hasIndividualSalutation() {
		// Only null counts as unset; an existing LanguageString counts as set whatever text it
		// holds. @Transient keeps JPA from treating this as a persisted property.
		if (individualSalutation != null) {
			return true;
		}
		return false;
	}

	
	public LanguageString getIndividualInvitationCard() {
		return individualInvitationCard;
	}


	/**
	 * Stores the given object by reference and clears the valid flag.
	 */
	public void setIndividualInvitationCard(LanguageString invitationCard) {
		this.valid = false;
		this.individualInvitationCard = invitationCard;
	}


	/**
	 * Gibt an, ob das Feld individualInvitationCard belegt ist
	 */
	@Transient
	public boolean hasIndividualInvitationCard() {
		// Same rule as hasIndividualSalutation: the field counts as set whenever it is non-null.
		if (individualInvitationCard != null) {
			return true;
		}
		return false;
	}

	
	/* =============================================================================
	 * toString()
     * ============================================================================= */
	@Override
	public String toString() {
		// Only first name, last name and customer number go into the text, so login data, tokens
		// and identity numbers do not appear in it. A null field prints as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("firstName: ").append(firstName);
		sb.append("\nlastName: ").append(lastName);
		sb.append("\ncustomerNo: ").append(customerNo);
		
		return sb.toString();
	}


	/**
	 * Diese Methode koennte ueberschrieben werden, damit man direkt was anderes bekommt,
	 * als der Name der Organisation aus der MainAddress
	 */
	@Override
	@Transient
	public String getOrganisation() {
		// Reads from the object returned by getMainAddressVO, so the value follows whichever
		// address is marked as the main one.
		String organisation = getMainAddressVO().getOrganisation();
		return organisation;
	}


	/**
	 * Diese Methode koennte ueberschrieben werden, damit man direkt was anderes bekommt,
	 * als die Stadt aus der MainAddress
	 */
	@Override
	@Transient
	public String getCity() {
		// Same delegation as getOrganisation, taking the city from the main address.
		String city = getMainAddressVO().getCity();
		return city;
	}


	/**
	 * Diese Methode koennte ueberschrieben werden, damit man direkt was anderes bekommt,
	 * als die Postleitzahl aus der MainAddress
	 */
	@Override
	@Transient
	public String getZip() {
		// Same delegation, taking the postal code from the main address.
		String zip = getMainAddressVO().getZip();
		return zip;
	}

}
