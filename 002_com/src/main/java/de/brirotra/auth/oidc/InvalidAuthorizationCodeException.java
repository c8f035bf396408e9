/*
 * Error for an authorization code that cannot be accepted, carrying the fixed error code and a
 * caller-supplied message.
 */
package de.brirotra.auth.oidc;

import com.gallabex.util.exception.ErrorMessageException;

public class InvalidAuthorizationCodeException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "Invalid authorization code";

	public InvalidAuthorizationCodeException(String message) {
		super(ERROR_CODE, message);
	}

}
