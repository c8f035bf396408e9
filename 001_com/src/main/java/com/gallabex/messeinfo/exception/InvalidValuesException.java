/*
 * Collects InvalidValue entries from one or more checks and reports them as a single error.
 * Callers add entries one by one or merge another exception's entries, then use count to decide
 * whether to throw. The message is built from the collected entries: a single entry's own message,
 * or a numbered list under a header carrying the error count.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Exception indicating that the transferred values are not valid. It has a list
 * of InvalidValues describing the invalid values.
 */
public class InvalidValuesException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;
	protected List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

	public InvalidValuesException() {
		super(InvalidValuesException.class.getName());
	}

	public InvalidValuesException(String errorCode, I18NString message) {
		super(errorCode, message);
		InvalidValue invalidValue = new InvalidValue(message);
		this.add(invalidValue);
	}

	public InvalidValuesException(I18NString message) {
		super(message);
		InvalidValue invalidValue = new InvalidValue(message);
		this.add(invalidValue);
	}

	public InvalidValuesException(String message) {
		super(message);
		I18NPattern i18nPattern = new I18NPattern();
		i18nPattern.add(message);
		InvalidValue invalidValue = new InvalidValue(i18nPattern);
		this.add(invalidValue);
	}

	/**
	 * Adds no entry, so count() is 0 after this constructor.
	 */
	public InvalidValuesException(String errorCode, String message) {
		super(errorCode, message);
	}

	public InvalidValuesException(InvalidValuesException e) {
		super(e.getErrorCode(), e.getI18NMessage());
		// Shares the other exception's list instead of copying it, so later additions through
		// either object appear in both.
		this.invalidValues = e.invalidValues;
	}

	public InvalidValuesException(InvalidValue invalidValue) {
		super(invalidValue.getErrorCode(), invalidValue.getMessage());
		this.invalidValues.add(invalidValue);
	}

	public void addInvalidValuesException(InvalidValuesException e) {
		this.add(e);
	}

	public void add(InvalidValuesException e) {
		// Appends all entries of the other exception in order.
		this.invalidValues.addAll(e.invalidValues);
	}

	public void addInvalidValue(InvalidValue invalidValue) {
		this.add(invalidValue);
	}

	public void add(InvalidValue invalidValue) {
		if (invalidValue != null) {
			this.invalidValues.add(invalidValue);
		}
	}

	public List<InvalidValue> getInvalidValues() {
		// Returns the internal list itself, so changes the caller makes to it alter this
		// exception's count and message.
		return this.invalidValues;
	}

	public int count() {
		return this.invalidValues.size();
	}

	@Override
	public String getMessage() {
		return this.getI18NMessage().getString(Locale.getDefault()
				.getLanguage());
	}

	/**
	 * With two entries, the result is the header with <errorCount> replaced by "2", followed by
	 * "\n1. " plus the first message and "\n2. " plus the second. With no entries, only the header
	 * appears, with a count of 0.
	 */
	@Override
	public I18NString getI18NMessage() {
		I18NPattern i18nPattern = new I18NPattern();
		if (this.invalidValues.size() == 1) {
			InvalidValue invalidValue = this.invalidValues.get(0);
			return invalidValue.getMessage();
		}

		i18nPattern.add(KernelMessages.InvalidValuesExceptionMessage);
		i18nPattern.putReplacement("<errorCount>", String.valueOf(this.invalidValues.size()));

		for (int i = 0; i < this.invalidValues.size(); i++) {
			i18nPattern.add("\n");
			i18nPattern.add(Integer.toString(i + 1));
			i18nPattern.add(". ");
			i18nPattern.add(this.invalidValues.get(i).getMessage());
		}

		return i18nPattern;
	}

	@Override
	public String toString() {
		return this.getMessage();
	}
}
