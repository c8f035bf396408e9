/*
 * Checks a LanguageString by the length of its data string against the max read once in
 * initialize. That is the same text LanguageStringConverter stores. Null passes.
 */
package de.brirotra.core.validation;

import com.gallabex.i18n.LanguageString;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class LanguageStringSizeValidator implements ConstraintValidator<LanguageStringSize, LanguageString> {
	
	private int max;
	
	@Override
	public void initialize(final LanguageStringSize constraintAnnotation) {
		max = constraintAnnotation.max();
	}
	
	@Override
	public boolean isValid(final LanguageString value, ConstraintValidatorContext context) {
    	if (value == null) {
    		// Cannot check null - return
            return true;
    	}
    	
    	// A length equal to max passes: with max 10, 10 characters pass and 11 fail.
    	boolean valid = value.getDataString().length() <= max;
		return valid;
	}

}
