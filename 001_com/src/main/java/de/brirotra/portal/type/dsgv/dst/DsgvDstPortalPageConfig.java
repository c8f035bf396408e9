package de.brirotra.portal.type.dsgv.dst;

/**
 * Enum mapping page keys to page paths.
 */
public enum DsgvDstPortalPageConfig {
	// +++ Pages where the participant is not logged in +++
	START_PAGE						 	("StartPage"						, "start"),
	LOGIN_PAGE						 	("LoginPage"						, "login"),
	// +++ Pages where the participant is logged in +++
	PERSONAL_PAGE					 	("PersonalPage"						, "personal"),
	PROGRAMME_BOOKING_PAGE			 	("ProgrammeBookingPage"				, "programmeBooking"),
	STREAM_PAGE						 	("StreamPage"						, "stream"),
	COMPANION_PAGE					 	("CompanionPage"					, "companion"),
	COMPANION_BOOKING_PAGE			 	("CompanionBookingPage"				, "companionBooking"),
	HOTEL_PAGE						 	("HotelPage"						, "hotel"),
	SUMMARY_PAGE					 	("SummaryPage"						, "summary"),
	END_PAGE						 	("EndPage"							, "end"),
	NEWSLETTER_CONFIRMED_PAGE		 	("NewsletterConfirmedPage"			, "newsletterConfirmed"),
	NEWSLETTER_REFUSED_PAGE			 	("NewsletterRefusedPage"			, "newsletterRefused"),
	// +++ Pages where the participant is logged in or not +++
	BEFORE_START_PAGE				 	("BeforeStartPage"					, "beforeStart"),
	// +++ Pages where the access is already over+++
	AFTER_END_PAGE					 	("AfterEndPage"						, "afterEnd");


	/**
	 * Prefix of every page path. It ends with a slash, so the relative paths are written without a
	 * leading one.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/dsgv/dst/";

	// the key of the page
	private String key;

	// the path of the page relative to the base path
	private String pagePath;


	private DsgvDstPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}


	/**
	 * Returns the full path, not the relative one stored in pagePath. For example, "/dsgv/dst/"
	 * plus "login" gives "/dsgv/dst/login". A new string is built on each call.
	 */
	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}
