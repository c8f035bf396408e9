package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "MinDate" is an annotation that can be put on fields.
 *  
 *  It validates date-properties not to lie before the date given by year, month and day.
 *  month and day default to the first of January.
 */
@Target( {ElementType.FIELD, ElementType.METHOD} )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = MinDateValidator.class)
@Documented
public @interface MinDate {

	public static final String MESSAGE = "{de.brirotra.core.validation.MinDate}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};

    int year();

    int month() default 1;

    int day() default 1;

}
