/*
 * Collects InvalidValue records into one exception; getMessage and getI18NMessage rebuild the text
 * from that list on each call. The String and I18NString constructors also record their message as
 * a custom UNDEFINED value. The no-argument constructor starts with an empty list and uses the
 * class name as its message.
 */
package de.brirotra.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvalidValuesException extends ErrorMessageException {

	private static final long serialVersionUID = 1L;
	

	protected List<InvalidValue> invalidValues = new ArrayList<>();
	
	
	public InvalidValuesException() {
		super(InvalidValuesException.class.getName());
	}
	
	public InvalidValuesException(I18NString message) {
		super(message);
		
		InvalidValue invalidValue = InvalidValue.createCustom(message);
		add(invalidValue);
	}

	public InvalidValuesException(String message) {
		super(message);
		
		InvalidValue invalidValue = InvalidValue.createCustom(message);
		add(invalidValue);
	}


	public InvalidValuesException(InvalidValuesException e) {
		super(e.getErrorCode(), e.getI18NMessage());
		// Shares the source's list object rather than copying it, so later additions to either
		// exception appear in both.
		this.invalidValues = e.invalidValues;
	}
	

	public InvalidValuesException(InvalidValue invalidValue) {
		super(invalidValue.getMessage());
		invalidValues.add(invalidValue);
	}
	
	
	public void addInvalidValuesException(InvalidValuesException e) {
		add(e);
	}
	
	
	public void add(InvalidValuesException e) {
		invalidValues.addAll(e.invalidValues);
	}

	
	public void addInvalidValue(InvalidValue invalidValue) {
		add(invalidValue);
	}
	
	/**
	 * Null entries are dropped, so count reflects only real values.
	 */
	public void add(InvalidValue invalidValue) {
		if (invalidValue != null) {
			invalidValues.add(invalidValue);
		}
	}


	/**
	 * Returns the live list; changes made through it alter count and the built message.
	 */
	public List<InvalidValue> getInvalidValues() {
		return invalidValues;
	}
	
	
	public int count() {
		return invalidValues.size();
	}
	
	
	public boolean isEmpty() {
		return invalidValues.isEmpty();
	}

	
	public String getMessage(String language) {
		return getI18NMessage().getString(language);
	}
	
	
	@Override
	public String getMessage() {
		return getMessage(Locale.getDefault().getLanguage());
	}
	
	@Override
	public I18NString getI18NMessage() {
		I18NPattern i18NPattern = new I18NPattern();
		
	    // Special case: Only ONE invalid value -> Send only this *and not* the whole list, too
		if (invalidValues.size() == 1) {
			InvalidValue invalidValue = invalidValues.get(0);
			return invalidValue.getMessage();
		}

		// Zero values, or two or more, get a header with the count followed by numbered lines. For
		// two values the result is the header with <errorCount> "2", then "\n1. " and the first
		// message, then "\n2. " and the second. An empty list yields the header alone with "0".
		i18NPattern.add(ConstraintViolationMessage.InvalidValuesExceptionMessage);
		i18NPattern.putReplacement("<errorCount>", String.valueOf(invalidValues.size()));
		
		for (int i = 0; i < invalidValues.size(); i++) {
			i18NPattern.add("\n");
			i18NPattern.add(i+1);
			i18NPattern.add(". ");
			i18NPattern.add(invalidValues.get(i).getMessage());
		}
		
		return i18NPattern;
	}

	
	@Override
	public String toString() {
		return getMessage();
	}
	
}
