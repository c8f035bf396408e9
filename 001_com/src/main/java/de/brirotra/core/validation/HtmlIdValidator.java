package de.brirotra.core.validation;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Accepts an ID token as HTML 4 defines it: an ASCII letter followed by any number of ASCII
 * letters, digits, '-', '_', ':' and '.'.
 */
public class HtmlIdValidator implements ConstraintValidator<HtmlId, String> {

	private static final Pattern HTML_ID_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_:.\\-]*");
	
	@Override
	public void initialize(final HtmlId constraintAnnotation) {
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext constraintContext) {
		if (value == null) {
			return true;
		}
		
		boolean isValid = HTML_ID_PATTERN.matcher(value).matches();
		return isValid;
	}

}
