/*
 * Error raised with a plain string message supplied by the caller.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.util.exception.ErrorMessageException;

public class NothingToDoException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public NothingToDoException(String message) {
		super(message);
	}
}
