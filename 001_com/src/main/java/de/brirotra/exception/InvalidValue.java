/*
 * Builds validation failure records, each pairing an InvalidValueType with a localized message.
 * Every factory starts an I18NPattern with one ConstraintViolationMessage key and then registers
 * placeholder replacements such as <fieldName>, <max> or <invalidValue>. Except in createCompare
 * and createHtmlId, all replacements sit inside the fieldName null check, so a null field name
 * also drops the limit values. The constructors are private, so the static factories are the
 * public way to obtain instances, and InvalidValuesException gathers them and joins their
 * messages.
 */
package de.brirotra.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.time.I18NDate;
import com.gallabex.util.FormatHelper;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.time.temporal.Temporal;
import java.util.Date;

public class InvalidValue implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays UNDEFINED only for instances made through the no-argument constructor, because every
	 * factory sets a type explicitly.
	 */
	protected InvalidValueType type = InvalidValueType.UNDEFINED;
	/**
	 * Usually an I18NPattern built by a factory, but createCustom(I18NString) and setMessage store
	 * any I18NString as given.
	 */
	protected I18NString message = null;
	
	public static InvalidValue createNotNull(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.NotNull);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}
		
		return new InvalidValue(InvalidValueType.NOT_NULL, message);
	}

	public static InvalidValue createNull(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Null);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}
		
		return new InvalidValue(InvalidValueType.NULL, message);
	}


	/**
	 * The <max> replacement is inside the fieldName check, so createStringSizeMax(null, 50) yields
	 * a StringSizeMax message on which this code registers no replacement at all.
	 */
	public static InvalidValue createStringSizeMax(I18NString fieldName, int max) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.StringSizeMax);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<max>", String.valueOf(max));
		}

		return new InvalidValue(InvalidValueType.STRING_SIZE_MAX, message);
	}

	public static InvalidValue createStringSizeMin(I18NString fieldName, int min) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.StringSizeMin);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<min>", String.valueOf(min));
		}

		return new InvalidValue(InvalidValueType.STRING_SIZE_MIN, message);
	}
	
	public static InvalidValue createBytesSizeMax(I18NString fieldName, int max) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.BytesSizeMax);
		if (fieldName != null) {
			// Only this bytes factory formats the limit through FormatHelper.formatBytes;
			// createBytesSizeMin inserts the raw number, for example "1024".
			String maxStr = FormatHelper.formatBytes(max);
			
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<max>", maxStr);
		}

		return new InvalidValue(InvalidValueType.BYTES_SIZE_MAX, message);
	}

	public static InvalidValue createBytesSizeMin(I18NString fieldName, int min) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.BytesSizeMin);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<min>", String.valueOf(min));
		}

		return new InvalidValue(InvalidValueType.BYTES_SIZE_MIN, message);
	}


	public static InvalidValue createStringLowerCase(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		InvalidValueType invalidValueType = null;

		message.add(ConstraintViolationMessage.StringLowerCase);
		invalidValueType = InvalidValueType.STRING_LOWER_CASE;

		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}

		return new InvalidValue(invalidValueType, message);
	}

	public static InvalidValue createStringUpperCase(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		InvalidValueType invalidValueType = null;

		message.add(ConstraintViolationMessage.StringUpperCase);
		invalidValueType = InvalidValueType.STRING_UPPER_CASE;

		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}

		return new InvalidValue(invalidValueType, message);
	}

	/**
	 * inclusive picks between the NumberMaxInclusive and NumberMaxExclusive keys, yet the type is
	 * NUMBER_MAX either way, so only the message text shows the difference. For example,
	 * createNumberMax(name, 10, false) gives NUMBER_MAX with <maxValue> set to "10".
	 */
	public static InvalidValue createNumberMax(I18NString fieldName, Number maxValue, boolean inclusive) {
		I18NPattern message = new I18NPattern();
		if ( inclusive ) {
			message.add(ConstraintViolationMessage.NumberMaxInclusive);
		}
		else {
			message.add(ConstraintViolationMessage.NumberMaxExclusive);
		}
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			// String.valueOf turns a null maxValue into the text "null".
			message.putReplacement("<maxValue>", String.valueOf(maxValue));
		}
		
		return new InvalidValue(InvalidValueType.NUMBER_MAX, message);
	}

	public static InvalidValue createNumberMin(I18NString fieldName, Number minValue, boolean inclusive) {
		I18NPattern message = new I18NPattern();
		if ( inclusive ) {
			message.add(ConstraintViolationMessage.NumberMinInclusive);
		}
		else {
			message.add(ConstraintViolationMessage.NumberMinExclusive);
		}
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<minValue>", String.valueOf(minValue));
		}
		
		return new InvalidValue(InvalidValueType.NUMBER_MIN, message);
	}

	/**
	 * integer and fraction fill separate placeholders: createNumberDigits(name, 5, 2) sets
	 * <integer> to "5" and <fraction> to "2".
	 */
	public static InvalidValue createNumberDigits(I18NString fieldName, int integer, int fraction) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Digits);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<integer>", String.valueOf(integer));
			message.putReplacement("<fraction>", String.valueOf(fraction));
		}
		
		return new InvalidValue(InvalidValueType.NUMBER_DIGITS, message);
	}
	
	
	public static InvalidValue createPast(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Past);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}
		
		return new InvalidValue(InvalidValueType.PAST, message);
	}

	public static InvalidValue createFuture(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Future);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}
		
		return new InvalidValue(InvalidValueType.FUTURE, message);
	}

	public static InvalidValue createMinDate(I18NString fieldName, Temporal minDate) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.MinDate);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			// The date is converted to I18NDate only when a field name is present, so with a null
			// fieldName minDate is never read.
			I18NDate i18nMinDate = I18NDate.from(minDate);
			message.putReplacement("<min>", i18nMinDate);
		}
		
		return new InvalidValue(InvalidValueType.MIN_DATE, message);
	}
	
	
	/**
	 * Converts the Date to a ZonedDateTime through TypeHelper and delegates to the Temporal
	 * overload, so both overloads give the same key and type.
	 */
	@Deprecated
	public static InvalidValue createMinDate(I18NString fieldName, Date minDate) {
		return createMinDate(fieldName, TypeHelper.toZonedDateTime(minDate));
	}

	public static InvalidValue createMaxDate(I18NString fieldName, Temporal maxDate) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.MaxDate);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			I18NDate i18nMaxDate = I18NDate.from(maxDate);
			message.putReplacement("<max>", i18nMaxDate);
		}

		return new InvalidValue(InvalidValueType.MAX_DATE, message);
	}

	@Deprecated
	public static InvalidValue createMaxDate(I18NString fieldName, Date maxDate) {
		return createMaxDate(fieldName, TypeHelper.toZonedDateTime(maxDate));
	}

	public static InvalidValue createContemporary(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Contemporary);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}

		return new InvalidValue(InvalidValueType.CONTEMPORARY, message);
	}

	/**
	 * The two flags select one of four keys: both give CompareOrEqualDate, orEqual alone
	 * CompareOrEqual, isDate alone CompareDate, and neither Compare. All four map to type COMPARE.
	 */
	public static InvalidValue createCompare(I18NString fieldName1, I18NString fieldName2, boolean orEqual, boolean isDate) {
		I18NPattern message = new I18NPattern();

		if ( orEqual ) {
			if ( isDate ) {
				message.add(ConstraintViolationMessage.CompareOrEqualDate);
			}
			else {
				message.add(ConstraintViolationMessage.CompareOrEqual);
			}
		}
		else {
			if ( isDate ) {
				message.add(ConstraintViolationMessage.CompareDate);
			}
			else {
				message.add(ConstraintViolationMessage.Compare);
			}

		}
		// Each field name is replaced on its own, so one may be null while the other is still
		// filled in.
		if (fieldName1 != null) {
			message.putReplacement("<fieldName1>", fieldName1);
		}
		if (fieldName2 != null) {
			message.putReplacement("<fieldName2>", fieldName2);
		}

		return new InvalidValue(InvalidValueType.COMPARE, message);
	}
	
	
	public static InvalidValue createEmail(I18NString fieldName, String invalidEmail) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Email);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			// The rejected address appears in the message only when a field name is given.
			message.putReplacement("<invalidValue>", invalidEmail);
		}

		return new InvalidValue(InvalidValueType.EMAIL, message);
	}
	

	public static InvalidValue createMnemonic(I18NString fieldName, String invalidMnemonic) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.Mnemonic);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
			message.putReplacement("<invalidValue>", invalidMnemonic);
		}

		return new InvalidValue(InvalidValueType.MNEMONIC, message);
	}


	/**
	 * Takes no field name, so the <invalidValue> replacement is always registered.
	 */
	public static InvalidValue createHtmlId(String invalidHtmlId) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.HtmlId);
		message.putReplacement("<invalidValue>", invalidHtmlId);

		return new InvalidValue(InvalidValueType.HTML_ID, message);
	}


	public static InvalidValue createTrue(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.True);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}

		return new InvalidValue(InvalidValueType.TRUE, message);
	}


	public static InvalidValue createFalse(I18NString fieldName) {
		I18NPattern message = new I18NPattern();
		message.add(ConstraintViolationMessage.False);
		if (fieldName != null) {
			message.putReplacement("<fieldName>", fieldName);
		}

		return new InvalidValue(InvalidValueType.FALSE, message);
	}
	

	/**
	 * Uses the given text as the message unchanged and leaves the type UNDEFINED, so callers
	 * cannot tell these records apart by type.
	 */
	public static InvalidValue createCustom(I18NString message) {
		return new InvalidValue(InvalidValueType.UNDEFINED, message);		
	}
	
	public static InvalidValue createCustom(String message) {
		// Wraps the plain string as the sole part of an I18NPattern so the result still satisfies
		// I18NString.
		I18NPattern i18NPattern = new I18NPattern();
		i18NPattern.add(message);
		
		return new InvalidValue(InvalidValueType.UNDEFINED, i18NPattern);		
	}
	
	
	private InvalidValue(InvalidValueType type, I18NString message) {
		this.type = type;
		this.message = message;
	}
	
	/**
	 * Leaves type UNDEFINED and message null, as set by the field initializers.
	 */
	@SuppressWarnings("unused")
	private InvalidValue() {
	}


	public InvalidValueType getType() {
		return type;
	}
	
	public I18NString getMessage() {
		return message;
	}
	
	/**
	 * Replaces only the text; the type chosen by the factory stays as it was.
	 */
	public void setMessage(I18NString message) {
		this.message = message;
	}
	
	/**
	 * Resolves the message for a language code and needs message to be non-null, which a
	 * setMessage(null) call would break.
	 */
	public String getMessage(String language) {
		return message.getString(language);
	}
	
}
