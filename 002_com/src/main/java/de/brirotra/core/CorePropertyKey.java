/*
 * String keys naming core properties: server identity and role, the next primary key, event,
 * language, country and currency defaults, and the licence.
 */
package de.brirotra.core;

public interface CorePropertyKey {

	static final String SERVER_ID = "serverID";

	static final String NEXT_PK = "nextPK";

	static final String SERVER_ROLE = "serverRole";

	static final String DEFAULT_EVENT = "defaultEvent";

	static final String DEFAULT_LANGUAGES = "defaultLanguages";

	static final String DEFAULT_COUNTRY = "defaultCountry";

	static final String DEFAULT_CURRENCY = "defaultCurrency";

	static final String LICENCE = "LICENCE";

}
