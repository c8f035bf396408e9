/*
 * Holds one event participant as a value object: the person, address and payment data inherited
 * from PersonVO, plus the event, type, state, group and companion links, membership, hotel cost
 * coverage, payment preferences and two kinds of custom fields. It can be filled field by field
 * through setters, from a Profile, or from a Participant entity, and getParticipant turns it back
 * into an entity. Every participant setter clears a private valid flag, and validate runs its
 * checks again only while the object or its superclass is invalid. The participant's role is
 * derived from its own PK, groupManagerPK and companionOfPK. The barcode is derived from the PK
 * and can be parsed back to it.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.contact.data.CommunicationVO;
import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.MembershipVO;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.ParticipantState;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BarCodeHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.Vigenere;

import de.brirotra.common.Gender;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 *
 * Teilnehmer
 *
 */
public class ParticipantVO extends PersonVO implements IParticipant {

	/**
	 * Stored in the serialized form; changing it makes instances serialized with the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = 5L;

	/************************************************************
	 * The following constants are used for generating the
	 * BARCODE
	 ************************************************************/
    public static final String BARCODE_PREFIX = "P";

    /**
     * The STATE_ constants only alias ParticipantState, so comparing either set against
     * participantStatePK gives the same result.
     */
    public static final Long STATE_PROSPECT = ParticipantState.PROSPECT;
    /** Online registrierter Teilnehmer */
    public static final Long STATE_ONLINE = ParticipantState.ONLINE;
    /** Registrierter Teilnehmer */
    public static final Long STATE_REGISTRATION = ParticipantState.REGISTRATION;
    /** Vom Teilnehmer storniert */
    public static final Long STATE_CANCEL_PART = ParticipantState.CANCEL_PART;
    /** Vom Veranstalter storniert */
    public static final Long STATE_CANCEL_ORG = ParticipantState.CANCEL_ORG;

    /** Doppelte Datensätze */
    public static final Long STATE_DUPLICATE = ParticipantState.DUPLICATE;

    /**
     * Registration is the state new participants are meant to receive when none is given.
     */
    public static final Long STATE_DEFAULT = STATE_REGISTRATION;

	/**
	 * Lists the six state PKs defined above, in the same order as their constants.
	 */
	public static final Long[] STATE_VALUES = {
		STATE_PROSPECT,
		STATE_ONLINE,
		STATE_REGISTRATION,
		STATE_CANCEL_PART,
		STATE_CANCEL_ORG,
		STATE_DUPLICATE};

	/**
	 * Message keys for short state labels; this array has seven entries.
	 */
	public static final String[] STATE_MNEMONICS_KEY = {
		"prospectMnc",
		"onlineMnc",
		"registrationMnc",
		"partCancelMnc",
		"orgaCancelMnc",
		"waitingListMnc",
		"duplicateMnc"};

	/**
	 * Message keys for full state names; like the mnemonic keys it has seven entries, in the same
	 * order.
	 */
	public static final String[] STATE_NAMES_KEY = {
		"prospect",
		"online",
		"registration",
		"partCancel",
		"orgaCancel",
		"waitingList",
		"duplicate"};

    public static final String DEFAULT_ANONYM_NAME = "no name";

	// -----------------------------------------------------------------------------------------------------------------
	// Custom Fields
	// -----------------------------------------------------------------------------------------------------------------

	/** Maximum number of custom fields (1, ..., CUSTOM_FIELD_COUNT) */
	public final static int CUSTOM_FIELD_COUNT = 100;


	/**
	 * Base name for the validation error field of a custom field; validate appends the 1-based
	 * number, so the first slot is reported as "customField1".
	 */
	public static final String FIELD_CUSTOM_FIELD = "customField";
	/**
	 * Passed to checkString in validate, so an empty (null) custom field is accepted.
	 */
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD = true;
	/**
	 * Length limit handed to checkString for each of the 100 custom field values.
	 */
	public static final int MAX_LENGTH_CUSTOM_FIELD = 1000;

	// -----------------------------------------------------------------------------------------------------------------
	// Attribute
	// -----------------------------------------------------------------------------------------------------------------

    /** participant's role */

    /** participant doesn't exist */
    public static final int PARTICIPANT_ROLE_NOT_EXISTENT = 1;

    /** participant is not member of any group */
    public static final int PARTICIPANT_ROLE_INDIVIDUAL = 2;

    /** participant is group member */
    public static final int PARTICIPANT_ROLE_GROUP_MEMBER = 3;

    /** participant is group manager */
    public static final int PARTICIPANT_ROLE_GROUP_MANAGER = 4;

    /** participant is companion of a participant, who is not group member */
    public static final int PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL = 5;

    /** participant is companion of a group member */
    public static final int PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER = 6;


	// framework
	private boolean valid = false;


	// participant specific
	protected Long eventPK;
	/**
	 * Checked with checkInteger in validate rather than checkNull.
	 */
	protected Integer number;
	/**
	 * PK of the participant type; validate reports it under Participant.PARTICIPANT_TYPE.
	 */
	protected Long participantTypePK;

	/**
	 * Primitive flags like this one start false and are not checked by validate.
	 */
	protected boolean proofProvided = false;
	/**
	 * Read through isVIP and written through setVIP.
	 */
	protected boolean vip = false;

	/**
	 * Shows, if participant was registered on the website.
	 */
	protected boolean wwwRegistration = false;

	/**
	 * Compared against ParticipantState constants by isCancelled; getStatePK returns the same
	 * value.
	 */
	protected Long participantStatePK;

	/**
	 * Each of the four dates below is passed to checkNull in validate.
	 */
	protected Date registerDate;	// registriert am
	protected Date programmeNoteTime; // VL gewünscht am
	protected Date hotelNoteTime; // Hotel gewünscht am
	protected Date certificatePrint; // Teilnahmebescheinigung gedruckt am

	/**
	 * PK of the participant this one accompanies; together with groupManagerPK it decides getRole
	 * and getRootPK.
	 */
	protected Long companionOfPK;
	/**
	 * PK of the group manager; when it equals this participant's own id, getRole reports a group
	 * manager.
	 */
	protected Long groupManagerPK;
	/**
	 * Shown as "Ja" or "Nein" in toString.
	 */
	protected boolean anonym = false;

