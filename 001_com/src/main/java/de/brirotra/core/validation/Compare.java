package de.brirotra.core.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 *  "Compare" is an annotation that can be put on classes.
 *
 */
@Target( { ElementType.TYPE } ) // Note: This annotation is applicable to classes only, because 
                    // the constraint is defined at the class level.
@Retention( RetentionPolicy.RUNTIME )
@Constraint(validatedBy = CompareValidator.class)
@Documented
@Repeatable(Compare.List.class)
public @interface Compare {

    // This is the default message key. When a pair fails and its smaller value is a Temporal, the
    // validator reports the CompareDate key instead. A custom message is always kept as given.
    public static final String MESSAGE = "{de.brirotra.core.validation.Compare}";

	String message() default MESSAGE;

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
    
    /**
     * @return <code>true</code> if smaller may be equal to greater, otherwise smaller must be less then greater.
     * 		   Default is <code>false</code> 
     */
    boolean orEqual() default false;

    /**
     * @return the name of the property that gives the smaller value
     */
    String smallerProperty();
    
    /**
     * @return the name of the property that gives the greater value
     */
    String greaterProperty();
    

    /**
     * Defines several <code>@Compare</code> annotations on the same element
     */
    @Target( { ElementType.TYPE } )
    @Retention( RetentionPolicy.RUNTIME )
    @Documented
    public @interface List {
    	// Holds several pairs on one class, and each pair is checked on its own. For example,
    	// start before end and end before deadline.
    	Compare[] value();
    }

}
