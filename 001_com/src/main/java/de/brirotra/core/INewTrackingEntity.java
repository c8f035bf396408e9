/*
 * Read access to an entity's creation time and creating user.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

public interface INewTrackingEntity {

	I18NTimestamp getNewTime();

	String getNewUser();

}
