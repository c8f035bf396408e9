/*
 * Defines the participant module's localized message texts as enum constants that are fetched when
 * asked. Each getString overload uses the constant's name as the key into the messages bundle and
 * delegates to I18NStringHelper.getString with the enum's class loader. The overloads differ only
 * in how the locale is supplied, and toString returns the text fetched without a locale. The
 * constants carry no fields, so the enum only maps names to bundle keys.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Enum holding messages for the participant module.
 */
public enum ParticipantMessage implements I18NString {


	/**
	 * Every constant's verbatim name is its key in the messages bundle, so a rename changes the
	 * entry looked up. Because this enum uses its own bundle, a name shared with ParticipantLabel
	 * would still resolve to a different text.
	 */
	ParticipantNotFound,
	BookingNotFound,
	GroupManagerNotFound,
	BadgeNotFound,
	ProgrammePointNotFound,
	GateNotFound,
	LocationNotFound,
	ErrorParticipantsUserNameWouldNotBeUnique,
	BadgeDemandsFullPaymentAsBenefitRecipient,
	BadgeDemandsFullPaymentAsInvoiceRecipient,
	BadgeDemandsRegistration,
	ParticipantStateDisallowsBadgePrint,
	PrintDisabledBadgeNotAllowed,
	BadgeNoDoesNotExist,
	BadgeCouldNotBeAssigned_BadgeIDExist,
	CompanionsAreNotAllowedToBeGroupMans,
	CompanionsCannotBeRemovedFromTheirGroup,
	CompanionsCannotChangeTheirGroup,
	DoubleBadgeExceptionMessage,
	DuplicateDialog_Title,
	DuplicateDialog_DuplicateLabel,
	EqualOrHigherParticipantNumbersAlreadyExist,
	ErrorWhileCreatingBadgeDocument,
	EventHasNoBadgeTemplate,
	EventMnemonicDoesNotExist,
	EventMnemonicAlreadyExist,
	GateDeviceNameAlreadyExist,
	InvalidGateDeviceName,
	
	GroupManagersCannotChangeTheirGroup,
	GroupMansAreNotAllowedToBeCompanions,
	
	HotelBooking_Canceled,
	HotelBooking_Created,
	
	NotAllParticipantTypesCouldBeDeleted,
	
	Participant_Created,
	Participant_Edited,
	ParticipantAlreadyMemberOfOtherGroup,
	ParticipantIsNoGroupManager,
	ParticipantNumberMustBeNull,
	ParticipantTypeMustBePartOfEvent,
	ParticipantsAreNotOfTheSameEvent,
	ParticipantsMustNotAccompanyThemselve,
	ParticipantsEditorsNotSaved ,
	ParticipantThatShallBecomeCompanionHasCompanions,
	ParticipantThatShallBeAccompaniedIsCompanion,
	
	ProgrammeBooking_Canceled,
	ProgrammeBooking_Created,
	ProgrammeBookingNotFound,
	ProgrammeBookingNotCreatedBecauseProgrammePointCancelled,
	ProgrammeBookingNotCreatedBecauseProgrammeOfferingCancelled,
	ProgrammeBookingNotCreatedBecauseProgrammeOfferingDisabled,
	CancellationOfProgrammeBookingCannotBeUndoneBecauseOfferingCancelled,
	CancellationOfProgrammeBookingCannotBeUndoneBecauseOfferingDisabled,
	BenefitRecipientMustNotBeNull,
	CannotChangeBenefitRecipientForCanceledProgBook,
	CannotChangeInvoiceRecipientForCanceledBook,
	BookingNotWaitlisted,
	TooManyBookingsForWorkGroupsInProgrammePoint,
	CancelationCannotBeReversed,
	NumberOfBookingsExceedsMaxNumberOfProgrammePoint,
	NumberOfBookingsExceedsMaxNumberOfProgrammeOffering,
	NumberOfBookingsExceedsMaxNumber,
	NumberOfBookingsExceedsWarnNumber,
	/**
	 * The plain constant and its _Subject and _TextMessage variants are three separate keys;
	 * nothing in this enum ties them together, so each resolves on its own.
	 */
	NumberOfBookingsExceedsWarnNumber_Subject,
	NumberOfBookingsExceedsWarnNumber_TextMessage,
	WarnMsg_WaitListBooking,
	NoCreationBecauseOverlappingIntervalsWith,
	NoCreationBecauseOverlappingIntervalsWith_Hint,
	PoMaxNumberMustBeGreaterOrEqualThanAmountOfCurrentPBs,
	AmountsOfOfferingAndCancelationTermMustHaveSameSignum,
	PpMaxNumberMustBeGreaterOrEqualThanAmountOfCurrentPBs,
	PpMinNumberMustBeSmallerOrEqualThanPpMaxNumber,
	PpWarnNumberMustBeSmallerOrEqualThanPpMaxNumber,
	
	ProgrammeOfferingCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	ProgrammeOfferingCouldNotBeRemoved,
	ProgrammeOfferingCouldNotBeSaved_ReferenceCodeNotUnique,
	
