package de.brirotra.auth;

/**
 * OAuth2 scope to define access of an OAuth2 client
 */
public enum BrirotraWebServiceScope {
	
	COMPLETE,
	
	/**
	 * OAuth2 scope to grant access to web services provided by a (external) client
	 */
	EXTERNAL,

	/**
	 * OAuth2 scope to give access to web services used by Brirotra Rich Client
	 */
	RICH_CLIENT,
	
	/**
	 * OAuth2 scope to grant access to OpenID Connect endpoints
	 */
	OIDC,
	
	/**
	 * OAuth 2 scope to grant access to Lead Participant Service
	 */
	LEAD_PARTICIPANT,
	
	/**
	 * OAuth 2 scope to grant access the KIT service
	 */
	KIT,
	
	/**
	 * OAuth 2 scope to grant access the CONVENTUS service
	 */
	CONVENTUS,
	
	/**
	 * The lone semicolon lets each constant above end with a comma, so new ones can be appended
	 * without touching the previous line.
	 */
	;
	
	
	/**
	 * Returns the names in declaration order, e.g. "COMPLETE, EXTERNAL, RICH_CLIENT, ...".
	 * Reordering the constants changes this text.
	 */
	public static String getNames() {
		StringBuilder sb = new StringBuilder();
		for (BrirotraWebServiceScope scope : values()) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(scope.name());
		}
		
		return sb.toString();
	}

}
