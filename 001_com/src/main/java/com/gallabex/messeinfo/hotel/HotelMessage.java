package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Localized Messages for Hotel
 */
public enum HotelMessage implements I18NString {

    /**
     * Some texts below carry placeholders such as {0}, which the caller fills in when formatting
     * the message.
     */
    NoCreationBecauseOverlappingIntervalsWith,
    
    NoCreationBecauseOverlappingIntervalsWith_Hint,
    
    /** "Ziel-Hotel-Kontingent besitzt keine Zimmerkategorien." */
    DestinationHotelContingentHasNoRoomDefinitions,
    
    /** Die Zimmerkategorien des Ziel-Hotel-Kontingents passen nicht zu denen des Original-Hotel-Kontingents  */
    DestinationHotelContingentHasNoMatchingRoomDefinitions,
    
    HotelContingentCouldNotBeRemoved,
    
    /** "Hotel-Angebot konnte nicht gelöscht werden, da noch Buchung(en) / Optional-Buchung(en) darauf referenzieren." */
    HotelOfferingCouldNotBeRemoved,
    
    /** "Hotel-Angebot konnte nicht gespeichert werden, da die Referenz-Nummer nicht eindeutig ist." */
    HotelOfferingCouldNotBeSaved_ReferenceCodeNotUnique,
    
    /**
     * The key is this exact spelling, so the bundle entry must match it letter for letter. The
     * same holds for HotelCancelationTermMustHaveSameBruttoAsItsnvoiceNoRange.
     */
    HotelOfferingMustHaveSameBruttoAsItsnvoiceNoRange,
    
    HotelCancelationTermMustHaveSameBruttoAsItsnvoiceNoRange,
    
    /** "One or more RoomDefinitions do not belong to the HotelContingent. Maybe the hotel of the HotelContingent was changed recently without changing the RoomDefinitions of the current HotelContingent?" */
    RoomDefinitionNotInHotelContingent,
    
    /** "Hotel des Hotel-Kontingent stimmt nicht mit dem der Zimmerkategorie(n) überein." */
    HotelsOfContingentAndRoomDefinitionsMustBeEqual,
    
    /** "die HotelContingentPK stimmt nicht mit der des ParticipantHotelHotel überein." */
    HotelBookingInvalidContingent,

    HotelContingentNotSaved_TooManyVolumes,
    
    HotelContingentHasNoVolumes,
    
    HotelBookingTooMuchBenefitRecipients,

    /** "Mindestaufenthalt von {0} Nächten wird nicht eingehalten." */
    HotelBookingViolatesMinimumStay,
    
    /** "Die Buchung umfasst nicht eine der Pflicht-Nächte {0}." */
    HotelBookingViolatesMandatoryNights,
    
    /** "Änderungen am Kontingent nicht gespeichert, da das Kontingent kleiner ist als damit zusammenhängende Buchungen bereits sind" */
    VolumeCannotFallBelowCurrentBookingAmount,
    
    /** "Anzahl der Optionalen Buchungen überschreitet die verfügbaren Zimmer" */
    CountOfOptionalHotelBookingExceedsAvailableRooms,
    
    /** "Optionale Buchung überschreitet den zeitlichen Rahmen des Hotelkontingents" */
    OptionalHotelBookingExceedsTheTimePeriodOfHotelContingent,
    
    /** "Abreisezeitpunkt liegt vor Anreisezeitpunkt" */
    OptionalHotelBookingDepartureBeforeOrEqualToArrival,
    
    /** Some reminders for the event hotel infos could not be sent. */
    SomeEventHotelRemindersCouldNotBeSent,
    
    /** "Nochmal morgen erinnern" */
    RemindMeLater,
    
    /** "Owner book condition is not allowed as default for online bookings." */
	InvalidDefaultBookingCondition,
	
	/** Hotel Offering von anderem Hotel */
	NewHotelOfferingMustBelongToSameHotel,

	SelectedBookingConditionNotAllowed,

	/** Änderung des Tages an einem HotelContingentVolume ist nicht erlaubt. */
	HotelContingentVolume_DayMustNotBeChanged,
	/** Änderung von hotelContingentPK an einem HotelContingentVolume ist nicht erlaubt. */
	HotelContingentVolume_hotelContingentPKMustNotBeChanged,
	
	roomDefinitionsCouldNotBeDeleted_referencedByOfferings,
	
	/** Der Teilnehmer, an denen die Hotelzimmerbuchung vergeben wurde, darf nur geändert werden, wenn die Bestellung nicht storniert ist */
	CannotChangeBenefitRecipientForCanceledHotelBook,

	/** Der Teilnehmer, an denen die Hotelzimmerbuchung vergeben wurde und der als Kostenträger verwendet wird, darf nicht geändert werden. */
	CannotChangePrimaryBenefitRecipientForCostCoveredHotelBooking,
	
	/** "y Orders failed." */
	CreateHotelCancelationTermsResultMessage_fail_many,
	/** "one Order failed." */
	CreateHotelCancelationTermsResultMessage_fail_one,
	/**
	 * Each result kind comes in a _one and a _many variant. The caller picks one by whether one or
	 * several items are involved.
	 */
	CreateHotelCancelationTermsResultMessage_greater_many,
	CreateHotelCancelationTermsResultMessage_greater_one,
	/** "All x updates were successfully executed." */
	CreateHotelCancelationTermsResultMessage_success_many,
	/** "Update was successfully executed." */
	CreateHotelCancelationTermsResultMessage_success_one,
	/** "No update was executed" */
	CreateHotelCancelationTermsResultMessage_zero_many,
	/** "Update was not executed" */
	CreateHotelCancelationTermsResultMessage_zero_one,
	
	/**
	 * Each constant above needs a key of the same name in the bundle.
	 */
	;


	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-message";


	/**
	 * The key is the constant's name, so renaming a constant means renaming the bundle keys too.
	 */
	private String getKey() {
		return  this.name();
	}

	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// The language code becomes a locale with no country part, e.g. "de" gives new
		// Locale("de").
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the localized text, so the output varies with the language; name() stays stable.
		return getString();
	}

}
