/*
 * Lists each page of the hotel portal with a lookup key and a URL segment; getPagePath prefixes
 * the segment with the hotel base path. StandardHotelPortalConfig decides which of these keys a
 * portal enables. Some keys and segments, such as "GroupMemberPersonalDataPage" with
 * "memPersData", also occur in the group portal's page enum, and the base path is what tells their
 * URLs apart.
 */
package de.brirotra.portal.type.standard.hotel;

/**
 * Enum to reference page identifiers of the Standard Hotel portal.
 */
public enum StandardHotelPortalPageConfig {
	
	/**
	 * Enabled depending on the portal's online begin and end dates, and both enabled when no
	 * portal is attached.
	 */
	BEFORE_START_PAGE                    ("BeforeStartPage",		"beforeStart"),
	AFTER_END_PAGE                       ("AfterEndPage",			"afterEnd"),
	/**
	 * Enabled through showStartPage.
	 */
	START_PAGE                           ("StartPage",				"start"),
	
	HOTEL_SEARCH_PAGE                    ("HotelSearchPage",		"hotelSearch"),
	HOTEL_DETAILS_PAGE                   ("HotelDetailsPage",		"hotelDetails"),
	PERSONAL_DATA_PAGE                   ("PersonalDataPage",		"personalData"),
	BOOKING_DETAILS_PAGE                 ("BookingDetailsPage",		"bookingDetails"),
	
	/**
	 * This page and the seven group member and change pages below are enabled for a positive
	 * groupMemberCount and omitted otherwise.
	 */
	OVERVIEW_PAGE                        ("OverviewPage",			"overview"),
	
	GROUP_MEMBER_PERSONAL_DATA_PAGE      ("GroupMemberPersonalDataPage",	"memPersData"),
	GROUP_MEMBER_HOTEL_SEARCH_PAGE       ("GroupMemberHotelSearchPage",		"memHotelSearch"),
	GROUP_MEMBER_HOTEL_DETAILS_PAGE      ("GroupMemberHotelDetailsPage",	"memHotelDetails"),
	GROUP_MEMBER_BOOKING_DETAILS_PAGE    ("GroupMemberBookingDetailsPage",	"memBookingDetails"),
	EDIT_BOOKING_PAGE                    ("EditBookingPage",				"editBooking"),
	
	CHANGE_HOTEL_SEARCH_PAGE             ("ChangeHotelSearchPage",		"changeHotelSearch"),
	CHANGE_HOTEL_DETAILS_PAGE            ("ChangeHotelDetailsPage",		"changeHotelDetails"),
	
	PAYMENT_PAGE                         ("PaymentPage",			"payment"),
	SUMMARY_PAGE                         ("SummaryPage",			"summary"),
	END_PAGE                             ("EndPage",				"end"),
	
	/**
	 * Enabled in every hotel portal, together with the three custom pages.
	 */
	PAYMENT_REQUEST_PAGE                 ("PaymentRequestPage",		"paymentRequest"),
	PAYMENT_SUCCESS_PAGE                 ("PaymentSuccessPage",		"paymentSuccess"),
	CHECKOUT_PAGE                        ("CheckoutPage", 			"checkout"),
	TERMS_PAGE                           ("TermsPage",				"terms"),
	PRIVACY_PAGE                         ("PrivacyPage",			"privacy"),
	IMPRINT_PAGE                         ("ImprintPage",			"imprint"),
	 
	CUSTOM_PAGE_1                        ("CustomPage1",			"customPage1"),
	CUSTOM_PAGE_2                        ("CustomPage2",			"customPage2"),
	CUSTOM_PAGE_3                        ("CustomPage3",			"customPage3")
	;

	private static final String PORTAL_URL_BASE_PATH = "/standard/hotel/";

	private String key;

	private String pagePath;
	
	
	private StandardHotelPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}
	

	/**
	 * E.g. CUSTOM_PAGE_1 yields "/standard/hotel/customPage1"; a new string is built per call.
	 */
	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}
}
