package com.gallabex.messeinfo.hotel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

/**
 * Localized Labels for Hotel
 *
 */
public enum HotelLabel implements I18NString {

	// Single hotel
	Hotel,
	Contingent,
	Hotels,
	HotelID,
	Hotel_Category,
	Hotel_Mnemonic,
	Hotel_Description,
	Hotel_GuestInfo,
	HotelStars,
	
	// Chain hotel
	HotelChain,
	HotelProperties,
	Hotel_Facilities,
	Hotel_checkInTime,
	Hotel_checkOutTime,

	// Room definitions
	RoomProperties,
	Room_Facilities,
	RoomDefinition,
	RoomDefinitions,
	RoomDefinition_RoomSize,
	
	
	HotelContingent,
	HotelContingents,
	HotelContingentID,
	HotelContingentType,
	HotelContingent_Provision,
	HotelContingent_Name,
	HotelContingent_ParticipantInfo,
	HotelContingent_GuestInfo,
	HotelContingent_HotelInfo,
	HotelContingent_Note,
	HotelContingent_Position,
	HotelContingent_Rooms,
	HotelContingent_Web,
	HotelContingent_Type,
	
	/** hotel name 1 */
	HotelContingentSearch_HotelName1,
	/** hotel name 2 */
	HotelContingentSearch_HotelName2,
	/** hotel name 3 */
	HotelContingentSearch_HotelName3,
	/** hotel name 4 */
	HotelContingentSearch_HotelName4,
	/** hotel names */
	HotelContingentSearch_HotelNames,
	
	/** Hotelreservierungsname */
	HotelContingentSearch_OptionalHotelBookingName,
	/** Hotel Note */
	HotelContingentSearch_OptionalHotelBookingNote,
	
	HotelOffering,
	HotelOfferingID,
	Lodge,
	LodgePrice,
	Breakfast,
	BreakfastPrice,
	/** title for the hotel offering search page */
	HotelOfferingSearchPage_Title,
	/** description for the hotel offering search page */
	HotelOfferingSearchPage_Description,
	/** title for the hotel offering selection page */
	HotelOfferingSelectionPage_Title,
	/** description for the hotel offering selection page */
	HotelOfferingSelectionPage_Description,
	HotelOffering_OnlineAvailable,
	HotelOffering_OnlineAvailable_desc,
	
	// Hotel bookings
	HotelBooking,
	HotelBookings,
	HotelBooking_Arrival,
	/** earliest date on which you can check in on the hotel */
	HotelArrivalDate_earliest,
	HotelBooking_ArrivalInfo,
	HotelBooking_ArrivalInfo_Early,
	HotelBooking_ArrivalInfo_Late,
	HotelBooking_ArrivalInfo_Normal,
	HotelBooking_ArrivalNote,
	HotelBooking_ArrivalNote_Desc,
	HotelBooking_ArrivalEditTime,
	HotelBooking_Departure,
	/** latest date on which you can check out of the hotel */
	HotelDepartureDate_latest,
	HotelBooking_DepartureEditTime,
	HotelBooking_Deposit,
	HotelBooking_GuestCount,
	HotelBooking_HotelInfo,
	HotelBooking_AdditionalGuests,
	HotelBooking_TwinRoom,
	HotelBookingInfos,
	
	HotelBookingPaymentCondition,
	HotelBookingPaymentCondition_Booking,
	HotelBookingPaymentCondition_Deposit,
	HotelBookingPaymentCondition_CCGuaranty,
	HotelBookingPaymentCondition_SelfPayPatient,
	HotelBookingPaymentCondition_AbsorbtionOfCosts,
	
	/** New booking time */
	HotelBookingNewTime,
	HotelBooking_MinRoomCount,
	HotelBooking_MinAmount,
	HotelBooking_MaxAmount,
	/** Room Statistics per Hotel */
	HotelRoomStatisticsPerHotel,
	/** Room Statistics per Contingent */
	HotelRoomStatisticsPerContingent,
	/** Room Statistics per RoomDefinition Combination */
	HotelRoomStatisticsPerRoomDefinitionCombination,

	
	
