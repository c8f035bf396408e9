/*
 * Localized exception for cancellations, built from a plain string or from an error code plus a
 * pattern with replacements.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.i18n.I18NPattern;

public class CancelException extends I18NMessageException {
	private static final long serialVersionUID = 1L;

	/**
	 * The single string is passed twice to the parent, so it serves as both of its arguments.
	 */
	public CancelException(String message) {
		super(message, message);
	}

	public CancelException(String errorCode, I18NPattern i18nPattern) {
		super(errorCode, i18nPattern);
	}
}
