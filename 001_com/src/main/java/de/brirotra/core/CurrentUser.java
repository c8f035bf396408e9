package de.brirotra.core;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.auth.api.AccessControlEntry;
import de.brirotra.auth.api.DisplayUser;

import java.util.List;

/**
 * Provides data of the <em>current user</em> of a request.
 * <p>
 * The Bean is used when a new AbstractEntity is persisted. Then the username of the current user
 * is stored in the entity (if it doesn't yet have one specified).
 */
public interface CurrentUser {

	/**
	 * Return the unencoded LoginName of the request invoker or
	 * <code>null</code> if unauthenticated.
	 */
	String getUser();

	/**
	 * Return the <i>displayUser</i> String of the request invoker in the
	 * UTF-8 encoded version or <code>null</code> if unauthenticated.
	 */
	String getEncodedDisplayUser();

    /**
     * Return the {@link DisplayUser} object of the request invoker, or <code>
     * null</code> if unauthenticated.
     */
	DisplayUser getDisplayUser();

	/**
	 * Return a list of {@link AccessControlEntry} for the request invoker.
	 */
	List<AccessControlEntry> getACL();

    /**
     * Return true if the current user is authenticated.
     */
	boolean isAuthorized();

    /**
     * Throws an AuthorizationException if the current user is not authorized.
     */
	void checkAuthorization() throws AuthorizationException;

    /**
     * @return true if current user is administrator
     */
	boolean isAdmin();
}
