/*
 * Read access to the time and user of an entity's last edit.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

public interface IEditTrackingEntity {

	I18NTimestamp getEditTime();

	String getEditUser();

}
