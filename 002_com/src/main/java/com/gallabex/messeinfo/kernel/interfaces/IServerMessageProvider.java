package com.gallabex.messeinfo.kernel.interfaces;

import java.util.List;

/**
 * Interface for a session bean that is able to provide server message ids for the login message list.
 */
public interface IServerMessageProvider {

	/**
	 * Gets the list with server message ids.
	 * @return "List" with Integer objects
	 */
	public List getServerMessages();

}
