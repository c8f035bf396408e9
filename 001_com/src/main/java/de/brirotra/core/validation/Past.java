package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "Past" is an annotation that can be put on fields.
 *  
 *  It validates date-properties to have a value in the past.
 *  
 */
@Target( {ElementType.FIELD, ElementType.METHOD} )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = PastValidator.class)
@Documented
public @interface Past {
	
	// This is this package's own Past, not the javax.validation annotation of the same name. Each
	// is checked by a different validator, so the import matters.
	public static final String MESSAGE = "{de.brirotra.core.validation.Past}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
