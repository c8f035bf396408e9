package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Every entity becomes Cloneable and Serializable through this interface; the key type is chosen
 * per implementation.
 */
public interface IEntity<PrimaryKeyType>
extends Cloneable, Serializable {

	/**
	 * Returns the value of the @Id
	 */
	public PrimaryKeyType getPrimaryKey();


	/**
	 * Checks the validity of the values. If the values are invalid then
	 * an InvalidValuesException will be thrown.
	 */
	public void validate() throws InvalidValuesException;

}
