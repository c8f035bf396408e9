/*
 * Maps each page of the React group portal to a technical key and a URL path under /react/group/.
 * getKey returns the stored key, and getPagePath joins the base path and the stored path segment
 * on every call.
 */
package de.brirotra.portal.type.react.group;

/**
 * All pages used in Group Portal and their technical key and URL path
 *
 */
public enum ReactGroupPortalPageConfig {


	/**
	 * Each entry pairs a key with a path segment, and both are fixed when the enum is initialized.
	 */
	BEFORE_START_PAGE					("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE						("AfterEndPage", "afterEnd"),

	START_PAGE							("StartPage", "start"),
	LOGIN_PAGE							("LoginPage", "login"),
	GROUP_MANAGER_PERSONAL_DATA_PAGE	("GroupManagerPersonalDataPage", "gmPersData"),

	GROUP_MEMBERS_OVERVIEW_PAGE			("GroupMembersOverviewPage", "memOverview"),
	GROUP_MEMBER_PERSONAL_DATA_PAGE		("GroupMemberPersonalDataPage", "memPersData"),
	GROUP_MEMBER_PROGRAMME_BOOKING_PAGE	("GroupMemberProgrammeBookingPage", "memPB"),

	PAYMENT_REQUEST_PAGE				("PaymentRequestPage", "paymentRequest"),
	PAYMENT_SUCCESS_PAGE				("PaymentSuccessPage", "paymentSuccess"),

	CHECKOUT_PAGE						("CheckoutPage", "checkout"),

	TERMS_PAGE							("TermsPage", "terms"),
	PRIVACY_PAGE						("PrivacyPage", "privacy"),
	IMPRINT_PAGE						("ImprintPage", "imprint"),
	;


	/**
	 * The prefix for the Portal URL paths of these pages
	 */
	private static final String PORTAL_URL_BASE_PATH = "/react/group/";

	private String key;
	private String pagePath;

	ReactGroupPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Builds the path afresh on each call, for example LOGIN_PAGE gives /react/group/login and
	 * GROUP_MEMBER_PROGRAMME_BOOKING_PAGE gives /react/group/memPB.
	 */
	public String getPagePath() {
		StringBuilder buf = new StringBuilder(128);
		buf.append(PORTAL_URL_BASE_PATH);
		buf.append(pagePath);
		return buf.toString();
	}

}
