package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "LanguageStringSize" is an annotation that can be put on fields.
 *  
 *  It validates the length of the data string of a LanguageString to be at most a certain number 
 *  of characters.
 *  
 */
@Target( {ElementType.FIELD, ElementType.METHOD} )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = LanguageStringSizeValidator.class)
@Documented
public @interface LanguageStringSize {

    public static final String MESSAGE = "{de.brirotra.core.validation.LanguageStringSize}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};

    // This is an inclusive upper bound in characters. It applies to the whole data string, which
    // is the text LanguageStringConverter stores.
    int max();
    
}
