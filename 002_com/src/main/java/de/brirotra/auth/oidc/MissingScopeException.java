/*
 * Error when a mandatory scope is absent from a request.
 */
package de.brirotra.auth.oidc;

import com.gallabex.util.exception.ErrorMessageException;

public class MissingScopeException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;

	public static final String ERROR_CODE = "Missing scope";

	public MissingScopeException(OpenIdConnectScope missingScope) {
		// Uses the enum constant's name, so openid produces "The following mandatory scope is
		// missing: openid".
		super(ERROR_CODE, "The following mandatory scope is missing: " + missingScope.name());
	}

}
