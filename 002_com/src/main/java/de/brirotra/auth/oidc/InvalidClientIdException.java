/*
 * Error for an unknown client ID; the message embeds the rejected ID.
 */
package de.brirotra.auth.oidc;

import com.gallabex.util.exception.ErrorMessageException;

public class InvalidClientIdException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "Invalid client ID";

	public InvalidClientIdException(String invalidClientId) {
		// For example, "abc" yields the message "The client ID 'abc' is not valid".
		super(ERROR_CODE, "The client ID '" + invalidClientId + "' is not valid");
	}

}
