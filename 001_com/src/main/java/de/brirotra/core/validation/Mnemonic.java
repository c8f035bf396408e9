package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "Mnemonic" is an annotation that can be put on fields.
 *  
 *  It validates, that a String is a valid mnemonic.
 */
@Target( { ElementType.FIELD, ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = MnemonicValidator.class)
@Documented
public @interface Mnemonic {

    // Checked on fields or getters by MnemonicValidator, which decides what counts as a valid
    // mnemonic.
    public static final String MESSAGE = "{de.brirotra.core.validation.Mnemonic}";

	String message() default MESSAGE;
    
    Class<?>[] groups() default {};
    
    Class<? extends Payload>[] payload() default {};
    
}
