package de.brirotra.external.ilts.membership;

import java.io.Serializable;

/**
 * State of an OAuth 1.0a authorization between its two steps: the temporary request token and its
 * secret, and the URL the user is sent to for authorizing it. The caller keeps this object and
 * passes it, with the verifier returned to the callback URL, to checkMembership, which exchanges
 * the request token for an access token.
 */
public class OAuth1Data implements Serializable {

	private static final long serialVersionUID = 1L;


	private String token;

	private String tokenSecret;

	private String authorizationUrl;


	public OAuth1Data(String token, String tokenSecret, String authorizationUrl) {
		this.token = token;
		this.tokenSecret = tokenSecret;
		this.authorizationUrl = authorizationUrl;
	}


	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public String getAuthorizationUrl() {
		return authorizationUrl;
	}


	/**
	 * The token secret is left out.
	 */
	@Override
	public String toString() {
		return "OAuth1Data [token=" + token + ", authorizationUrl=" + authorizationUrl + "]";
	}

}
