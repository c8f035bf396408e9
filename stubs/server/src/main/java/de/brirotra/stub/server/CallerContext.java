package de.brirotra.stub.server;

import de.brirotra.auth.api.AccessControlEntry;
import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.CurrentUser;

import java.util.List;

/**
 * Stand-in of the app server: the CurrentUser bean, which tells the entities' audit stamps who
 * calls. A REMOTE call acts as the user of its HTTP Basic login, a LOCAL call (no HTTP request on
 * the thread) as the user of the stand-in's settings.
 */
public class CallerContext implements CurrentUser {

	private static final ThreadLocal<String> REQUEST_USER = new ThreadLocal<>();


	static void setUser(String user) {
		if (user == null) {
			REQUEST_USER.remove();
		}
		else {
			REQUEST_USER.set(user);
		}
	}


	/**
	 * The login name of the caller on this thread.
	 */
	static String currentUser() {
		String user = REQUEST_USER.get();
		if (user == null) {
			user = StandInServer.getUser();
		}
		return user;
	}


	@Override
	public String getUser() {
		return currentUser();
	}


	@Override
	public String getEncodedDisplayUser() {
		return new DisplayUser(currentUser(), null).getEncoded();
	}


	@Override
	public DisplayUser getDisplayUser() {
		throw new UnsupportedOperationException("CurrentUser.getDisplayUser");
	}


	@Override
	public List<AccessControlEntry> getACL() {
		throw new UnsupportedOperationException("CurrentUser.getACL");
	}


	@Override
	public boolean isAuthorized() {
		throw new UnsupportedOperationException("CurrentUser.isAuthorized");
	}


	@Override
	public void checkAuthorization() {
		throw new UnsupportedOperationException("CurrentUser.checkAuthorization");
	}


	@Override
	public boolean isAdmin() {
		throw new UnsupportedOperationException("CurrentUser.isAdmin");
	}

}
