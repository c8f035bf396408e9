package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "MaxDate" is an annotation that can be put on fields.
 *  
 *  It validates date-properties not to lie after the date given by year, month and day.
 *  month and day default to the 31st of December.
 */
@Target( {ElementType.FIELD, ElementType.METHOD} )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = MaxDateValidator.class)
@Documented
public @interface MaxDate {

	public static final String MESSAGE = "{de.brirotra.core.validation.MaxDate}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};

    int year();

    int month() default 12;

    int day() default 31;

}
