/*
 * Holds the configuration for one person record as a tree: this object's own settings come from
 * FieldConfigParameter, and each person attribute, plus a communication block and an address
 * block, has its own child configuration. JAXB binds each child to the XML element of the same
 * name. A child stays null while its element is absent, and its getter creates an empty instance
 * on first use, so the getters never return null. complete(boolean),
 * complete(PersonConfigParameter) and adaptToAdminConfigParameter each run the inherited step
 * first and then forward the same call to all 36 children through the getters, which leaves every
 * child present. isDefault reads the fields directly instead, so a check creates nothing.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * Because it extends FieldConfigParameter, a person config carries its own field-level settings
 * next to the 36 children declared below. It can stand wherever a FieldConfigParameter is
 * expected, and the overridden complete(boolean) and isDefault then run the person-level versions.
 */
public class PersonConfigParameter extends FieldConfigParameter {
    /**
     * Fixed serialization version inherited from the Serializable superclass chain. It stays 1
     * when child fields are added, so Java serialization keeps treating older and newer forms as
     * the same class version.
     */
    private static final long serialVersionUID = 1L;

    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_CUSTOMER_ACCOUNT_NUMBER = "customerAccountNumber";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_BANK = "bank";
    public static final String FIELD_CREDIT_CARD = "creditCard";
    public static final String FIELD_NOTE = "note";
    public static final String FIELD_USER_NAME = "userName";
    public static final String FIELD_PASSWORD = "password";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_DEGREE = "degree";
    public static final String FIELD_NOBILITY = "nobility";
    public static final String FIELD_ADMIN_TITLE = "adminTitle";
    public static final String FIELD_FIRST_NAME = "firstName";
    public static final String FIELD_MIDDLE_NAME = "middleName";
    public static final String FIELD_NOBILITY_PREFIX = "nobilityPrefix";
    public static final String FIELD_MANDATE = "mandate";
    public static final String FIELD_FUNCTION = "function";
    public static final String FIELD_SALUTATION = "salutation";
    public static final String FIELD_INVITATION_CARD = "invitationCard";
    public static final String FIELD_DATE_OF_BIRTH = "dateOfBirth";
    public static final String FIELD_PLACE_OF_BIRTH = "placeOfBirth";
    public static final String FIELD_PASSPORT_ID = "passportID";
    public static final String FIELD_PRIVACY_ACCEPTED = "privacyAccepted";
    public static final String FIELD_PROMOTION = "promotion";

    /**
     * Keys for the four condition-acceptance attributes, kept as a separate group. Their fields go
     * through the same getters, complete, adapt and isDefault steps as any other child, with no
     * special handling.
     */
    public static final String FIELD_PROGRAMME_CONDITIONS_ACCEPTED = "programmeConditionsAccepted";
    public static final String FIELD_PROGRAMME_CANCEL_CONDITIONS_ACCEPTED = "programmeCancelConditionsAccepted";
    public static final String FIELD_HOTEL_CONDITIONS_ACCEPTED = "hotelConditionsAccepted";
    public static final String FIELD_HOTEL_CANCEL_CONDITIONS_ACCEPTED = "hotelCancelConditionsAccepted";

    public static final String FIELD_CUSTOMER_NUMBER = "customerNumber";
    public static final String FIELD_CME_NUMBER = "cmeNumber";
    public static final String FIELD_NATIONALITY = "nationality";
    public static final String FIELD_SECOND_PERSON = "secondPerson";
    /**
     * The constant keeps the name FIELD_CORRENPONDENCE while its value is "correspondence", so
     * code has to refer to it by this exact identifier.
     */
    public static final String FIELD_CORRENPONDENCE = "correspondence";
    public static final String FIELD_DOCUMENT = "document";

