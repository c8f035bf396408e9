/*
 * Classifies each InvalidValue by kind; NUMBER_MAX, NUMBER_MIN and COMPARE each cover several
 * message variants chosen by flags in the factories.
 */
package de.brirotra.exception;

public enum InvalidValueType {

	NOT_NULL,
	NULL,
	BYTES_SIZE_MAX,
	BYTES_SIZE_MIN,
	STRING_SIZE_MAX,
	STRING_SIZE_MIN,
	STRING_LOWER_CASE,
	STRING_UPPER_CASE,
	NUMBER_MAX,
	NUMBER_MIN,
	NUMBER_DIGITS,
	PAST,
	FUTURE,
	MIN_DATE,
	MAX_DATE,
	CONTEMPORARY,
	COMPARE,
	
	TRUE,
	FALSE,
	
	UNDEFINED,
	
	INVALID_OPTION,
	
	INVALID_CHOICE,

	INVALID_CHARACTER,
	
	NOT_EQUAL,
	
	EMAIL,
	
	MNEMONIC,
	
	HTML_ID,

	INVALID_XML,
	
	INVALID_URL,
}
