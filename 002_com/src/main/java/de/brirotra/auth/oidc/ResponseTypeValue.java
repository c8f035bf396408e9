/*
 * String constants for the response type values code, token and id_token.
 */
package de.brirotra.auth.oidc;

public interface ResponseTypeValue {

	String CODE = "code";

	String TOKEN = "token";

	String ID_TOKEN = "id_token";

}
