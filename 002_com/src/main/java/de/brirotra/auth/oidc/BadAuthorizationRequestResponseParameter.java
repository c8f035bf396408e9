package de.brirotra.auth.oidc;

/**
 * Parameter of the Authorization Response if the Authorization Request failed.
 *
 */
public interface BadAuthorizationRequestResponseParameter {

	/**
	 * These are the parameter names of the OAuth 2.0 error response.
	 */
	String ERROR = "error";
	String ERROR_DESCRIPTION = "error_description";

}
