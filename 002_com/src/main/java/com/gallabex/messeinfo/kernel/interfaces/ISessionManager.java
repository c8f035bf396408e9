package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.kernel.Session;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
 * A session is either live or not. renewSession returns false once the entity has been deleted,
 * instead of throwing, so callers must check the result.
 */
public interface ISessionManager {

	/**
	 * Persists an instance of Session.
	 * Returns the primary key of the new entity instance.
	 */
	public Long createSession(String user, String sessionId)  throws ErrorMessageException;

	/**
	 * Renew the Session entity, so it is live again.
	 * @return <code>true</code> if the update could be performed.
	 *         <code>false</code> if the Session entity does not exist anymore.
	 */
	public boolean renewSession(Long sessionPK)  throws ErrorMessageException;

	/**
	 * Deletes an instance of Session from the database.
	 *
	 * @param pk The primary key of the entity to be deleted.
	 */
	public void deleteSession(Long pk)  throws ErrorMessageException;

	/**
	 * Returns a list with all Session entities.
	 */
	public List<Session> findAllSessions()  throws ErrorMessageException;

	/**
	 * Returns a list with all live Session entities.
	 */
	public List<Session> findLiveSessions()  throws ErrorMessageException;

	/**
	 * Deletes Session entities from the database.
	 */
	public void deleteAllSessions();

	/**
	 * @return The number of live sessions
	 */
	public int getLiveSessionsCount();

}