	// Optional Hotel Bookings
	OptionalHotelBooking,
	OptionalBooking,
	OptionalHotelBookings,
	OptionalBookings,
	OptionalHotelBooking_Arrival,
	OptionalHotelBooking_Departure,
	OptionalHotelBooking_Count,
	OptionalHotelBooking_Expiration,
	OptionalHotelBooking_Expiration_tooltip,
	OptionalHotelBooking_Enable_Expiration,
	

	

	// columns and filters
	HasHotelBooking,
	HasHotelBookingForHotel,
	HasHotelBookingForHotelContingent,
	HasNonsmokingRoom,
	HasSingleRoom,
	HasDoubleRoom,
	HasHotelInfo,
	

	AdditionalHotelGuests,
	
	HasAppliedHotelCostCoverage,
	HasAppliedHotelCostCoverageForHotel,
	HasAppliedHotelCostCoverageForHotelContingent,
	
	HasAvailableHotelCostCoverage,
	HasAvailableHotelCostCoverageForHotel,
	HasAvailableHotelCostCoverageForHotelContingent,

	
	HotelGuestListSort_ARRIVAL,
	HotelGuestListSort_LAST_NAME,
	
	/** Aufenthaltsinformation */
	GuestInfo,
	/** Interne Beschreibung */
	InternalDescription,
	
	/** wahre Bettenzahl */
	HotelBooking_TrueSize,
	/** vom Hotel bestätigte Bettenzahl */
	HotelBooking_BookSize,
	/** öffentliche Bettenzahl */
	HotelBooking_PublicSize,
	
	RoomType,
	
	EventHotelInfoCancelationTerm,
	EventHotelInfoCancelationTerms,
	EventHotelInfoRoomCredit,
	EventHotelInfoRoomCredit_Limit,
	EventHotelInfoRoomCredit_Amount,
	CancellationTermsWithHotel,
	CancellationTermsWithGroup,
	
	EventHotelInfo,
	
	/** "Reminderstatus" */
	EventHotelInfoReminderStatus,
	EventHotelReminderReminderTime,
	EventHotelReminderReminder,
	EventHotelReminderReminders,
	EventHotelReminderEventTime,

	HotelCancelationTerm,
	HotelCancelationTerm_PriceCalculation,
	HotelCancelationTerm_PricePerNight,
	HotelCancelationTerm_FlatPrice,
	perNight,
	
	ReferenceCode,
	ReferenceCode_Desc,
	
	Tags,
	Tags_Desc,
	UseOnline,
	
	OnlineInfo,
	
	CommissionableAmount,
	
	Volume,
	Booked,
	Free,
	
	Mandatory,
	First_Day,
	Last_Day,
	MinimumStay,
	MinimumStay_ToolTip,
	
	Common_GuestInfo,
	Common_HotelInfo,
	Common_HotelPaymentInfo,
	


	Description,
	Description_ToolTip,

	SmokerInfo,
	SmokerTypeEmpty,
	
	BookingChange,

	// RoomDefinition property:
	CalcAmountWithGuestCount,
	// HotelOffering property:
	CalcAmountWithNightCount,
	
	HotelBookingList,
	HotelGuestList,
	
	HotelRevenueReport_DataBasis,
	HotelRevenueReport_GroupBy,
	/**
	 * Each constant above needs a key of the same name in the bundle.
	 */
	;


	/**
	 * Base name of the resource bundle holding the label texts. It is loaded with this enum's
	 * class loader.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.hotel.hotel-label";


	/**
	 * The lookup key is the constant's name, so renaming a constant needs the same rename in every
	 * bundle file. The order of the constants does not matter for lookup.
	 */
	private String getKey() {
		return  this.name();
	}

	@Override
	public String getString() {
		// No locale is passed, so the result depends on what I18NStringHelper uses as its default.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		// Builds a locale from the language code alone, e.g. "de" becomes new Locale("de") with no
		// country part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}

	@Override
	public String toString() {
		// Returns the localized text, not the name, so toString() output changes with the
		// language. Use name() where a stable identifier is needed.
		return getString();
	}


}
