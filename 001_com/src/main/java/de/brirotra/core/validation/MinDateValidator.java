/*
 * The limit is built once in initialize from the MinDate year, month and day, so isValid relies on
 * initialize having run. Null passes, and a value passes when its date is not before the limit.
 */
package de.brirotra.core.validation;

import java.time.LocalDate;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 *  Validates that a date does not lie before a fixed date.
 */
public class MinDateValidator implements ConstraintValidator<MinDate, Temporal> {

	private LocalDate minDate;
	
	
	@Override
	public void initialize(final MinDate constraintAnnotation) {
		int year = constraintAnnotation.year();
		int month = constraintAnnotation.month();
		int day = constraintAnnotation.day();
		this.minDate = LocalDate.of(year, month, day);
	}

	@Override
	public boolean isValid(final Temporal temporalValue, final ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			return true;
		}
		
		LocalDate localDateValue = LocalDate.from(temporalValue);
		// A value equal to the limit passes, because isAfter is false for equal dates; one day
		// earlier fails.
		boolean isValid = !this.minDate.isAfter(localDateValue);
		return isValid;
	}

}
