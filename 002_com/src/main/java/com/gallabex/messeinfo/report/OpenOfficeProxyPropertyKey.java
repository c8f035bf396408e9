package com.gallabex.messeinfo.report;

/**
 * Property keys read by OpenOfficeProxyFactory. The value constants duplicate the factory's own
 * constants. The factory compares against its own constants but defaults to DIRECT, so both sets
 * must stay equal.
 */
public interface OpenOfficeProxyPropertyKey {

	/**
	 * Property key for the OpenOfficeProxy host
	 */
	public static final String HOST = "openOfficeHost";


	/**
	 * Property key for the OpenOfficeProxy port
	 */
	public static final String PORT = "openOfficePort";


	/**
	 * Property key for the type of OpenOfficeProxy.
	 * Evaluated by {@link OpenOfficeProxyFactory}.
	 */
	public static final String PROXY = "openOfficeProxy";

	/**
	 * PROPERTY_VALUE for using {@link DirectOpenOfficeProxy}
	 */
	public static final String DIRECT = "direct";

	/**
	 * PROPERTY_VALUE for using an OpenOfficeProxy looked up via RMI
	 */
	public static final String SERVICE = "service";

	/**
	 * PROPERTY_VALUE for using {@link HttpOpenOfficeProxy} with HTTP
	 */
	public static final String HTTP = "http";

	/**
	 * PROPERTY_VALUE for using {@link HttpOpenOfficeProxy} with HTTPS
	 */
	public static final String HTTPS = "https";


	/**
	 * Property key for the server name.
	 */
	public static final String SERVER_NAME = "serverName";


    /**
     * Property key for the jodconverter URL
     */
	public static final String JODCONVERTER_URL = "jodconverter.url";


}