    /**
     * Communication is typed CommunicationConfigParameter rather than a plain field config, so its
     * complete and adapt calls go to that type. It has no explicit initializer, but as an object
     * field it starts null like the rest.
     */
    @XmlElement(name = "communication")
    private CommunicationConfigParameter communicationConfigParameter;
    /**
     * JAXB fills each field below from the child element named in its annotation and leaves it
     * null when that element is missing. The explicit null initializers change nothing at runtime.
     * Absence is a normal state that isDefault treats as default.
     */
    @XmlElement(name = "language")
    private FieldConfigParameter languageConfigParameter = null;
    @XmlElement(name = "customerAccountNumber")
    private FieldConfigParameter customerAccountNumberConfigParameter = null;
    @XmlElement(name = "taxId")
    private FieldConfigParameter taxIdConfigParameter = null;
    @XmlElement(name = "bank")
    private FieldConfigParameter bankConfigParameter = null;
    @XmlElement(name = "creditCard")
    private FieldConfigParameter creditCardConfigParameter = null;
    @XmlElement(name = "note")
    private FieldConfigParameter noteConfigParameter = null;
    /**
     * Address is the second child with its own type, AddressConfigParameter. It is reached only
     * through getAddressConfigParameter in the three forwarding methods, so whatever
     * address-specific behaviour that type has applies inside those passes.
     */
    @XmlElement(name = "address")
    private AddressConfigParameter addressConfigParameter = null;
    @XmlElement(name = "userName")
    private FieldConfigParameter userNameConfigParameter = null;
    @XmlElement(name = "password")
    private FieldConfigParameter passwordConfigParameter = null;
    @XmlElement(name = "gender")
    private FieldConfigParameter genderConfigParameter = null;
    @XmlElement(name = "degree")
    private FieldConfigParameter degreeConfigParameter = null;
    @XmlElement(name = "nobility")
    private FieldConfigParameter nobilityConfigParameter = null;
    @XmlElement(name = "adminTitle")
    private FieldConfigParameter adminTitleConfigParameter = null;
    @XmlElement(name = "firstName")
    private FieldConfigParameter firstNameConfigParameter = null;
    @XmlElement(name = "middleName")
    private FieldConfigParameter middleNameConfigParameter = null;
    @XmlElement(name = "nobilityPrefix")
    private FieldConfigParameter nobilityPrefixConfigParameter = null;
    @XmlElement(name = "mandate")
    private FieldConfigParameter mandateConfigParameter = null;
    @XmlElement(name = "function")
    private FieldConfigParameter functionConfigParameter = null;
    @XmlElement(name = "salutation")
    private FieldConfigParameter salutationConfigParameter = null;
    @XmlElement(name = "invitationCard")
    private FieldConfigParameter invitationCardConfigParameter = null;
    @XmlElement(name = "dateOfBirth")
    private FieldConfigParameter dateOfBirthConfigParameter = null;
    @XmlElement(name = "placeOfBirth")
    private FieldConfigParameter placeOfBirthConfigParameter = null;
    @XmlElement(name = "passportID")
    private FieldConfigParameter passportIDConfigParameter = null;
    @XmlElement(name = "privacyAccepted")
    private FieldConfigParameter privacyAcceptedConfigParameter = null;
    /**
     * This annotation differs from its neighbours only in spacing. The name still has to match
     * FIELD_PROGRAMME_CONDITIONS_ACCEPTED for the key and the element to line up.
     */
    @XmlElement(name= "programmeConditionsAccepted")
    private FieldConfigParameter programmeConditionsAcceptedConfigParameter = null;
    @XmlElement(name = "programmeCancelConditionsAccepted")
    private FieldConfigParameter programmeCancelConditionsAcceptedConfigParameter = null;
    @XmlElement(name = "hotelConditionsAccepted")
    private FieldConfigParameter hotelConditionsAcceptedConfigParameter = null;
    @XmlElement(name = "hotelCancelConditionsAccepted")
    private FieldConfigParameter hotelCancelConditionsAcceptedConfigParameter = null;
    @XmlElement(name = "promotion")
    private FieldConfigParameter promotionConfigParameter = null;
    @XmlElement(name = "customerNumber")
    private FieldConfigParameter customerNumberConfigParameter = null;
    @XmlElement(name = "cmeNumber")
    private FieldConfigParameter cmeNumberConfigParameter = null;
    @XmlElement(name = "nationality")
    private FieldConfigParameter nationalityConfigParameter = null;
    /**
     * Second person is declared as a plain FieldConfigParameter, not as a nested
     * PersonConfigParameter, so no person-level children exist beneath it.
     */
    @XmlElement(name = "secondPerson")
    private FieldConfigParameter secondPersonConfigParameter = null;
    @XmlElement(name = "correspondence")
    private FieldConfigParameter correspondenceConfigParameter = null;
    @XmlElement(name = "document")
    private FieldConfigParameter documentConfigParameter = null;

