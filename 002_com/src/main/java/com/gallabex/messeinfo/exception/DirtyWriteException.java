/*
 * Error whose no-argument constructor always uses the fixed kernel message for a dirty write.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.util.exception.ErrorMessageException;

public class DirtyWriteException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public DirtyWriteException() {
		super(KernelMessages.DirtyWriteExceptionMessage);
	}
}
