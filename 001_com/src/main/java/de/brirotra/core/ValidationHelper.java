/*
 * Validates an object with the Bean Validation API and turns every constraint violation into an
 * InvalidValue carrying a localized field label. validate first trims the object's strings with a
 * fresh TrimStringsStrategy, so blank strings are null before NotNull or Size is checked. It then
 * runs the shared static validator. Each violation is mapped by its annotation type to an
 * InvalidValue factory. All of them are collected into one InvalidValuesException, which is thrown
 * only when at least one violation exists.
 */
package de.brirotra.core;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;

import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.Email;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.core.validation.LanguageStringSize;
import de.brirotra.core.validation.LowerCase;
import de.brirotra.core.validation.MaxDate;
import de.brirotra.core.validation.MinDate;
import de.brirotra.core.validation.Mnemonic;
import de.brirotra.core.validation.UpperCase;
import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValuesException;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Path;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.constraints.AssertFalse;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Future;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Past;
import javax.validation.constraints.Size;
import javax.validation.metadata.ConstraintDescriptor;

/**
 *  Helper around JSR 303 standard
 */
public class ValidationHelper {

	/**
	 * One Validator, built from the default factory when the class loads, is shared by all calls.
	 * Being protected and static, it can be replaced from the same package or a subclass.
	 */
	protected static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();