	/**
	 * Validated with checkNull under Participant.PERSON_2.
	 */
	protected Long secondPersonID;		// Personencode des zweiten Teilnehmers


	// participant specific
	/**
	 * Mitgliedschaft
	 */
	protected MembershipVO membershipVO;
	/**
	 * May be null until getHotelCostCoverage creates an empty one on first access.
	 */
	protected HotelCostCoverage hotelCostCoverage;

	/**
	 * Preferred payment type for programme
	 */
	protected PreferredPaymentType preferredProgrammePaymentType;

	/**
	 * Preferred payment type for hotel
	 */
	protected PreferredPaymentType preferredHotelPaymentType;

	// Custom fields
	protected String[] customFields = new String[CUSTOM_FIELD_COUNT];

	/**
	 * Per-field value objects, separate from the fixed customFields array; may stay null until
	 * getCustomFieldValues or setCustomFieldValue creates a list.
	 */
	protected List<ParticipantCustomFieldValue> participantCustomFieldValues;

	/**
	 * Empty Constructor e. g. for Beanlib, Serialization, ...
	 */
	public ParticipantVO(){
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Konstruktoren
	// -----------------------------------------------------------------------------------------------------------------

	public ParticipantVO(
		// default attributes
		Date     newTime,
		Date     editTime,
		String   newUser,
		String   editUser,
		Long     id,
        // Globaler Verweis auf die Match Person
		Long     personLink,
		/**
		 * PK in another system
		 */
		String   syncId,
		String    note,
		// kommunikationsspezifische Attribute
		String   languageCode,
		String   customerAccountNumber,
		String   taxId,
		BankVO   bank,
		CreditCardVO     creditCard,
		CreditCardAliasVO creditCardAlias,
		CommunicationVO  communication,
		// Person-specific Address attributes

		/**
		 * Shows which address is the main address.
		 */
		int      mainAddressNumber,

		/**
		 * Shows which address is the invoice address.
		 */
		int      invoiceAddressNumber,

		ArrayList<AddressVO> addresses,

		// Personen-Stammdaten
		String   userName,
		String   password,

		/**
		 * WebID A unique id for identification over the WebServer:
		 */
		String   webId,
		Long     portalPK,

		Gender gender,			// Geschlecht
		String   degree,
		String   nobility,
		String   adminTitle,
		String   firstName,
		String   middleName,
		String   nobilityPrefix,
		String   lastName,
		String   mandate,
		String   function,

		/** individuelle Anrede */
		LanguageString individualSalutation,
		/** individuelle Anrede für Einladungen */
		LanguageString individualInvitationCard,

		I18NDate     dateOfBirth,      // Geburtsdatum
		String  placeOfBirth,     // Geburtsort
		String  nationalityPK,    // Staatsangehörigkeit
		String  customerNo,       // Kunden-Nummer
		String  cmeNo,            // CME Nummer
		String  passportID,       // Reisepaß ID
		Boolean privacyAccepted,  // Datenschutz
		DoubleOptInStatus promotion,

		Boolean programmeConditionsAccepted,        // Teilnahmebedingungen Online-Angemeldet Programm
		Boolean programmeCancelConditionsAccepted,  // Teilnahmebedingungen Storno Online-Angemeldet Programm
		Boolean hotelConditionsAccepted,            // Teilnahmebedingungen Online-Angemeldet Hotel
		Boolean hotelCancelConditionsAccepted,      // Teilnahmebedingungen Storno Online-Angemeldet Hotel
		String   facebookID,
		String   facebookToken,
		String   twitterID,
		String   twitterToken,
		String   linkedInID,
		String   linkedInToken,

		// participant specific
		Long eventPK,
		Integer number,
		Long participantTypePK,

		boolean proofProvided,
		boolean vip,
		boolean wwwRegistration,

		Long participantStatePK,
		Date registerDate,			// registriert am
		Date  programmeNoteTime, 	//VL gewünscht am
		Date  hotelNoteTime,        // Hotel gewünscht am
		Date  certificatePrint, 	// Teilnahmebescheinigung gedruckt am

		Long companionOfPK,
		Long groupManagerPK,
		boolean anonym,

		Long  secondPersonID, // Personencode des zweiten Teilnehmers
		/**
		 * Participant membership
		 */
		MembershipVO membership,
		HotelCostCoverage hotelCostCoverage,
		PreferredPaymentType preferredProgrammePaymentType,
		PreferredPaymentType preferredHotelPaymentType,
		String[] customFields
		)
	{
		// The inherited person data goes to PersonVO first; the participant fields are then set
		// through the setters, so each one also clears the valid flag.
		super(
			// default attributes
			newTime,
			editTime,
			newUser,
			editUser,
			id,
	        // Globaler Verweis auf die Match Person
			personLink,

			syncId,
			note,
			// kommunikationsspezifische Attribute
			languageCode,
			customerAccountNumber,
			taxId,
			bank,
			creditCard,
			creditCardAlias,
			communication,
			// Person-specific Address attributes

			mainAddressNumber,
			invoiceAddressNumber,
			addresses,

			// Personen-Stammdaten
			userName,
			password,
			/** WebID Eindeutiger PK zur Identifikation über Webserver */
			webId,
			portalPK,

			gender,			// Geschlecht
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

			dateOfBirth,      // Geburtsdatum
			placeOfBirth,     // Geburtsort
			nationalityPK,    // Staatsangehörigkeit
			customerNo,       // Kunden-Nummer
			cmeNo,            // CME Nummer
			passportID,       // Reisepaß ID
			privacyAccepted,
			promotion,
			programmeConditionsAccepted,        // Teilnahmebedingungen Online-Angemeldet Programm
			programmeCancelConditionsAccepted,  // Teilnahmebedingungen Storno Online-Angemeldet Programm
			hotelConditionsAccepted,            // Teilnahmebedingungen Online-Angemeldet Hotel
			hotelCancelConditionsAccepted,      // Teilnahmebedingungen Storno Online-Angemeldet Hotel
			facebookID,
			facebookToken,
			twitterID,
			twitterToken,
			linkedInID,
			linkedInToken);

		// participant
		setEventPK(eventPK);
		// Because every setter below sets valid to false, a newly built object always needs a
		// validate call before isValid can become true.
		setNumber(number);
		setParticipantTypePK(participantTypePK);

		setProofProvided(proofProvided);
		setVIP(vip);
		setWwwRegistration(wwwRegistration);

		setParticipantStatePK(participantStatePK);
		setRegisterDate(registerDate);    // registriert am
		setProgrammeNoteTime(programmeNoteTime); // VL gewünscht am
		setHotelNoteTime(hotelNoteTime);		// Hotel gewünscht am
		setCertificatePrint(certificatePrint); // Teilnahmebescheinigung gedruckt am

		setCompanionOfPK(companionOfPK);
		setGroupManagerPK(groupManagerPK);
		setAnonym(anonym);

		setSecondPersonID(secondPersonID);

		setMembership(membership);
		setHotelCostCoverage(hotelCostCoverage);
		setPreferredProgrammePaymentType(preferredProgrammePaymentType);
		setPreferredHotelPaymentType(preferredHotelPaymentType);
		// setCustomFields ignores a null array or one whose length is not 100, so in that case the
		// preallocated array of 100 nulls stays in place.
		setCustomFields(customFields);
	}

	/**
	 * Unlike the first constructor, this one also takes the delete time and user and receives
	 * exactly four addresses as separate arguments instead of a list.
	 */
	public ParticipantVO(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser, String deleteUser,
			Long id, Long personLink, String syncId, String note,
			String language, String customerAccountNumber, String taxId, BankVO bankVO,
			CreditCardVO creditCardVO, CreditCardAliasVO creditCardAliasVO, CommunicationVO communicationVO,
			int mainAddressNumber, int invoiceAddressNumber, AddressVO address1VO, AddressVO address2VO,
			AddressVO address3VO, AddressVO address4VO, String userName, String password, String webID, Long portalPK,
			Gender gender, String degree, String nobility, String adminTitle, String firstName, String middleName,
			String nobilityPrefix, String lastName, String mandate, String function,
			LanguageString individualSalutation, LanguageString individualInvitationCard, I18NDate dateOfBirth,
			String placeOfBirth, String nationalityPK, String customerNo, String cmeNo, String passportID,
			Boolean privacyAccepted, DoubleOptInStatus promotion, Boolean programmeConditionsAccepted,
			Boolean programmeCancelConditionsAccepted, Boolean hotelConditionsAccepted,
			Boolean hotelCancelConditionsAccepted,
			String facebookID, String facebookToken,
			String twitterID, String twitterToken,
			String linkedInID, String linkedInToken,

			Long eventPK,
			Integer number,
			Long participantTypePK,
			boolean proofProvided,
			boolean vip,
			boolean www,
			Long participantStatePK,
			Date registerDate, Date programmeNoteTime, Date hotelNoteTime, Date certificatePrint,
			Long companionOfPK, Long groupManagerPK, boolean anonym,
			Long secondPersonID,
			MembershipVO membershipVO,
			HotelCostCoverage hotelCostCoverage,
			PreferredPaymentType preferredProgrammePaymentType,
			PreferredPaymentType preferredHotelPaymentType,
			String[] customFields
			)
	{
		// The superclass gets an empty list sized to ADDRESS_COUNT, and the four addresses passed
		// in are added to it afterwards.
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser,
			id, personLink, syncId, note,
			language, customerAccountNumber, taxId, bankVO,
			creditCardVO, creditCardAliasVO, communicationVO, mainAddressNumber,
			invoiceAddressNumber, new ArrayList<AddressVO>(ADDRESS_COUNT), userName, password, webID, portalPK,
			gender, degree, nobility, adminTitle, firstName, middleName,
			nobilityPrefix, lastName, mandate, function,
			individualSalutation, individualInvitationCard, dateOfBirth,
			placeOfBirth, nationalityPK, customerNo, cmeNo, passportID,
			privacyAccepted,
			promotion,
			programmeConditionsAccepted, programmeCancelConditionsAccepted,
			hotelConditionsAccepted, hotelCancelConditionsAccepted,
			facebookID, facebookToken,
			twitterID, twitterToken,
			linkedInID, linkedInToken);

		// Clearing first ensures the list holds exactly the four addresses in order 1 to 4; a null
		// argument still takes its position as a null entry.
		addressVOs.clear();
		addressVOs.add(address1VO);
		addressVOs.add(address2VO);
		addressVOs.add(address3VO);
		addressVOs.add(address4VO);

		this.setEventPK(eventPK);
		this.setNumber(number);
		this.setParticipantTypePK(participantTypePK);
		this.setProofProvided(proofProvided);
		this.setVIP(vip);
		this.setWwwRegistration(www);
		this.setParticipantStatePK(participantStatePK);
		this.setRegisterDate(registerDate);
		this.setProgrammeNoteTime(programmeNoteTime);
		this.setHotelNoteTime(hotelNoteTime);
		this.setCertificatePrint(certificatePrint);
		this.setCompanionOfPK(companionOfPK);
		this.setGroupManagerPK(groupManagerPK);
		this.setAnonym(anonym);
		this.setSecondPersonID(secondPersonID);
        this.setMembership(membershipVO);
        this.setHotelCostCoverage(hotelCostCoverage);
        this.setPreferredProgrammePaymentType(preferredProgrammePaymentType);
        this.setPreferredHotelPaymentType(preferredHotelPaymentType);
		this.setCustomFields(customFields);
	}