    /**
     * Fills unset values across the whole tree using one flag. The inherited step handles this
     * object's own settings, then each child in turn gets the same flag. Every child is reached
     * through its getter, so a child missing from the XML is first created empty and then
     * completed, and after the call no child field is null. Example: if the XML held only a
     * firstName element, this completes the parsed firstName config plus 35 newly created ones.
     */
    @Override
    public void complete(boolean defaultValue) {
        // The inherited completion of this object's own settings runs before any child is touched
        // or created.
        super.complete(defaultValue);
        // Dispatches to CommunicationConfigParameter's own complete(boolean) with the unchanged
        // flag. What happens to communication's inner entries depends on that type, not on this
        // method.
        this.getCommunicationConfigParameter().complete(defaultValue);
        this.getLanguageConfigParameter().complete(defaultValue);
        this.getCustomerAccountNumberConfigParameter().complete(defaultValue);
        this.getTaxIdConfigParameter().complete(defaultValue);
        this.getBankConfigParameter().complete(defaultValue);
        this.getCreditCardConfigParameter().complete(defaultValue);
        this.getNoteConfigParameter().complete(defaultValue);
        // Address is completed through AddressConfigParameter's complete(boolean) in the same
        // pass. If the address element was absent, getAddressConfigParameter creates an empty one
        // first, so this line never meets null.
        this.getAddressConfigParameter().complete(defaultValue);
        this.getUserNameConfigParameter().complete(defaultValue);
        this.getPasswordConfigParameter().complete(defaultValue);
        this.getGenderConfigParameter().complete(defaultValue);
        this.getDegreeConfigParameter().complete(defaultValue);
        this.getNobilityConfigParameter().complete(defaultValue);
        this.getAdminTitleConfigParameter().complete(defaultValue);
        this.getFirstNameConfigParameter().complete(defaultValue);
        this.getMiddleNameConfigParameter().complete(defaultValue);
        this.getNobilityPrefixConfigParameter().complete(defaultValue);
        this.getMandateConfigParameter().complete(defaultValue);
        this.getFunctionConfigParameter().complete(defaultValue);
        this.getSalutationConfigParameter().complete(defaultValue);
        this.getInvitationCardConfigParameter().complete(defaultValue);
        this.getDateOfBirthConfigParameter().complete(defaultValue);
        this.getPlaceOfBirthConfigParameter().complete(defaultValue);
        this.getPassportIDConfigParameter().complete(defaultValue);
        // The privacy child and the four condition-acceptance children that follow get the same
        // flag as any text attribute. This method treats no child differently from another.
        this.getPrivacyAcceptedConfigParameter().complete(defaultValue);
        this.getProgrammeConditionsAcceptedConfigParameter().complete(defaultValue);
        this.getProgrammeCancelConditionsAcceptedConfigParameter().complete(defaultValue);
        this.getHotelConditionsAcceptedConfigParameter().complete(defaultValue);
        this.getHotelCancelConditionsAcceptedConfigParameter().complete(defaultValue);
        this.getPromotionConfigParameter().complete(defaultValue);
        this.getCustomerNumberConfigParameter().complete(defaultValue);
        this.getCmeNumberConfigParameter().complete(defaultValue);
        this.getNationalityConfigParameter().complete(defaultValue);
        this.getSecondPersonConfigParameter().complete(defaultValue);
        this.getCorrespondenceConfigParameter().complete(defaultValue);
        // Document is the last child. After this line all 36 child fields hold objects, so a JAXB
        // marshaller, which skips null fields, would now write an element for every child, empty
        // ones included.
        this.getDocumentConfigParameter().complete(defaultValue);
    }

