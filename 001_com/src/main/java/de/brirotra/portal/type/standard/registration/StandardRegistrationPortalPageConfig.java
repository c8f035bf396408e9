/*
 * Maps each page of the standard registration portal to a key and a relative path segment. The
 * page's URL path is made by putting a fixed base path in front of the segment. The key and the
 * segment are separate values and need not match: OAUTH_LOGIN_PAGE has the key OAuthLoginPage and
 * the segment auth.
 */
package de.brirotra.portal.type.standard.registration;

public enum StandardRegistrationPortalPageConfig {

	START_PAGE("StartPage", "start"),

	LOGIN_PAGE("LoginPage", "login"),

	PERSONAL_PAGE("PersonalPage", "personal"),
	PERSONAL_PAGE_2("PersonalPage2", "personal2"),

	PROGRAMME_BOOKING_PAGE("ProgrammeBookingPage", "programmeBooking"),
	PROGRAMME_BOOKING_PAGE_2("ProgrammeBookingPage2", "programmeBooking2"),

	STREAM_PAGE("StreamPage", "stream"),

	COMPANION_PAGE("CompanionPage", "companion"),
	COMPANION_BOOKING_PAGE("CompanionBookingPage", "companionBooking"),

	HOTEL_PAGE("HotelPage", "hotel"),
	HOTEL_PAGE_2("HotelPage2", "hotel2"),

	SUMMARY_PAGE("SummaryPage", "summary"),
	END_PAGE("EndPage", "end"),

	NEWSLETTER_CONFIRMED_PAGE("NewsletterConfirmedPage", "newsletterConfirmed"),
	NEWSLETTER_REFUSED_PAGE("NewsletterRefusedPage", "newsletterRefused"),

	CHECKOUT_PAGE("CheckoutPage", "checkout"),
	PAYMENT_REQUEST_PAGE("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE("PaymentSuccessPage", "paymentSuccess"),

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),

	TERMS_PAGE("TermsPage", "terms"),
	PRIVACY_PAGE("PrivacyPage", "privacy"),
	IMPRINT_PAGE("ImprintPage", "imprint"),

	CUSTOM_PAGE_1("CustomPage1", "customPage1"),
	CUSTOM_PAGE_2("CustomPage2", "customPage2"),
	CUSTOM_PAGE_3("CustomPage3", "customPage3"),

	OAUTH_LOGIN_PAGE("OAuthLoginPage", "auth"),

	FOO_PAGE("FooPage", "foo");




	/**
	 * Ends with a slash, so segments are appended without a separator of their own.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/standard/registration/";


	private String key;
	private String pagePath;

	StandardRegistrationPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}


	/**
	 * Builds a new string on each call. For HOTEL_PAGE_2 the result is
	 * /standard/registration/hotel2.
	 */
	public String getPagePath() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(PORTAL_URL_BASE_PATH);
		sb.append(pagePath);
		return sb.toString();
	}
}
