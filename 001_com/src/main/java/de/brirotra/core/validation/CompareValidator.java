package de.brirotra.core.validation;

import com.gallabex.util.StringHelper;

import java.lang.reflect.Field;
import java.time.temporal.Temporal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Checks that one field of an entity is less than another field, or at most equal to it when
 * orEqual is set. Fields are read by reflection from the entity's own class and not from its
 * superclasses.
 */
public class CompareValidator implements ConstraintValidator<Compare, Object> {

	private Compare annotation;
	

	@Override
	public void initialize(Compare constraintAnnotation) {
		this.annotation = constraintAnnotation;
	}
	
	
	@Override
	public boolean isValid(final Object entity, ConstraintValidatorContext context) {
    	boolean valid = false;
        
    	if (entity != null && annotation != null) {
    		// get names of properties to compare
    		String smallerProperty = annotation.smallerProperty();
    		String greaterProperty = annotation.greaterProperty();
    		boolean orEqual = annotation.orEqual();
    		
    		// get values of properties to compare
    		Comparable smallerValue = null;
    		Object greaterValue = null;

    		// Any failure here, such as an unknown field name, is printed and leaves the value
    		// null, so the check then passes.
    		try {
    			if ( StringHelper.isNotEmpty(smallerProperty)) {
    				Field smallerField = entity.getClass().getDeclaredField(smallerProperty);
	    			smallerField.setAccessible(true);
					if (smallerField != null && Comparable.class.isAssignableFrom(smallerField.getType())) {
						smallerValue = (Comparable) smallerField.get(entity);
					}
	    			if (smallerField != null) {
	    				Class<?> type = smallerField.getType();
	    				if (Comparable.class.isAssignableFrom(type)) {
		    				smallerValue = (Comparable) smallerField.get(entity);
	    				}
	    			}
    			}

    			if ( StringHelper.isNotEmpty(greaterProperty)) {
	    			Field greaterField = entity.getClass().getDeclaredField(greaterProperty);
	    			greaterField.setAccessible(true);
	    			if (greaterField != null) {
	    				greaterValue = greaterField.get(entity);
	    			}
    			}
    		}
    		catch(Exception e) {
    			e.printStackTrace();
    		}

    		// compare those values
    		if (smallerValue != null && greaterValue != null) {
    		    // This is a raw compareTo, so both fields must hold types that compare with each
    		    // other.
    		    int compareResult = smallerValue.compareTo(greaterValue);
        		// A result of -1 passes. A result of 0 passes only when orEqual is set.
        		valid = (compareResult < 0) || (orEqual && (compareResult == 0));
        		
        		String message = annotation.message();
        		if (!valid) {
        			// Only the default message is replaced, and only for Temporal values, which
        			// get the date wording.
        			if (message.equals(Compare.MESSAGE)) {
    	    			if (smallerValue instanceof Temporal) {
							context.disableDefaultConstraintViolation();
							context.buildConstraintViolationWithTemplate("{de.brirotra.core.validation.CompareDate}")
							       .addConstraintViolation();
    	    			}
        			}
        		}
        		
    		}
    		else {
    			// If there is no pair of values there is nothing to compare and we don't want
    			// this Validator to fail in this case.
    			valid = true;
    		}
    	}
    	else {
    		// If entity or annotation is null there is nothing to compare and we don't want
    		// this Validator to fail in this case.
    		valid = true;
    	}

    	return valid;
	}

}
