package com.gallabex.messeinfo.kernel;

import java.util.Date;

/**
 * Each of the persistent objects (at least the ones which are editable / changeable) have to
 * implement this interface.
 * <br>
 * Make sure any new Entity which implements this Interface overrides the
 * following methods:
 *	public abstract int hashCode();
 *	public abstract boolean equals(Object obj);
 *  public Object clone();
 */
public interface IEntity2<PrimaryKeyType> extends IEntity<PrimaryKeyType> {

	/**
	 * Get the date and time on which this object was created, or null
	 * if this is not known.
	 */
	public Date getNewTime();


	/**
	 * Set the date and time on which this object was created, or null
	 * if this is not known.
	 */
	public void setNewTime(Date date);


	/**
	 * Get the date and time on which the last edit to this object has
	 * been done, or null if this is not known. This will typically be the
	 * same as newTime if the object has only been created,
	 * but not modified.
	 */
	public Date getEditTime();


	/**
	 * Set the date and time on which the last edit to this object has
	 * been done, or null if this is not known. This will typically be the
	 * same as newTime if the object has only been created,
	 * but not modified.
	 */
	public void setEditTime(Date date);


	/**
	 * Get a String informing the User who created this object,
	 * or null if this is not known.
	 */
	public String getNewUser();


	/**
	 * Set the name of the user who created this object,
	 * or null if this is not known.
	 */
	public void setNewUser(String newUser);


	/**
	 * Get a String informing the DisplayUser who did the last edit to
	 * this object, or null if this is not known. This will typically be the
	 * same as newUser if the object was only created, but not changed
	 * by another user.
	 */
	public String getEditUser();


	/**
	 * Set the name of the user who did the last edit to this object,
	 * or null if this is not known.
	 */
	public void setEditUser(String editUser);

}
