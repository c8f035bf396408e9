/*
 * Declares operations on push settings: listing them all, creating and deleting one, and checking
 * whether an event ID is a push event.
 */
package de.brirotra.push;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;

public interface PushSettingManager {

	Collection<PushSetting> getPushSettings() throws ErrorMessageException;


	boolean isPushEvent(Long eventID);


	void create(PushSetting pushSetting) throws ErrorMessageException;


	void delete(PushSetting pushSetting) throws ErrorMessageException;

}
