package de.brirotra.portal.type.standard.feedback;

/**
 * Each constant pairs the key returned by getEnabledPageKeys with a path segment below
 * PORTAL_URL_BASE_PATH.
 */
public enum StandardFeedbackPortalPageConfig {

	START_PAGE("StartPage", "start"),
	PERSONAL_PAGE("PersonalPage", "personal"),
	END_PAGE("EndPage", "end"),

	BEFORE_START_PAGE("BeforeStartPage", "beforeStart"),
	AFTER_END_PAGE("AfterEndPage", "afterEnd"),

	TERMS_PAGE("TermsPage", "terms"),

	PRIVACY_PAGE("PrivacyPage", "privacy"),

	IMPRINT_PAGE("ImprintPage", "imprint"),
	;

	private static final String PORTAL_URL_BASE_PATH = "/standard/feedback/";

	private String key;

	private String pagePath;

	/**
	 * @param key
	 *   The <code>key</code> of the page.
	 * @param pagePath
	 *   The path of the page, relative to the portal's base path.
	 */
	private StandardFeedbackPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}

	public String getKey() {
		return key;
	}

	/**
	 * @return
	 *   the full path of the page, including the portal's base path
	 */
	public String getPagePath() {
		// A new string is built on every call, e.g. END_PAGE yields "/standard/feedback/end".
		return new StringBuilder(128).append(PORTAL_URL_BASE_PATH).append(pagePath).toString();
	}

}
