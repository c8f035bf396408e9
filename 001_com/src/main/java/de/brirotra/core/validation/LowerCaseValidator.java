/*
 * Accepts null and any string equal to its toLowerCase() form, which uses the default locale. For
 * example, "ab1" passes and "aB1" fails.
 */
package de.brirotra.core.validation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class LowerCaseValidator implements ConstraintValidator<LowerCase, String> {
	
	@Override
	public void initialize(final LowerCase constraintAnnotation) {
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext constraintContext) {
		if (value == null) {
			return true;
		}
		
		boolean isValid = value.equals( value.toLowerCase() ); 
		return isValid;
	}

}
