package de.brirotra.core.validation;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * A mnemonic is used in URLs and file names, so it consists of ASCII letters, digits, '-' and '_'
 * only and is not empty.
 */
public class MnemonicValidator implements ConstraintValidator<Mnemonic, String> {

	private static final Pattern MNEMONIC_PATTERN = Pattern.compile("[A-Za-z0-9_\\-]+");
	
	@Override
	public void initialize(final Mnemonic constraintAnnotation) {
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext constraintContext) {
		if (value == null) {
			return true;
		}
		
		boolean isValid = MNEMONIC_PATTERN.matcher(value).matches();
		return isValid;
	}

}
