package com.gallabex.util.exception;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Checked exception carrying an optional error code and a message that is resolved per language;
 * the base of the product's exceptions. A plain text message stands for every language. Without
 * an explicit code, the code of an I18N message is the one it stands for (see
 * {@link I18NMessageException#getErrorCode(I18NString)}).
 */
public class ErrorMessageException extends I18NMessageException {

	private static final long serialVersionUID = 1L;


	public ErrorMessageException(String message) {
		super(null, message);
	}


	public ErrorMessageException(String errorCode, String message) {
		super(errorCode, message);
	}


	public ErrorMessageException(String message, Throwable cause) {
		super(null, message != null ? new I18NPattern(message) : null, cause);
	}


	public ErrorMessageException(I18NString message) {
		super(getErrorCode(message), message);
	}


	public ErrorMessageException(String errorCode, I18NString message) {
		super(errorCode, message);
	}


	public ErrorMessageException(String errorCode, I18NString message, Throwable cause) {
		super(errorCode, message, cause);
	}


	/**
	 * The message is the cause's class and message.
	 */
	public ErrorMessageException(Throwable cause) {
		super(null, cause != null ? new I18NPattern(cause.toString()) : null, cause);
	}

}
