package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "Email" is an annotation that can be put on fields.
 *  
 *  It validates, that a String is a valid e-mail address (or list of them), checked like
 *  everywhere else with EmailUtil.isValidEmailList.
 */
@Target( { ElementType.FIELD, ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = EmailValidator.class)
@Documented
public @interface Email {

    public static final String MESSAGE = "{de.brirotra.core.validation.Email}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
