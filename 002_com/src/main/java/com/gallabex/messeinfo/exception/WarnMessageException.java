/*
 * Warning-level error that mirrors four parent constructors, taking a plain or localized message,
 * with or without an error code.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NString;
import com.gallabex.util.exception.ErrorMessageException;

public class WarnMessageException extends ErrorMessageException {
	private static final long serialVersionUID = 1L;

	public WarnMessageException(String message) {
		super(message);
	}

	/**
	 * The error code comes first, followed by the plain message text.
	 */
	public WarnMessageException(String errorCode, String message) {
		super(errorCode, message);
	}

	public WarnMessageException(String errorCode, I18NString message) {
		super(errorCode, message);
	}

	public WarnMessageException(I18NString message) {
		super(message);
	}
}
