/*
 * Lists the pages of the React registration portal, each pairing a key with a relative path
 * segment. getPagePath puts a fixed base path in front of the segment. The constants fall into the
 * main flow, newsletter and payment pages, legal and timing pages, three custom pages and a foo
 * page.
 */
package de.brirotra.portal.type.react.registration;

public enum ReactRegistrationPortalPageConfig {

	START_PAGE					("StartPage", "start"),
	LOGIN_PAGE					("LoginPage", "login"),
	PERSONAL_PAGE				("PersonalPage", "personal"),
	PROGRAMME_BOOKING_PAGE		("ProgrammeBookingPage", "programmeBooking"),
	STREAM_PAGE					("StreamPage", "stream"),
	COMPANION_PAGE				("CompanionPage", "companion"),
	COMPANION_BOOKING_PAGE		("CompanionBookingPage", "companionBooking"),
	HOTEL_BOOKING_PAGE			("HotelBookingPage", "hotelBooking"),
	SUMMARY_PAGE				("SummaryPage", "summary"),
	END_PAGE					("EndPage", "end"),

	NEWSLETTER_CONFIRMED_PAGE	("NewsletterConfirmedPage", "newsletterConfirmed"),
	NEWSLETTER_REFUSED_PAGE		("NewsletterRefusedPage", "newsletterRefused"),
	CHECKOUT_PAGE				("CheckoutPage", "checkout"),
	PAYMENT_REQUEST_PAGE		("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE		("PaymentSuccessPage", "paymentSuccess"),

	BEFORE_START_PAGE			("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE				("AfterEndPage", "afterEnd"),
	TERMS_PAGE					("TermsPage", "terms"),
	PRIVACY_PAGE				("PrivacyPage", "privacy"),
	IMPRINT_PAGE				("ImprintPage", "imprint"),

	CUSTOM_PAGE_1				("CustomPage1", "customPage1"),
	CUSTOM_PAGE_2				("CustomPage2", "customPage2"),
	CUSTOM_PAGE_3				("CustomPage3", "customPage3"),

	FOO_PAGE					("FooPage", "foo");

	private static final String PORTAL_URL_BASE_PATH = "/react/registration/";

	/**
	 * The key is returned unchanged, but pagePath is only exposed with the base path in front of
	 * it.
	 */
	private String key;
	private String pagePath;

	private ReactRegistrationPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Builds a new string on each call, for example "/react/registration/summary" for
	 * SUMMARY_PAGE. The 128 is only the builder's starting capacity, not a limit on length.
	 */
	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}
}