    /**
     * Fills unset values from a second person configuration by pairing each child with the
     * same-named child of defaultValue. Both sides are read through getters, so a child missing on
     * either side is created empty. This also changes defaultValue: after the call it holds all 36
     * children too. A null defaultValue ends in a NullPointerException no later than the first
     * child lookup on it.
     */
    public void complete(PersonConfigParameter defaultValue) {
        // The inherited step receives the whole default object, seen through the superclass's
        // parameter type, and runs before any child is paired or created.
        super.complete(defaultValue);
        // Each line must use the same getter on both sides. Pairing two different getters would
        // complete one attribute from another attribute's defaults without any error.
        this.getCommunicationConfigParameter().complete(defaultValue.getCommunicationConfigParameter());
        this.getLanguageConfigParameter().complete(defaultValue.getLanguageConfigParameter());
        this.getCustomerAccountNumberConfigParameter().complete(defaultValue.getCustomerAccountNumberConfigParameter());
        this.getTaxIdConfigParameter().complete(defaultValue.getTaxIdConfigParameter());
        this.getBankConfigParameter().complete(defaultValue.getBankConfigParameter());
        this.getCreditCardConfigParameter().complete(defaultValue.getCreditCardConfigParameter());
        this.getNoteConfigParameter().complete(defaultValue.getNoteConfigParameter());
        // The argument's static type is AddressConfigParameter, so Java picks the most specific
        // complete overload available on AddressConfigParameter for this pair.
        this.getAddressConfigParameter().complete(defaultValue.getAddressConfigParameter());
        this.getUserNameConfigParameter().complete(defaultValue.getUserNameConfigParameter());
        this.getPasswordConfigParameter().complete(defaultValue.getPasswordConfigParameter());
        this.getGenderConfigParameter().complete(defaultValue.getGenderConfigParameter());
        this.getDegreeConfigParameter().complete(defaultValue.getDegreeConfigParameter());
        this.getNobilityConfigParameter().complete(defaultValue.getNobilityConfigParameter());
        this.getAdminTitleConfigParameter().complete(defaultValue.getAdminTitleConfigParameter());
        this.getFirstNameConfigParameter().complete(defaultValue.getFirstNameConfigParameter());
        this.getMiddleNameConfigParameter().complete(defaultValue.getMiddleNameConfigParameter());
        this.getNobilityPrefixConfigParameter().complete(defaultValue.getNobilityPrefixConfigParameter());
        this.getMandateConfigParameter().complete(defaultValue.getMandateConfigParameter());
        this.getFunctionConfigParameter().complete(defaultValue.getFunctionConfigParameter());
        this.getSalutationConfigParameter().complete(defaultValue.getSalutationConfigParameter());
        this.getInvitationCardConfigParameter().complete(defaultValue.getInvitationCardConfigParameter());
        this.getDateOfBirthConfigParameter().complete(defaultValue.getDateOfBirthConfigParameter());
        this.getPlaceOfBirthConfigParameter().complete(defaultValue.getPlaceOfBirthConfigParameter());
        this.getPassportIDConfigParameter().complete(defaultValue.getPassportIDConfigParameter());
        // The privacy and condition-acceptance children take their defaults from the matching
        // children of defaultValue, exactly like text attributes.
        this.getPrivacyAcceptedConfigParameter().complete(defaultValue.getPrivacyAcceptedConfigParameter());
        this.getProgrammeConditionsAcceptedConfigParameter().complete(defaultValue.getProgrammeConditionsAcceptedConfigParameter());
        this.getProgrammeCancelConditionsAcceptedConfigParameter().complete(defaultValue.getProgrammeCancelConditionsAcceptedConfigParameter());
        this.getHotelConditionsAcceptedConfigParameter().complete(defaultValue.getHotelConditionsAcceptedConfigParameter());
        this.getHotelCancelConditionsAcceptedConfigParameter().complete(defaultValue.getHotelCancelConditionsAcceptedConfigParameter());
        this.getPromotionConfigParameter().complete(defaultValue.getPromotionConfigParameter());
        this.getCustomerNumberConfigParameter().complete(defaultValue.getCustomerNumberConfigParameter());
        this.getCmeNumberConfigParameter().complete(defaultValue.getCmeNumberConfigParameter());
        this.getNationalityConfigParameter().complete(defaultValue.getNationalityConfigParameter());
        this.getSecondPersonConfigParameter().complete(defaultValue.getSecondPersonConfigParameter());
        this.getCorrespondenceConfigParameter().complete(defaultValue.getCorrespondenceConfigParameter());
        // After the last pair, both this object and defaultValue have every child set. A second
        // call with the same default reuses those instances rather than creating new ones, because
        // the getters create only when a field is null.
        this.getDocumentConfigParameter().complete(defaultValue.getDocumentConfigParameter());
    }

