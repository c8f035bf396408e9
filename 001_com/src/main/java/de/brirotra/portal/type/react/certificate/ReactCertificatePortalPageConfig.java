/*
 * Enum of the seven certificate portal pages, each pairing a key with a relative path;
 * ReactCertificatePortalConfig places these keys into its enabled-page set. getPagePath prefixes
 * the path with /react/certificate/, so IMPRINT_PAGE yields /react/certificate/imprint.
 */
package de.brirotra.portal.type.react.certificate;

public enum ReactCertificatePortalPageConfig  {

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),

	AFTER_END_PAGE("AfterEndPage", "afterEnd"),

	LOGIN_PAGE("LoginPage", "login"),

	CERTIFICATE_PAGE("CertificatePage", "certificate"),

	TERMS_PAGE("TermsPage", "terms"),

	PRIVACY_PAGE("PrivacyPage", "privacy"),

	IMPRINT_PAGE("ImprintPage", "imprint");

	private static final String PORTAL_URL_BASE_PATH = "/react/certificate/";

	/** The key of the page. */
	private String key;

	/** Path of the page relative to PORTAL_URL_BASE_PATH. */
	private String pagePath;

	ReactCertificatePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}

	public String getPagePath() {
		// A new string is built on every call; the capacity of 128 only presizes the builder and
		// does not limit the length.
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}
