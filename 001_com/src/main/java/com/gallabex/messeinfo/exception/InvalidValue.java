package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.time.I18NDate;
import com.gallabex.util.EmailUtil;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Date;
import java.util.logging.Logger;

import javax.mail.internet.InternetAddress;
import javax.persistence.Column;

/**
 * Diese Klasse kapselt einen fehlerhaften Wert.
 */
public class InvalidValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(AbstractEntity.class.getName());


	public static final String UNDEFINED = "undefined";

	/* Fehlertypen für Strings:
	 * fieldName = fehlerhaftes Feld
     * min = minSize
     * max = maxSize
	 */
	/** Wert zu lang (zu viele Zeichen) <br>
	 *  (Es darf eine minimale und maximale Anzahl von Zeichen angegeben werden) */
	public static final String VALUE_TO_LONG       = "valueToLong";
	/** Wert zu kurz (zu wenige Zeichen) <br>
	 *  (Es darf eine minimale und maximale Anzahl von Zeichen angegeben werden) */
	public static final String VALUE_TO_SHORT      = "valueToShort";
	/* Fehlertypen für ganze Zahlen:
	 * fieldName = fehlerhaftes Feld
     * min = minValue
     * max = maxValue
	 */
	/** Zahl zu groß (übersteigt einen bestimmten Maximalwert) <br>
	 *  (Es darf ein Maximalwert und ein Minimalwert angegeben werden) */
	public static final String NUMBER_TO_BIG       = "numberToBig";
	/** Zahl zu klein (unterschreitet einen bestimmten Minimalwert) <br>
	 *  (Es darf ein Maximalwert und ein Minimalwert angegeben werden) */
	public static final String NUMBER_TO_SMALL     = "numberToSmall";
	public static final String TO_MANY_DECIMAL_PLACES = "toManyDecimalPlaces";

	/* Fehlertyp allgemein:
	 * fieldName = fehlerhaftes Feld (soweit bekannt)
	 */
	/** es ist ein leerer Wert übergeben worden (z.B. leerer String), obwohl das Element <code>nullable=false</code>
	 *  definiert ist. */
	public static final String NULL_VALUE          = "nullValue";
	/** Option im dieser Liste ist nicht zulässig */
	public static final String INVALID_OPTION      = "invalidOption";
	public static final String INVALID_CHOICE      = "invalidChoice";
	/** enthaltenes Zeichen darf in diesem Zusammenhang nicht genutzt werden */
	public static final String INVALID_CHARACTER   = "invalidCharacter";

	/* Fehlertyp für Email Adressen:
	 * fieldName = fehlerhaftes Feld
	 */
	public static final String NO_EMAIL_ADDRESS     = "noEmailAddress";

	public static final String START_TIME_AFTER_CORRESPONDING_END_TIME ="startTimeAfterCorrespondingEndTime";

	public static final String NOT_EQUAL ="notEqual";

	public static final String TIME_BEFORE_20TH_CENTURY  = "timeBefore20Century";

	public static final String INVALID_EMAIL_ADDRESS = "invalidEmailAddress";

	public static final String INVALID_XML = "invalidXML";

	public static final String INVALID_URL = "invalidURL";

	// Das gleiche wie java.sql.Date.valueOf("1900-01-01")
	public static I18NDate BEGIN_20TH_CENTURY = I18NDate.of(1900, 1, 1);
	
	/** Der Fehlercode */
	protected String errorCode = UNDEFINED;
	/** Der Feldname als I18NString */
	protected I18NString fieldName = null;
	/** Der Feldname als String */
	protected String field = "";
	/** Der Name des anderen Feldes als String */
	protected String otherField = "";
	/** Der übergebene Wert */
	protected Object value = "";
	/** der minimal zulässige Wert (z.B. minSize) */
	protected String min = "0";
	/** der maximal zulässige Wert (z.B. maxSize) */
	protected String max = "0";
	/** gültige Werte/Optionen */
	protected Object[] validValues = null;
	/** Dieses, hier gesetzte, I18NString-Objekt wird direkt zurückgegeben, wenn getMessage() aufgerufen wird */
	protected I18NString subject = null;


	public InvalidValue(String errorCode, String field, Object value, Double max, Double min) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
		if ( min != null )
		  this.min = String.valueOf(min);
		if ( max != null )
		  this.max = String.valueOf(max);
	}


	public InvalidValue(String errorCode, String field, Object value, Integer max, Integer min) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
		if ( min != null )
		  this.min = "" + min;
		if ( max != null )
		  this.max = "" + max;
	}


	public InvalidValue(String errorCode, String field, Object value, String max, String min) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
		this.min = min;
		this.max = max;
	}


	public InvalidValue(String errorCode, String field, Object value, Integer max) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
		if ( max != null )
		  this.max = "" + max;
	}


	public InvalidValue(String errorCode, String field, Object value) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
	}


	public InvalidValue(String errorCode, String field) {
		this.errorCode = errorCode;
		this.field = field;
	}


	public InvalidValue(String errorCode, String field, Object value, Object[] validValues) {
		this.errorCode = errorCode;
		this.field = field;
		this.value = value;
		this.validValues = validValues;
	}


	public InvalidValue(I18NString subject, String errorCode, String field) {
		this.errorCode = errorCode;
		this.subject = subject;
		this.field = field;
	}


	public InvalidValue(I18NString subject, String field) {
		// we try to keep the old InvalidValue#errorCode also when converting an
		// MessageException to an InvalidValue
		this.errorCode = I18NMessageException.getErrorCode(subject);
		this.subject = subject;
		this.field = field;
	}


	public InvalidValue(I18NString subject) {
		this(subject, null, null);
	}


	public InvalidValue(String errorCode) {
		this.errorCode = errorCode;
	}

	public InvalidValue(Throwable t, String field) {
		this.errorCode = t.getClass().getName();
		this.subject = new I18NPattern(t.getMessage());
		this.field = field;
	}


	public InvalidValue(String errorCode, String field, String otherField) {
		this.errorCode = errorCode;
		this.field = field;
		this.otherField = otherField;
	}


	public String getErrorCode() {
		if (errorCode == null) {
			return UNDEFINED;
		}
		return errorCode;
	}


	/**
	 * @deprecated  Use {@link #getErrorCode() } instead
	 */
	@Deprecated
	public int getError() {
		// Fehlertypen für alle Fehler
		final int OLD_UNDEFINED        =  0;
		/** Wert zu lang (zu viele Zeichen) <br>
		 *  (Es darf eine minimale und maximale Anzahl von Zeichen angegeben werden) */
		final int OLD_VALUE_TO_LONG    = 10;
		/** Wert zu kurz (zu wenige Zeichen) <br>
		 *  (Es darf eine minimale und maximale Anzahl von Zeichen angegeben werden) */
		final int OLD_VALUE_TO_SHORT   = 20;
		/** Zahl zu groß (übersteigt einen bestimmten Maximalwert) <br>
		 *  (Es darf ein Maximalwert und ein Minimalwert angegeben werden) */
		final int OLD_NUMBER_TO_BIG    = 30;
		/** Zahl zu klein (unterschreitet einen bestimmten Minimalwert) <br>
		 *  (Es darf ein Maximalwert und ein Minimalwert angegeben werden) */
		final int OLD_NUMBER_TO_SMALL  = 40;
		/** es ist ein leerer Wert übergeben worden (z.B. leerer String), obwohl das Element <code>nullable=false</code>
		 *  definiert ist. */
		final int OLD_NULL_VALUE       = 50;
		/** Option im dieser Liste ist nicht zulässig */
		final int OLD_INVALID_OPTION   = 60;
		/** ist eine Auswahl von einer von mehreren Optionen */
		final int OLD_INVALID_CHOICE   = 70;
		final int OLD_INVALID_CHARACTER   = 80;

		int error = 0;

		if (VALUE_TO_LONG.equals(errorCode)) {
			error = OLD_VALUE_TO_LONG;
		}
		else if (VALUE_TO_SHORT.equals(errorCode)) {
			error = OLD_VALUE_TO_SHORT;
		}
		else if (NUMBER_TO_BIG.equals(errorCode)) {
			error = OLD_NUMBER_TO_BIG;
		}
		else if (NUMBER_TO_SMALL.equals(errorCode)) {
			error = OLD_NUMBER_TO_SMALL;
		}
		else if (NULL_VALUE.equals(errorCode)) {
			error = OLD_NULL_VALUE;
		}
		else if (INVALID_OPTION.equals(errorCode)) {
			error = OLD_INVALID_OPTION;
		}
		else if (INVALID_CHOICE.equals(errorCode)) {
			error = OLD_INVALID_CHOICE;
		}

		else if (INVALID_CHARACTER.equals(errorCode)) {
			error = OLD_INVALID_CHARACTER;
		}

		return error;
	}


	public String getField() {
		return field;
	}


	public Object getValue() {
		return value;
	}


	public String getMin() {
		return min;
	}


	public String getMax() {
		return max;
	}


	public I18NString getSubject() {
		return subject;
	}


	public Object[] getValidValues() {
		return validValues;
	}


	public String getValidValuesAsString() {
		String result = "";
		if (validValues == null) {
			return result;
		}
		for (int i = 0; i < validValues.length; i ++) {
			if (result.length() > 0) {
				result += ", ";
			}
			result += validValues[i].toString();
		}
		return result;
	}


	public I18NString getMessage() {
		I18NPattern i18nPattern = new I18NPattern();
		if (subject != null) return subject;

		if (VALUE_TO_LONG.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorTooLong);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<maxCharacters>", max);
			}
		}
		else if (VALUE_TO_SHORT.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorTooShort);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<minCharacters>", min);
			}
		}
		else if (NUMBER_TO_BIG.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorTooBig);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<maxValue>", max);
			}
		}
		else if (NUMBER_TO_SMALL.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorTooSmall);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<minValue>", min);
			}
		}
		else if (TO_MANY_DECIMAL_PLACES.equals(errorCode)) {
            i18nPattern.add(KernelMessages.InputErrorTooManyDecimalPlaces);
            if (field != null) {
                i18nPattern.putReplacement("<fieldName>", field);
            }
        }
		else if (NULL_VALUE.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorNull);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
		}
		else if (INVALID_OPTION.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorInvalidOption);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<validValues>", getValidValuesAsString());
			}
		}
		else if (INVALID_CHOICE.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorInvalidChoice);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				i18nPattern.putReplacement("<validValues>", getValidValuesAsString());
			}
		}
		else if (INVALID_CHARACTER.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorInvalidCharacter);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
				if (value == null) {
					value = "";
				}
				i18nPattern.putReplacement("<invalidCharacter>", value.toString());
			}
		}
		else if (NO_EMAIL_ADDRESS.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InvalidEmailAddress);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
		}
		else if (INVALID_EMAIL_ADDRESS.equals(errorCode)) {
            i18nPattern.add(KernelMessages.InvalidEmailAddress);
            if (field != null) {
                i18nPattern.putReplacement("<fieldName>", field);
            }
        }
		else if (INVALID_URL.equals(errorCode)) {
            i18nPattern.add(KernelMessages.InvalidURL);
            if (field != null) {
                i18nPattern.putReplacement("<fieldName>", field);
            }
        }
		else if (START_TIME_AFTER_CORRESPONDING_END_TIME.equals(errorCode)) {
			i18nPattern.add(KernelMessages.StartTimeAfterCorrespondingEndTime);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
		}
		else if (NOT_EQUAL.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InputErrorNotEqual);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
			if (otherField != null) {
				i18nPattern.putReplacement("<otherFieldName>", otherField);
			}
		}
		else if (INVALID_XML.equals(errorCode)) {
			i18nPattern.add(KernelMessages.InvalidXML);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
		}
		else if (TIME_BEFORE_20TH_CENTURY.equals(errorCode)) {
			i18nPattern.add(KernelMessages.TimeBefore20thCentury);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
		}
		else {
			i18nPattern.add(KernelMessages.InputErrorUndefined);
			if (field != null) {
				i18nPattern.putReplacement("<fieldName>", field);
			}
			if ( errorCode != null ) {
				i18nPattern.add(KernelLabel.ErrorCode);
				i18nPattern.add(": ");
				i18nPattern.add(errorCode);
			}
		}

		return i18nPattern;
	}


	private static class ColumnValue {
		Column column;
		Object value;
	}


	private static ColumnValue getColumnAnnotation(Object object, String fieldName) {
		ColumnValue columnValue = new ColumnValue();

		try {
			// Get the class
			Class<?> clazz = object.getClass();

			// Try to get the annotated field
			Field field = null;
			while (field == null && clazz != Object.class) {
				try {
					// This throws a NoSuchFieldException if the field is not in clazz
					field = clazz.getDeclaredField(fieldName);
				}
				catch (NoSuchFieldException e) {
				}
				if (field == null) {
					// If the field wasn't found in clazz, check the super class
					clazz = clazz.getSuperclass();
				}
			}

			if (field != null) {
				columnValue.column = field.getAnnotation(Column.class);
				if (columnValue.column != null) {
					field.setAccessible(true);
					columnValue.value = field.get(object);
				}
			}


			// Try to get the annotated get
			// But only, fi no column could be found for the field
			if (columnValue.column == null) {
				// First letter of the name must be upper case
				String tail = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
				String getMethodName = "get" + tail;
				String isMethodName = "" + tail;

				// Try to get the get method
				Method method = null;
				clazz = object.getClass();
				while (method == null && clazz != Object.class) {
					try {
						// get name
						// This throws a NoSuchMethodException if the method is not in clazz
						method = clazz.getDeclaredMethod(getMethodName);
					}
					catch (NoSuchMethodException e) {
					}
					if (method == null) {
						try {
							// is name
							// This throws a NoSuchMethodException if the method is not in clazz
							method = clazz.getDeclaredMethod(isMethodName);
						}
						catch (NoSuchMethodException e) {
						}
					}

					if (method == null) {
						// If the method wasn't found in clazz, check the super class
						clazz = clazz.getSuperclass();
					}
				}

				if (method != null) {
					columnValue.column = method.getAnnotation(Column.class);
					if (columnValue.column != null) {
						columnValue.value = method.invoke(object);
					}
				}
			}
		}
		catch (Exception e) {
			// column not found, value stays null
			log.finer( e.getMessage() );
		}

		return columnValue;
	}



	public static InvalidValue checkNull(Object value, String fieldName, boolean nullAllowed) {
		InvalidValue iv = null;

		if (!nullAllowed && (value == null)) {
			iv = new InvalidValue(NULL_VALUE, fieldName);
		}

		return iv;
	}


	public static InvalidValue checkNull(Object value, String fieldName) {
		InvalidValue iv = null;

		if (value == null) {
			iv = new InvalidValue(NULL_VALUE, fieldName);
		}

		return iv;
	}


	/**
	 * Insert an InvalidValue into the InvalidValuesException if the given value is null but nullable is false
	 */
	public static boolean checkNull(InvalidValuesException ive, Object value, String fieldName, boolean nullAllowed) {
		boolean valid = true;

		if (!nullAllowed && (value == null)) {
			ive.add(new InvalidValue(NULL_VALUE, fieldName));
			valid = false;
		}

		return valid;
	}


	/**
	 * Insert an InvalidValue into the InvalidValuesException if the given Object has a DB column annotation
	 * and the field - found by its name - has a null value while the
	 * nullable value of the annotation is false.
	 */
	public static boolean checkNull(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if (value == null) {
						// ToDo: Deal with empty strings too
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	/**
	 * Insert an InvalidValue to the InvalidValuesException if the given value is null and fieldMetadata.isNotNull() is
	 * true.
	 */
	public static boolean checkNull(InvalidValuesException ive, Object value, FieldMetadata fieldMetadata) {
		return checkNull(ive, value, fieldMetadata.getLabel(), ! fieldMetadata.isNotNull());
	}


	public static InvalidValue checkInteger(Integer value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		InvalidValue iv = null;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				iv = new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if (value > max) {
					iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min);
				}
			}
			if ( (iv == null) && (min != null) ) {
				if (value < min) {
					iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min);
				}
			}
		}

		return iv;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkInteger(InvalidValuesException ive, Integer value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if ( value > max) {
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min));
					valid = false;
				}
			}
			if (min != null) {
				if (value < min) {
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min));
					valid = false;
				}
			}
		}

		return valid;
	}


	public static boolean checkInteger(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if (value == null) {
						// ToDo: Deal with empty strings too
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}


				if (value != null) {
					// Get 'scale' attribute of the column
					int intValue = (int) value;
					int scale = column.scale();
					int max = scale > 0 ? (int) Math.pow(10, scale) - 1 : Integer.MAX_VALUE;
					int min = -max;

					InvalidValue iv = null;

					if ( intValue > max ) {
						iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min);
					}
					else if ( intValue < min ) {
						iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min);
					}

					if ( iv != null ) {
						ive.add(iv);
						valid = false;
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkInteger(InvalidValuesException ive, Integer value, FieldMetadata fieldMetadata) {
		try {
			// toInteger conversion may throw a ParseException
			return checkInteger(
					ive,
					value,
					fieldMetadata.getLabel(),
					! fieldMetadata.isNotNull(),
					TypeHelper.toInteger(fieldMetadata.getMax()),
					TypeHelper.toInteger(fieldMetadata.getMin())
			);
		}
		catch (ParseException e) {
			// This should never happen
			throw new RuntimeException(e);
		}
	}


	public static InvalidValue checkLong(Long value, String fieldName, boolean nullAllowed, Long max, Long min) {
		InvalidValue iv = null;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				iv = new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if (value > max) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin);
				}
			}
			if ( (iv == null) && (min != null) ) {
				if (value < min) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin);
				}
			}
		}

		return iv;
	}


	public static boolean checkLong(InvalidValuesException ive, Long value, String fieldName, boolean nullAllowed, Long max, Long min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if ( value > max) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin));
					valid = false;
				}
			}
			if (min != null) {
				if (value < min) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin));
					valid = false;
				}
			}
		}

		return valid;
	}


	public static boolean checkLong(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if (value == null) {
						// ToDo: Deal with empty strings too
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}


				if (value != null) {
					// Get 'scale' attribute of the column
					long longValue = (long) value;
					int scale = column.scale();
					long max = scale > 0 ? (long) Math.pow(10, scale) - 1 : Long.MAX_VALUE;
					long min = -max;

					InvalidValue iv = null;

					if ( longValue > max ) {
						iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, String.valueOf(max), String.valueOf(min));
					}
					else if ( longValue < min ) {
						iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, String.valueOf(max), String.valueOf(min));
					}

					if ( iv != null ) {
						ive.add(iv);
						valid = false;
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkLong(InvalidValuesException ive, Long value, FieldMetadata fieldMetadata) {
		try {
			// toLong conversion may throw a ParseException
			return checkLong(
					ive,
					value,
					fieldMetadata.getLabel(),
					! fieldMetadata.isNotNull(),
					TypeHelper.toLong(fieldMetadata.getMax()),
					TypeHelper.toLong(fieldMetadata.getMin())
			);
		}
		catch (ParseException e) {
			// This should never happen
			throw new RuntimeException(e);
		}
	}


	public static InvalidValue checkNumber(Number value, String fieldName, boolean nullAllowed, Number max, Number min) {
		InvalidValue iv = null;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				iv = new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			double doubleValue = value.doubleValue();

			// Größe kontrollieren
			if (max != null) {
				if (doubleValue > max.doubleValue()) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin);
				}
			}
			if ( (iv == null) && (min != null) ) {
				if (doubleValue < min.doubleValue()) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin);
				}
			}
		}

		return iv;
	}


	public static boolean checkNumber(InvalidValuesException ive, Number value, String fieldName, boolean nullAllowed, Number max, Number min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if (value.doubleValue() > max.doubleValue()) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin));
					valid = false;
				}
			}
			if (min != null) {
				if (value.doubleValue() < min.doubleValue()) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin));
					valid = false;
				}
			}
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkNumber(InvalidValuesException ive, Number value, FieldMetadata fieldMetadata) {
		return checkNumber(
				ive,
				value,
				fieldMetadata.getLabel(),
				! fieldMetadata.isNotNull(),
				fieldMetadata.getMax(),
				fieldMetadata.getMin()
		);
	}


	public static InvalidValue checkBigDecimal(BigDecimal value, String fieldName, boolean nullAllowed, BigDecimal max, BigDecimal min) {
		return checkBigDecimal(value, fieldName, nullAllowed, max, min, null);
	}


	public static InvalidValue checkBigDecimal(BigDecimal value, String fieldName, boolean nullAllowed, BigDecimal max, BigDecimal min,
			Integer precision) {

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				return new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				int compareResult = value.compareTo(max);

				if (compareResult == 1) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					return new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin);
				}
			}

			if (min != null) {
				int compareResult = value.compareTo(min);

				if (compareResult == -1) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					return new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin);
				}
			}

			// ToDo: Do we need to check with precision here?
			if (precision != null && value.scale() > 0 && value.stripTrailingZeros().scale() > precision) {
				return new InvalidValue(TO_MANY_DECIMAL_PLACES, fieldName, value);
			}
		}

		return null;
	}


	public static boolean checkBigDecimal(InvalidValuesException ive, BigDecimal value, String fieldName, boolean nullAllowed, BigDecimal max, BigDecimal min) {
		return checkBigDecimal(ive, value, fieldName, nullAllowed, max, min, null);
	}


	public static boolean checkBigDecimal(InvalidValuesException ive, BigDecimal value, String fieldName, boolean nullAllowed, BigDecimal max, BigDecimal min,
			Integer precision) {

		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				int compareResult = value.compareTo(max);

				if (compareResult == 1) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin));
					valid = false;
				}
			}

			if (min != null) {
				int compareResult = value.compareTo(min);

				if (compareResult == -1) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin));
					valid = false;
				}
			}

			// ToDo: Do we need to check with precision here?
			if (precision != null && value.scale() > 0 && value.stripTrailingZeros().scale() > precision) {
				ive.add(new InvalidValue(TO_MANY_DECIMAL_PLACES, fieldName, value));
				valid = false;
			}
		}

		return valid;
	}


	public static boolean checkBigDecimal(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if (value == null) {
						// ToDo: Deal with empty strings too
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}


				if (value != null) {
					// Get 'scale' and 'precision' attribute of the column
					BigDecimal bdValue = (BigDecimal) value;
					int scale = column.scale();
					int precision = column.precision();
					BigDecimal max = BigDecimal.TEN.pow(scale);
					max = max.subtract(BigDecimal.ONE);
					max = max.divide(BigDecimal.TEN.pow(precision));
					BigDecimal min = max.negate();

					InvalidValue iv = null;

					if ( bdValue.compareTo(max) > 0 ) {
						iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, max.doubleValue(), min.doubleValue());
					}
					else if ( bdValue.compareTo(min) < 0 ) {
						iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max.doubleValue(), min.doubleValue());
					}

					if ( iv != null ) {
						ive.add(iv);
						valid = false;
					}

					if (bdValue.scale() > 0 && bdValue.stripTrailingZeros().scale() > precision) {
						ive.add(new InvalidValue(TO_MANY_DECIMAL_PLACES, fieldName, bdValue));
						valid = false;
					}

				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkBigDecimal(InvalidValuesException ive, BigDecimal value, FieldMetadata fieldMetadata) {
		return checkBigDecimal(
				ive,
				value,
				fieldMetadata.getLabel(),
				! fieldMetadata.isNotNull(),
				fieldMetadata.getMax(),
				fieldMetadata.getMin(),
				fieldMetadata.getFractionDigits()
		);
	}


	public static InvalidValue checkBigInteger(BigInteger value, String fieldName, boolean nullAllowed, BigInteger max, BigInteger min) {
		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				return new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				int compareResult = value.compareTo(max);

				if (compareResult == 1) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					return new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin);
				}
			}

			if (min != null) {
				int compareResult = value.compareTo(min);

				if (compareResult == -1) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					return new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin);
				}
			}
		}

		return null;
	}


	public static boolean checkBigInteger(InvalidValuesException ive, BigInteger value, String fieldName, boolean nullAllowed, BigInteger max, BigInteger min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				int compareResult = value.compareTo(max);

				if (compareResult == 1) {
					String sMax = String.valueOf(max);
					String sMin = min != null ? String.valueOf(min) : "";
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, sMax, sMin));
					valid = false;
				}
			}

			if (min != null) {
				int compareResult = value.compareTo(min);

				if (compareResult == -1) {
					String sMax = max != null ? String.valueOf(max) : "";
					String sMin = String.valueOf(min);
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, sMax, sMin));
					valid = false;
				}
			}
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkBigInteger(InvalidValuesException ive, BigInteger value, FieldMetadata fieldMetadata) {
			return checkBigInteger(
				ive,
				value,
				fieldMetadata.getLabel(),
				! fieldMetadata.isNotNull(),
				TypeHelper.toBigDecimal(fieldMetadata.getMax()).toBigInteger(),
				TypeHelper.toBigDecimal(fieldMetadata.getMin()).toBigInteger()
				);
	}


	public static InvalidValue checkDouble(Double value, String fieldName, boolean nullAllowed, Double max, Double min) {
		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				return new InvalidValue(NULL_VALUE, fieldName);
			}
			else {
				return null;
			}
		}

		return checkDouble(value.doubleValue(), fieldName, max, min);
	}


	public static InvalidValue checkDouble(double value, String fieldName, Double max, Double min) {
		// Größe kontrollieren
		if (max != null) {
			if (value > max) {
				return new InvalidValue(NUMBER_TO_BIG, fieldName, new Double(value), max, min);
			}
		}
		if (min != null) {
			if (value < min) {
				return new InvalidValue(NUMBER_TO_SMALL, fieldName, new Double(value), max, min);
			}
		}
		return null;
	}


	public static boolean checkDouble(InvalidValuesException ive, Double value, String fieldName, boolean nullAllowed, Double max, Double min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			valid = checkDouble(ive, value.doubleValue(), fieldName, max, min);
		}

		return valid;
	}


	public static boolean checkDouble(InvalidValuesException ive, double value, String fieldName, Double max, Double min) {
		boolean valid = true;

		// Größe kontrollieren
		if (max != null) {
			if ( value > max) {
				ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, new Double(value), max, min));
				valid = false;
			}
		}
		if (min != null) {
			if (value < min) {
				ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, new Double(value), max, min));
				valid = false;
			}
		}

		return valid;
	}


	public static boolean checkDouble(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if (value == null) {
						// ToDo: Deal with empty strings too
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}


				if (value != null) {
					// Get 'scale' and 'precision' attribute of the column
					double doubleValue = (double) value;
					int scale = column.scale();
					int precision = column.precision();
					double max = (Math.pow(10, scale) - 1) / Math.pow(10, precision);
					double min = -max;

					InvalidValue iv = null;

					if ( doubleValue > max ) {
						iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min);
					}
					else if ( doubleValue < min ) {
						iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min);
					}

					if ( iv != null ) {
						ive.add(iv);
						valid = false;
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	public static InvalidValue checkFloat(Float value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		InvalidValue iv = null;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				iv = new InvalidValue(NULL_VALUE, fieldName);
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if (value > max.floatValue()) {
					iv = new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min);
				}
			}
			if ( (iv == null) && (min != null) ) {
				if (value < min.floatValue()) {
					iv = new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min);
				}
			}
		}

		return iv;
	}


	public static boolean checkFloat(InvalidValuesException ive, Float value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if ( value > max) {
					ive.add(new InvalidValue(NUMBER_TO_BIG, fieldName, value, max, min));
					valid = false;
				}
			}
			if (min != null) {
				if (value < min.floatValue()) {
					ive.add(new InvalidValue(NUMBER_TO_SMALL, fieldName, value, max, min));
					valid = false;
				}
			}
		}

		return valid;
	}


	public static InvalidValue checkString(String value, String fieldName, boolean nullAllowed, int max) {
		return checkString(value, fieldName, nullAllowed, Integer.valueOf(max), Integer.valueOf(1));
	}


	// Characters that are rejected in addition to undefined ones; currently none
	public static final char[] invalidChars = {
	};


	public static InvalidValue checkString(String value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		if (value != null) {
			// Check if the value contains invalid characters
			for (int i = 0; i < value.length(); i ++) {
				char c = value.charAt(i);

				if ( !Character.isDefined(c) ) {
					return new InvalidValue(INVALID_CHARACTER, fieldName, new Character(c));
				}

				for (int j = 0; j < invalidChars.length; j++) {
					if (c == invalidChars[j]) {
						return new InvalidValue(INVALID_CHARACTER, fieldName, Integer.toHexString(c));
					}
				}
			}

			// Länge kontrollieren
			if (max != null) {
				if (value.length() > max.intValue()) {
					return new InvalidValue(VALUE_TO_LONG, fieldName, value, max, min);
				}
			}
			if (min != null) {
				if (value.length() < min.intValue()) {
					return new InvalidValue(VALUE_TO_SHORT, fieldName, value, max, min);
				}
			}

			return null;
		}

		// NULL für diesen Wert erlaubt?
		if (!nullAllowed) {
			return new InvalidValue(NULL_VALUE, fieldName);
		}

		return null;
	}


	public static boolean checkString(InvalidValuesException ive, String value, String fieldName, boolean nullAllowed) {
		return checkString(ive, value, fieldName, nullAllowed, null, Integer.valueOf(1));
	}


	public static boolean checkString(InvalidValuesException ive, String value, String fieldName, boolean nullAllowed, Integer max) {
		return checkString(ive, value, fieldName, nullAllowed, max, Integer.valueOf(1));
	}


	public static boolean checkString(InvalidValuesException ive, String value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		boolean valid = true;

		InvalidValue invalidValue = checkString(value, fieldName, nullAllowed, max, min);
		if (invalidValue != null) {
			ive.add(invalidValue);
			valid = false;
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkString(InvalidValuesException ive, String value, FieldMetadata fieldMetadata) {
		return checkString(
				ive,
				value,
				fieldMetadata.getString(),
				! fieldMetadata.isNotNull(),
				fieldMetadata.getMaxLength(),
				fieldMetadata.getMinLength()
		);
	}


	public static boolean checkString(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;
			String strValue = (String) value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable, the value must not be empty
				if ( ! nullable && StringHelper.isEmpty(strValue) ) {
					ive.add(new InvalidValue(NULL_VALUE, fieldName));
					valid = false;
				}
				else if (value != null) {
					// UTF-8 values have max 3 bytes per character
					int length = column.length();
					if (length != 255) {
						if ( strValue.getBytes("UTF-8").length > length ) {
							ive.add(new InvalidValue(VALUE_TO_LONG, fieldName, value, length));
							valid = false;
						}
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	public static boolean checkString(InvalidValuesException ive, Object object, String fieldName, String value) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable
				if ( ! nullable ) {
					// the value must not be null
					if ( value == null ) {
						ive.add(new InvalidValue(NULL_VALUE, fieldName));
						valid = false;
					}
				}


				if (value != null) {
					// UTF-8 values have max 3 bytes per character
					int length = column.length();
					if ( value.getBytes("UTF-8").length > length ) {
						ive.add(new InvalidValue(VALUE_TO_LONG, fieldName, value, length));
						valid = false;
					}
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	public static InvalidValue checkLanguageString(LanguageString value, String fieldName, boolean nullAllowed, Integer max) {
		if (value != null && ! value.isEmpty()) {
			String dataString = value.getDataString();
			// Check if the value contains invalid characters
			for (int i = 0; i < dataString.length(); i ++) {
				char c = dataString.charAt(i);
				if ( !Character.isDefined(c) ) {
					return new InvalidValue(INVALID_CHARACTER, fieldName, new Character(dataString.charAt(i)));
				}

				for (int j = 0; j < invalidChars.length; j++) {
					if (c == invalidChars[j]) {
						return new InvalidValue(INVALID_CHARACTER, fieldName, Integer.toHexString(c));
					}
				}
			}

			// Länge kontrollieren
			if (max != null) {
				if (max < dataString.length()) {
					return new InvalidValue(VALUE_TO_LONG, fieldName, value, max);
				}
			}
		}
		else if (!nullAllowed) {
			// NULL für diesen Wert erlaubt?
			return new InvalidValue(NULL_VALUE, fieldName);
		}

		return null;
	}


	public static InvalidValue checkLanguageString(LanguageString value, String fieldName, boolean nullAllowed) {
		return checkLanguageString(value, fieldName, nullAllowed, null);
	}


	public static boolean checkLanguageString(InvalidValuesException ive, LanguageString value, String fieldName, boolean nullAllowed) {
		boolean valid = true;

		InvalidValue invalidValue = checkLanguageString(value, fieldName, nullAllowed);
		if (invalidValue != null) {
			ive.add(invalidValue);
			valid = false;
		}

		return valid;
	}


	public static boolean checkLanguageString(InvalidValuesException ive, LanguageString value, String fieldName, boolean nullAllowed, Integer max) {
		boolean valid = true;

		InvalidValue invalidValue = checkLanguageString(value, fieldName, nullAllowed, max);
		if (invalidValue != null) {
			ive.add(invalidValue);
			valid = false;
		}

		return valid;
	}


	/**
	 * Insert any kind of InvalidValue into the InvalidValueException
	 * if the given value does not pass.
	 * Nothing will be inserted if the value is valid.
	 */
	public static boolean checkLanguageString(InvalidValuesException ive, LanguageString value, FieldMetadata fieldMetadata) {
		return checkLanguageString(
				ive,
				value,
				fieldMetadata.getLabel(),
				! fieldMetadata.isNotNull(),
				fieldMetadata.getMaxLength()
		);
	}


	public static boolean checkLanguageStringSource(InvalidValuesException ive, Object object, String fieldName) {
		// This is just a normal string
		return checkString(ive, object, fieldName);
	}


	public static InvalidValue checkI18NPattern(I18NPattern value, String fieldName, boolean nullAllowed, Integer max) {
		if (value != null && ! value.isEmpty()) {
			String dataString = value.getString();
			// Check if the value contains invalid characters
			for (int i = 0; i < dataString.length(); i ++) {
				char c = dataString.charAt(i);
				if ( !Character.isDefined(c) ) {
					return new InvalidValue(INVALID_CHARACTER, fieldName, new Character(dataString.charAt(i)));
				}

				for (int j = 0; j < invalidChars.length; j++) {
					if (c == invalidChars[j]) {
						return new InvalidValue(INVALID_CHARACTER, fieldName, Integer.toHexString(c));
					}
				}
			}

			// Länge kontrollieren
			if (max != null) {
				if (max < dataString.length()) {
					return new InvalidValue(VALUE_TO_LONG, fieldName, value, max);
				}
			}
		}
		else if (!nullAllowed) {
			// NULL für diesen Wert erlaubt?
			return new InvalidValue(NULL_VALUE, fieldName);
		}

		return null;
	}


	public static InvalidValue checkI18NPattern(I18NPattern value, String fieldName, boolean nullAllowed) {
		return checkI18NPattern(value, fieldName, nullAllowed, null);
	}


	public static boolean checkI18NPattern(InvalidValuesException ive, I18NPattern value, String fieldName, boolean nullAllowed) {
		return checkI18NPattern(ive, value, fieldName, nullAllowed, null);
	}


	public static boolean checkI18NPattern(InvalidValuesException ive, I18NPattern value, String fieldName, boolean nullAllowed, Integer max) {
		boolean valid = true;

		InvalidValue invalidValue = checkI18NPattern(value, fieldName, nullAllowed, max);
		if (invalidValue != null) {
			ive.add(invalidValue);
			valid = false;
		}

		return valid;
	}


	public static boolean checkBytes(InvalidValuesException ive, byte[] value, String fieldName, boolean nullAllowed, Integer max) {
		return checkBytes(ive, value, fieldName, nullAllowed, max, Integer.valueOf(1));
	}


	public static boolean checkBytes(InvalidValuesException ive, byte[] value, String fieldName, boolean nullAllowed, Integer max, Integer min) {
		boolean valid = true;

		if (value == null) {
			// NULL für diesen Wert erlaubt?
			if (!nullAllowed) {
				ive.add(new InvalidValue(NULL_VALUE, fieldName));
				valid = false;
			}
		}
		else {
			// Größe kontrollieren
			if (max != null) {
				if ( value.length > max.intValue()) {
					ive.add(new InvalidValue(VALUE_TO_LONG, fieldName, value, max, min));
					valid = false;
				}
			}
			if (min != null) {
				if (value.length < min.intValue()) {
					ive.add(new InvalidValue(VALUE_TO_SHORT, fieldName, value, max, min));
					valid = false;
				}
			}
		}

		return valid;
	}


	/**
	 * Prüft, ob value eine gültige Internet-Adresse darstellt
	 * Fügt ggf. einen Fehler hinzu.
	 * @return <b>true</b>, wenn <i>value</i> eine gültige Email-Adresse darstellt
	 * */
	public static boolean checkInternetAddress(InvalidValuesException ive, String value, String fieldName) {
		boolean valid = true;

		try {
			new InternetAddress(value);
		}
		catch (Exception e) {
			ive.add(new InvalidValue(NO_EMAIL_ADDRESS, fieldName));
			valid = false;
		}

		return valid;
	}


	/**
	 * Prüft, ob value ungültige Zeichen enthält.
	 * Fügt ggf. einen Fehler hinzu.
	 * @return <b>true</b>, wenn value keine ungültigen Zeichen enthält
	 * */

	public static boolean checkInvalidCharacters(InvalidValuesException ive, String value, char[] invalidChars, String fieldName) {
		boolean	valid	= true;

		loop:
		if (value != null && invalidChars != null) {
			for (char c : invalidChars) {
				if (value.indexOf(c) != -1) {
					valid = false;
					break loop;
				}
			}
		}

		if (!valid) {
			ive.add(new InvalidValue(INVALID_CHARACTER, fieldName));
		}

		return valid;
	}


	public static InvalidValue checkDatesConsecutive(
		Date startTime, 
		Date endTime,  
		String fieldStartTime
	) {
		InvalidValue iv = null;

		if (startTime != null && endTime != null) {
			if (! endTime.after(startTime)) {
				iv = new InvalidValue(START_TIME_AFTER_CORRESPONDING_END_TIME, fieldStartTime);
			}
		}

		return iv; 
	}


	public static boolean checkDatesConsecutive(
		InvalidValuesException ive, 
		Date startTime, 
		Date endTime, 
		String fieldStartTime
	) {
		boolean valid = true;
		
		InvalidValue iv = checkDatesConsecutive(startTime, endTime, fieldStartTime);
		if (iv != null) {
			ive.add(iv);
			valid = false;
		}

		return valid;
	}


	public static InvalidValue checkDatesConsecutive(
		ChronoLocalDate startTime, 
		ChronoLocalDate endTime,  
		String fieldStartTime
	) {
		InvalidValue iv = null;
		
		if (startTime != null && endTime != null) {
			if (! endTime.isAfter(startTime)) {
				iv = new InvalidValue(START_TIME_AFTER_CORRESPONDING_END_TIME, fieldStartTime);
			}
		}

		return iv; 
	}


	public static boolean checkDatesConsecutive(
		InvalidValuesException ive, 
		ChronoLocalDate startTime, 
		ChronoLocalDate endTime, 
		String fieldStartTime
	) {
		boolean valid = true;
		
		InvalidValue iv = checkDatesConsecutive(startTime, endTime, fieldStartTime);
		if (iv != null) {
			ive.add(iv);
			valid = false;
		}

		return valid;
	}


	public static InvalidValue checkDatesConsecutive(
		ChronoZonedDateTime<LocalDate> startTime, 
		ChronoZonedDateTime<LocalDate> endTime,  
		String fieldStartTime
	) {
		InvalidValue iv = null;
		
		if (startTime != null && endTime != null) {
			if (! endTime.isAfter(startTime)) {
				iv = new InvalidValue(START_TIME_AFTER_CORRESPONDING_END_TIME, fieldStartTime);
			}
		}

		return iv; 
	}


	public static boolean checkDatesConsecutive(
		InvalidValuesException ive, 
		ChronoZonedDateTime<LocalDate> startTime, 
		ChronoZonedDateTime<LocalDate> endTime, 
		String fieldStartTime
	) {
		boolean valid = true;
		
		InvalidValue iv = checkDatesConsecutive(startTime, endTime, fieldStartTime);
		if (iv != null) {
			ive.add(iv);
			valid = false;
		}

		return valid;
	}

	
	/**
	 * Checks that beginDate is before endDate
	 * (i.e. Prüfen, daß beginDate zeitlich vor endDate)
	 */
	public static boolean checkDateBefore(
		InvalidValuesException ive,
		Date startTime, 
		Date endTime, 
		String fieldStartTime
	) {
		boolean valid = true;
		
		if (startTime != null && endTime != null) {
			if (startTime.after(endTime)) {
				ive.add(new InvalidValue(START_TIME_AFTER_CORRESPONDING_END_TIME, fieldStartTime));
				valid = false;

			}
		}
		return valid;
	}
	

	public static boolean checkDateBefore(
			InvalidValuesException ive,
			I18NDate beginDate, 
			I18NDate endDate, 
			String fieldStartTime
		) {
			boolean valid = true;
			
			if (beginDate != null && endDate != null) {
				if (beginDate.isAfter(endDate)) {
					ive.add(new InvalidValue(START_TIME_AFTER_CORRESPONDING_END_TIME, fieldStartTime));
					valid = false;

				}
			}
			return valid;
		}


	/**
	 * Prüfen, daß das Datum nach 1900 ist. 
	 */
	public static boolean checkDateAfter1900(
		InvalidValuesException ive,
		Date date,
		String fieldTime
	) {
		boolean valid = true;
		
		if (date != null) {
			if (date.getTime() < TypeHelper.toDate(BEGIN_20TH_CENTURY).getTime()) {
				ive.add(new InvalidValue(TIME_BEFORE_20TH_CENTURY, fieldTime));
				valid = false;
			}
		}
		
		return valid;
	}


	public static boolean checkDateAfter1900(
		InvalidValuesException ive,
		I18NDate date,
		String fieldDate
	) {
		boolean valid = true;
		
		if (date != null) {
			if (date.isBefore(BEGIN_20TH_CENTURY)) {
				ive.add(new InvalidValue(TIME_BEFORE_20TH_CENTURY, fieldDate));
				valid = false;
			}
		}
		
		return valid;
	}


	public static boolean checkEmail(InvalidValuesException ive, String value, FieldMetadata fieldMetadata) {
		boolean valid = checkString(ive, value, fieldMetadata);

		if (valid && value != null) {
			boolean validEmail = EmailUtil.isValidEmailList( value );
			if ( !validEmail ) {
				ive.add( new InvalidValue(INVALID_EMAIL_ADDRESS, fieldMetadata.getString(), value) );
				valid = false;
			}
		}

		return valid;
	}


	public static boolean checkURL(InvalidValuesException ive, Object object, String fieldName) {
		boolean valid = true;

		try {
			// Get column annotation of the value to be checked
			ColumnValue columnValue = getColumnAnnotation(object, fieldName);
			Column column = columnValue.column;
			Object value = columnValue.value;
			String strValue = (String) value;

			// Only if we found a column annotation
			// --> field has a DB column annotation
			if (column != null) {
				// Get 'nullable' attribute of the column
				boolean nullable = column.nullable();

				// if the column is not nullable, the value must not be empty
				if ( ! nullable && StringHelper.isEmpty(strValue) ) {
					ive.add(new InvalidValue(NULL_VALUE, fieldName));
					valid = false;
				}
				else if (value != null) {
					// UTF-8 values have max 3 bytes per character
					int length = column.length();
					if ( strValue.getBytes("UTF-8").length > length ) {
						ive.add(new InvalidValue(VALUE_TO_LONG, fieldName, value, length));
						valid = false;
					}
				}
			}


			// check URL itself
			if ( valid && value != null ) {
				if ( !strValue.startsWith("http://") && !strValue.startsWith("https://") ) {
					ive.add( new InvalidValue(INVALID_URL, fieldName, value) );
					valid = false;
				}
			}
		}
		catch (Exception e) {
			// column not found -> value stays null
			log.finer( e.getMessage() );
			valid = false;
			InvalidValue iv = new InvalidValue(e, fieldName);
			ive.add(iv);
		}

		return valid;
	}


	public static boolean checkEquals(InvalidValuesException ive, Object obj1, Object obj2, String fieldName, String otherFieldName) {
		boolean	valid	= true;

		if (!obj1.equals(obj2)) {
			ive.add(new InvalidValue(NOT_EQUAL, fieldName, otherFieldName));
			valid = false;
		}

		return valid;
	}


	/**
	 * String-Repräsentation ausgeben
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getName());
		sb.append("\n - errorCode=").append( errorCode  );
		sb.append("\n - fieldName=").append( fieldName );
		sb.append("\n - field=").append( field );
		sb.append("\n - value=").append( value );
		sb.append("\n - min=").append( min );
		sb.append("\n - max=").append( max );
		sb.append("\n - validValues=").append( validValues );
		sb.append("\n - subject=").append( subject );
		return sb.toString();
	}
}
