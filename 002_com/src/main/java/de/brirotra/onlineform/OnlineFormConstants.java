package de.brirotra.onlineform;

/**
 * Request parameter names used in online form URLs. The sending side and the reading side must use
 * the same strings.
 */
public interface OnlineFormConstants {


	/**
	 * Request parameter name for the ID of a web page (OnlineForm).
	 */
	public static final String WEB_ID = "webid";


	/**
	 * Request parameter name for the encrypted code.
	 */
	public static final String CODE = "code";


	/**
	 * Request parameter name for the extended code.
	 */
	public static final String XCODE = "xcode";

}