	/**
	 * @param profile Profile whose person data are copied
	 */
	public ParticipantVO(Profile profile) {
		// Builds a new participant from a profile: the PK is null, and bank, credit card, alias
		// and communication are rebuilt as new VOs, so the profile must return non-null objects
		// for each of them.
		super(
				profile.getNewTime(),
				profile.getEditTime(),
				profile.getNewUser(),
				profile.getEditUser(),
				// PK
				null,
				profile.getPersonLink() != null ? profile.getPersonLink() : null,
				profile.getSyncId(),
				profile.getNote(),
				// kommunikationsspezifische Attribute
				profile.getLanguageCode(),
				profile.getCustomerAccountNumber(),
				profile.getTaxId(),
				new BankVO(
						profile.getBank().getBankOwner(),
						profile.getBank().getBankName(),
						profile.getBank().getBankIdentifierCode(),
						profile.getBank().getBankAccountNumber(),
						profile.getBank().getIban(),
						profile.getBank().getBic()),
				new CreditCardVO(
						profile.getCreditCard().getNumber(),
						profile.getCreditCard().getCheckSum(),
						profile.getCreditCard().getOwner(),
						profile.getCreditCard().getExpiration(),
						profile.getCreditCard().getCreditCardTypePK() != null ? profile.getCreditCard().getCreditCardTypePK() : null),
				new CreditCardAliasVO(
						profile.getCreditCardAlias().getMaskedNumber(),
						profile.getCreditCardAlias().getAlias(),
						profile.getCreditCardAlias().getExpiration(),
						profile.getCreditCardAlias().getCreditCardTypePK() != null ? profile.getCreditCardAlias().getCreditCardTypePK() : null,
						profile.getCreditCardAlias().getECI()),
				new CommunicationVO(
						profile.getCommunication().getPhone1(),
						profile.getCommunication().getPhone2(),
						profile.getCommunication().getPhone3(),
						profile.getCommunication().getMobile1(),
						profile.getCommunication().getMobile2(),
						profile.getCommunication().getMobile3(),
						profile.getCommunication().getFax1(),
						profile.getCommunication().getFax2(),
						profile.getCommunication().getFax3(),
						profile.getCommunication().getEmail1(),
						profile.getCommunication().getEmail2(),
						profile.getCommunication().getEmail3(),
						profile.getCommunication().getWww()
						),
				// Person-specific Address attributes
				profile.getMainAddressNumber(),
				profile.getInvoiceAddressNumber(),
				new ArrayList<AddressVO>(ADDRESS_COUNT),
				// Personen-Stammdaten
				profile.getUserName(),
				profile.getPassword(),
				/** WebID Eindeutiger PK zur Identifikation über Webserver */
				profile.getWebId(),
				profile.getPortalPK(),
				profile.getGender(),			// Geschlecht
				profile.getDegree(),
				profile.getNobility(),
				profile.getAdminTitle(),
				profile.getFirstName(),
				profile.getMiddleName(),
				profile.getNobilityPrefix(),
				profile.getLastName(),
				profile.getMandate(),
				profile.getFunction(),
				profile.hasIndividualSalutation() ? profile.getIndividualSalutation().clone() : null,
				profile.hasIndividualInvitationCard() ? profile.getIndividualInvitationCard().clone() : null,
				profile.getDateOfBirth(),
				profile.getPlaceOfBirth(),
				profile.getNationalityPK(),
				profile.getCustomerNo(),
				profile.getCmeNo(),
				profile.getPassportID(),
				profile.getPrivacyAccepted(),
				profile.getPromotion(),
				profile.getProgrammeConditionsAccepted(),
				profile.getProgrammeCancelConditionsAccepted(),
				profile.getHotelConditionsAccepted(),
				profile.getHotelCancelConditionsAccepted(),
				profile.getFacebookID(),
				profile.getFacebookToken(),
				profile.getTwitterID(),
				profile.getTwitterToken(),
				profile.getLinkedInID(),
				profile.getLinkedInToken()
		);

        // Each profile address becomes a new AddressVO in the same order; a null address is added
        // as a null entry so later entries keep their positions.
        for(Address address : profile.getAddressList()) {
        	AddressVO addressVO = null;
        	if (address != null) {
        		addressVO = new AddressVO(address);
        	}
			this.addressVOs.add(addressVO);
		}
	}


