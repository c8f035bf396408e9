/*
 * Scope values whose lower-case constant names are their exact scope strings.
 */
package de.brirotra.auth.oidc;

public enum OpenIdConnectScope {

	openid,
	profile,
	email,
	address,
	phone

}
