package com.gallabex.messeinfo.contact.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

/**
 * Resolves a person's display name from its primary key.
 */
public interface IAbstractPersonManager {

	/**
	 * @param personPK
	 * @return
	 * 		the name of the Person with the given id
	 * @throws ErrorMessageException
	 */
	String getName(Long personPK) throws ErrorMessageException;

}
