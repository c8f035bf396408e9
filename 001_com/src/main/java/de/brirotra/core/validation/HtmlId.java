/*
 * Field- or getter-level Bean Validation constraint checked by HtmlIdValidator. MESSAGE is the
 * default message key, which is resolved from the validation message bundle.
 */
package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target( { ElementType.FIELD, ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = HtmlIdValidator.class)
@Documented
public @interface HtmlId {

    public static final String MESSAGE = "{de.brirotra.core.validation.HtmlId}";

	String message() default MESSAGE;
    
    // groups and payload are the members that every Bean Validation constraint must declare.
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
