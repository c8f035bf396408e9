/*
 * Validator for Past. Null passes; otherwise the value, converted to a ZonedDateTime by
 * TypeHelper, must be strictly before the current moment, read at each call.
 */
package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import java.time.ZonedDateTime;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class PastValidator implements ConstraintValidator<Past, Temporal> {
	
	@Override
	public void initialize(final Past constraintAnnotation) {
		// no annotation attributes to initialize
	}
	

	@Override
	public boolean isValid(final Temporal temporalValue, final ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			return true;
		}
		
		ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(temporalValue);
		// A value equal to now fails, and the same value can pass later as time moves on.
		boolean isValid = zonedDateTime.isBefore(ZonedDateTime.now());
		return isValid;
	}

}
