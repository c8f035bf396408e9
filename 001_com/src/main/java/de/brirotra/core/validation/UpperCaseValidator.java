/*
 * Accepts null and any string equal to its toUpperCase() form, which uses the default locale. For
 * example, "AB1" passes and "Ab1" fails.
 */
package de.brirotra.core.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class UpperCaseValidator implements ConstraintValidator<UpperCase, String> {
	
	@Override
	public void initialize(final UpperCase constraintAnnotation) {
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		
		boolean isValid = value.equals( value.toUpperCase() ); 
		return isValid;
	}

}
