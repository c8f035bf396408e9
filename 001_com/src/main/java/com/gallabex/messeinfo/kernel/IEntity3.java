package com.gallabex.messeinfo.kernel;

import java.util.Date;

/**
 * Fixes the primary key type to Long. A null delete time marks an active object, and the delete
 * user is expected to stay null until deletion.
 */
public interface IEntity3 extends IEntity2<Long> {


	/**
	 * Get the date and time on which this object was set to something like "deleted". If this equals
	 * <code>null</code>, then the object is still active, so it can be changed or and can be used in
	 * the system. But if this is set, then this object can only be read out of history and cannot be
	 * changed anymore. Normally it can only be found by certain lookups/queries (most of them named say
	 * "...deleted...").
	 */
	public Date getDeleteTime();

	/**
	 * Set the date and time on which this object was set to something like "deleted"
	 */
	public void setDeleteTime(Date date);


	/**
	 * Get a String informing the DisplayUser who has set this object to something like
	 * "deleted", or null if this is not known, or if this has not been deleted yet.
	 */
	public String getDeleteUser();


	/**
	 * Set a String informing the DisplayUser who has set this object to something like
	 * "deleted", or null if this is not known, or if this has not been deleted yet.
	 */
	public void setDeleteUser(String deleteUser);

}
