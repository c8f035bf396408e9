package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "LowerCase" is an annotation that can be put on fields.
 *  
 *  It validates, that a String contains no upper case letters.
 *  
 */
@Target( { ElementType.FIELD, ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = LowerCaseValidator.class)
@Documented
public @interface LowerCase {

    // The check compares the text with its lower-case form. Text without letters, such as digits
    // only, therefore passes.
    public static final String MESSAGE = "{de.brirotra.core.validation.LowerCase}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