	/**
	 * @param participant Participant whose data are copied
	 */
	public ParticipantVO(Participant participant) {
		// Delegates to the list-based constructor with an empty address list; bank, card, alias,
		// communication and membership are wrapped in new VOs, while the salutation texts are
		// cloned only when present.
		this(
				participant.getNewTime(),
				participant.getEditTime(),
				participant.getNewUser(),
				participant.getEditUser(),
				// PK
				participant.getID(),
				participant.getPersonLink(),
				participant.getSyncId(),
				participant.getNote(),
				participant.getLanguageCode(),
				participant.getCustomerAccountNumber(),
				participant.getTaxId(),
				new BankVO( participant.getBank() ),
				new CreditCardVO( participant.getCreditCard()),
				new CreditCardAliasVO( participant.getCreditCardAlias() ),
				new CommunicationVO(participant.getCommunication()),
				// Person-specific Address attributes
				participant.getMainAddressNumber(),
				participant.getInvoiceAddressNumber(),
				new ArrayList<AddressVO>(ADDRESS_COUNT),
				// Personen-Stammdaten
				participant.getUserName(),
				participant.getPassword(),
				/** WebID Eindeutiger PK zur Identifikation über Webserver */
				participant.getWebId(),
				participant.getPortalPK(),
				participant.getGender(),			// Geschlecht
				participant.getDegree(),
				participant.getNobility(),
				participant.getAdminTitle(),
				participant.getFirstName(),
				participant.getMiddleName(),
				participant.getNobilityPrefix(),
				participant.getLastName(),
				participant.getMandate(),
				participant.getFunction(),
				participant.hasIndividualSalutation() ? participant.getIndividualSalutation().clone() : null,
				participant.hasIndividualInvitationCard() ? participant.getInvitationCard().clone() : null,
				participant.getDateOfBirth(),
				participant.getPlaceOfBirth(),
				participant.getNationalityPK(),
				participant.getCustomerNo(),
				participant.getCmeNo(),
				participant.getPassportID(),
				participant.getPrivacyAccepted(),
				participant.getPromotion(),
				participant.getProgrammeConditionsAccepted(),
				participant.getProgrammeCancelConditionsAccepted(),
				participant.getHotelConditionsAccepted(),
				participant.getHotelCancelConditionsAccepted(),
				participant.getFacebookID(),
				participant.getFacebookToken(),
				participant.getTwitterID(),
				participant.getTwitterToken(),
				participant.getLinkedInID(),
				participant.getLinkedInToken(),
				// participant specific
				participant.getEventId(),
				participant.getNumber(),
				participant.getParticipantTypePK(),
				participant.isProofProvided(),
				participant.isVIP(),
				participant.isWwwRegistration(),
				participant.getParticipantStatePK(),
				participant.getRegisterDate(),
				participant.getProgrammeNoteTime(),
				participant.getHotelNoteTime(),
				participant.getCertificatePrint(),
				participant.getCompanionOfPK(),
				participant.getGroupManagerPK(),
				participant.isAnonym(),
				participant.getSecondPersonID(),
				new MembershipVO( participant.getMembership() ),
				participant.getHotelCostCoverage(),
				participant.getPreferredProgrammePaymentType(),
				participant.getPreferredHotelPaymentType(),
				participant.getCustomFields()
		);

        // The custom field value list is not a constructor argument, so it is assigned here after
        // the delegated constructor has run.
        participantCustomFieldValues = participant.getCustomFieldValues();

        // As in the profile constructor, each address is converted in order and null entries are
        // kept as nulls.
        for(Address address : participant.getAddressList()) {
        	AddressVO addressVO = null;
        	if (address != null) {
        		addressVO = new AddressVO(address);
        	}
			this.addressVOs.add(addressVO);
		}
	}

