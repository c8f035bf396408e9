/*
 * Bean Validation check for Contemporary. Null passes; otherwise the value's date part must lie
 * between MIN_DATE and MAX_DATE, both ends inclusive.
 */
package de.brirotra.core.validation;

import java.time.LocalDate;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ContemporaryValidator implements ConstraintValidator<Contemporary, Temporal> {
	
	public static final LocalDate MIN_DATE = LocalDate.of(1900, 1, 1);
	public static final LocalDate MAX_DATE = LocalDate.of(2115, 12, 31);
	
	@Override
	public void initialize(final Contemporary contemporary) {
	}
	

	@Override
	public boolean isValid(final Temporal temporalValue, final ConstraintValidatorContext constraintContext) {
		if (temporalValue == null) {
			return true;
		}
		
		// LocalDate.from throws DateTimeException for a Temporal without a date, such as a
		// LocalTime. A value on MIN_DATE itself passes, because isAfter is false for equal dates.
		LocalDate localDateValue = LocalDate.from(temporalValue);
		boolean isValid = !MIN_DATE.isAfter(localDateValue) && !MAX_DATE.isBefore(localDateValue);
		return isValid;
	}

}