	ProgrammeCancelationTermMustHaveSameBruttoAsItsnvoiceNoRange,
	ProgrammeCancelationTermCouldNotBeCreatedBecauseProgrammeOfferingIsCancelled,
	ProgrammeCancelationTermCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	CancelationTermDoesNotExist,
	
	EventCouldNotBeRemoved,
	LocationCouldNotBeRemoved,
	ParticipantCouldNotBeRemoved,
	ProgrammePointCouldNotBeRemoved,
	ProgrammePointCouldNotBeDetermined,
	ProgrammePointDemandsWorkGroup,
	ProgrammePointHasNoWaitList,
	ProgrammePointHasNonEmptyWaitList,
	WorkGroupDoesNotMatchProgrammePoint,
	WorkGroupIsFull,
	WorkGroupCapacityMustNotBeSmallerThanBookingAmount,
	WorkGroupCouldNotBeCreatedBecauseProgrammePointIsCancelled,
	OverlappingWorkGroup,

	SomeProgrammePointsHaveNoOfferings,
	ParticipantCouldNotBeAssignedToAWorkGroup_fix,
	ParticipantCouldNotBeAssignedToAWorkGroup_full,
	ParticipantCouldNotBeAssignedToAWorkGroup_maxRecursionDepth,
	ParticipantCouldNotBeAssignedToAnotherWorkGroup,
	
	NoteHelper_ErrorMessage_UnsupportedFileFormat,
	
	RemoveWorkGroupAssociation_ErrorMessage,
	ExportEivTeilnehmer_NoCmeEventNo,
	
	CannotCreateRequiredParticipantCustomFieldForEventWithExistingParticipants,
	CannotSaveParticipantCustomFieldBecauseNameIsNotUnique,
	CannotCopyParticipantCustomFieldBecauseNameIsNotUnique,
	CannotSetParticipantCustomFieldRequiredToTrueForEventWithExistingParticipants,
	CannotDeleteValueOfRequiredParticipantCustomField,
	OfferingPriceMustNotChange,
	
	CannotCreateBecauseDuplicateConnectedProfile,
	CannotCreateBecauseSelectedProfilesAreRelated,
	/**
	 * Each result kind comes as a _many key and a _one key. The enum does not pick between them,
	 * so the code that uses them must reference the suffix it wants.
	 */
	CreateProgrammeCancelationTermsResultMessage_fail_many,
	CreateProgrammeCancelationTermsResultMessage_fail_one,
	CreateProgrammeCancelationTermsResultMessage_greater_many,
	CreateProgrammeCancelationTermsResultMessage_greater_one,
	CreateProgrammeCancelationTermsResultMessage_differentSignum_many,
	CreateProgrammeCancelationTermsResultMessage_differentSignum_one,
	CreateProgrammeCancelationTermsResultMessage_success_many,
	CreateProgrammeCancelationTermsResultMessage_success_one,
	CreateProgrammeCancelationTermsResultMessage_zero_many,
	CreateProgrammeCancelationTermsResultMessage_zero_one,
	
	WarnEmailNotValid,

	CannotDeleteParticipantBecauseOfInvoices,
	CannotDeleteParticipantBecauseOfPayments,
	CannotDeleteParticipantBecauseOfProgrammeBookings,
	CannotDeleteParticipantBecauseOfHotelBookings,

	CannotAnonymizeParticipant,

	CannotCopyCancelledProgrammePoint,
	CannotCopyCancelledWorkGroup,
	CannotCopyCancelledProgrammeOffering,
	CannotCopyCancelledProgrammeCancelationTerm,
	/**
	 * A comma before the closing semicolon is legal Java after the last constant, so a new
	 * constant can be appended on its own line without editing the previous one.
	 */
	;


	/**
	 * Base name of the messages bundle. It differs from ParticipantLabel.BUNDLE_NAME, so messages
	 * and labels are looked up in separate bundles.
	 */
	public final static String BUNDLE_NAME = "com.gallabex.messeinfo.participant.participant-messages";
	
	
	/**
	 * Single place that turns a constant into its key. All overloads call it, so a change in the
	 * key scheme needs only this method changed.
	 */
	private String getKey() {
		return this.name();
	}

	/**
	 * Looks up without a locale argument, leaving locale choice to I18NStringHelper. No constant
	 * has a body, so getClass() yields ParticipantMessage and the same loader is passed for every
	 * constant.
	 */
	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
	}

	/**
	 * The given Locale is forwarded as is; no fallback or null check happens here.
	 */
	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
	}

	/**
	 * new Locale lower-cases the code, so "EN" and "en" fetch the same text, and no country is
	 * set. A null language throws NullPointerException before any lookup.
	 */
	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	/**
	 * Yields translated text, not the constant name, so concatenating a message produces readable
	 * text, but that text cannot be mapped back with valueOf.
	 */
	@Override
	public String toString() {
		return this.getString();
	}

}
