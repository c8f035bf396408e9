package de.brirotra.auth.oidc;

/**
 * These are values of the OpenID Connect prompt request parameter, sent as these exact lowercase
 * strings.
 */
public interface PromtValue {

	/**
	 * No login or consent page must be shown.
	 */
	String NONE = "none";

	/**
	 * Always display the log in page, even if the user is authenticated.
	 */
	String LOGIN = "login";

	/**
	 * Always display the consent page, even if the user has already given consent.
	 */
	String CONSENT = "consent";

	/**
	 * Must cause a user interface prompt to select an account.
	 */
	String SELECT_ACCOUNT = "select_account";

}
