/*
 * Validator for MaxDate. initialize builds the limit from the annotation's year, month and day,
 * and isValid accepts null or any value whose date part is on or before that limit.
 */
package de.brirotra.core.validation;

import java.time.LocalDate;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class MaxDateValidator implements ConstraintValidator<MaxDate, Temporal> {

	private LocalDate maxDate;
	
	
	@Override
	public void initialize(final MaxDate constraintAnnotation) {
		int year = constraintAnnotation.year();
		int month = constraintAnnotation.month();
		int day = constraintAnnotation.day();
		// LocalDate.of throws DateTimeException for an impossible date such as month 13, so a bad
		// annotation fails here.
		this.maxDate = LocalDate.of(year, month, day);
	}

	@Override
	public boolean isValid(final Temporal temporalValue, final ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			return true;
		}
		
		LocalDate localDateValue = LocalDate.from(temporalValue);
		boolean isValid = !this.maxDate.isBefore(localDateValue);
		return isValid;
	}

}
