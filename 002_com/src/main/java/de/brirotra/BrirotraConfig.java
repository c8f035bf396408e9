package de.brirotra;

/**
 * The URL paths have no leading or trailing slash, so joining code must add the separators. The
 * *_KEY constants name entries in the FILE_NAME properties file.
 */
public interface BrirotraConfig {


	/** The URL path for all auth rest service */
	public final static String AUTH_URL_PATH = "brirotra/auth/rest";

	/** The URL path for all RESTful web services */
	public final static String WEB_SERVICE_URL_PATH = "brirotra/api/rest/v1";

	/** The URL path for the online forms */
	public final static String ONLINE_FORM_URL_PATH = "online/index";

	/** The URL path for the portal */
	public final static String PORTAL_URL_PATH = "portal";

	public final static String EASY_CHECKOUT_SERVLET_URL_PATH = "brirotra/easyCheckout";


	String FILE_NAME = "config.properties";

	String BASE_URL_KEY = "base.url";

	String ONLINE_USER_KEY = "online.user";
	String ONLINE_PASSWORD_KEY = "online.password";

	String ONLINE_CLIENT_ID_KEY = "online.clientID";
	String ONLINE_CLIENT_SECRET_KEY = "online.clientSecret";

	String ACCESS_TOKEN_SECRET_KEY = "auth.accessTokenSecret";
	String REFRESH_TOKEN_SECRET_KEY = "auth.refreshTokenSecret";


}
