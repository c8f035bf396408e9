/*
 * Error for a requested scope that is not accepted, embedding the offending scope text.
 */
package de.brirotra.auth.oidc;

import com.gallabex.util.exception.ErrorMessageException;

public class InvalidScopeException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "Invalid scope";

	public InvalidScopeException(String invalidScope) {
		super(ERROR_CODE, "The scope '" + invalidScope + "' is not valid");
	}

}