    /**
     * Adjusts this configuration to an administrator's configuration using the same routing. The
     * inherited step runs on this object's own settings, then each of the 36 children is adjusted
     * against the same-named child of adminConfigParameter. Getter access on both sides creates
     * any missing child in this object and in adminConfigParameter alike. The actual adjustment
     * rules live in the child types; this method only pairs them up.
     */
    public void adaptToAdminConfigParameter(PersonConfigParameter adminConfigParameter) {
        // The inherited adjustment runs first, with the whole admin object as its argument.
        super.adaptToAdminConfigParameter(adminConfigParameter);
        // Communication, and address below, route to their own types' adaptToAdminConfigParameter.
        // Their inner entries therefore follow whatever those types do.
        this.getCommunicationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCommunicationConfigParameter());
        this.getLanguageConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLanguageConfigParameter());
        this.getCustomerAccountNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomerAccountNumberConfigParameter());
        this.getTaxIdConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getTaxIdConfigParameter());
        this.getBankConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBankConfigParameter());
        this.getCreditCardConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCreditCardConfigParameter());
        this.getNoteConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNoteConfigParameter());
        // Address is adjusted against the admin's address block. An absent block on either side is
        // created empty by its getter before the call.
        this.getAddressConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddressConfigParameter());
        this.getUserNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getUserNameConfigParameter());
        this.getPasswordConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPasswordConfigParameter());
        this.getGenderConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGenderConfigParameter());
        this.getDegreeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDegreeConfigParameter());
        this.getNobilityConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNobilityConfigParameter());
        this.getAdminTitleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAdminTitleConfigParameter());
        this.getFirstNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFirstNameConfigParameter());
        this.getMiddleNameConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMiddleNameConfigParameter());
        this.getNobilityPrefixConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNobilityPrefixConfigParameter());
        this.getMandateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMandateConfigParameter());
        this.getFunctionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFunctionConfigParameter());
        this.getSalutationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSalutationConfigParameter());
        this.getInvitationCardConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvitationCardConfigParameter());
        this.getDateOfBirthConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDateOfBirthConfigParameter());
        this.getPlaceOfBirthConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPlaceOfBirthConfigParameter());
        this.getPassportIDConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPassportIDConfigParameter());
        // The acceptance children are adjusted against the admin's acceptance children with no
        // special case. The same holds for the programme and hotel conditions that follow.
        this.getPrivacyAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPrivacyAcceptedConfigParameter());
        this.getProgrammeConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeConditionsAcceptedConfigParameter());
        this.getProgrammeCancelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeCancelConditionsAcceptedConfigParameter());
        this.getHotelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelConditionsAcceptedConfigParameter());
        this.getHotelCancelConditionsAcceptedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelCancelConditionsAcceptedConfigParameter());
        this.getPromotionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPromotionConfigParameter());
        this.getCustomerNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomerNumberConfigParameter());
        this.getCmeNumberConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCmeNumberConfigParameter());
        this.getNationalityConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getNationalityConfigParameter());
        this.getSecondPersonConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSecondPersonConfigParameter());
        this.getCorrespondenceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCorrespondenceConfigParameter());
        // This closes the sequence in the same order as both complete methods. Keeping the three
        // sequences aligned makes a skipped child easy to spot when an attribute is added.
        this.getDocumentConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDocumentConfigParameter());
    }

    /**
     * Reports whether this configuration and every child still hold default settings. Fields are
     * read directly rather than through getters, so the check creates nothing, and a null child
     * (element absent) counts as default. The && chain stops at the inherited check or at the
     * first child that is not default. Example: with super.isDefault() true and every child null
     * except a note config whose isDefault is false, evaluation stops at the note term and returns
     * false. With the note also null, the result is true.
     */
    @Override
    protected boolean isDefault() {
        // Each term reads "absent or default". A new child field needs its own term here, or
        // changes in that child would go unnoticed by this check.
        boolean result = super.isDefault() &&
                (this.communicationConfigParameter == null   		|| this.communicationConfigParameter.isDefault()) &&
                (this.languageConfigParameter == null                   || this.languageConfigParameter.isDefault()) &&
                (this.customerAccountNumberConfigParameter == null      || this.customerAccountNumberConfigParameter.isDefault()) &&
                (this.taxIdConfigParameter == null                      || this.taxIdConfigParameter.isDefault()) &&
                (this.bankConfigParameter == null                       || this.bankConfigParameter.isDefault()) &&
                (this.creditCardConfigParameter == null                 || this.creditCardConfigParameter.isDefault()) &&
                (this.noteConfigParameter == null                       || this.noteConfigParameter.isDefault()) &&
                (this.addressConfigParameter == null                    || this.addressConfigParameter.isDefault()) &&
                (this.userNameConfigParameter == null                   || this.userNameConfigParameter.isDefault()) &&
                (this.passwordConfigParameter == null                   || this.passwordConfigParameter.isDefault()) &&
                (this.genderConfigParameter == null                     || this.genderConfigParameter.isDefault()) &&
                (this.degreeConfigParameter == null                     || this.degreeConfigParameter.isDefault()) &&
                (this.nobilityConfigParameter == null                   || this.nobilityConfigParameter.isDefault()) &&
                (this.adminTitleConfigParameter == null                 || this.adminTitleConfigParameter.isDefault()) &&			
                (this.firstNameConfigParameter == null                  || this.firstNameConfigParameter.isDefault()) &&
                (this.middleNameConfigParameter == null                 || this.middleNameConfigParameter.isDefault()) &&
                (this.nobilityPrefixConfigParameter == null             || this.nobilityPrefixConfigParameter.isDefault()) &&
                (this.mandateConfigParameter == null                    || this.mandateConfigParameter.isDefault()) &&
                (this.functionConfigParameter == null                   || this.functionConfigParameter.isDefault()) &&
                (this.salutationConfigParameter == null                 || this.salutationConfigParameter.isDefault()) &&
                (this.invitationCardConfigParameter == null             || this.invitationCardConfigParameter.isDefault()) &&
                (this.dateOfBirthConfigParameter == null                || this.dateOfBirthConfigParameter.isDefault()) &&
                (this.placeOfBirthConfigParameter == null               || this.placeOfBirthConfigParameter.isDefault()) &&
                (this.passportIDConfigParameter == null                 || this.passportIDConfigParameter.isDefault()) &&
                (this.privacyAcceptedConfigParameter == null            || this.privacyAcceptedConfigParameter.isDefault()) &&
                (this.promotionConfigParameter == null                  || this.promotionConfigParameter.isDefault()) &&
                (this.programmeConditionsAcceptedConfigParameter == null || this.programmeConditionsAcceptedConfigParameter.isDefault()) &&
                (this.programmeCancelConditionsAcceptedConfigParameter == null || this.programmeCancelConditionsAcceptedConfigParameter.isDefault()) &&
                (this.hotelConditionsAcceptedConfigParameter == null || this.hotelConditionsAcceptedConfigParameter.isDefault()) &&
                (this.hotelCancelConditionsAcceptedConfigParameter == null || this.hotelCancelConditionsAcceptedConfigParameter.isDefault()) &&
                (this.customerNumberConfigParameter == null             || this.customerNumberConfigParameter.isDefault()) &&
                (this.cmeNumberConfigParameter == null             	    || this.cmeNumberConfigParameter.isDefault()) &&
                (this.nationalityConfigParameter == null                || this.nationalityConfigParameter.isDefault()) &&
                (this.secondPersonConfigParameter == null               || this.secondPersonConfigParameter.isDefault()) &&
                (this.correspondenceConfigParameter == null             || this.correspondenceConfigParameter.isDefault()) &&
                (this.documentConfigParameter == null                   || this.documentConfigParameter.isDefault());

        // Nothing is cached, so every call walks the inherited check and the children again.
        return result;
    }

    /**
     * Replaces a null communication field with a new empty CommunicationConfigParameter and stores
     * it, so later calls and the forwarding methods all work on one instance. Once created, the
     * child is no longer null, so isDefault asks it instead of counting it as absent.
     */
    public CommunicationConfigParameter getCommunicationConfigParameter() {
        if (this.communicationConfigParameter == null) {
            this.communicationConfigParameter = new CommunicationConfigParameter();
        }
        return this.communicationConfigParameter;
    }

    /**
     * Every FieldConfigParameter getter below follows the same pattern: a plain new
     * FieldConfigParameter replaces null once and is kept. Within this class, only isDefault reads
     * the fields without triggering creation.
     */
    public FieldConfigParameter getLanguageConfigParameter() {
        if (this.languageConfigParameter == null) {
            this.languageConfigParameter = new FieldConfigParameter();
        }
        return this.languageConfigParameter;
    }

    public FieldConfigParameter getCustomerAccountNumberConfigParameter() {
        if (this.customerAccountNumberConfigParameter == null) {
            this.customerAccountNumberConfigParameter = new FieldConfigParameter();
        }
        return this.customerAccountNumberConfigParameter;
    }

    public FieldConfigParameter getTaxIdConfigParameter() {
        if (this.taxIdConfigParameter == null) {
            this.taxIdConfigParameter = new FieldConfigParameter();
        }
        return this.taxIdConfigParameter;
    }

    public FieldConfigParameter getBankConfigParameter() {
        if (this.bankConfigParameter == null) {
            this.bankConfigParameter = new FieldConfigParameter();
        }
        return this.bankConfigParameter;
    }

    public FieldConfigParameter getCreditCardConfigParameter() {
        if (this.creditCardConfigParameter == null) {
            this.creditCardConfigParameter = new FieldConfigParameter();
        }
        return this.creditCardConfigParameter;
    }

    public FieldConfigParameter getNoteConfigParameter() {
        if (this.noteConfigParameter == null) {
            this.noteConfigParameter = new FieldConfigParameter();
        }
        return this.noteConfigParameter;
    }

    /**
     * Creates an AddressConfigParameter rather than a plain field config, so callers and the
     * forwarding methods get address-specific methods from the returned object.
     */
    public AddressConfigParameter getAddressConfigParameter() {
        if (this.addressConfigParameter == null) {
            this.addressConfigParameter = new AddressConfigParameter();
        }
        return this.addressConfigParameter;
    }

    public FieldConfigParameter getUserNameConfigParameter() {
        if (this.userNameConfigParameter == null) {
            this.userNameConfigParameter = new FieldConfigParameter();
        }
        return this.userNameConfigParameter;
    }

    /**
     * The password child is a plain FieldConfigParameter. Nothing in this class handles it
     * differently from any other attribute.
     */
    public FieldConfigParameter getPasswordConfigParameter() {
        if (this.passwordConfigParameter == null) {
            this.passwordConfigParameter = new FieldConfigParameter();
        }
        return this.passwordConfigParameter;
    }

    public FieldConfigParameter getGenderConfigParameter() {
        if (this.genderConfigParameter == null) {
            this.genderConfigParameter = new FieldConfigParameter();
        }
        return this.genderConfigParameter;
    }

    public FieldConfigParameter getDegreeConfigParameter() {
        if (this.degreeConfigParameter == null) {
            this.degreeConfigParameter = new FieldConfigParameter();
        }
        return this.degreeConfigParameter;
    }

    public FieldConfigParameter getNobilityConfigParameter() {
        if (this.nobilityConfigParameter == null) {
            this.nobilityConfigParameter = new FieldConfigParameter();
        }
        return this.nobilityConfigParameter;
    }

    public FieldConfigParameter getAdminTitleConfigParameter() {
        if (this.adminTitleConfigParameter == null) {
            this.adminTitleConfigParameter = new FieldConfigParameter();
        }
        return this.adminTitleConfigParameter;
    }

    public FieldConfigParameter getFirstNameConfigParameter() {
        if (this.firstNameConfigParameter == null) {
            this.firstNameConfigParameter = new FieldConfigParameter();
        }
        return this.firstNameConfigParameter;
    }

    public FieldConfigParameter getMiddleNameConfigParameter() {
        if (this.middleNameConfigParameter == null) {
            this.middleNameConfigParameter = new FieldConfigParameter();
        }
        return this.middleNameConfigParameter;
    }

    public FieldConfigParameter getNobilityPrefixConfigParameter() {
        if (this.nobilityPrefixConfigParameter == null) {
            this.nobilityPrefixConfigParameter = new FieldConfigParameter();
        }
        return this.nobilityPrefixConfigParameter;
    }

    public FieldConfigParameter getMandateConfigParameter() {
        if (this.mandateConfigParameter == null) {
            this.mandateConfigParameter = new FieldConfigParameter();
        }
        return this.mandateConfigParameter;
    }

    public FieldConfigParameter getFunctionConfigParameter() {
        if (this.functionConfigParameter == null) {
            this.functionConfigParameter = new FieldConfigParameter();
        }
        return this.functionConfigParameter;
    }

    public FieldConfigParameter getSalutationConfigParameter() {
        if (this.salutationConfigParameter == null) {
            this.salutationConfigParameter = new FieldConfigParameter();
        }
        return this.salutationConfigParameter;
    }

    public FieldConfigParameter getInvitationCardConfigParameter() {
        if (this.invitationCardConfigParameter == null) {
            this.invitationCardConfigParameter = new FieldConfigParameter();
        }
        return this.invitationCardConfigParameter;
    }

    public FieldConfigParameter getDateOfBirthConfigParameter() {
        if (this.dateOfBirthConfigParameter == null) {
            this.dateOfBirthConfigParameter = new FieldConfigParameter();
        }
        return this.dateOfBirthConfigParameter;
    }

    public FieldConfigParameter getPlaceOfBirthConfigParameter() {
        if (this.placeOfBirthConfigParameter == null) {
            this.placeOfBirthConfigParameter = new FieldConfigParameter();
        }
        return this.placeOfBirthConfigParameter;
    }

    /**
     * The passportID getter and field keep the capitalised ID exactly as the key "passportID"
     * spells it.
     */
    public FieldConfigParameter getPassportIDConfigParameter() {
        if (this.passportIDConfigParameter == null) {
            this.passportIDConfigParameter = new FieldConfigParameter();
        }
        return this.passportIDConfigParameter;
    }

    public FieldConfigParameter getPrivacyAcceptedConfigParameter() {
        if (this.privacyAcceptedConfigParameter == null) {
            this.privacyAcceptedConfigParameter = new FieldConfigParameter();
        }
        return this.privacyAcceptedConfigParameter;
    }

    /**
     * The promotion getter sits before the condition getters, matching its place in isDefault
     * rather than in the field list. The order of getters has no effect on behaviour.
     */
    public FieldConfigParameter getPromotionConfigParameter() {
        if (this.promotionConfigParameter == null) {
            this.promotionConfigParameter = new FieldConfigParameter();
        }
        return this.promotionConfigParameter;
    }

    /**
     * The four condition-acceptance getters each create and store their own instance, so programme
     * and hotel settings never share an object even when all four start absent.
     */
    public FieldConfigParameter getProgrammeConditionsAcceptedConfigParameter() {
        if (this.programmeConditionsAcceptedConfigParameter == null) {
            this.programmeConditionsAcceptedConfigParameter = new FieldConfigParameter();
        }
        return this.programmeConditionsAcceptedConfigParameter;
    }

    public FieldConfigParameter getProgrammeCancelConditionsAcceptedConfigParameter() {
        if (this.programmeCancelConditionsAcceptedConfigParameter == null) {
            this.programmeCancelConditionsAcceptedConfigParameter = new FieldConfigParameter();
        }
        return this.programmeCancelConditionsAcceptedConfigParameter;
    }

    public FieldConfigParameter getHotelConditionsAcceptedConfigParameter() {
        if (this.hotelConditionsAcceptedConfigParameter == null) {
            this.hotelConditionsAcceptedConfigParameter = new FieldConfigParameter();
        }
        return this.hotelConditionsAcceptedConfigParameter;
    }

    public FieldConfigParameter getHotelCancelConditionsAcceptedConfigParameter() {
        if (this.hotelCancelConditionsAcceptedConfigParameter == null) {
            this.hotelCancelConditionsAcceptedConfigParameter = new FieldConfigParameter();
        }
        return this.hotelCancelConditionsAcceptedConfigParameter;
    }

    public FieldConfigParameter getCustomerNumberConfigParameter() {
        if (this.customerNumberConfigParameter == null) {
            this.customerNumberConfigParameter = new FieldConfigParameter();
        }
        return this.customerNumberConfigParameter;
    }

    public FieldConfigParameter getCmeNumberConfigParameter() {
        if (this.cmeNumberConfigParameter == null) {
            this.cmeNumberConfigParameter = new FieldConfigParameter();
        }
        return this.cmeNumberConfigParameter;
    }

    public FieldConfigParameter getNationalityConfigParameter() {
        if (this.nationalityConfigParameter == null) {
            this.nationalityConfigParameter = new FieldConfigParameter();
        }
        return this.nationalityConfigParameter;
    }

    /**
     * Declared and created as a plain FieldConfigParameter, so getSecondPersonConfigParameter
     * offers none of the person-level getters.
     */
    public FieldConfigParameter getSecondPersonConfigParameter() {
        if (this.secondPersonConfigParameter == null) {
            this.secondPersonConfigParameter = new FieldConfigParameter();
        }
        return this.secondPersonConfigParameter;
    }

    /**
     * This child's element name is the value of FIELD_CORRENPONDENCE. Renaming either the key or
     * the annotation alone would separate them.
     */
    public FieldConfigParameter getCorrespondenceConfigParameter() {
        if (this.correspondenceConfigParameter == null) {
            this.correspondenceConfigParameter = new FieldConfigParameter();
        }
        return this.correspondenceConfigParameter;
    }

    /**
     * Document is the final entry in every sequence above. A new attribute appended after it
     * belongs at the end of each of the complete, adapt and isDefault sequences, with its own lazy
     * getter like this one.
     */
    public FieldConfigParameter getDocumentConfigParameter() {
        if (this.documentConfigParameter == null) {
            this.documentConfigParameter = new FieldConfigParameter();
        }
        return this.documentConfigParameter;
    }
}
