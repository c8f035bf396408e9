package com.gallabex.i18n;

import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Checked exception with an error code and a message that is resolved per language. It is the
 * type the report generators and importers declare; the product's exceptions extend it.
 */
public class I18NMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	private I18NString i18nMessage;


	/**
	 * @param errorCode the error code (may be null)
	 * @param message   the plain text message, used for every language
	 */
	public I18NMessageException(String errorCode, String message) {
		this(errorCode, message != null ? new I18NPattern(message) : null, null);
	}


	public I18NMessageException(String errorCode, I18NString message) {
		this(errorCode, message, null);
	}


	public I18NMessageException(String errorCode, I18NString message, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
		this.i18nMessage = message;
	}


	/**
	 * The error code that an I18N message stands for: the constant name of a label or message
	 * enum, the key of an {@link I18NStringImpl}, for an {@link I18NPattern} the code of its first
	 * part that has one; null for anything else.
	 */
	public static String getErrorCode(I18NString message) {
		if (message instanceof Enum) {
			return ((Enum<?>) message).name();
		}
		if (message instanceof I18NStringImpl) {
			return ((I18NStringImpl) message).getKey();
		}
		if (message instanceof I18NPattern) {
			return ((I18NPattern) message).getErrorCode();
		}
		return null;
	}


	public String getErrorCode() {
		return errorCode;
	}


	public I18NString getI18NMessage() {
		return i18nMessage;
	}


	/**
	 * The message in the given language (ISO 639 code).
	 */
	public String getMessage(String language) {
		I18NString message = getI18NMessage();
		return message != null ? message.getString(language) : super.getMessage();
	}


	/**
	 * The message in the language of the default locale.
	 */
	@Override
	public String getMessage() {
		I18NString message = getI18NMessage();
		return message != null ? message.getString(Locale.getDefault()) : super.getMessage();
	}

}