	@SuppressWarnings("unchecked")
	public static void validate(Object object)
	throws InvalidValuesException {

		// Trimming runs first, so a value like "   " reaches the validator as null. A null object
		// throws NullPointerException here.
		trimStrings(object);

		// The runtime class is used for all label lookups, including the two Compare properties.
		Class<?> clazz = object.getClass();
		Set<ConstraintViolation<Object>> constraintViolations = validator.validate(object);

		if ( ! constraintViolations.isEmpty() ) {
			InvalidValuesException ive = new InvalidValuesException();

			for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
				ConstraintDescriptor<?> constraintDescriptor = constraintViolation.getConstraintDescriptor();
				Annotation annotation = constraintDescriptor.getAnnotation();
				Class<? extends Annotation> annotationType = annotation.annotationType();
				Path propertyPath = constraintViolation.getPropertyPath();

				// The label is looked up from the property path text together with the class and
				// the object itself.
				I18NString fieldName = FieldMetadata.getI18NLabel( propertyPath.toString(), clazz, object );

				Object invalidValue = constraintViolation.getInvalidValue();
				InvalidValue iv = null;
				if ( annotationType == Null.class ) {
					iv = InvalidValue.createNull(fieldName);
				}
				else if ( annotationType == NotNull.class ) {
					iv = InvalidValue.createNotNull(fieldName);
				}
				else if ( annotationType == Size.class ) {
					// Size does not say which bound failed, so the value decides. With min 2 and
					// max 5, "abcdefg" has length 7, which is greater than 5, and reports the max,
					// while "a" reports the min. Values that are neither String nor byte[] get the
					// violation's own message.
					Size sizeAnno = (Size) annotation;

					if ( invalidValue instanceof String ) {
						String invalidString = (String) invalidValue;
	            		if ( invalidString.length() > sizeAnno.max() ) {
	    					iv = InvalidValue.createStringSizeMax( fieldName, sizeAnno.max() );
	            		}
	    				else {
	    					iv = InvalidValue.createStringSizeMin( fieldName, sizeAnno.min() );
	    				}
					}
					else if ( invalidValue instanceof byte[] ) {
						byte[] invalidBytes = (byte[]) invalidValue;
	            		if ( invalidBytes.length > sizeAnno.max() ) {
	    					iv = InvalidValue.createBytesSizeMax( fieldName, sizeAnno.max() );
	            		}
	    				else {
	    					iv = InvalidValue.createBytesSizeMin( fieldName, sizeAnno.min() );
	    				}
					}
					else {
	    				iv = InvalidValue.createCustom( constraintViolation.getMessage() );
					}
				}
				else if ( annotationType == LanguageStringSize.class ) {
					LanguageStringSize languageStringAnno = (LanguageStringSize) annotation;
    				// A LanguageStringSize violation is always reported against its max.
    				iv = InvalidValue.createStringSizeMax( fieldName, languageStringAnno.max() );
				}
				else if ( annotationType == Max.class ) {
					Max maxAnno = (Max) annotation;
					// Max and Min bounds are inclusive by definition, hence the fixed true.
					iv = InvalidValue.createNumberMax( fieldName, maxAnno.value(), true );
				}
				else if ( annotationType == DecimalMax.class ) {
					DecimalMax maxAnno = (DecimalMax) annotation;

					// DecimalMax stores its bound as text, which is parsed here. Its inclusive
					// flag comes from the annotation, unlike Max.
					BigDecimal maxValue = new BigDecimal( maxAnno.value() );
					boolean inclusive = maxAnno.inclusive();

					iv = InvalidValue.createNumberMax( fieldName, maxValue, inclusive );
				}
				else if ( annotationType == Min.class ) {
					Min minAnno = (Min) annotation;
					iv = InvalidValue.createNumberMin( fieldName, minAnno.value(), true );
				}
				else if ( annotationType == DecimalMin.class ) {
					DecimalMin minAnno = (DecimalMin) annotation;

					BigDecimal minValue = new BigDecimal( minAnno.value() );
					boolean inclusive = minAnno.inclusive();

					iv = InvalidValue.createNumberMin( fieldName, minValue, inclusive );
				}
				else if ( annotationType == Digits.class ) {
					Digits digitsAnno = (Digits) annotation;

					int integer = digitsAnno.integer();
					int fraction = digitsAnno.fraction();

					iv = InvalidValue.createNumberDigits( fieldName, integer, fraction );
				}
				else if (   annotationType == Past.class
						 || annotationType == de.brirotra.core.validation.Past.class
				) {
					// The standard Past and Future annotations and the project's annotations of
					// the same names give the same result.
					iv = InvalidValue.createPast( fieldName );
				}
				else if (   annotationType == Future.class
					     || annotationType == de.brirotra.core.validation.Future.class
				) {
					iv = InvalidValue.createFuture( fieldName );
				}
				else if ( annotationType == MinDate.class ) {
					MinDate minDateAnno = (MinDate) annotation;

					int year  = minDateAnno.year();
					int month = minDateAnno.month();
					int day   = minDateAnno.day();
					// LocalDate.of throws DateTimeException when the three values do not form a
					// real date, for example month 13.
					LocalDate minDate = LocalDate.of(year, month, day);

					iv = InvalidValue.createMinDate( fieldName, minDate );
				}
				else if ( annotationType == MaxDate.class ) {
					MaxDate maxDateAnno = (MaxDate) annotation;

					int year  = maxDateAnno.year();
					int month = maxDateAnno.month();
					int day   = maxDateAnno.day();
					LocalDate maxDate = LocalDate.of(year, month, day);

					iv = InvalidValue.createMaxDate( fieldName, maxDate );
				}
    			else if ( annotationType == Contemporary.class ) {
    				iv = InvalidValue.createContemporary( fieldName );
    			}
    			else if ( annotationType == Compare.class ) {
    				Compare compareAnno = (Compare) annotation;

    				String smallerProperty = compareAnno.smallerProperty();
    				String greaterProperty = compareAnno.greaterProperty();
    				// Compare is reported with the labels of both named properties rather than the
    				// violation's own path.
    				I18NString fieldName1 = FieldMetadata.getI18NLabel( smallerProperty, clazz, object );
    				I18NString fieldName2 = FieldMetadata.getI18NLabel( greaterProperty, clazz, object );

    				boolean orEqual = compareAnno.orEqual();
    				// Whether the comparison is between dates is read from the message template
    				// text, not from the property types.
    				boolean isDate = constraintViolation.getMessageTemplate().contains("CompareDate");
    				iv = InvalidValue.createCompare( fieldName1, fieldName2, orEqual, isDate );

    				String message = constraintViolation.getMessage();
    				// A message of the form enum:class:constant replaces the default Compare
    				// message with that enum constant.
    				if (message.startsWith("enum:")) {
        	            I18NString i18nMessage = buildI18NMessage(message);
        	            iv.setMessage(i18nMessage);
    				}
    			}
				else if ( annotationType == Email.class ) {
					// A null value is reported as an empty string, so the factory always receives
					// text.
					String invalidEmail = invalidValue != null ? invalidValue.toString() : "";
					iv = InvalidValue.createEmail(fieldName, invalidEmail);
				}
				else if ( annotationType == Mnemonic.class ) {
					String invalidMnemonic = invalidValue != null ? invalidValue.toString() : "";
					iv = InvalidValue.createMnemonic(fieldName, invalidMnemonic);
				}
				else if ( annotationType == HtmlId.class ) {
					String invalidMnemonic = invalidValue != null ? invalidValue.toString() : "";
					// Unlike the other cases, HtmlId passes only the value and no field label.
					iv = InvalidValue.createHtmlId(invalidMnemonic);
				}
				else if ( annotationType == AssertTrue.class ) {
					iv = InvalidValue.createTrue(fieldName);
				}
				else if ( annotationType == AssertFalse.class ) {
					iv = InvalidValue.createFalse(fieldName);
				}
				else if ( annotationType == LowerCase.class ) {
					iv = InvalidValue.createStringLowerCase(fieldName);
				}
				else if ( annotationType == UpperCase.class ) {
					iv = InvalidValue.createStringUpperCase(fieldName);
				}
				else {
					// Any other annotation, including project constraints not listed above, falls
					// back to its message, resolved through buildI18NMessage.
					String message = constraintViolation.getMessage();
		            I18NString i18nMessage = buildI18NMessage(message);
					iv = InvalidValue.createCustom(i18nMessage);
				}

				ive.add(iv);
			}

			// Thrown once, after every violation has been converted, so the caller sees all
			// problems in a single exception.
			throw ive;
		}
	}


	/**
	 * Build an I18NString for validation messages. Messages of the form
	 * "enum:&lt;class name&gt;:&lt;constant name&gt;" are resolved to the named enum constant,
	 * all other messages (or enum messages that cannot be resolved) are wrapped in an I18NPattern.
	 */
	public static I18NString buildI18NMessage(String message) {
		// A null message throws NullPointerException at startsWith, which lies outside the try.
		I18NString i18nMessage = null;

		// "enum:"
		if ( message.startsWith("enum:") ) {
			try {
				// "enum:de.brirotra.participant.ParticipantValidator:notCompleted"
				String[] split = message.split(":");
				// Example: "enum:a.B:x" splits into "enum", "a.B" and "x". A message with more or
				// fewer colon-separated parts yields no enum and falls through to the pattern.
				if (split != null && split.length == 3) {
					String className = split[1];
					String enumName = split[2];

					@SuppressWarnings("unchecked")
					Class<Enum> clazz = (Class<Enum>) Class.forName(className);

					// The cast requires the enum to implement I18NString. An unknown class, an
					// unknown constant or a failed cast is caught and printed, and the result
					// stays null.
					i18nMessage = (I18NString) Enum.valueOf(clazz, enumName);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (i18nMessage == null) {
			 // no enum found, use the message as pattern
			i18nMessage = new I18NPattern(message);
		}

		return i18nMessage;
	}



	public static void trimStrings(Object object) {
        Objects.requireNonNull(object);
        // A new strategy per call gives each top-level object its own visited set, so objects
        // trimmed in an earlier call are trimmed again.
        TrimStringsStrategy strategy = new TrimStringsStrategy();
        strategy.trimStrings(object);
	}
}