    /**
     * Checks if the specified ParticipantVO is equal to this ParticipantVO,
     * including the custom field values.
     */
    public boolean isEqualTo(ParticipantVO other) {
        // A null argument raises NullPointerException instead of returning false.
        Objects.requireNonNull(other);

        // Initialize the lazily created sub-objects on both sides before comparing.
        getBankVO();
        // These getters bring both objects into the same state before the field comparison; as a
        // side effect the call creates the missing membership and hotel cost coverage objects on
        // both participants.
        getCreditCardVO();
        getCreditCardAliasVO();
        getCommunicationVO();
        getMembership();
        getHotelCostCoverage();
        other.getBankVO();
        other.getCreditCardVO();
        other.getCreditCardAliasVO();
        other.getCommunicationVO();
        other.getMembership();
        other.getHotelCostCoverage();

        // The custom field value list is excluded by name here because the list overload below
        // compares it separately.
        boolean participantMainIsEqual = EqualsHelper.isEqual(this, other, new String[] {"participantCustomFieldValues"});
        boolean customFieldValuesAreEqual = isEqualTo(other.getCustomFieldValues());

        // Both parts must match; a difference in either one makes the result false.
        if (participantMainIsEqual && customFieldValuesAreEqual) {
            return true;
        }
        return false;
    }


    /**
     * Compares this participant's custom field values with the given list; getCustomFieldValues
     * turns a null list on this side into an empty one, while the argument itself must not be
     * null.
     */
    public boolean isEqualTo(List<ParticipantCustomFieldValue> otherCustomFieldValues) {
        Objects.requireNonNull(otherCustomFieldValues);

        boolean equal = EqualsHelper.isEqual(this.getCustomFieldValues(), otherCustomFieldValues, null);
        return equal;
    }


