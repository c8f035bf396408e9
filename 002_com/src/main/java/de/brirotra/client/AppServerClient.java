/*
 * Declares a client contract that holds host and credentials, offers two login variants, logout
 * and a logged-in check, and fixes one service path.
 */
package de.brirotra.client;

public interface AppServerClient {

	final static String STANDARD_PATH = "/brirotra/hessian";

	String getHost();

	void setHost(String host);

	String getUserName();

	void setUserName(String userName);

	String getPassword();

	void setPassword(String password);

	void login() throws Exception;

	void login(boolean storeLocal) throws Exception;

	void logout() throws Exception;

	boolean isLoggedIn();

}
