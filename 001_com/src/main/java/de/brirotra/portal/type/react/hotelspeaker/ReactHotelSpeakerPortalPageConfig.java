/*
 * Maps each page of the React hotel speaker portal to a technical key and a URL path under
 * /react/hotelspeaker/. ReactHotelSpeakerPortalConfig.getEnabledPageKeys picks among these keys,
 * and getPagePath builds the full path on each call.
 */
package de.brirotra.portal.type.react.hotelspeaker;

/**
 * All Hotel Speaker Portal pages and their technical key and URL path
 *
 */
public enum ReactHotelSpeakerPortalPageConfig {


	/**
	 * The key strings are what getEnabledPageKeys returns, so changing one changes the key the
	 * portal reports for that page.
	 */
	BEFORE_START_PAGE					("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE						("AfterEndPage", "afterEnd"),

	START_PAGE							("StartPage", "start"),
	LOGIN_PAGE							("LoginPage", "login"),

	PERSONAL_PAGE						("PersonalPage", "personal"),
	HOTEL_BOOKING_PAGE					("HotelBookingPage", "hotelBooking"),
	SUMMARY_PAGE						("SummaryPage", "summary"),

	END_PAGE							("EndPage", "end"),
	PAYMENT_REQUEST_PAGE				("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE				("PaymentSuccessPage", "paymentSuccess"),

	TERMS_PAGE							("TermsPage", "terms"),
	PRIVACY_PAGE						("PrivacyPage", "privacy"),
	IMPRINT_PAGE						("ImprintPage", "imprint"),

	/**
	 * All three custom pages are enabled unconditionally by the configuration class.
	 */
	CUSTOM_PAGE_1						("CustomPage1", "customPage1"),
	CUSTOM_PAGE_2						("CustomPage2", "customPage2"),
	CUSTOM_PAGE_3						("CustomPage3", "customPage3"),
	;


	/**
	 * The prefix for the Portal URL paths of these pages
	 */
	private static final String PORTAL_URL_BASE_PATH = "/react/hotelspeaker/";

	private String key;
	private String pagePath;


	ReactHotelSpeakerPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}


	/**
	 * Concatenates on every call, for example HOTEL_BOOKING_PAGE gives
	 * /react/hotelspeaker/hotelBooking and END_PAGE gives /react/hotelspeaker/end.
	 */
	public String getPagePath() {
		StringBuilder buf = new StringBuilder(128);
		buf.append(PORTAL_URL_BASE_PATH);
		buf.append(pagePath);
		return buf.toString();
	}

}
