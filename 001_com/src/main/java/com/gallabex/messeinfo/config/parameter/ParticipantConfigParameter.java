/*
 * Holds the participant-level part of a JAXB-bound configuration tree: on top of the inherited
 * person settings it keeps one FieldConfigParameter per participant field, plus custom-field,
 * membership and preferred-payment subtrees. Each public operation walks the tree in one fixed
 * order, first the superclass and then every child. complete(boolean) fills unset values with a
 * single flag, complete(ParticipantConfigParameter) fills them from a parallel default tree, and
 * adaptToAdminConfigParameter applies a parallel admin tree. Children are built lazily by their
 * getters, so after any of these walks every child exists, while isDefault reads the raw fields
 * and counts an absent child as default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With XmlAccessType.NONE, only the fields of this class annotated with XmlElement are bound. JAXB
 * reads and writes those fields directly, not through the lazy getters below.
 */
@XmlRootElement(name = ParticipantConfigParameter.ELEMENT_PARTICIPANT)
@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantConfigParameter extends PersonConfigParameter {
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PARTICIPANT = "participant";

	/**
	 * The FIELD_ constants are the element names on the fields below. Renaming a value changes
	 * which XML element is read and written for that field, and XML that uses the old name no
	 * longer binds to it.
	 */
	public static final String FIELD_SIMPLE_CUSTOM_FIELD = "simpleCustomField";

	public static final String FIELD_BADGE = "badge";
	public static final String FIELD_LEAD = "lead";
	public static final String FIELD_HISTORY = "history";
	public static final String FIELD_PROOF_PROVIDED = "proofProvided";
	public static final String FIELD_VIP = "vip";
	public static final String FIELD_WWW_REGISTRATION = "wwwRegistration";
	public static final String FIELD_PARTICIPANT_STATE = "participantState";
	public static final String FIELD_REGISTER_DATE = "registerDate";
	public static final String FIELD_PROGRAMME_NOTE_TIME = "programmeNoteTime";
	public static final String FIELD_HOTEL_NOTE_TIME = "hotelNoteTime";
	public static final String FIELD_CERTIFICATE_PRINT = "certificatePrint";
	public static final String FIELD_ANONYM = "anonym";

	/**
	 * This element name is a literal rather than a FIELD_ constant. When the element is absent,
	 * the field stays null until getCustomFieldConfigParameter creates it.
	 */
	@XmlElement(name = "customField")
	private CustomFieldConfigParameter customFieldConfigParameter;
	@XmlElement(name = FIELD_SIMPLE_CUSTOM_FIELD)
	private FieldConfigParameter simpleCustomFieldConfigParameter = null;
	@XmlElement(name = FIELD_BADGE)
	private FieldConfigParameter badgeConfigParameter = null;
	@XmlElement(name = FIELD_LEAD)
	private FieldConfigParameter leadConfigParameter = null;
	@XmlElement(name = FIELD_HISTORY)
	private FieldConfigParameter historyConfigParameter = null;
	@XmlElement(name = FIELD_PROOF_PROVIDED)
	private FieldConfigParameter proofProvidedConfigParameter = null;
	@XmlElement(name = FIELD_VIP)
	private FieldConfigParameter vipConfigParameter = null;
	@XmlElement(name = FIELD_WWW_REGISTRATION)
	private FieldConfigParameter wwwRegistrationConfigParameter = null;
	@XmlElement(name = FIELD_PARTICIPANT_STATE)
	private FieldConfigParameter participantStateConfigParameter = null;
	@XmlElement(name = FIELD_REGISTER_DATE)
	private FieldConfigParameter registerDateConfigParameter = null;
	@XmlElement(name = FIELD_PROGRAMME_NOTE_TIME)
	private FieldConfigParameter programmeNoteTimeConfigParameter = null;
	@XmlElement(name = FIELD_HOTEL_NOTE_TIME)
	private FieldConfigParameter hotelNoteTimeConfigParameter = null;
	@XmlElement(name = FIELD_CERTIFICATE_PRINT)
	private FieldConfigParameter certificatePrintConfigParameter = null;
	@XmlElement(name = FIELD_ANONYM)
	private FieldConfigParameter anonymConfigParameter = null;

	@XmlElement(name = "membership")
	private MembershipConfigParameter membershipConfigParameter;

	/**
	 * The element name reuses the root-element constant of PreferredPaymentTypeConfigParameter.
	 * The nested element and a standalone document of that type therefore share the name
	 * "preferredPaymentType".
	 */
	@XmlElement(name = PreferredPaymentTypeConfigParameter.ELEMENT_PREFERRED_PAYMENT_TYPE)
	private PreferredPaymentTypeConfigParameter preferredPaymentTypeConfigParameter = null;

	/**
	 * Fills every still-unset value in the tree with defaultValue. Each child is reached through
	 * its getter, so a child absent from the XML is created empty and then filled, and after this
	 * call no child field is null. Example: if the badge element was missing, badgeConfigParameter
	 * goes from null to a new FieldConfigParameter completed with defaultValue.
	 */
	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		this.getCustomFieldConfigParameter().complete(defaultValue);
		this.getSimpleCustomFieldConfigParameter().complete(defaultValue);
		this.getBadgeConfigParameter().complete(defaultValue);
		this.getLeadConfigParameter().complete(defaultValue);
		this.getHistoryConfigParameter().complete(defaultValue);
		this.getProofProvidedConfigParameter().complete(defaultValue);
		this.getVipConfigParameter().complete(defaultValue);
		this.getWwwRegistrationConfigParameter().complete(defaultValue);
		this.getParticipantStateConfigParameter().complete(defaultValue);
		this.getRegisterDateConfigParameter().complete(defaultValue);
		this.getProgrammeNoteTimeConfigParameter().complete(defaultValue);
		this.getHotelNoteTimeConfigParameter().complete(defaultValue);
		this.getCertificatePrintConfigParameter().complete(defaultValue);
		this.getAnonymConfigParameter().complete(defaultValue);
		this.getMembershipConfigParameter().complete(defaultValue);
		this.getPreferredPaymentTypeConfigParameter().complete(defaultValue);
	}

	/**
	 * Fills unset values from a parallel default tree, completing each child of this object from
	 * the same-named child of defaultValue. defaultValue must not be null. Because its getters are
	 * used as well, any child it lacks is created on it as a new empty instance, so this call also
	 * modifies the default tree.
	 */
	public void complete(ParticipantConfigParameter defaultValue) {
		super.complete(defaultValue);
		this.getCustomFieldConfigParameter().complete(defaultValue.getCustomFieldConfigParameter());
		this.getSimpleCustomFieldConfigParameter().complete(defaultValue.getSimpleCustomFieldConfigParameter());
		this.getBadgeConfigParameter().complete(defaultValue.getBadgeConfigParameter());
		this.getLeadConfigParameter().complete(defaultValue.getLeadConfigParameter());
		this.getHistoryConfigParameter().complete(defaultValue.getHistoryConfigParameter());
		this.getProofProvidedConfigParameter().complete(defaultValue.getProofProvidedConfigParameter());
		this.getVipConfigParameter().complete(defaultValue.getVipConfigParameter());
		this.getWwwRegistrationConfigParameter().complete(defaultValue.getWwwRegistrationConfigParameter());
		this.getParticipantStateConfigParameter().complete(defaultValue.getParticipantStateConfigParameter());
		this.getRegisterDateConfigParameter().complete(defaultValue.getRegisterDateConfigParameter());
		this.getProgrammeNoteTimeConfigParameter().complete(defaultValue.getProgrammeNoteTimeConfigParameter());
		this.getHotelNoteTimeConfigParameter().complete(defaultValue.getHotelNoteTimeConfigParameter());
		this.getCertificatePrintConfigParameter().complete(defaultValue.getCertificatePrintConfigParameter());
		this.getAnonymConfigParameter().complete(defaultValue.getAnonymConfigParameter());
		this.getMembershipConfigParameter().complete(defaultValue.getMembershipConfigParameter());
		this.getPreferredPaymentTypeConfigParameter().complete(defaultValue.getPreferredPaymentTypeConfigParameter());
	}

	/**
	 * Applies the admin tree after the person-level part, passing each child the same-named child
	 * of adminConfigParameter; what a child does with it is defined by that child's own type. As
	 * with complete, adminConfigParameter must not be null and gains empty children wherever it
	 * had none.
	 */
	public void adaptToAdminConfigParameter(ParticipantConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		this.getCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomFieldConfigParameter());
		this.getSimpleCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSimpleCustomFieldConfigParameter());
		this.getBadgeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getBadgeConfigParameter());
		this.getLeadConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getLeadConfigParameter());
		this.getHistoryConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHistoryConfigParameter());
		this.getProofProvidedConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProofProvidedConfigParameter());
		this.getVipConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getVipConfigParameter());
		this.getWwwRegistrationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getWwwRegistrationConfigParameter());
		this.getParticipantStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getParticipantStateConfigParameter());
		this.getRegisterDateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getRegisterDateConfigParameter());
		this.getProgrammeNoteTimeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeNoteTimeConfigParameter());
		this.getHotelNoteTimeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelNoteTimeConfigParameter());
		this.getCertificatePrintConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCertificatePrintConfigParameter());
		this.getAnonymConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAnonymConfigParameter());
		this.getMembershipConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getMembershipConfigParameter());
		this.getPreferredPaymentTypeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getPreferredPaymentTypeConfigParameter());
	}

	/**
	 * Combines the superclass check with every child's check, and a null child counts as default.
	 * The fields are read directly rather than through the getters, so checking never creates
	 * children. Example: a freshly unmarshalled participant with only a badge element is default
	 * exactly when the person part and the badge child are default, since all other children are
	 * still null.
	 */
	@Override
	protected boolean isDefault() {
		boolean result = super.isDefault() && (customFieldConfigParameter == null || customFieldConfigParameter.isDefault()) && (simpleCustomFieldConfigParameter == null || simpleCustomFieldConfigParameter.isDefault()) && (badgeConfigParameter == null || badgeConfigParameter.isDefault()) && (leadConfigParameter == null || leadConfigParameter.isDefault()) && (historyConfigParameter == null || historyConfigParameter.isDefault()) && (proofProvidedConfigParameter == null || proofProvidedConfigParameter.isDefault()) && (vipConfigParameter == null || vipConfigParameter.isDefault()) && (wwwRegistrationConfigParameter == null || wwwRegistrationConfigParameter.isDefault()) && (participantStateConfigParameter == null || participantStateConfigParameter.isDefault()) && (registerDateConfigParameter == null || registerDateConfigParameter.isDefault()) && (programmeNoteTimeConfigParameter == null || programmeNoteTimeConfigParameter.isDefault()) && (hotelNoteTimeConfigParameter == null || hotelNoteTimeConfigParameter.isDefault()) && (certificatePrintConfigParameter == null || certificatePrintConfigParameter.isDefault()) && (anonymConfigParameter == null || anonymConfigParameter.isDefault()) && (membershipConfigParameter == null || membershipConfigParameter.isDefault()) && (preferredPaymentTypeConfigParameter == null || preferredPaymentTypeConfigParameter.isDefault());
		return result;
	}

	/**
	 * Lazy getter; every getter below follows the same pattern. A missing child is replaced by a
	 * new instance stored in the field, so repeated calls return the same object and edits to it
	 * persist. From then on, isDefault checks that instance instead of treating the child as
	 * absent, and JAXB writes it out.
	 */
	public FieldConfigParameter getSimpleCustomFieldConfigParameter() {
		if (this.simpleCustomFieldConfigParameter == null) {
			this.simpleCustomFieldConfigParameter = new FieldConfigParameter();
		}
		return simpleCustomFieldConfigParameter;
	}

	public CustomFieldConfigParameter getCustomFieldConfigParameter() {
		if (this.customFieldConfigParameter == null) {
			this.customFieldConfigParameter = new CustomFieldConfigParameter();
		}
		return customFieldConfigParameter;
	}

	public FieldConfigParameter getBadgeConfigParameter() {
		if (this.badgeConfigParameter == null) {
			this.badgeConfigParameter = new FieldConfigParameter();
		}
		return badgeConfigParameter;
	}

	public FieldConfigParameter getLeadConfigParameter() {
		if (this.leadConfigParameter == null) {
			this.leadConfigParameter = new FieldConfigParameter();
		}
		return leadConfigParameter;
	}

	public FieldConfigParameter getHistoryConfigParameter() {
		if (this.historyConfigParameter == null) {
			this.historyConfigParameter = new FieldConfigParameter();
		}
		return historyConfigParameter;
	}

	public FieldConfigParameter getProofProvidedConfigParameter() {
		if (this.proofProvidedConfigParameter == null) {
			this.proofProvidedConfigParameter = new FieldConfigParameter();
		}
		return proofProvidedConfigParameter;
	}

	public FieldConfigParameter getVipConfigParameter() {
		if (this.vipConfigParameter == null) {
			this.vipConfigParameter = new FieldConfigParameter();
		}
		return vipConfigParameter;
	}

	public FieldConfigParameter getWwwRegistrationConfigParameter() {
		if (this.wwwRegistrationConfigParameter == null) {
			this.wwwRegistrationConfigParameter = new FieldConfigParameter();
		}
		return wwwRegistrationConfigParameter;
	}

	public FieldConfigParameter getParticipantStateConfigParameter() {
		if (this.participantStateConfigParameter == null) {
			this.participantStateConfigParameter = new FieldConfigParameter();
		}
		return participantStateConfigParameter;
	}

	public FieldConfigParameter getRegisterDateConfigParameter() {
		if (this.registerDateConfigParameter == null) {
			this.registerDateConfigParameter = new FieldConfigParameter();
		}
		return registerDateConfigParameter;
	}

	public FieldConfigParameter getProgrammeNoteTimeConfigParameter() {
		if (this.programmeNoteTimeConfigParameter == null) {
			this.programmeNoteTimeConfigParameter = new FieldConfigParameter();
		}
		return programmeNoteTimeConfigParameter;
	}

	public FieldConfigParameter getHotelNoteTimeConfigParameter() {
		if (this.hotelNoteTimeConfigParameter == null) {
			this.hotelNoteTimeConfigParameter = new FieldConfigParameter();
		}
		return hotelNoteTimeConfigParameter;
	}

	public FieldConfigParameter getCertificatePrintConfigParameter() {
		if (this.certificatePrintConfigParameter == null) {
			this.certificatePrintConfigParameter = new FieldConfigParameter();
		}
		return certificatePrintConfigParameter;
	}

	public FieldConfigParameter getAnonymConfigParameter() {
		if (this.anonymConfigParameter == null) {
			this.anonymConfigParameter = new FieldConfigParameter();
		}
		return anonymConfigParameter;
	}

	public MembershipConfigParameter getMembershipConfigParameter() {
		if (this.membershipConfigParameter == null) {
			this.membershipConfigParameter = new MembershipConfigParameter();
		}
		return membershipConfigParameter;
	}

	/**
	 * This subtree has its own complete and adaptToAdminConfigParameter methods, which also
	 * descend into its programme-booking and hotel-booking children.
	 */
	public PreferredPaymentTypeConfigParameter getPreferredPaymentTypeConfigParameter() {
		if (this.preferredPaymentTypeConfigParameter == null) {
			this.preferredPaymentTypeConfigParameter = new PreferredPaymentTypeConfigParameter();
		}
		return preferredPaymentTypeConfigParameter;
	}
}
