package de.brirotra.portal;

public interface PortalConstants {

	String EN = "en";
	String DE = "de";

	/**
	 * These condition strings come in opposite pairs: TRUE/FALSE, new/not new, prospect/not
	 * prospect. Keep each pair exact negations of each other.
	 */
	String TRUE_CONDITION = "true";
	String TRUE_IF_NOT_NEW_CONDITION = "not empty primaryKey";
	String TRUE_IF_NEW_CONDITION = "empty primaryKey";
	String FALSE_CONDITION = "false";

	String TRUE_IF_LOGGED_IN = "not empty sessionData.currentUser.participant.ID";

	/**
	 * A prospect is a participant whose participantStatePK is 0. Change both conditions together.
	 */
	String TRUE_IF_PROSPECT_CONDITION = "participantStatePK eq 0";
	String TRUE_IF_NOT_PROSPECT_CONDITION = "participantStatePK ne 0";

	/**
	 * Each _HEX parameter name is its base name with a trailing "h".
	 */
	String QUERY_PARAMETER_VIGENERE_1 = "codev1";
	String QUERY_PARAMETER_VIGENERE_1_HEX = "codev1h";
	String QUERY_PARAMETER_VIGENERE_2 = "codev2";
	String QUERY_PARAMETER_VIGENERE_2_HEX = "codev2h";

	/**
	 * The link to perform a logout from any portal.
	 */
	String LOGOUT_LINK = "/portal/logout";

	/**
	 * The HTML id of the logout link.
	 */
	String LOGOUT_LINK_HTML_ID = "link-logout";

	/**
	 * The link variable pointing to the logout link
	 */
	String LOGOUT_LINK_VARIABLE = "${" + LOGOUT_LINK_HTML_ID + "}";
}
