package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

/**
 * Read side of the delete tracking fields. DeleteTrackingEntity implements it.
 */
public interface IDeleteTrackingEntity {

	I18NTimestamp getDeleteTime();

	String getDeleteUser();

	/**
	 * Return a flag, which marks the Entity as deleted.
	 * The Entity is marked as deleted as soon as its <code>deleteTime</code> or
	 * its <code>deleteUser</code> field is not <code>null</code>.
	 */
	boolean isDeleted();


}
