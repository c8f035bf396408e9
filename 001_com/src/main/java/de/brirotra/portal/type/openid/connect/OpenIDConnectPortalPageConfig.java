/*
 * Enum of the three OpenID Connect portal pages, each pairing a page key with a relative path.
 * getPagePath prefixes that path with /oidc/, so PASSWORD_PAGE yields /oidc/password.
 */
package de.brirotra.portal.type.openid.connect;

public enum OpenIDConnectPortalPageConfig  {

	OAUTH_LOGIN_PAGE("OAuthLoginPage", "authorize"),
	PASSWORD_PAGE("PasswordPage", "password"),
	FORGOT_PASSWORD_PAGE("ForgotPasswordPage", "forgotPassword");

	private static final String PORTAL_URL_BASE_PATH = "/oidc/";

	/** The key of the page. */
	private String key;

	/** Path of the page relative to PORTAL_URL_BASE_PATH. */
	private String pagePath;

	OpenIDConnectPortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}


	public String getKey() {
		return key;
	}

	public String getPagePath() {
		return new StringBuilder(128)
			.append(PORTAL_URL_BASE_PATH)
			.append(pagePath)
			.toString();
	}

}
