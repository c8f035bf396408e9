/*
 * Defines four string keys, each starting with "jitsi.", for the Jitsi host, secret, client ID and
 * subject settings.
 */
package de.brirotra.stream.jitsi;

public class JitsiConstants {

	public static final String JITSI_HOST_KEY = "jitsi.host";
	public static final String JITSI_SECRET_KEY = "jitsi.secret";
	public static final String JITSI_CLIENT_ID_KEY = "jitsi.clientID";
	public static final String JITSI_SUBJECT_KEY = "jitsi.subject";

}
