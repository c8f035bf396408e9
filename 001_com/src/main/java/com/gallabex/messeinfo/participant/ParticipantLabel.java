/*
 * Defines the participant module's localized labels as enum constants, each of which fetches its
 * display text when asked. Every text method uses the constant's name as the key and passes it to
 * I18NStringHelper.getString, together with the shared bundle name and the enum's class loader.
 * The methods differ only in how the locale is given. toString delegates to the no-locale
 * getString, so printing or concatenating a constant yields looked-up text rather than the
 * constant name.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Enum holding labels for the participant module.
 */
public enum ParticipantLabel implements I18NString {
	/**
	 * Each constant's exact name, including case and underscores, is the key looked up in
	 * BUNDLE_NAME, so renaming one changes which entry is fetched. Adding or reordering constants
	 * leaves existing keys unaffected because lookups use name(), not ordinal().
	 */
	AsDateTimeValue,
	Badge,
	Badges,
	BadgeID,
	BadgeNo,
	BadgeNewTime,
	BadTrials,
	BarCode,
	BarCode_short,
	Booking,
	BookingEditTime,
	Bookings_InvoiceRecipient,
	Bookings_BenefitRecipient,
	Bookings_Price,
	NumberOfBookings_Capacity,
	Bookings_Book,
	Cancelation,
	CancellationDate,
	CertificateEmailDispatch,
	CertificateEmailDispatch_Description,

	/**
	 * These five constants are separate keys that differ only in the null or not-null markers for
	 * Time, Begin and End in their names. Nothing in this enum relates them, so each is looked up
	 * on its own.
	 */
	CertificateEmailDispatch_Conclusion_TimeIsNull,
	CertificateEmailDispatch_Conclusion_TimeIsNotNull_BeginIsNull_EndIsNull,
	CertificateEmailDispatch_Conclusion_TimeIsNotNull_BeginIsNotNull_EndIsNotNull,
	CertificateEmailDispatch_Conclusion_TimeIsNotNull_BeginIsNotNull_EndIsNull,
	CertificateEmailDispatch_Conclusion_TimeIsNotNull_BeginIsNull_EndIsNotNull,

	CmeEventNo,
	Companion,
	Companions,
	CompanionsAndSecondPerson,
	SecondPerson,
	Contacts,
	Contact,
	Content,
	Subject,
	Attachments,
	Remark,
	ContactEmployee,
	ContactTime,
	CountryStatistics,
	CountryStatistics_NoCountry,
	CountryStatistics_PaidRegistrationQuantity,
	CountryStatistics_PaidRegistrationQuantityTotal,
	CountryStatistics_RegistrationQuantity,
	CountryStatistics_RegistrationQuantityTotal,
	DigitalEvent,
	/**
	 * The EndTimeType_ group, and the StartTimeType_ group further down, keep upper-case suffixes
	 * after the prefix. Because the key is the whole name, that casing is part of the key.
	 */
	EndTimeType_EXIT_TIME,
	EndTimeType_LAST_LEAD,
	EndTimeType_OFFICIAL_END_TIME,
	EndTimeType_REAL_END_TIME,
	EndTimeType_USER_DEFINED,
	Event,
	Events,
	EventID,
	EventGroup,
	EventGroups,
	Event_Name,
	Event_Description,
	Event_Mnemonic,
	Event_Label,
	Event_EventNo,
	Event_StartTime,
	Event_EndTime,
	Event_ExpectedNoParticipants,
	Event_NextParticipantNo,
	Event_NextBookingNo,
	Event_NextBadgeNo,
	Event_Location,
	Event_City,
	Event_Note,
	Event_Country,
	Event_Language,
	Event_Languages,
	Event_TransferPattern,
	Event_OrganisationOfficeCountry,
	Event_BadgeDemandsRegistration,
	Event_StreamRequiresPaidRegistration,
	Event_BadgeDemandsFullPaymentAsBenefitRecipient,
	Event_BadgeDemandsFullPaymentAsInvoiceRecipient,
	Event_PaymentSystem,
	Event_DatatransMerchantId,
	Event_PayEnginePSPIDOffice,
	Event_PayEnginePSPIDOffice_Desc,
	Event_PayEnginePSPIDWww,
	Event_PayEnginePSPIDWww_Desc,
	Event_CustonFieldName,
	Event_CustonFieldNames,
	Event_DefaultFrom,
	Event_CustomFieldLocation,
	EventsOverview,
	EventsOverview_QuantityOfDeletedParticipant,
	Gate,
	GateDevice,
	GateDevices,
	GateDevice_SerialNo,
	GroupManager_FirstName,
	GroupManager_LastName,
	GroupManager_MiddleNames,
	GroupManager_ParticipantNo,
	GroupManager_CustomerNo,
	GroupManager_MainLabel,
	GroupBooking,
	HasBadge,
	HasBadge_Assigned,
	HasBadge_Enabled,
	HasCompanion,
	HasCorrespondence,
	HasCancelledProgrammeOfferingWithFee,
	HasCancelledProgrammeOfferingWithoutFee,
	HasCancelledProgrammePointWithFee,
	HasCancelledProgrammePointWithoutFee,
	HasProgrammePointPhysical,
	HasProgrammePointVirtual,
	HasOpenWorkGroup,
	HasProfile,
	HasProfileState,
	HasProgrammeBookingOnWaitList,
	HasProgrammeOffering,
	HasProgrammeOfferingOnWaitList,
	HasProgrammePoint,
	HasProgrammePointOnWaitList,
	HasLead,
	HasLeadOnDate,
	HasReceivedEmailTemplate,
	HasScheduledEmailTemplate,
	HasScheduledOrReceivedEmailTemplate,
	HasReceivedHotelNote,
	HasReceivedNote,
	HasReceivedProgrammeNote,
	HasRegistration,
	HasRegistrationForFree,
	HasRegistrationWithCosts,
	HotelBookings,
	HotelNote,
	InvoiceCountry,
	IsCompanion,
	IsGroupManager,
	IsGroupMember,

