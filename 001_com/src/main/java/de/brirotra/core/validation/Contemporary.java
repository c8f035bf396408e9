package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "Contemporary" is an annotation that can be put on fields.
 *  
 *  It validates date-properties to have a value in the range from MIN_DATE to MAX_DATE.
 *  
 */
@Target( {ElementType.FIELD, ElementType.METHOD} )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = ContemporaryValidator.class)
@Documented
public @interface Contemporary {

    // The accepted range is 1900-01-01 to 2115-12-31, both inclusive, set in
    // ContemporaryValidator. Null passes.
    public static final String MESSAGE = "{de.brirotra.core.validation.Contemporary}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
