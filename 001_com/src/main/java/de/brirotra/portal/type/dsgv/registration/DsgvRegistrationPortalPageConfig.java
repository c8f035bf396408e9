package de.brirotra.portal.type.dsgv.registration;

/**
 * Enum mapping page keys to page paths.
 */
public enum DsgvRegistrationPortalPageConfig {
	// +++ Pages where the participant is not logged in +++
	START_PAGE						 	("StartPage"						, "start"),
	LOGIN_PAGE						 	("LoginPage"						, "login"),
	// +++ Pages where the participant is logged in +++
	PERSONAL_PAGE					 	("PersonalPage"						, "personal"),
	PROGRAMME_BOOKING_PAGE			 	("ProgrammeBookingPage"				, "programmeBooking"),
	STREAM_PAGE						 	("StreamPage"						, "stream"),
	HOTEL_PAGE						 	("HotelPage"						, "hotel"),
	COMPANION_PAGE					 	("CompanionPage"					, "companion"),
	COMPANION_BOOKING_PAGE			 	("CompanionBookingPage"				, "companionBooking"),
	SUMMARY_PAGE					 	("SummaryPage"						, "summary"),
	END_PAGE						 	("EndPage"							, "end"),
	NEWSLETTER_CONFIRMED_PAGE		 	("NewsletterConfirmedPage"			, "newsletterConfirmed"),
	NEWSLETTER_REFUSED_PAGE			 	("NewsletterRefusedPage"			, "newsletterRefused"),
	// +++ Pages where the participant is logged in or not +++
	BEFORE_START_PAGE				 	("BeforeStartPage"					, "beforeStart"),
	// +++ Pages where the access is already over+++
	AFTER_END_PAGE					 	("AfterEndPage"						, "afterEnd");


	/**
	 * Prefix of every page path, ending with a slash. HOTEL_PAGE, for example, yields
	 * "/dsgv/registration/hotel".
	 */
	private static final String PORTAL_URL_BASE_PATH = "/dsgv/registration/";

	// the key of the page
	private String key;

	// the path of the page relative to the base path
	private String pagePath;


	private DsgvRegistrationPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	/**
	 * These keys are what DsgvRegistrationPortalConfig.getEnabledPageKeys collects. The page paths
	 * play no part there.
	 */
	public String getKey() {
		return key;
	}


	/**
	 * Builds the full path from the base path and the relative path on each call.
	 */
	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}