	GroupMemberCount,
	LastScanned,
	LastUse,
	Location,
	MainCountry,
	MarkHotelBookingsAsConfirmed,
	MarkProgramPointBookingsAsConfirmed,
	MissingRequiredProof,
	Mnemonic,
	Note,
	Notes,
	NotificationTemplates,
	OpenAmount,
	Participant,
	ParticipantQuantity,
	ParticipantQuantityTotal,
	ParticipantRole,
	Participants,
	ParticipantStates,
	ParticipantTypes,
	ParticipantCorrespondence,
	ParticipantFiles,
	HasFileWithName,
	HasNoFileWithName,
	OnlineFormLinks,
	Programme,
	ProgrammeBookings,
	ProgrammeCancelationTerm,
	ProgrammeOffering,
	ProgrammeOfferingAmounts,
	ProgrammeOfferingQuantities,
	ProgrammeOfferingID,
	ProgrammeOffering_Description,
	ProgrammeOffering_StartTime,
	ProgrammeOffering_EndTime,
	ProgrammeOffering_ParticipantType,
	ProgrammeOffering_MaxNumber,
	ProgrammeOffering_Position,
	ProgrammeOffering_PriceEditable,
	ProgrammeOffering_Tags,
	ProgrammeOffering_Tags_Desc,
	ProgrammeOffering_ReferenceCode,
	ProgrammeOffering_ReferenceCode_Desc,
	ProgrammeOffering_Disabled,
	ProgrammeOffering_OnlineAvailable,
	ProgrammeOffering_OnlineAvailable_desc,
	ProgrammeOffering_OnlineInfo,
	ProgrammePoint,
	ProgrammePoints,
	ProgrammePointID,
	ProgrammePointAmounts,
	ProgrammePointQuantities,
	ProgrammePoint_OnlineInfo,
	ProgrammePoint_MeetingPoint,
	ProgrammePoint_EndPoint,
	ProgrammePoint_AutoMoveUp,
	ProgrammePoint_AutoMoveUp_description,
	ProgrammePoint_CreditPoints,
	ProgrammePoint_CreditDuration,
	ProgrammePoint_DemandsWorkGroup,
	ProgrammePoint_DemandsWorkGroup_description,
	ProgrammePoint_GatesActive,
	ProgrammePoint_LeadPolicy,
	ProgrammeNote,
	ProgrammePoint_Physical,
	ProgrammePoint_Physical_description,
	ProgrammePoint_Virtual,
	ProgrammePoint_Virtual_description,
	ProgrammePoint_Registration,
	ProgrammePoint_Registration_description,
	ProgrammePoint_RequiredAll,
	ProgrammePoint_RequiredAll_description,
	ProgrammePoint_RequiredGroup,
	ProgrammePoint_RequiredGroup_description,
	ProgrammePoint_StartTime,
	ProgrammePoint_EndTime,
	ProgrammePoint_RealStartTime,
	ProgrammePoint_RealEndTime,
	ProgrammePoint_EntranceTime,
	ProgrammePoint_ExitTime,
	ProgrammePoint_VoucherText1,
	ProgrammePoint_VoucherText2,
	ProgrammePoint_VoucherText3,
	ProgrammePoint_VoucherText4,
	ProgrammePoint_VoucherText5,
	ProgrammePoint_WaitList,
	ProgrammePoint_WaitList_description,
	ProgrammePoint_WarnEmailStatus,
	ProgrammePoint_WithNotification,
	ProgrammePoint_WithNotification_description,
	ProgrammePointStreams,
	ProgrammePointType,
	ProgrammePointTypes,
	ProgrammePointType_ReferenceCode,
	RegistrationAmount,
	StartTimeType_ENTRANCE_TIME,
	StartTimeType_FIRST_LEAD,
	StartTimeType_OFFICIAL_START_TIME,
	StartTimeType_REAL_START_TIME,
	StartTimeType_USER_DEFINED,
	TimeSlot,
	WaitList,
	WorkGroup,
	WorkGroups,
	WorkGroup_Location,

