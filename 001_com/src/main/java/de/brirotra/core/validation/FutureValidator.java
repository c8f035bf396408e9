package de.brirotra.core.validation;

import com.gallabex.util.TypeHelper;

import java.time.ZonedDateTime;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 *  Validator for the "Future" annotation.
 *
 *  It validates date-properties to have a value in future.
 *
 */
public class FutureValidator implements ConstraintValidator<Future, Temporal> {

	@Override
	public void initialize(Future constraintAnnotation) {
		// no annotation attributes to initialize
	}


	@Override
	public boolean isValid(Temporal temporalValue, ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			return true;
		}

		ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(temporalValue);
		// The value is compared with the clock at each validation. A value equal to now fails, and
		// a valid value becomes invalid once that time passes.
		boolean isValid = zonedDateTime.isAfter(ZonedDateTime.now());
		return isValid;
	}

}
