package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.io.Serializable;

/**
 * Base interface of Value Objects
 *
 * @param <PrimaryKeyType>
 *            type of the primary key
 */
public interface IValueObject<PrimaryKeyType> extends Cloneable, Serializable
{
	PrimaryKeyType getPrimaryKey();

	/**
	 * Reports invalid contents by throwing InvalidValuesException instead of returning a flag.
	 */
	void validate() throws InvalidValuesException;
}
