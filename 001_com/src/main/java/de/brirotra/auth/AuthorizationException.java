package de.brirotra.auth;

import com.gallabex.util.exception.ErrorMessageException;

/**
 * Thrown by the managers when the current user lacks the right for an operation. It is an
 * ErrorMessageException, so methods declaring ErrorMessageException may throw it as well.
 */
public class AuthorizationException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "Not authorized";

	public AuthorizationException(String message) {
		super(ERROR_CODE, message);
	}

}
