/*
 * Extends the generic BinaryContent DAO with one extra operation, deleting binary content by an
 * event's Long key.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.kernel.BinaryContent;
import com.gallabex.util.exception.ErrorMessageException;

public interface IBinaryContentManager extends IGenericDAO<BinaryContent> {

	public void deleteByEvent(Long eventPK) throws ErrorMessageException;

}
