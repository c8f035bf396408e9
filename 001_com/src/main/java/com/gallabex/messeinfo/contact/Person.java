/*
 * Person is an abstract persistent base for contact people: it adds login data, name parts, birth
 * and nationality data, consent flags and social-network IDs and tokens to what AbstractPerson
 * holds. Every setter clears a transient valid flag. validate() trims the string fields, collects
 * every problem into one InvalidValuesException keyed by the FieldMetadata constants, and sets the
 * flag only when nothing was found; isValid() needs both that flag and the superclass's.
 * Salutation and invitation card texts come from an individual LanguageString when one is set and
 * otherwise from a transient generator that the caller must inject. The copy constructor, clone(),
 * copyFrom() and syncFrom() each copy a different subset of the state.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.IPerson;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EFN;
import com.gallabex.time.I18NDate;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.InvitationCardGenerator;
import de.brirotra.common.salutation.SalutationGenerator;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.util.Date;
import java.util.Locale;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * ATTENTION! If you add properties to this class, you also need to add them to
 * {@link #copyFrom(Person)} and maybe {@link #clone()} and {@link #syncFrom(Person)}.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class Person extends AbstractPerson implements IPerson {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Person itself while static initialisation runs. It must stay declared above the
	 * FieldMetadata constants: static initialisers run in source order, so moving it below them
	 * would hand them a null class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Field Metadata
	public static final FieldMetadata USER_NAME = new FieldMetadata(CLASS, "userName");
	/**
	 * Each constant pairs this class with a property name that must match a field name exactly.
	 * validate() passes these constants to every check, and CME_NO.getProperty() names the field
	 * in the EFN error, so renaming a field means changing its string here too.
	 */
	public static final FieldMetadata PASSWORD = new FieldMetadata(CLASS, "password");
	public static final FieldMetadata WEB_ID = new FieldMetadata(CLASS, "webID");
	public static final FieldMetadata PORTAL = new FieldMetadata(CLASS, "portalPK");
	/**
	 * GENDER is the only constant built with initialized(). The gender field is also declared with
	 * a non-null default, Gender.UNKNOWN.
	 */
	public static final FieldMetadata GENDER = new FieldMetadata(CLASS, "gender").initialized();
	public static final FieldMetadata DEGREE = new FieldMetadata(CLASS, "degree");
	public static final FieldMetadata NOBILITY = new FieldMetadata(CLASS, "nobility");
	public static final FieldMetadata ADMIN_TITLE = new FieldMetadata(CLASS, "adminTitle");
	public static final FieldMetadata FIRST_NAME = new FieldMetadata(CLASS, "firstName");
	public static final FieldMetadata MIDDLE_NAME = new FieldMetadata(CLASS, "middleName");
	public static final FieldMetadata NOBILITY_PREFIX = new FieldMetadata(CLASS, "nobilityPrefix");
	public static final FieldMetadata LAST_NAME = new FieldMetadata(CLASS, "lastName");
	public static final FieldMetadata MANDATE = new FieldMetadata(CLASS, "mandate");
	public static final FieldMetadata FUNCTION = new FieldMetadata(CLASS, "function");
	public static final FieldMetadata SALUTATION = new FieldMetadata(CLASS, "individualSalutation");
	public static final FieldMetadata INVITATION_CARD = new FieldMetadata(CLASS, "individualInvitationCard");
	public static final FieldMetadata DATE_OF_BIRTH = new FieldMetadata(CLASS, "dateOfBirth");
	public static final FieldMetadata PLACE_OF_BIRTH = new FieldMetadata(CLASS, "placeOfBirth");
	public static final FieldMetadata NATIONALITY = new FieldMetadata(CLASS, "nationalityPK");
	public static final FieldMetadata CUSTOMER_NO = new FieldMetadata(CLASS, "customerNo");
	public static final FieldMetadata CME_NO = new FieldMetadata(CLASS, "cmeNo");
	public static final FieldMetadata PASSPORT_ID = new FieldMetadata(CLASS, "passportID");
	public static final FieldMetadata PRIVACY_ACCEPTED = new FieldMetadata(CLASS, "privacyAccepted");
	public static final FieldMetadata PROMOTION = new FieldMetadata(CLASS, "promotion");
	public static final FieldMetadata PROGRAMME_CONDITIONS_ACCEPTED = new FieldMetadata(CLASS, "programmeConditionsAccepted");
	public static final FieldMetadata PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = new FieldMetadata(CLASS, "programmeCancelConditionsAccepted");
	public static final FieldMetadata HOTEL_CONDITIONS_ACCEPTED = new FieldMetadata(CLASS, "hotelConditionsAccepted");
	public static final FieldMetadata HOTEL_CANCEL_CONDITIONS_ACCEPTED = new FieldMetadata(CLASS, "hotelCancelConditionsAccepted");
	public static final FieldMetadata FACEBOOK_ID = new FieldMetadata(CLASS, "facebookID");
	public static final FieldMetadata FACEBOOK_TOKEN = new FieldMetadata(CLASS, "facebookToken");
	public static final FieldMetadata TWITTER_ID = new FieldMetadata(CLASS, "twitterID");
	public static final FieldMetadata TWITTER_TOKEN = new FieldMetadata(CLASS, "twitterToken");
	public static final FieldMetadata LINKED_IN_ID = new FieldMetadata(CLASS, "linkedInID");
	public static final FieldMetadata LINKED_IN_TOKEN = new FieldMetadata(CLASS, "linkedInToken");


	/*******************************************************
	 * VALIDATION
	 *******************************************************/

	/**
	 * Characters invalid in user names (user names must not contain ' ' and ':')
	 */
	public static final char[] USER_NAME_INVALID_CHARS = new char[] { ' ', ':' };
	public static final char[] PASSWORD_INVALID_CHARS = new char[] { ' ' };


	// flag for validate() method
	@Transient
	private boolean valid = false;

	@Column(name="USER_NAME")
	@Size(max=200)
	protected String userName;

	@Column(name="PASSWORD")
	protected String password;

	/**
	 * With updatable=false, JPA leaves this column out of UPDATE statements. A value changed
	 * through setWebId after the first insert stays in memory but is not written to the row.
	 */
	@Column(name="WEB_ID", updatable=false)
	@Size(max=50)
	protected String webID;

	/**
	 * Also updatable=false, so the portal a person belongs to is fixed once the row has been
	 * inserted.
	 */
	@Column(name="FK_PORTAL", updatable=false)
	protected Long portalPK;

	/**
	 * Starts as UNKNOWN rather than null, so a new person already passes the checkNull on GENDER
	 * in validate(). Passing null to setGender undoes that.
	 */
	@Column(name="GENDER")
	@NotNull
	protected Gender gender = Gender.UNKNOWN;

	@Column(name="DEGREE")
	@Size(max=100)
	protected String degree;

	@Column(name="NOBILITY")
	@Size(max=200)
	protected String nobility;

	@Column(name="ADMIN_TITLE")
	@Size(max=100)
	protected String adminTitle;

	@Column(name="FIRST_NAME")
	@Size(max=100)
	protected String firstName;

	@Column(name="MIDDLE_NAME")
	@Size(max=100)
	protected String middleName; // also called second first name

	@Column(name="NOBILITY_PREFIX")
	@Size(max=200)
	protected String nobilityPrefix;

	@Column(name="LAST_NAME")
	@NotNull
	@Size(max=100)
	protected String lastName;

	@Column(name="MANDATE")
	@Size(max=50)
	protected String mandate;

	@Column(name="FUNCTION")
	@Size(max=100)
	protected String function;

	@Column(name="SALUTATION")
	protected LanguageString individualSalutation;

	@Column(name="INVITATION_CARD")
	protected LanguageString individualInvitationCard;

	@Column(name="DATE_OF_BIRTH")
	protected I18NDate dateOfBirth;

	@Column(name="PLACE_OF_BIRTH")
	@Size(max=50)
	protected String placeOfBirth;

	/**
	 * nationalityPK has a size limit of 2. getNationality() holds the separately loaded display
	 * name for this key.
	 */
	@Column(name="FK_NATIONALITY")
	@Size(max=2)
	protected String nationalityPK;

	@Column(name="CUSTOMER_NO")
	@Size(max=20)
	protected String customerNo;

	@Column(name="CME_NO")
	@Size(max=50)
	protected String cmeNo;

	@Column(name="PASSPORT_ID")
	@Size(max=50)
	protected String passportID;

	@Column(name="PRIVACY_ACCEPTED")
	protected Boolean privacyAccepted;

	/**
	 * The enum is stored as its ordinal. Inserting or reordering DoubleOptInStatus constants would
	 * silently change the meaning of rows already stored. New persons start at INIT.
	 */
	@Column(name="PROMOTION")
	@Enumerated(EnumType.ORDINAL)
	@NotNull
	protected DoubleOptInStatus promotion = DoubleOptInStatus.INIT;

	@Column(name="PROGRAMME_CONDITIONS_ACCEPTED")
	protected Boolean programmeConditionsAccepted;

	@Column(name="PROGRAMME_CANCEL_CONDITIONS_ACCEPTED")
	protected Boolean programmeCancelConditionsAccepted;

	@Column(name="HOTEL_CONDITIONS_ACCEPTED")
	protected Boolean hotelConditionsAccepted;

	@Column(name="HOTEL_CANCEL_CONDITIONS_ACCEPTED")
	protected Boolean hotelCancelConditionsAccepted;

	@Column(name="FACEBOOK_ID")
	@Size(max=1000)
	protected String facebookID;

	@Column(name="FACEBOOK_TOKEN")
	@Size(max=32000)
	protected String facebookToken;

	@Column(name="TWITTER_ID")
	@Size(max=1000)
	protected String twitterID;

	@Column(name="TWITTER_TOKEN")
	@Size(max=32000)
	protected String twitterToken;

	@Column(name="LINKED_IN_ID")
	@Size(max=1000)
	protected String linkedInID;

	@Column(name="LINKED_IN_TOKEN")
	@Size(max=32000)
	protected String linkedInToken;

	/**
	 * The name of the nationality of this person.
	 */
	@Transient
	protected LanguageString nationality;

	/**
	 * Flag whether this person has an image.
	 */
	@Transient
	protected Boolean hasImage;

	/**
	 * The salutation generator is not persisted, so a loaded person has none until one is set
	 * directly or through copyTransientValuesFrom. Until then the default salutation getters
	 * return null.
	 */
	@Transient
	protected SalutationGenerator salutationGenerator;

	@Transient
	protected InvitationCardGenerator invitationCardGenerator;


	/**
	 * The no-argument constructor leaves every field at its declared default: gender UNKNOWN,
	 * promotion INIT, valid false and all other references null. JPA entity subclasses chain to
	 * it.
	 */
	public Person() {
	}

	/**
	 * Here everything is a parameter of the constructor.
	 */
	public Person(
		// AbstractPerson
		Date newTime, Date editTime, String newUser, String editUser,
		Long id, Long personLink, String syncId, String note, String languageCode, String customerAccountNumber, String taxId,
		Bank bank, CreditCard creditCard, CreditCardAlias creditCardAlias, Communication communication,
		int mainAddressNumber, int invoiceAddressNumber, Address address1, Address address2, Address address3, Address address4,
		// Person
		String userName, String password, String webID, Long portalPK,
		Gender gender, String degree, String nobility, String adminTitle, String firstName, String middleName, String nobilityPrefix, String lastName,
		String mandate, String function, LanguageString salutation, LanguageString invitationCard,
		I18NDate dateOfBirth, String placeOfBirth, String nationalityPK, String customerNo, String cmeNo, String passportID,
		Boolean privacyAccepted,
		DoubleOptInStatus promotion, Boolean programmeConditionsAccepted, Boolean programmeCancelConditionsAccepted, Boolean hotelConditionsAccepted, Boolean hotelCancelConditionsAccepted,
		String facebookID, String facebookToken, String twitterID, String twitterToken, String linkedInID, String linkedInToken
	) {

		// AbstractPerson
		super(newTime, editTime, newUser, editUser,
			id, personLink, syncId, note, languageCode, customerAccountNumber, taxId,
			bank, creditCard, creditCardAlias, communication,
			mainAddressNumber, invoiceAddressNumber, address1, address2, address3, address4
		);

		// Person
		this.setUserName(userName);
		// Each setter clears valid, so a person built this way always needs validate() before
		// isValid() can return true. Passing null for gender or promotion replaces their non-null
		// defaults.
		this.setPassword(password);
		this.setWebId(webID);
		this.setPortalPK(portalPK);
		this.setGender(gender);
		this.setDegree(degree);
		this.setNobility(nobility);
		this.setAdminTitle(adminTitle);
		this.setFirstName(firstName);
		this.setMiddleName(middleName);
		this.setNobilityPrefix(nobilityPrefix);
		this.setLastName(lastName);
		this.setMandate(mandate);
		this.setFunction(function);
		this.setIndividualSalutation(salutation);
		this.setIndividualInvitationCard(invitationCard);

		this.setDateOfBirth(dateOfBirth);
		this.setPlaceOfBirth(placeOfBirth);
		this.setNationalityPK(nationalityPK);
		this.setCustomerNo(customerNo);
		this.setCmeNo(cmeNo);
		this.setPassportID(passportID);

		this.setPrivacyAccepted(privacyAccepted);
		this.setPromotion(promotion);
		this.setProgrammeConditionsAccepted(programmeConditionsAccepted);
		this.setProgrammeCancelConditionsAccepted(programmeCancelConditionsAccepted);
		this.setHotelConditionsAccepted(hotelConditionsAccepted);
		this.setHotelCancelConditionsAccepted(hotelCancelConditionsAccepted);

		this.setFacebookID(facebookID);
		this.setFacebookToken(facebookToken);
		this.setTwitterID(twitterID);
		this.setTwitterToken(twitterToken);
		this.setLinkedInID(linkedInID);
		this.setLinkedInToken(linkedInToken);
	}


	/**
	 * Copy Constructor<br>
	 * Copies all attributes of {@link AbstractPerson} and this class.
	 * It does <i>not</i> set the ID, i.e. the new {@link Person} has a null ID.
	 */
	public Person(Person person) {
		// Passes null as the ID, so the copy becomes a new unsaved person. clone() is called
		// directly on bank, credit card, credit card alias, communication and all four addresses,
		// so the source must have all of these non-null. The salutation and invitation card are
		// cloned only when present. Transient values (nationality name, generators, hasImage,
		// settings) are not passed and stay unset on the copy.
		this(
			// AbstractPerson
			person.getNewTime(), person.getEditTime(), person.getNewUser(), person.getEditUser(),
			null, person.getPersonLink(), person.getSyncId(), person.getNote(), person.getLanguageCode(), person.getCustomerAccountNumber(), person.getTaxId(),
			person.getBank().clone(), person.getCreditCard().clone(), person.getCreditCardAlias().clone(), person.getCommunication().clone(),
			person.getMainAddressNumber(), person.getInvoiceAddressNumber(), person.getAddress1().clone(), person.getAddress2().clone(), person.getAddress3().clone(), person.getAddress4().clone(),
			// Person
			person.getUserName(), person.getPassword(), person.getWebId(), person.getPortalPK(),
			person.getGender(), person.getDegree(), person.getNobility(), person.getAdminTitle(), person.getFirstName(), person.getMiddleName(), person.getNobilityPrefix(), person.getLastName(),
			person.getMandate(), person.getFunction(),
			person.hasIndividualSalutation() ? person.getIndividualSalutation().clone() : null, person.hasIndividualInvitationCard() ? person.getIndividualInvitationCard().clone() : null,
			person.getDateOfBirth(), person.getPlaceOfBirth(), person.getNationalityPK(), person.getCustomerNo(), person.getCmeNo(), person.getPassportID(),
			person.getPrivacyAccepted(),
			person.getPromotion(), person.getProgrammeConditionsAccepted(), person.getProgrammeCancelConditionsAccepted(), person.getHotelConditionsAccepted(), person.getHotelCancelConditionsAccepted(),
			person.getFacebookID(), person.getFacebookToken(), person.getTwitterID(), person.getTwitterToken(), person.getLinkedInID(), person.getLinkedInToken()
		);
	}


	public Person(final PersonVO personVO) {

		// The superclass constructor fills the AbstractPerson part from the same VO before the
		// person fields below are set.
		super(personVO);

		this.setUserName			( personVO.getUserName());
		this.setPassword			( personVO.getPassword());
		this.setWebId				( personVO.getWebID());
		this.setPortalPK			( personVO.getPortalPK());
		this.setGender				( personVO.getGender());
		this.setDegree				( personVO.getDegree());
		this.setNobility			( personVO.getNobility());
		this.setAdminTitle			( personVO.getAdminTitle());
		this.setFirstName			( personVO.getFirstName());
		this.setMiddleName			( personVO.getMiddleName());
		this.setNobilityPrefix		( personVO.getNobilityPrefix());
		this.setLastName			( personVO.getLastName());
		this.setMandate				( personVO.getMandate());
		this.setFunction			( personVO.getFunction());
		// The entity gets its own LanguageString from clone() instead of holding the VO's
		// instance. A VO without an individual text yields null, which makes getSalutation fall
		// back to the generator.
		this.setIndividualSalutation( personVO.hasIndividualSalutation() ? personVO.getIndividualSalutation().clone() : null);
		this.setIndividualInvitationCard(personVO.hasIndividualInvitationCard() ? personVO.getIndividualInvitationCard().clone() : null);
		this.setDateOfBirth			( personVO.getDateOfBirth());
		this.setPlaceOfBirth		( personVO.getPlaceOfBirth());
		this.setNationalityPK		( personVO.getNationalityPK());
		this.setCustomerNo			( personVO.getCustomerNo());
		this.setCmeNo				( personVO.getCmeNo());
		this.setPassportID			( personVO.getPassportID());
		this.setPrivacyAccepted		( personVO.getPrivacyAccepted());
		this.setPromotion			( personVO.getPromotion());
		
		this.setProgrammeConditionsAccepted       ( personVO.getProgrammeConditionsAccepted());
		this.setProgrammeCancelConditionsAccepted ( personVO.getProgrammeCancelConditionsAccepted());
		this.setHotelConditionsAccepted           ( personVO.getHotelConditionsAccepted());
		this.setHotelCancelConditionsAccepted     ( personVO.getHotelCancelConditionsAccepted());
		
		this.setFacebookID				( personVO.getFacebookID());
		this.setFacebookToken			( personVO.getFacebookToken());
		this.setTwitterID				( personVO.getTwitterID());
		this.setTwitterToken			( personVO.getTwitterToken());
		this.setLinkedInID			( personVO.getLinkedInID());
		this.setLinkedInToken			( personVO.getLinkedInToken());
	}
	
	/**
	 * Implemented by subclasses. generateAddressLabel passes the result to the label generator
	 * together with this person.
	 */
	public abstract Person getSecondPerson();
	
	public abstract Long getSecondPersonID();

	public abstract void setSecondPersonID(Long value);
	
	// methods *****************************************************************
		
	@Override
	public Person clone() {
		// super.clone() produces the copy first. The three LanguageString fields are then replaced
		// with their own clones, or with null, so the copy and the original do not share them. No
		// other field of this class is touched here.
		Person clone = (Person) super.clone();
		clone.individualSalutation = (this.individualSalutation != null) ? this.individualSalutation.clone() : null;
		clone.individualInvitationCard = (this.individualInvitationCard != null) ? this.individualInvitationCard.clone() : null;
		clone.nationality = (this.nationality != null) ? this.nationality.clone() : null;
		return clone;
	}

	// **************************************************************************
	// * Getters and Setters
	// *
		
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		// Every mutating setter in this class clears valid before assigning. Any edit therefore
		// forces the next validate() to trim and re-check all of this class's fields.
		this.valid = false;
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.valid = false;
		this.password = password;
	}

	public String getWebId() {
		return webID;
	}

	public void setWebId(String webId) {
		this.valid = false;
		this.webID = webId;
	}

	public Long getPortalPK() {
		return portalPK;
	}

	public void setPortalPK(Long portalPK) {
		this.valid = false;
		this.portalPK = portalPK;
	}

	public Gender getGender() {
		return gender;
	}

	/**
	 * getGenderAsGender returns the same value as getGender().
	 */
	public Gender getGenderAsGender() {
		return gender;
	}

	/**
	 * This and the three overloads below call methods on gender directly. They therefore need a
	 * non-null gender, which setGender(null) would break.
	 */
	public LanguageString getGenderAsSalutation() {
		return gender.getGenderAsSalutation();
	}

	public String getGenderAsSalutation(String lang) {
		return gender.getGenderAsSalutation(lang);
	}

	public LanguageString getGenderAsSalutationAbbr() {
		return gender.getGenderAsSalutationAbbreviation();
	}

	public String getGenderAsSalutationAbbr(String lang) {
		return gender.getGenderAsSalutationAbbreviation(lang);
	}

	public void setGender(Gender gender) {
		this.valid = false;
		this.gender = gender;
	}

	@Override
	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.valid = false;
		this.degree = degree;
	}

	public String getNobility() {
		return nobility;
	}

	public void setNobility(String nobility) {
		this.valid = false;
		this.nobility = nobility;
	}

	public String getAdminTitle() {
		return adminTitle;
	}

	public void setAdminTitle(String adminTitle) {
		this.valid = false;
		this.adminTitle = adminTitle;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	/**
	 * When abbreviate is true, the first name is shortened with StringHelper.abbreviateName. The
	 * getName variants pass their abbreviateFirstNames flag through here and through
	 * getMiddleName(boolean).
	 */
	public String getFirstName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(firstName);
		}
		else {
			return firstName;
		}
	}

	public void setFirstName(String value) {
		this.valid = false;
		this.firstName = value;
	}

	@Override
	public String getMiddleName() {
		return middleName;
	}

	public String getMiddleName(boolean abbreviate) {
		if (abbreviate) {
			return StringHelper.abbreviateName(middleName);
		}
		else {
			return middleName;
		}
	}

	public void setMiddleName(String value) {
		this.valid = false;
		this.middleName = value;
	}

	public String getNobilityPrefix() {
		return nobilityPrefix;
	}

	public void setNobilityPrefix(String nobilityPrefix) {
		this.valid = false;
		this.nobilityPrefix = nobilityPrefix;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	public void setLastName(String value) {
		this.valid = false;
		this.lastName = value;
	}

	@Override
	public String getMandate() {
		return mandate;
	}

	public void setMandate(String mandate) {
		this.valid = false;
		this.mandate = mandate;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.valid = false;
		this.function = function;
	}

	public I18NDate getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(I18NDate dateOfBirth) {
		this.valid = false;
		this.dateOfBirth = dateOfBirth;
	}

	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		this.valid = false;
		this.placeOfBirth = placeOfBirth;
	}

	public String getNationalityPK() {
		return nationalityPK;
	}

	public void setNationalityPK(String nationalityPK) {
		this.valid = false;
		this.nationalityPK = nationalityPK;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.valid = false;
		this.customerNo = customerNo;
	}

	public String getCmeNo() {
		return cmeNo;
	}

	public void setCmeNo(String cmeNo) {
		this.valid = false;
		this.cmeNo = cmeNo;
	}

	public String getPassportID() {
		return passportID;
	}

	public void setPassportID(String passportID) {
		this.valid = false;
		this.passportID = passportID;
	}

	public Boolean getPrivacyAccepted() {
		return privacyAccepted;
	}

	public void setPrivacyAccepted(Boolean privacyAccepted) {
		this.valid = false;
		this.privacyAccepted = privacyAccepted;
	}

	public DoubleOptInStatus getPromotion() {
		return promotion;
	}

	public void setPromotion(DoubleOptInStatus promotion) {
		this.valid = false;
		this.promotion = promotion;
	}

	public Boolean getProgrammeConditionsAccepted() {
		return programmeConditionsAccepted;
	}

	public void setProgrammeConditionsAccepted(Boolean programmeConditionsAccepted) {
		this.valid = false;
		this.programmeConditionsAccepted = programmeConditionsAccepted;
	}

	public Boolean getProgrammeCancelConditionsAccepted() {
		return programmeCancelConditionsAccepted;
	}

	public void setProgrammeCancelConditionsAccepted(Boolean programmeCancelConditionsAccepted) {
		this.valid = false;
		this.programmeCancelConditionsAccepted = programmeCancelConditionsAccepted;
	}

	public Boolean getHotelConditionsAccepted() {
		return hotelConditionsAccepted;
	}

	public void setHotelConditionsAccepted(Boolean hotelConditionsAccepted) {
		this.valid = false;
		this.hotelConditionsAccepted = hotelConditionsAccepted;
	}

	public Boolean getHotelCancelConditionsAccepted() {
		return hotelCancelConditionsAccepted;
	}

	public void setHotelCancelConditionsAccepted(Boolean hotelCancelConditionsAccepted) {
		this.valid = false;
		this.hotelCancelConditionsAccepted = hotelCancelConditionsAccepted;
	}

	public String getFacebookID() {
		return facebookID;
	}

	public void setFacebookID(String facebookID) {
		this.valid = false;
		this.facebookID = facebookID;
	}

	public String getFacebookToken() {
		return facebookToken;
	}

	public void setFacebookToken(String facebookToken) {
		this.valid = false;
		this.facebookToken = facebookToken;
	}

	public String getTwitterID() {
		return twitterID;
	}

	public void setTwitterID(String twitterID) {
		this.valid = false;
		this.twitterID = twitterID;
	}

	public String getTwitterToken() {
		return twitterToken;
	}

	public void setTwitterToken(String twitterToken) {
		this.valid = false;
		this.twitterToken = twitterToken;
	}

	public String getLinkedInID() {
		return linkedInID;
	}

	public void setLinkedInID(String linkedInID) {
		this.valid = false;
		this.linkedInID = linkedInID;
	}

	public String getLinkedInToken() {
		return linkedInToken;
	}

	public void setLinkedInToken(String linkedInToken) {
		this.valid = false;
		this.linkedInToken = linkedInToken;
	}

	@Override
	protected String generateAddressLabel(Address address, String homeCountryPK, String countryLanguage) throws Exception {
		// The subclass's second person is passed along with this person, so the generated label
		// can cover both.
		String addressLabel = getAddressLabelGenerator().getAddressLabel(this, getSecondPerson(), address, homeCountryPK, countryLanguage);
		return addressLabel;
	}
	
	
	/**
	 * Copy all values from person.
	 */
	public void copyFrom(Person person) {
		// copyFrom copies the valid flag as well, because the values copied below are exactly
		// those the source validated. The LanguageString fields are cloned; every other field,
		// dateOfBirth included, is assigned by reference. Transient values such as nationality,
		// the generators and hasImage are not copied.
		super.copyFrom(person);
		// Reads the private field of the other instance, which Java allows within the same class.
		this.valid = person.valid;
		this.userName = person.userName;
		this.password = person.password;
		this.webID = person.webID;
		this.portalPK = person.portalPK;
		this.gender = person.gender;
		this.degree = person.degree;
		this.nobility = person.nobility;
		this.adminTitle = person.adminTitle;
		this.firstName = person.firstName;
		this.middleName = person.middleName;
		this.nobilityPrefix = person.nobilityPrefix;
		this.lastName = person.lastName;
		this.mandate = person.mandate;
		this.function = person.function;
		// Cloning means later edits to either person's individual salutation do not show up in the
		// other. A null source clears this side.
		if (person.individualSalutation != null) {
			this.individualSalutation = person.individualSalutation.clone();
		}
		else {
			this.individualSalutation = null;
		}
		if (person.individualInvitationCard != null) {
			this.individualInvitationCard = person.individualInvitationCard.clone();
		}
		else {
			this.individualInvitationCard = null;
		}
		this.dateOfBirth = person.dateOfBirth;
		this.placeOfBirth = person.placeOfBirth;
		this.nationalityPK = person.nationalityPK;
		this.customerNo = person.customerNo;
		this.cmeNo = person.cmeNo;
		this.passportID = person.passportID;
		this.privacyAccepted = person.privacyAccepted;
		this.promotion = person.promotion;
		this.programmeConditionsAccepted = person.programmeConditionsAccepted;
		this.programmeCancelConditionsAccepted = person.programmeCancelConditionsAccepted;
		this.hotelConditionsAccepted = person.hotelConditionsAccepted;
		this.hotelCancelConditionsAccepted = person.hotelCancelConditionsAccepted;
		this.facebookID = person.facebookID;
		this.facebookToken = person.facebookToken;
		this.twitterID = person.twitterID;
		this.twitterToken = person.twitterToken;
		this.linkedInID = person.linkedInID;
		this.linkedInToken = person.linkedInToken;
	}

	
	/**
	 * Copy values from Person that can be synchronized with other instances.
	 */
	public void syncFrom(Person person) {
		// syncFrom copies only the shared personal data. It leaves out userName, password, webID,
		// portalPK, valid, privacyAccepted, promotion and the four programme and hotel condition
		// flags, so each instance keeps its own login, portal and consent state.
		super.syncFrom(person);
		this.gender = person.gender;
		this.degree = person.degree;
		this.nobility = person.nobility;
		this.adminTitle = person.adminTitle;
		this.firstName = person.firstName;
		this.middleName = person.middleName;
		this.nobilityPrefix = person.nobilityPrefix;
		this.lastName = person.lastName;
		this.mandate = person.mandate;
		this.function = person.function;
		if (person.individualSalutation != null) {
			this.individualSalutation = person.individualSalutation.clone();
		}
		else {
			this.individualSalutation = null;
		}
		if (person.individualInvitationCard != null) {
			this.individualInvitationCard = person.individualInvitationCard.clone();
		}
		else {
			this.individualInvitationCard = null;
		}
		this.dateOfBirth = person.dateOfBirth;
		this.placeOfBirth = person.placeOfBirth;
		this.nationalityPK = person.nationalityPK;
		this.customerNo = person.customerNo;
		this.cmeNo = person.cmeNo;
		this.passportID = person.passportID;
		this.facebookID = person.facebookID;
		this.facebookToken = person.facebookToken;
		this.twitterID = person.twitterID;
		this.twitterToken = person.twitterToken;
		this.linkedInID = person.linkedInID;
		this.linkedInToken = person.linkedInToken;
	}


	/**
	 * Transient
	 * <p>
	 * This generator will be used to create default salutations, if this {@link Person} has no individualSalutation set.
	 */
	public SalutationGenerator getSalutationGenerator() {
		return salutationGenerator;
	}

	public void setSalutationGenerator(SalutationGenerator salutationGenerator) {
		this.salutationGenerator = salutationGenerator;
	}



	/**
	 * @return individualSalutation
	 */
	public LanguageString getIndividualSalutation() {
		return individualSalutation;
	}

	public void setIndividualSalutation(LanguageString salutation) {
		this.valid = false;
		this.individualSalutation = salutation;
	}

	/**
	 * This is true whenever an individual salutation object exists, even if it lacks a text for
	 * some language.
	 */
	public boolean hasIndividualSalutation() {
		if (this.individualSalutation != null) {
			return true;
		}
		return false;
	}

	/**
	 * Transient
	 * <p>
	 * @return a default salutation generated by {@link SalutationGenerator}
	 */
	public LanguageString getDefaultSalutation() {
		// Returns null when no generator has been set, for example on a freshly loaded entity.
		LanguageString salutation = null;
		if (this.salutationGenerator != null) {
			salutation = this.salutationGenerator.getSalutation(this);
		}
		return salutation;
	}

	public String getDefaultSalutation(String language) {
		String salutation = null;
		if (this.salutationGenerator != null) {
			salutation = this.salutationGenerator.getSalutation(this, language);
		}
		return salutation;
	}

	/**
	 * Transient <br>
	 * <p>
	 * If this Person has an individual salutation set, then that salutation will be returned.<br>
	 * Otherwise a salutation will be generated by {@link #salutationGenerator} and returned.
	 * </p>
	 * @return a salutation
	 */
	@Override
	public LanguageString getSalutation() {
		// The choice is made for the whole object: if any individual salutation is set, it is
		// returned as is, and the generator is not consulted for languages it lacks.
		LanguageString salutation = null;
		if (this.individualSalutation != null) {
			salutation = individualSalutation;
		}
		else {
			salutation = this.getDefaultSalutation();
		}
		return salutation;
	}

	/**
	 * Transient <br>
	 * <p>
	 * If this Person has an individual salutation set for the given language, then that salutation will be returned.<br>
	 * Otherwise a salutation will be generated by {@link #salutationGenerator} and returned.
	 * </p>
	 * @param language
	 *            the language that is used to choose a proper String from the {@link LanguageString}s of the
	 *            salutations.
	 * @return a salutation
	 */
	@Override
	public String getSalutation(String language) {
		// Unlike the overload above, the fallback here works per language. Whenever the individual
		// text yields null for the requested language, the generator is asked for that language. A
		// partly filled individual salutation is thus completed language by language.
		String salutation = null;
		if ( language == null ) {
			// A null language becomes the JVM default locale's language code, for example "de" on
			// a German default locale.
			language = Locale.getDefault().getLanguage();
		}
		if ( this.individualSalutation != null ) {
			salutation = this.individualSalutation.getString(language);
		}
		// This also covers the case with no individual salutation at all, since salutation is
		// still null then. With no generator either, the result is null.
		if (salutation == null) {
			salutation = this.getDefaultSalutation(language);
		}
		return salutation;
	}

	/**
	 * Transient
	 * <p>
	 * This generator will be used to create default invitation cards, if this {@link Person} has no individualInvitationCard set.
	 */
	public InvitationCardGenerator getInvitationCardGenerator() {
		return invitationCardGenerator;
	}

	/**
	 * Transient
	 * <p>
	 * This generator will be used to create default invitation cards, if this {@link Person} has no individualInvitationCard set.
	 */
	public void setInvitationCardGenerator(InvitationCardGenerator invitationCardGenerator) {
		this.invitationCardGenerator = invitationCardGenerator;
	}


	/**
	 * @return individualInvitationCard
	 */
	public LanguageString getIndividualInvitationCard() {
		return individualInvitationCard;
	}

	public void setIndividualInvitationCard(LanguageString invitationCard) {
		this.valid = false;
		this.individualInvitationCard = invitationCard;
	}

	public boolean hasIndividualInvitationCard() {
		if (this.individualInvitationCard != null) {
			return true;
		}
		return false;
	}

	/**
	 * Transient
	 * <p>
	 * @return a default invitationCard generated by {@link InvitationCardGenerator}
	 */
	public LanguageString getDefaultInvitationCard() {
		// Returns null when no invitation card generator has been injected.
		LanguageString invitationCard = null;
		if (this.invitationCardGenerator != null) {
			invitationCard = this.invitationCardGenerator.getInvitationCard(this);
		}
		return invitationCard;
	}

	public String getDefaultInvitationCard(String language) {
		String invitationCard = null;
		if (this.invitationCardGenerator != null) {
			invitationCard = this.invitationCardGenerator.getInvitationCard(this, language);
		}
		return invitationCard;
	}


	/**
	 * Transient<br>
	 * <p>
	 * If this Person has a {@link #individualInvitationCard}, then that will be returned.
	 *
	 * Otherwise a default invitationCard is generated by the {@link #invitationCardGenerator} and returned.
	 */
	public LanguageString getInvitationCard() {
		// Same whole-object rule as getSalutation(): an individual card is returned unchanged,
		// even if it lacks some languages.
		LanguageString result = null;
		if (this.individualInvitationCard != null) {
			result = this.individualInvitationCard;
		}
		else {
			result = this.getDefaultInvitationCard();
		}
		return result;
	}


	/**
	 * Transient<br>
	 * <p>
	 * If this Person has an {@link #individualInvitationCard} set for the given language then that text will be returned.
	 * Otherwise a default invitationCard is generated by the {@link #invitationCardGenerator} for the given language and returned.
	 * @param language
	 *            the language; if null the language of the default {@link Locale} is used
	 */
	public String getInvitationCard(String language) {
		String invitationCard = null;
		if ( language == null ) {
			language = Locale.getDefault().getLanguage();
		}
		// As in getSalutation(String), a null text for the requested language falls through to the
		// generator for that same language.
		if ( this.individualInvitationCard != null) {
			invitationCard = this.individualInvitationCard.getString(language);
		}
		if (invitationCard == null) {
			invitationCard = this.getDefaultInvitationCard(language);
		}
		return invitationCard;
	}


	public Names getNames() {
		// Only seven name parts go into Names. Nobility and nobilityPrefix are not included, so a
		// round trip through getNames/setNames leaves them as they are.
		return new Names(
			degree,
			adminTitle,
			firstName,
			middleName,
			lastName,
			mandate,
			function
		);
	}

	public void setNames(Names names) {
		// A null argument clears all seven name parts covered by Names. It does not clear nobility
		// or nobilityPrefix.
		if (names != null) {
			this.degree = names.getDegree();
			this.adminTitle = names.getAdminTitle();
			this.firstName = names.getFirstName();
			this.middleName = names.getMiddleName();
			this.lastName = names.getLastName();
			this.mandate = names.getMandate();
			this.function = names.getFunction();
		}
		else {
			this.degree = null;
			this.adminTitle = null;
			this.firstName = null;
			this.middleName = null;
			this.lastName = null;
			this.mandate = null;
			this.function = null;
		}
	}



	// **************************************************************************
	// * Override Methods
	// *

	@Override
	public String toString() {
		// The string shows only id, first name, last name and customer number. The capacity of 256
		// is just the builder's starting size.
		StringBuilder sb = new StringBuilder(256);
		sb.append("Person[");
		sb.append("id: ").append(this.id);
		sb.append(", firstName: ").append(this.firstName);
		sb.append(", lastName: ").append(this.lastName);
		sb.append(", customerNo: ").append(this.customerNo);
		sb.append("]");
		return sb.toString();
	}


	@Override
	public boolean isValid() {
		// isValid() is true only when the AbstractPerson part and this class's flag are both
		// valid. A change on either level makes it false.
		if (super.isValid() && this.valid) {
			return true;
		}
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// An already valid person returns at once, without trimming or checking again.
		if (! isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The superclass is validated only when its part is invalid. Its errors are merged
			// into the same exception, so the caller receives the problems from both levels in one
			// throw.
			if (! super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			// Trimming runs first so that the checks see, and the entity keeps, values without
			// surrounding whitespace. Only this class's fields are trimmed, and only when this
			// class's flag is false.
			if (! valid) {
				// trim values
				this.userName = StringHelper.trim(this.userName);
				this.password = StringHelper.trim(this.password);
				this.webID = StringHelper.trim(this.webID);

				this.degree = StringHelper.trim(this.degree);
				this.nobility = StringHelper.trim(this.nobility);
				this.adminTitle = StringHelper.trim(this.adminTitle);
				this.firstName = StringHelper.trim(this.firstName);
				this.middleName = StringHelper.trim(this.middleName);
				this.nobilityPrefix = StringHelper.trim(this.nobilityPrefix);

				this.lastName = StringHelper.trim(this.lastName);
				this.mandate = StringHelper.trim(this.mandate);
				this.function = StringHelper.trim(this.function);

				this.placeOfBirth = StringHelper.trim(this.placeOfBirth);
				this.nationalityPK = StringHelper.trim(this.nationalityPK);
				this.customerNo = StringHelper.trim(this.customerNo);
				this.cmeNo = StringHelper.trim(this.cmeNo);
				this.passportID = StringHelper.trim(this.passportID);

				this.facebookID = StringHelper.trim(this.facebookID);
				this.facebookToken = StringHelper.trim(this.facebookToken);
				this.twitterID = StringHelper.trim(this.twitterID);
				this.twitterToken = StringHelper.trim(this.twitterToken);
				this.linkedInID = StringHelper.trim(this.linkedInID);
				this.linkedInToken = StringHelper.trim(this.linkedInToken);

				// ** check values ** //
				InvalidValue.checkString(ive, this.userName, USER_NAME);
				InvalidValue.checkString(ive, this.password, PASSWORD);

				InvalidValue.checkNull(ive, this.gender, GENDER);
				InvalidValue.checkString(ive, this.degree, DEGREE);
				InvalidValue.checkString(ive, this.nobility, NOBILITY);
				InvalidValue.checkString(ive, this.adminTitle, ADMIN_TITLE);
				InvalidValue.checkString(ive, this.firstName, FIRST_NAME);
				InvalidValue.checkString(ive, this.middleName, MIDDLE_NAME);
				InvalidValue.checkString(ive, this.nobilityPrefix, NOBILITY_PREFIX);
				InvalidValue.checkString(ive, this.lastName, LAST_NAME);
				InvalidValue.checkString(ive, this.mandate, MANDATE);
				InvalidValue.checkString(ive, this.function, FUNCTION);

				InvalidValue.checkString(ive, this.webID, WEB_ID);
				InvalidValue.checkNull(ive, this.portalPK, PORTAL);
				InvalidValue.checkLanguageString(ive, this.individualSalutation, SALUTATION);
				InvalidValue.checkLanguageString(ive, this.individualInvitationCard, INVITATION_CARD);

				InvalidValue.checkNull(ive, this.dateOfBirth, DATE_OF_BIRTH);
				InvalidValue.checkString(ive, this.placeOfBirth, PLACE_OF_BIRTH);
				InvalidValue.checkNull(ive, this.nationalityPK, NATIONALITY);
				InvalidValue.checkString(ive, this.customerNo, CUSTOMER_NO);
				InvalidValue.checkString(ive, this.cmeNo, CME_NO);
				// The EFN check runs only for a non-empty cmeNo, so null and "" skip it. A value
				// that fails EFN.isValid adds a CmeNoInvalid entry named after the cmeNo property.
				if (this.cmeNo != null && this.cmeNo.length() > 0) {
					boolean cmeValid = EFN.isValid(this.cmeNo);
					if (! cmeValid) {
						ive.add(new InvalidValue(ContactMessage.CmeNoInvalid, CME_NO.getProperty()));
					}
				}
				InvalidValue.checkString(ive, this.passportID, PASSPORT_ID);

				InvalidValue.checkNull(ive, this.privacyAccepted, PRIVACY_ACCEPTED);
				InvalidValue.checkNull(ive, this.promotion, PROMOTION);
				InvalidValue.checkNull(ive, this.programmeConditionsAccepted, PROGRAMME_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, this.programmeCancelConditionsAccepted, PROGRAMME_CANCEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, this.hotelConditionsAccepted, HOTEL_CONDITIONS_ACCEPTED);
				InvalidValue.checkNull(ive, this.hotelCancelConditionsAccepted, HOTEL_CANCEL_CONDITIONS_ACCEPTED);

				InvalidValue.checkString(ive, this.facebookID, FACEBOOK_ID);
				InvalidValue.checkString(ive, this.facebookToken, FACEBOOK_TOKEN);
				InvalidValue.checkString(ive, this.twitterID, TWITTER_ID);
				InvalidValue.checkString(ive, this.twitterToken, TWITTER_TOKEN);
				InvalidValue.checkString(ive, this.linkedInID, LINKED_IN_ID);
				InvalidValue.checkString(ive, this.linkedInToken, LINKED_IN_TOKEN);
			}

			// When any entry was collected, the exception is thrown and valid stays false, so the
			// next validate() call repeats the full trim and check pass.
			if (ive.count() != 0) {
				System.err.println("Person throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}

			// This line is reached only when neither the superclass nor this class reported a
			// problem. From then on, validate() is a no-op until a setter clears the flag again.
			valid = true;
		}
	}

	/**
	 * @param lastNameFirst
	 *            true first lastname then firstname with comma in between<br>
	 *            false first firstname then lastname with space in between
	 * @param abbreviateFirstNames
	 * @return a formatted name with title and first names abbreviated
	 */
	public String getName(boolean lastNameFirst, boolean abbreviateFirstNames) {
		// ContactHelper.formatName builds the name from degree, nobility, first and middle names
		// (abbreviated on request), nobility prefix, last name and mandate. lastNameFirst selects
		// the order, and adminTitle and function are not used.
		return ContactHelper.formatName(
			lastNameFirst,
			degree,
			nobility,
			this.getFirstName(abbreviateFirstNames),
			this.getMiddleName(abbreviateFirstNames),
			nobilityPrefix,
			lastName,
			mandate);
	}

	/**
	 * @param lastNameFirst
	 *            true first lastname then firstname with comma in between<br>
	 *            false first firstname then lastname with space in between
	 * @return a formatted name with title
	 */
	@Override
	public String getName(boolean lastNameFirst) {
		// Delegates with abbreviateFirstNames set to false, so first and middle names stay
		// unabbreviated.
		return getName(lastNameFirst, false);
	}

	/** @return a formated name with title and first name and last name */
	@Override
	public String getName() {
		// Delegates with lastNameFirst set to false, giving the first-name-first form without
		// abbreviation.
		return getName(false);
	}

	/**
	 * @param abbreviateFirstNames
	 * @return a formatted name with title, firstname and lastname
	 */
	public String getName1(boolean abbreviateFirstNames) {
		// getName1 uses the formatName overload without an order flag. It passes degree, nobility,
		// both first names and the prefix and last name, with mandate set to null.
		return ContactHelper.formatName(
			degree,
			nobility,
			this.getFirstName(abbreviateFirstNames),
			this.getMiddleName(abbreviateFirstNames),
			nobilityPrefix,
			lastName, null);
	}

	public String getName1() {
		return getName1(false);
	}

	/**
	 * @param abbreviateFirstNames
	 * @return a formatted name with tilte, first name and last name
	 */
	public String getName2(boolean abbreviateFirstNames) {
		// getName2 works like getName1 but passes null for the middle name, so only the first
		// first name appears.
		return ContactHelper.formatName(
			degree,
			nobility,
			this.getFirstName(abbreviateFirstNames),
			null,
			nobilityPrefix,
			lastName,
			null);
	}

	public String getName2() {
		return getName2(false);
	}

	/**
	 * @param abbreviateFirstNames
	 * @return a name with first name and last name (no title)
	 */
	public String getName3(boolean abbreviateFirstNames) {
		// getName3 works like getName2 but also passes null for degree. The name parts and
		// nobility remain.
		return ContactHelper.formatName(
			null,
			nobility,
			this.getFirstName(abbreviateFirstNames),
			null,
			nobilityPrefix,
			lastName,
			null);
	}

	public String getName3() {
		return getName3(false);
	}


	@Override
	public Long getPK() {
		// getPK() returns the inherited ID, so an unsaved person from the copy constructor has a
		// null PK.
		return getID();
	}

	@Override
	public String getOrganisation() {
		// getOrganisation(), getCity() and getZip() all read the address that getMainAddress()
		// returns. They need that address to be non-null.
		String organisation = getMainAddress().getOrganisation();
		return organisation;
	}

	@Override
	public String getCity() {
		String city = getMainAddress().getCity();
		return city;
	}

	@Override
	public String getZip() {
		String zip = getMainAddress().getZip();
		return zip;
	}

	// Settings
	
	@Override
	public PersonSettings getSettings() {
		// The settings object is created lazily, so callers never get null back. The cast fails
		// with ClassCastException if the inherited settings field holds a type other than
		// PersonSettings.
		if (settings == null) {
			settings = new PersonSettings();
		}

		return (PersonSettings) settings;
	}
	
	
	public void setSettings(PersonSettings settings) {								
		this.settings = settings;		
	}		
	

	public void copyTransientValuesFrom(Person otherPerson, boolean overwrite) {
		if (otherPerson != null) {
			// --- Settings ---
			PersonSettings thisSettings = getSettings();
			// Both settings objects are fetched, and created if missing, before anything is
			// copied, so the flag reads and writes below never see null. A null otherPerson leaves
			// this person unchanged.
			PersonSettings otherSettings = otherPerson.getSettings();

			// copy the transient values handled by the super class
			super.copyTransientValuesFrom(otherPerson, overwrite);

			// A transient value is taken over when the other person has it and either overwrite is
			// true or this person lacks it. For example, with the other's withSalutationGenerator
			// true, this one's false and overwrite false, the generator is copied and the flag
			// set. If both flags are true and overwrite is false, this person keeps its own
			// generator.
			if (otherSettings.withNationalityName && (overwrite || !thisSettings.withNationalityName)) {
				thisSettings.withNationalityName = true;
				setNationality(otherPerson.getNationality());
			}
			if (otherSettings.withSalutationGenerator && (overwrite || !thisSettings.withSalutationGenerator)) {
				thisSettings.withSalutationGenerator = true;
				setSalutationGenerator(otherPerson.getSalutationGenerator());
			}
			if (otherSettings.withInvitationCardGenerator && (overwrite || !thisSettings.withInvitationCardGenerator)) {
				thisSettings.withInvitationCardGenerator = true;
				setInvitationCardGenerator(otherPerson.getInvitationCardGenerator());
			}
		}
	}


	public LanguageString getNationality() {
		return nationality;
	}

	public String getNationality(String language) {
		String result = null;
		// Returns null when no nationality name has been loaded into the transient field.
		// Otherwise the result is whatever LanguageString.getString gives for the language.
		if (nationality != null) {
			result = nationality.getString(language);
		}
		return result;
	}

	public void setNationality(LanguageString value) {
		nationality = value;
	}

	/**
	 * @return indicates whether a person contact data have an image <code>hasImage == true</code> or not
	 *         <code>hasImage == false</code>
	 */
	public Boolean hasImage() {
		// hasImage is a transient Boolean that is null until setHasImage is called. Callers
		// testing it directly as a boolean would get a NullPointerException from unboxing.
		return hasImage;
	}

	public void setHasImage(Boolean hasImage) {
		this.hasImage = hasImage;
	}


	public boolean isMale() {
		// MALE.equals(gender) returns false for a null gender instead of throwing. The same holds
		// for isFemale, and UNKNOWN counts as neither male nor female.
		return Gender.MALE.equals(this.gender);
	}


	public boolean isFemale() {
		return Gender.FEMALE.equals(this.gender);
	}
	
}
