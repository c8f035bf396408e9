package com.gallabex.messeinfo.exception;

import com.gallabex.util.exception.ErrorMessageException;

/**
 * Thrown when an invoice cannot be closed because its total amount is zero. It is declared apart
 * from other errors, so callers can catch it on its own.
 */
public class InvoiceZeroException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public InvoiceZeroException(String message) {
		super(message);
	}
}