	/**
	 * Names from here on mix all-caps and mixed-case spelling; since the key is name() verbatim,
	 * NOT_REQUIRED and a differently cased spelling would be distinct keys.
	 */
	NOT_REQUIRED,
	CollectTime,
	ALLOWED,
	Present,
	DENIED,
	MANUAL,
	Dir,
	Source,

	Leads,
	TAG,
	Passed,
	Response,
	AUTO,

	Fix,

	LeadDirection,
	LeadDirectionIn,
	LeadDirectionOut,
	LeadDirectionPass,
	PreferredPaymentType,
	PreferredPaymentTypes,
	CustomFieldAsDateTimeValue,
	CustomField_Name,
	CustomField_Name_Desc,
	CustomField_Description,
	CustomField_Description_Desc,
	CustomField_Type,
	CustomField_Type_Desc,
	CustomField_Position,
	CustomField_Position_Desc,
	CustomField_Label,
	CustomField_Label_Desc,
	CustomField_ToolTip,
	CustomField_ToolTip_Desc,
	CustomField_Required,
	CustomField_Required_Desc,
	CustomField_RequiredWeb,
	CustomField_RequiredWeb_Desc,
	CustomField_Invisible,
	CustomField_Invisible_Desc,
	CustomField_ReadOnly,
	CustomField_ReadOnly_Desc,
	CustomField_Min,
	CustomField_Min_Desc,
	CustomField_Max,
	CustomField_Max_Desc,
	CustomField_Precision,
	CustomField_Precision_Desc,
	RequiredBySystem,
	BadgePrint,
	ParticipantState_Description,
	ParticipantCustomField,
	ParticipantCustomFieldGroup,

	/**
	 * The TAB_n_name and TAB_n_tooltip constants come in matching sets for n from 1 to 3, plus two
	 * Person tooltips with no name counterpart. Each is a separate key, and nothing here links a
	 * name to its tooltip.
	 */
	ParticipantCustomFieldGroupLocation,
	ParticipantCustomFieldGroupLocation_TAB_1_name,
	ParticipantCustomFieldGroupLocation_TAB_2_name,
	ParticipantCustomFieldGroupLocation_TAB_3_name,
	ParticipantCustomFieldGroupLocation_TAB_1_tooltip,
	ParticipantCustomFieldGroupLocation_TAB_2_tooltip,
	ParticipantCustomFieldGroupLocation_TAB_3_tooltip,
	ParticipantCustomFieldGroupLocation_TAB_Person_Left_tooltip,
	ParticipantCustomFieldGroupLocation_TAB_Person_Right_tooltip,
	AccompaniedParticipant_FirstName,
	AccompaniedParticipant_LastName,
	Show,
	SingleDocument,
	Type,
	Subtype,
	BecomesBenefitRecipient,
	BecomesInvoiceRecipient,
	ChangeBenefitRecipients,
	Information,
	IsBenefitRecipient,
	IsInvoicRecipient,
	WasBenefitRecipient,
	WasInvoiceRecipient
	;

	/**
	 * Base name of the resource bundle for every label. It is public so other code can refer to
	 * the same bundle. It differs from ParticipantMessage.BUNDLE_NAME, so a name present in both
	 * enums would fetch different entries.
	 */
	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.participant.participant-label";


	/**
	 * Private and used by every getString overload, so the rule that turns a constant into its key
	 * lives in one place; changing the key scheme, for example adding a prefix, needs only this
	 * method changed.
	 */
	private String getKey() {
		return this.name();
	}

	/**
	 * Passes no locale, leaving that choice to I18NStringHelper. No constant declares a body, so
	 * getClass() is ParticipantLabel itself and the same class loader is passed for every
	 * constant.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	/**
	 * Same lookup with an explicit Locale, which is forwarded unchanged; no null check or fallback
	 * happens here.
	 */
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	/**
	 * Builds a Locale from a language code alone, so no country is set and region-specific
	 * variants are not requested through this overload. The Locale constructor lower-cases the
	 * code, so "DE" and "de" fetch the same text. A null language makes the constructor throw
	 * NullPointerException before any lookup.
	 */
	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * Returns translated text instead of the constant name. Code that needs the key itself, such
	 * as for logging or persistence, must call name(), because valueOf(toString()) generally will
	 * not find the constant.
	 */
	@Override
	public String toString() {
		return this.getString();
	}

}
