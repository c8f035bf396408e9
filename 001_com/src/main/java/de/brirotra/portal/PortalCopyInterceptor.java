package de.brirotra.portal;

import com.gallabex.util.exception.ErrorMessageException;

/**
 * Hooks around copying a portal. beforeCopy can stop the copy by throwing ErrorMessageException.
 * afterCopy may also throw.
 */
public interface PortalCopyInterceptor {

	/**
	 * Method which is called <b>before</b> a Portal was really copied.
	 *
	 * @throws ErrorMessageException if the copy of the portal is not allowed
	 */
	void beforeCopy(Long sourcePortalId, Long copiedPortalId) throws ErrorMessageException;


	/**
	 * Method which is called <b>after</b> a Portal was really copied.
	 */
	void afterCopy(Long sourcePortalId, Long copiedPortalId) throws ErrorMessageException;
}
