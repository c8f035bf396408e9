/*
 * Gives each page of the group portal a lookup key and a URL segment; getPagePath prefixes the
 * segment with one shared base path, so every page path of this portal starts the same way.
 */
package de.brirotra.portal.type.standard.group;

/**
 * Enum to reference page identifiers of the Standard group portal.
 */
public enum StandardGroupPortalPageConfig {
	
	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),
	START_PAGE("StartPage", "start"),
	LOGIN_PAGE("LoginPage", "login"),
	GROUP_MANAGER_PERSONAL_DATA_PAGE("GroupManagerPersonalDataPage", "gmPersData"),
	GROUP_MEMBERS_OVERVIEW_PAGE("GroupMembersOverviewPage", "memOverview"),
	GROUP_MEMBER_PERSONAL_DATA_PAGE("GroupMemberPersonalDataPage", "memPersData"),
	GROUP_MEMBER_PROGRAMME_BOOKING_PAGE("GroupMemberProgrammeBookingPage", "memPB"),
	PAYMENT_REQUEST_PAGE("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE("PaymentSuccessPage", "paymentSuccess"),
	CHECKOUT_PAGE("CheckoutPage", "checkout"),
	TERMS_PAGE("TermsPage", "terms"),
	PRIVACY_PAGE("PrivacyPage", "privacy"),
	IMPRINT_PAGE("ImprintPage", "imprint")
	;
	
	/**
	 * Ends in a slash, so the page segments are appended with no separator of their own.
	 */
	private static final String PORTAL_URL_BASE_PATH = "/standard/group/";

	private String key;

	private String pagePath;
	
	
	private StandardGroupPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}
	

	/**
	 * Builds a new string on each call; e.g. LOGIN_PAGE yields "/standard/group/login".
	 */
	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}
}
