package de.brirotra.auth;

import java.io.Serializable;
import java.util.List;

/**
 * An OAuth2 client of the web services, identified by its client ID. It authenticates with its
 * client secret and is granted the listed scopes.
 */
public class AuthClient implements Serializable {

	private static final long serialVersionUID = 1L;


	private String clientId;

	private String clientSecret;

	private List<BrirotraWebServiceScope> scopeList;


	public AuthClient() {
	}


	// Getters and Setters

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public List<BrirotraWebServiceScope> getScopeList() {
		return scopeList;
	}

	public void setScopeList(List<BrirotraWebServiceScope> scopeList) {
		this.scopeList = scopeList;
	}

}