    /**
     * True only when both the inherited person data and the participant fields have passed
     * validation since the last setter call.
     */
    @Override
	public boolean isValid() {
		if (super.isValid() && this.valid) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Collects every failed check into a single InvalidValuesException, so callers see all invalid
	 * fields at once instead of only the first.
	 */
	@Override
	public void validate() throws InvalidValuesException{
		// An object that is already valid returns immediately; only a setter call, which clears
		// the flag, makes the checks run again.
		if (!isValid()) {	// Schutz vor mehrfachem Aufruf
			InvalidValuesException ive = new InvalidValuesException();
			// Prüfen der Superklassen-Attribute
			if (!super.isValid()) {
				try {
					// Superclass errors are merged into the same exception rather than thrown on
					// their own, so participant checks still run.
					super.validate();
				}
				catch (InvalidValuesException e){
					ive.add (e);
				}
			}

			// validate participant specific attributes
			if (!this.valid) {

				// remove trailing blanks for all custom fields:
				for (int i=0; i<this.customFields.length; i++) {
					// Trimming happens before the checks, so the length limit applies to the
					// trimmed value and the trimmed values stay stored.
					this.customFields[i] = this.trim(customFields[i]);
				}

				// --------------------------------------------------------------------------------
				// Teilnehmer spezifisch
				// --------------------------------------------------------------------------------

				InvalidValue.checkNull(ive, this.eventPK, Participant.EVENT);
				// Each check receives the shared exception together with the field's constant, so
				// any error is recorded under that field's name.
				InvalidValue.checkInteger(ive, this.number, Participant.NUMBER);
				InvalidValue.checkNull(ive, this.participantTypePK, Participant.PARTICIPANT_TYPE);
				InvalidValue.checkNull(ive, this.participantStatePK, Participant.PARTICIPANT_STATE);
				// proofProvided, vip: primitive boolean
				// wwwRegistration: primitive boolean
				InvalidValue.checkNull(ive, this.registerDate, Participant.REGISTER_DATE);
				InvalidValue.checkNull(ive, this.programmeNoteTime, Participant.PROGRAMME_NOTE_TIME);
				InvalidValue.checkNull(ive, this.hotelNoteTime, Participant.HOTEL_NOTE_TIME);
				InvalidValue.checkNull(ive, this.certificatePrint, Participant.CERTIFICATE_PRINT);
				InvalidValue.checkNull(ive, this.companionOfPK, Participant.COMPANION_OF);
				InvalidValue.checkNull(ive, this.groupManagerPK, Participant.GROUP_MANAGER);
				InvalidValue.checkNull(ive, this.secondPersonID, Participant.PERSON_2);

				// validate membership and hotel cost coverage:
                try { this.getMembership().validate(); }
                catch (InvalidValuesException e){
                    // getMembership creates an empty MembershipVO when none is set, so its
                    // validate call always has an object to check.
                    ive.add (e);
                }
                try { this.getHotelCostCoverage().validate(); }
                catch (InvalidValuesException e){
                    // Errors in the hotel cost coverage are merged in the same way; this getter
                    // likewise creates an empty object when the field is null.
                    ive.add (e);
                }
				InvalidValue.checkNull(ive, this.preferredProgrammePaymentType, Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE);
				InvalidValue.checkNull(ive, this.preferredHotelPaymentType, Participant.PREFERRED_HOTEL_PAYMENT_TYPE);

		        // Slot index i is reported as number i+1; for example index 99 becomes
		        // "customField100", checked with null allowed and a maximum length of 1000.
		        for (int i=0; i<ParticipantVO.CUSTOM_FIELD_COUNT; i++) {
		            InvalidValue.checkString(ive, this.customFields[i], ParticipantVO.FIELD_CUSTOM_FIELD+(i+1), ParticipantVO.NULL_ALLOWED_CUSTOM_FIELD, Integer.valueOf(ParticipantVO.MAX_LENGTH_CUSTOM_FIELD));
		        }
			}

			// The object is marked valid only when no error was collected; otherwise the flag
			// stays false and the exception carries all errors.
			if (ive.count() != 0) {
				System.err.println ("ParticipantVO throws InvalidValuesException (Long = "+this.id+")");
				throw ive;
			}

			// Personenobjekt ist valid
			this.valid = true;
		}
	}

	@Override
	public ParticipantVO clone() {
		// After the superclass clone, membership, hotel cost coverage and the customFields array
		// are copied again, so changing them on the clone leaves this object unchanged.
		final ParticipantVO clone = (ParticipantVO) super.clone();
		clone.membershipVO = this.membershipVO != null ? this.membershipVO.clone() : null;
        clone.hotelCostCoverage = this.hotelCostCoverage != null ? this.hotelCostCoverage.clone() : null;
		clone.customFields = this.customFields != null ? this.customFields.clone() : null;
        return clone;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Methoden
	// -----------------------------------------------------------------------------------------------------------------

	public Date getMaxNewTime() {
		// Starts from this participant's own creation time and raises it to any later creation
		// time among the custom field values; with no values, the result is newTime. For example,
		// newTime 10:00 and values created at 09:00 and 11:00 give 11:00.
		Date maxNewTime = this.newTime;

		for (ParticipantCustomFieldValue customFieldValue : this.getCustomFieldValues()) {
			// Date.after needs a non-null argument, so newTime and each value's time must be set
			// for this comparison.
			if (customFieldValue.getNewTime().after(maxNewTime)) {
				maxNewTime = customFieldValue.getNewTime();
			}
		}

		return maxNewTime;
	}


	public Date getMaxEditTime() {
		// Same scan as getMaxNewTime, but over edit times: the latest of this object's editTime
		// and all custom field value edit times.
		Date maxEditTime = this.editTime;

		for (ParticipantCustomFieldValue customFieldValue : this.getCustomFieldValues()) {
			if (customFieldValue.getEditTime().after(maxEditTime)) {
				maxEditTime = customFieldValue.getEditTime();
			}
		}

		return maxEditTime;
	}


	public int getRole() {
	    // Uses this object's own id, groupManagerPK and companionOfPK.
	    return getRole(this.id, this.groupManagerPK, this.companionOfPK);
	}


	/**
	 * The group manager link is checked first, then the companion link. With no manager: no
	 * companion gives individual, otherwise companion of individual. With a manager equal to
	 * participantPK, the result is group manager even if a companion link is set. With any other
	 * manager, it is group member or companion of group member. Example: id 7, manager 7 gives
	 * GROUP_MANAGER; id 8, manager 7, companionOf 9 gives COMPANION_OF_GROUP_MEMBER.
	 */
	static public int getRole(Object participantPK, Object groupManagerPK, Object companionOfPK) {
		int role = PARTICIPANT_ROLE_NOT_EXISTENT;

		if (groupManagerPK == null) {
			// Not member of any group

			if (companionOfPK == null) {
				// Not companion of any participant
				role = ParticipantVO.PARTICIPANT_ROLE_INDIVIDUAL;
			}
			else {
				// Companion
				role = PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL;
			}
		}
		else {
			// The comparison uses equals on Object, so the PKs must be of the same type to match;
			// a Long 7 and an Integer 7 are not equal.
			if (groupManagerPK != null && groupManagerPK.equals(participantPK)) {
				// Group manager
				role = ParticipantVO.PARTICIPANT_ROLE_GROUP_MANAGER;
			}
			else {
				// Member or companion of some group
				if (companionOfPK == null) {
					// No companion
					role = ParticipantVO.PARTICIPANT_ROLE_GROUP_MEMBER;
				}
				else {
					// Companion
					role = PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER;
				}
			}
		}

		// Every branch above replaces the initial value, so the result is always one of roles 2 to
		// 6.
		return role;
	}


	/**
	 * Testet, ob der Teilnehmer Begleiter ist oder nicht.
	 */
	@Override
	public boolean isCompanion() {
		// Based on the derived role, so a companion link alone is enough, whether or not the
		// participant is in a group.
		return isCompanion(this.getRole());
	}

	/**
	 * Testet, ob der Teilnehmer mit participantRole Begleiter ist oder nicht.
	 */
	static public boolean isCompanion(int participantRole) {
		// Only the two companion roles count; a group manager who also has a companion link gets
		// the manager role and so is not a companion.
		if (participantRole == PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL || participantRole == PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Testet, ob der Teilnehmer in einer Gruppe ist oder nicht.
	 * Dies ist auch der Fall, wenn er ein Begleiter einer Gruppe ist.
	 */
	@Override
	public boolean isInGroup() {
		// Based on the derived role, so any non-null groupManagerPK puts the participant in a
		// group.
		return isInGroup(this.getRole());
	}

	/**
	 * Testet, ob der Teilnehmer mit participantRole ein Teilnehmer in einer Gruppe ist oder nicht.
	 * Dies ist auch der Fall, wenn er ein Begleiter einer Gruppe ist.
	 */
	static public boolean isInGroup(int participantRole) {
		// Three of the six roles count as in a group; individuals and companions of individuals do
		// not.
		if (participantRole == PARTICIPANT_ROLE_GROUP_MEMBER
			|| participantRole == PARTICIPANT_ROLE_GROUP_MANAGER
			|| participantRole == PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER)
		{
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns true, if the Participant is a group member that is neither GroupManager nor Companion
	 */
	public boolean isSingleGroupMember() {
		// Excludes the manager and companions within the group, unlike isInGroup.
		if (this.getRole() == ParticipantVO.PARTICIPANT_ROLE_GROUP_MEMBER) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Testet, ob der Teilnehmer mit der participantRole ein Gruppenleiter ist oder nicht.
	 */
	static public boolean isGroupManager(int participantRole) {
		// Role 4 is the only one that counts as group manager.
		if (participantRole == PARTICIPANT_ROLE_GROUP_MANAGER) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Testet, ob der Teilnehmer ein Gruppenleiter ist oder nicht.
	 */
	@Override
	public boolean isGroupManager() {
		// True only when groupManagerPK is set and equals this participant's id.
		return isGroupManager(this.getRole());
	}

	@Override
	public Integer getNumber() {
		return this.number;
	}


	// --------------------------------------------------------------------------------
	// BARCODE
	// --------------------------------------------------------------------------------

	/**
	 * Create a barcode string from the pk
	 */
	public static String buildBarcode(Long participantId) {
		// A null PK gives a null barcode; otherwise the result is "P" followed by the Vigenere
		// form of the PK.
		String barcode;
		if (participantId == null) {
			barcode = null;
		}
		else {
			String vigenere = Vigenere.toVigenereString(participantId);
			barcode = BARCODE_PREFIX + vigenere;
		}
		return barcode;
	}

	/**
	 * Create a barcode string from the participant's PK
	 */
	public String getBarcode() {
		// Built from the current id, so an unsaved participant with a null id has no barcode.
		return buildBarcode(this.id);
	}


	public String getBarcodeCode128BWill() {
		// The barcode is passed to BarCodeHelper only when it exists; with no id the result stays
		// null.
		String barcode = getBarcode();
		if (barcode != null) {
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}
		return barcode;

	}


	/**
	* @return true if the argument has the format of a Participant barcode.
	*/
	public static boolean isBarcode(String barcode) {
		// The string must be longer than the prefix and start with it, so "P" alone or null is
		// rejected.
		if (barcode != null && barcode.length() > BARCODE_PREFIX.length() && barcode.startsWith(BARCODE_PREFIX)) {
			return true;
		}
		return false;
	}


	/**
	* @return the Vigenere code converted PK from a Participant barcode.
	*		Returns null if not a barcode.
	*/
	public static Long getPKFromBarcode(String barcode) {
		Long pk = null;

		if (isBarcode(barcode)) {
			// Only the prefix is removed; the rest goes unchanged to Vigenere.toLong, so what
			// happens with an invalid remainder depends on that method.
			String vigenereString = barcode.substring(BARCODE_PREFIX.length());
			Long pkValue =  Vigenere.toLong(vigenereString);
			pk = pkValue;
		}

		return pk;
	}


	public boolean isVIP() {
		return this.vip;
	}

	public boolean isWwwRegistration() {
		return this.wwwRegistration;
	}

	public Long getParticipantStatePK() {
		return this.participantStatePK;
	}

	public boolean isCancelled() {
		// Calling equals on the constants means a null state simply counts as not cancelled.
		boolean cancelled =
			( ParticipantState.CANCEL_ORG.equals( this.getParticipantStatePK() ) ||
			  ParticipantState.CANCEL_PART.equals( this.getParticipantStatePK() )
			);

		return cancelled;
	}

	public Date getRegisterDate() {
		return this.registerDate;
	}

	public Date getProgrammeNoteTime() {
		return this.programmeNoteTime;
	}

	public Date getHotelNoteTime() {
		return this.hotelNoteTime;
	}

	public Date getCertificatePrint() {
		return this.certificatePrint;
	}

    @Override
	public Long getCompanionOfPK() {
		return this.companionOfPK;
	}

    @Override
	public Long getGroupManagerPK() {
		return this.groupManagerPK;
	}

    @Override
	public Long getEventId() {
		return this.eventPK;
	}

    @Override
	public Long getParticipantTypePK() {
		return this.participantTypePK;
	}

	public boolean isProofProvided() {
		return this.proofProvided;
	}

	@Override
	public Long getStatePK() {
		return this.participantStatePK;
	}


	@Override
	public Long getRootPK() {
		// The group manager has priority, then the participant accompanied, then the participant
		// itself. Example: manager 5 and companionOf 8 give 5; no manager and companionOf 8 give
		// 8; neither link set gives the own id.
		Long rootPK = null;

		if (this.groupManagerPK != null) {
			rootPK = this.groupManagerPK;
		} else {
			if (this.companionOfPK != null) {
				rootPK = this.companionOfPK;
			} else {
				rootPK = this.id;
			}
		}

		return rootPK;
	}

	public boolean isAnonym() {
		return this.anonym;
	}

    @Override
	public Long getSecondPersonID() {
		return this.secondPersonID;
	}


	public MembershipVO getMembership() {
		// A missing membership is replaced by an empty MembershipVO and stored, so callers and
		// validate never get null.
		if (this.membershipVO == null) {
			this.membershipVO = new MembershipVO();
		}
		return this.membershipVO;
	}

	public HotelCostCoverage getHotelCostCoverage() {
		if (this.hotelCostCoverage == null) {
			this.hotelCostCoverage = new HotelCostCoverage();
		}
		return hotelCostCoverage;
	}


	public PreferredPaymentType getPreferredProgrammePaymentType() {
		return preferredProgrammePaymentType;
	}


	public PreferredPaymentType getPreferredHotelPaymentType() {
		return preferredHotelPaymentType;
	}


	// custom fields

	/**
	 * Returns a String array containing all user defined custom fields
	 */
	public String[] getCustomFields() {
		// Returns the stored array itself, so writing into it changes this object without clearing
		// the valid flag.
		return this.customFields;
	}

	/**
	 * Returns a String containing a particular custom field
     * (NOT the caption this time, only the value)
	 * Custom field numbers start at 1.
	 */
	public String getCustomField(int customFieldNumber) {
    	// Numbers are 1-based: 1 reads index 0 and 100 reads index 99; 0, a negative number or 101
    	// returns null instead of throwing.
    	if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
    		return this.customFields[customFieldNumber - 1];
    	}
    	else {
    		return null;
    	}
	}

	public List<ParticipantCustomFieldValue> getCustomFieldValues() {
		// The empty list is stored, so later additions through the returned list stay on this
		// object.
		if (this.participantCustomFieldValues == null) {
			this.participantCustomFieldValues = new ArrayList<ParticipantCustomFieldValue>();
		}
		return this.participantCustomFieldValues;
	}

	public ParticipantCustomFieldValue getCustomFieldValue(Long customFieldID) {
		ParticipantCustomFieldValue participantCustomFieldValue = null;

		// Unlike getCustomFieldValues, this lookup does not create the list and returns null when
		// none exists.
		if (this.participantCustomFieldValues != null) {
			for (ParticipantCustomFieldValue value : this.participantCustomFieldValues) {
				// Linear search that stops at the first value with a matching custom field PK;
				// each stored value needs a non-null PK for this equals call.
				if (value.getCustomFieldPK().equals(customFieldID)) {
					participantCustomFieldValue = value;
					break;
				}
			}
		}

		return participantCustomFieldValue;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Setter
	// -----------------------------------------------------------------------------------------------------------------

	public void setEventPK(Long eventPK) {
		// Each setter clears the valid flag before storing, so the next validate call checks all
		// participant fields again.
		this.valid = false;
		this.eventPK = eventPK;
	}

	public void setNumber(Integer number) {
		this.valid = false;
		this.number = number;
	}

	public void setParticipantTypePK(Long participantTypePK) {
		this.valid = false;
		this.participantTypePK = participantTypePK;
	}

	public void setProofProvided(boolean proofProvided) {
		this.valid = false;
		this.proofProvided = proofProvided;
	}

	public void setVIP(boolean vip) {
		this.valid = false;
		this.vip = vip;
	}

	public void setWwwRegistration(boolean wwwRegistration) {
		this.valid = false;
		this.wwwRegistration = wwwRegistration;
	}

	public void setParticipantStatePK(Long participantStatePK) {
		this.valid = false;
		this.participantStatePK = participantStatePK;
	}

    public void setRegisterDate(Date value) {
    	this.valid = false;
        this.registerDate = value;
    }

    public void setProgrammeNoteTime(Date value) {
    	this.valid = false;
        this.programmeNoteTime = value;
    }

    public void setHotelNoteTime(Date value) {
    	this.valid = false;
        this.hotelNoteTime = value;
    }

	public void setCertificatePrint(Date value) {
    	this.valid = false;
		this.certificatePrint = value;
	}

	public void setCompanionOfPK(Long value) {
    	this.valid = false;
		this.companionOfPK = value;
	}

	public void setGroupManagerPK(Long value) {
    	this.valid = false;
		this.groupManagerPK = value;
	}

	public void setAnonym(boolean value) {
    	this.valid = false;
		this.anonym = value;
	}

    @Override
	public void setSecondPersonID(Long secondPersonID) {
		this.valid = false;
		this.secondPersonID = secondPersonID;
	}


	public void setMembership(MembershipVO membershipVO) {
		this.valid = false;
		this.membershipVO = membershipVO;
	}


	public void setHotelCostCoverage(HotelCostCoverage hotelCostCoverage) {
		this.valid = false;
		this.hotelCostCoverage = hotelCostCoverage;
	}


	public void setPreferredProgrammePaymentType(PreferredPaymentType preferredProgrammePaymentType) {
		this.valid = false;
		this.preferredProgrammePaymentType = preferredProgrammePaymentType;
	}


	public void setPreferredHotelPaymentType(PreferredPaymentType preferredHotelPaymentType) {
		this.valid = false;
		this.preferredHotelPaymentType = preferredHotelPaymentType;
	}


	// custom fields

	/**
	 * Sets user defined custom fields as an array
	 */
	public void setCustomFields(String[] value) {
		// The flag is cleared even when the array is rejected. Only arrays of exactly 100 entries
		// are taken, and they are stored by reference, not copied.
		this.valid = false;
		if (value != null) {
			if (value.length == CUSTOM_FIELD_COUNT) {
				this.customFields = value;
			}
		}
	}

	/**
	 * Sets a particular user defined custom field as String
	 * Custom field numbers start at 1.
	 */
	public void setCustomField(int customFieldNumber, String value) {
		this.valid = false;

    	// A number outside 1 to 100 is ignored without an error, but the valid flag is still
    	// cleared.
    	if (customFieldNumber >= 1 && customFieldNumber <= CUSTOM_FIELD_COUNT) {
			this.customFields[customFieldNumber - 1] = value;
    	}
	}

	public void setCustomFieldValues(List<ParticipantCustomFieldValue> values) {
		this.valid = false;
		// Stores the given list as it is; passing null makes getCustomFieldValues create a new
		// empty list later.
		this.participantCustomFieldValues = values;
	}

	public void setCustomFieldValue(ParticipantCustomFieldValue newCustomFieldValue) {
        if (this.participantCustomFieldValues == null) {
            // Creates the list on first use so the search below always has a list to work on.
            this.participantCustomFieldValues = CollectionsHelper.createArrayList();
        }

        final Long newCustomFieldPK = newCustomFieldValue.getCustomFieldPK();
        int i = 0;
        for (i=0; i<this.participantCustomFieldValues.size(); i++) {
            ParticipantCustomFieldValue oldCustomFieldValue = this.participantCustomFieldValues.get(i);
            // When an entry for the same custom field already exists, only its value is copied
            // over; the existing object stays in the list and the new object is not stored.
            if (oldCustomFieldValue.getCustomFieldPK().equals(newCustomFieldPK)) {
                oldCustomFieldValue.setValue( newCustomFieldValue.getValue() );
                break;
            }
        }

        // The loop index reaches the list size only when no break happened. For example, with
        // three entries and no match, i ends at 3 and the new value is appended.
        if (i == this.participantCustomFieldValues.size()) {
            // Nothing found, add it
            this.participantCustomFieldValues.add(newCustomFieldValue);
        }
	}


	@Override
	public String toString() {
		// Adds the participant fields to the superclass text, one field per line; portalPK comes
		// from the superclass.
		StringBuilder sb = new StringBuilder( super.toString() );

		sb.append("\neventPK: ").append(eventPK);
		sb.append("\nnumber: ").append(number);
		sb.append("\nportalPK: ").append(portalPK);
		sb.append("\nparticipantTypePK: ").append(participantTypePK);
		sb.append("\nparticipantStatePK: ").append(participantStatePK);
		sb.append("\ncompanionOfPK: ").append(companionOfPK);
		sb.append("\ngroupManagerPK: ").append(groupManagerPK);
		sb.append("\nanonym: ").append(anonym ? "Ja" : "Nein");
		sb.append("\nsecondPersonID: ").append(secondPersonID);

		return sb.toString();
	}


    // --------------------------------------------------------------------------------
    // Entity related
    // --------------------------------------------------------------------------------

    public Participant getParticipant() {
    	// Builds a new Participant entity from this value object on every call; it is never cached
    	// here.
    	Participant participant = new Participant( this );
    	return participant;
    }

}
