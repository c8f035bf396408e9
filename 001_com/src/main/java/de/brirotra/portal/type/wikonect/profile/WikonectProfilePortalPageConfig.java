/*
 * Maps each page of the profile portal to a key and a path segment. WikonectProfilePortalConfig
 * collects these keys as the enabled pages. The segment is joined to a fixed base path to give the
 * page's URL path.
 */
package de.brirotra.portal.type.wikonect.profile;

public enum WikonectProfilePortalPageConfig {

	START_PAGE("StartPage", "start"),

	PERSONAL_PAGE("PersonalPage", "personal"),

	PASSWORD_PAGE("PasswordPage", "password"),

	FORGOT_PASSWORD_PAGE("ForgotPasswordPage", "forgotPassword"),

	OVERVIEW_PAGE("OverviewPage", "overview"),

	INVOICE_PAGE("InvoicePage", "invoice"),

	CERTIFICATE_PAGE("CertificatePage", "certificate"),

	DOCUMENT_PAGE("DocumentPage", "document"),

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),

	AFTER_END_PAGE("AfterEndPage", "afterEnd"),

	NEWSLETTER_PAGE("NewsletterPage", "newsletter")
	;

	private static final String PORTAL_URL_BASE_PATH = "/wikonect/profile/";


	private String key;
	private String pagePath;

	WikonectProfilePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}


	/**
	 * Builds a new string on each call. For INVOICE_PAGE it returns /wikonect/profile/invoice.
	 */
	public String getPagePath() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(PORTAL_URL_BASE_PATH);
		sb.append(pagePath);
		return sb.toString();
	}
}
