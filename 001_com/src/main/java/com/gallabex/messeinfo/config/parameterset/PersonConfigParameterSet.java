/*
 * Maps the fields common to any person-like configuration, such as name, birth data, login and
 * consent entries, to paths under a root given at construction. The constructor derives every leaf
 * path once from that root. Each leaf getter hands its path to the shared ConfigParameterSet to
 * obtain a FieldConfigParameterSet. Communication and address are nested sets created lazily and
 * kept, and the same ConfigParameterSet is passed down so the whole tree reads one store.
 * Subclasses such as the participant and profile sets pick the root, and the same getters then
 * resolve under their path.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class PersonConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	/**
	 * The root path is kept after construction so the nested communication and address sets can be
	 * rooted beneath it. The leaf path fields below are derived from it once and never change
	 * afterwards, since nothing reassigns them.
	 */
	private String xPath;

	private String languageXPath;
	private String customerAccountNumberXPath;
	private String taxIdXPath;
	private String xPathBank;
	private String xPathCreditCard;
	private String xPathNote;
	private String userNameXPath;
	private String passwordXPath;
	private String genderXPath;
	private String degreeXPath;
	private String nobilityXPath;
	private String adminTitleXPath;
	private String firstNameXPath;
	private String middleNameXPath;
	private String nobilityPrefixXPath;
	private String mandateXPath;
	private String functionXPath;
	private String salutationXPath;
	private String invitationCardXPath;
	private String dateOfBirthXPath;
	private String placeOfBirthXPath;
	private String nationalityXPath;
	private String customerNoXPath;
	private String cmeNoXPath;
	private String passportIDXPath;
	private String privacyAcceptedXPath;
    private String promotionXPath;

    // others
	private String programmeConditionsAcceptedXPath;
	/**
	 * The remaining paths, starting just above, are also direct children of the root, and their
	 * getters use the same lookup.
	 */
	private String programmeCancelConditionsAcceptedXPath;
	private String hotelConditionsAcceptedXPath;
	private String hotelCancelConditionsAcceptedXPath;
	private String secondPersonXPath;
	private String correspondenceXPath;
	private String documentXPath;


	/**
	 * Cached nested sets; each is null until its getter first runs and is then reused for the life
	 * of this object.
	 */
	private CommunicationConfigParameterSet communicationConfigParameterSet;
	private AddressConfigParameterSet addressConfigParameterSet;


	/**
	 * A person set built this way gets its own new ConfigParameterSet, so it shares a store only
	 * with the nested sets it creates itself.
	 */
	public PersonConfigParameterSet(String xPath) {
		this(xPath, new ConfigParameterSet());
	}



	/**
	 * All paths are concatenated once here. With XPATH_PARTICIPANT, languageXPath becomes
	 * "/brirotra-config/event/participant/language". xPath must be non-null, since Java would turn
	 * a null into "null/language". It should also have no trailing slash, since "/a/" would yield
	 * "/a//language".
	 */
	public PersonConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		super(xPath, configParameterSet);
		this.xPath = xPath;
		// The inherited field is set to the argument again after the parent constructor runs;
		// every getter and nested set in this class reads the store through it.
		this.configParameterSet = configParameterSet;

		// Each path is a plain concatenation; with the profile root "/brirotra-config/profile"
		// this line gives "/brirotra-config/profile/language".
		languageXPath = xPath + "/language";
		customerAccountNumberXPath = xPath + "/customerAccountNumber";
		taxIdXPath = xPath + "/taxId";
		xPathBank = xPath + "/bank";
		xPathCreditCard = xPath + "/creditCard";
		xPathNote = xPath + "/note";
		userNameXPath = xPath + "/userName";
		passwordXPath = xPath + "/password";
		genderXPath = xPath + "/gender";
		degreeXPath = xPath + "/degree";
		nobilityXPath = xPath + "/nobility";
		adminTitleXPath = xPath + "/adminTitle";
		firstNameXPath = xPath + "/firstName";
		middleNameXPath = xPath + "/middleName";
		nobilityPrefixXPath = xPath + "/nobilityPrefix";
		mandateXPath = xPath + "/mandate";
		functionXPath = xPath + "/function";
		salutationXPath = xPath + "/salutation";
		invitationCardXPath = xPath + "/invitationCard";
		dateOfBirthXPath = xPath + "/dateOfBirth";
		placeOfBirthXPath = xPath + "/placeOfBirth";
		nationalityXPath = xPath + "/nationality";
		// The field names are shortened but the path segments are written out: customerNoXPath
		// ends in "/customerNumber" and cmeNoXPath in "/cmeNumber", matching the getters
		// getCustomerNumber and getCMENumber.
		customerNoXPath = xPath + "/customerNumber";
		cmeNoXPath = xPath + "/cmeNumber";
		passportIDXPath = xPath + "/passportID";
		privacyAcceptedXPath = xPath + "/privacyAccepted";
        promotionXPath = xPath + "/promotion";

	    // others
	    programmeConditionsAcceptedXPath = xPath + "/programmeConditionsAccepted";
	    programmeCancelConditionsAcceptedXPath = xPath + "/programmeCancelConditionsAccepted";
	    hotelConditionsAcceptedXPath = xPath + "/hotelConditionsAccepted";
	    hotelCancelConditionsAcceptedXPath = xPath + "/hotelCancelConditionsAccepted";
	    secondPersonXPath = xPath + "/secondPerson";
	    correspondenceXPath = xPath + "/correspondence";
	    documentXPath = xPath + "/document";
	}


	/**
	 * The set is created on first call and cached. Its path is xPath + "/communication", e.g.
	 * "/brirotra-config/profile/communication" for a profile.
	 */
	@XmlElement
	public CommunicationConfigParameterSet getCommunication() {
		if (communicationConfigParameterSet == null) {
			communicationConfigParameterSet = new CommunicationConfigParameterSet(
					xPath + "/communication",
					configParameterSet
					);
		}
		return communicationConfigParameterSet;
	}



	@XmlElement
	public AddressConfigParameterSet getAddress() {
		// Follows the same lazy pattern as getCommunication with the path xPath + "/address", so a
		// profile reads "/brirotra-config/profile/address".
		if (addressConfigParameterSet == null) {
			addressConfigParameterSet = new AddressConfigParameterSet(
					xPath + "/address",
					configParameterSet
					);
		}
		return addressConfigParameterSet;
	}



	@XmlElement
	public FieldConfigParameterSet getLanguage() {
		// Leaf getters compute nothing and cache nothing. Each call hands the precomputed path to
		// the shared store and returns what the store gives back, so whether repeated calls yield
		// the same object depends on that store.
		return configParameterSet.getFieldConfigParameterSet(languageXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getCustomerAccountNumber() {
		return configParameterSet.getFieldConfigParameterSet(customerAccountNumberXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getTaxId() {
		return configParameterSet.getFieldConfigParameterSet(taxIdXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getBank() {
		return configParameterSet.getFieldConfigParameterSet(xPathBank);
	}



	@XmlElement
	public FieldConfigParameterSet getCreditCard() {
		return configParameterSet.getFieldConfigParameterSet(xPathCreditCard);
	}



	@XmlElement
	public FieldConfigParameterSet getNote() {
		return configParameterSet.getFieldConfigParameterSet(xPathNote);
	}



	@XmlElement
	public FieldConfigParameterSet getUserName() {
		return configParameterSet.getFieldConfigParameterSet(userNameXPath);
	}



	/**
	 * Like every other leaf, this returns the field configuration stored at the password path, not
	 * a password value.
	 */
	@XmlElement
	public FieldConfigParameterSet getPassword() {
		return configParameterSet.getFieldConfigParameterSet(passwordXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getGender() {
		return configParameterSet.getFieldConfigParameterSet(genderXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getDegree() {
		return configParameterSet.getFieldConfigParameterSet(degreeXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getNobility() {
		return configParameterSet.getFieldConfigParameterSet(nobilityXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getAdminTitle() {
		return configParameterSet.getFieldConfigParameterSet(adminTitleXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getFirstName() {
		return configParameterSet.getFieldConfigParameterSet(firstNameXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getMiddleName() {
		return configParameterSet.getFieldConfigParameterSet(middleNameXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getNobilityPrefix() {
		return configParameterSet.getFieldConfigParameterSet(nobilityPrefixXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getMandate() {
		return configParameterSet.getFieldConfigParameterSet(mandateXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getFunction() {
		return configParameterSet.getFieldConfigParameterSet(functionXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getSalutation() {
		return configParameterSet.getFieldConfigParameterSet(salutationXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getInvitationCard() {
		return configParameterSet.getFieldConfigParameterSet(invitationCardXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getDateOfBirth() {
		return configParameterSet.getFieldConfigParameterSet(dateOfBirthXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getPlaceOfBirth() {
		return configParameterSet.getFieldConfigParameterSet(placeOfBirthXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getNationality() {
		return configParameterSet.getFieldConfigParameterSet(nationalityXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getCustomerNumber() {
		return configParameterSet.getFieldConfigParameterSet(customerNoXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getCMENumber() {
		return configParameterSet.getFieldConfigParameterSet(cmeNoXPath);
	}



	@XmlElement
	public FieldConfigParameterSet getPassportID() {
		return configParameterSet.getFieldConfigParameterSet(passportIDXPath);
	}



	/**
	 * Consent and promotion entries are ordinary field entries like the rest, and nothing in this
	 * class reads them as booleans.
	 */
	@XmlElement
	public FieldConfigParameterSet getPrivacyAccepted() {
		return configParameterSet.getFieldConfigParameterSet(privacyAcceptedXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getPromotion() {
		return configParameterSet.getFieldConfigParameterSet(promotionXPath);
	}


    // others

	@XmlElement
	public FieldConfigParameterSet getProgrammeConditionsAccepted() {
		// Returns the entry at xPath + "/programmeConditionsAccepted", for instance
		// "/brirotra-config/event/participant/programmeConditionsAccepted" when the participant
		// root is used.
		return configParameterSet.getFieldConfigParameterSet(programmeConditionsAcceptedXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getProgrammeCancelConditionsAccepted() {
		return configParameterSet.getFieldConfigParameterSet(programmeCancelConditionsAcceptedXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getHotelConditionsAccepted() {
		return configParameterSet.getFieldConfigParameterSet(hotelConditionsAcceptedXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getHotelCancelConditionsAccepted() {
		return configParameterSet.getFieldConfigParameterSet(hotelCancelConditionsAcceptedXPath);
	}


	/**
	 * The second person is kept as a single field configuration at xPath + "/secondPerson", not as
	 * a nested person set with its own name or address paths.
	 */
	@XmlElement
	public FieldConfigParameterSet getSecondPerson() {
		return configParameterSet.getFieldConfigParameterSet(secondPersonXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getCorrespondence() {
		return configParameterSet.getFieldConfigParameterSet(correspondenceXPath);
	}


	@XmlElement
	public FieldConfigParameterSet getDocument() {
		return configParameterSet.getFieldConfigParameterSet(documentXPath);
	}

}
