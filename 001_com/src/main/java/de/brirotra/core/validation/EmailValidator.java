/*
 * Bean Validation check behind the Email annotation; a string passes only when
 * EmailUtil.isValidEmailList accepts it.
 */
package de.brirotra.core.validation;

import com.gallabex.util.EmailUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class EmailValidator implements ConstraintValidator<Email, String> {
	
	@Override
	public void initialize(final Email constraintAnnotation) {
	}

	@Override
	public boolean isValid(final String value, final ConstraintValidatorContext constraintContext) {
		// Null passes, so rejecting a missing value needs a separate not-null constraint.
		if (value == null) {
			return true;
		}
		
		boolean isValid = EmailUtil.isValidEmailList(value);
		return isValid;
	}

}
