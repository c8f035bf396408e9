/*
 * Walks an object graph by reflection and trims String and LanguageString fields in place, turning
 * blank values into null. Each class from the runtime class up to, but not including, Object has
 * its declared fields read. Initialized collections and fields whose type name starts with one of
 * two package prefixes are recursed into. A String or LanguageString field is trimmed only when
 * it, or its public getter, carries one of the listed validation or Column annotations. The
 * fixedObjects set is shared by the whole recursion, which stops cycles.
 */
package de.brirotra.core;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.BeanHelper;

import de.brirotra.core.validation.LanguageStringSize;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Size;

import org.hibernate.Hibernate;

public class TrimStringsStrategy {

	/**
	 * Objects already visited by this instance. The set is never cleared, so reusing an instance
	 * skips objects it trimmed before. Membership uses equals and hashCode, so two distinct but
	 * equal objects count as one.
	 */
	private Set fixedObjects = new HashSet();

	public void trimStrings(Object object) {
		Objects.requireNonNull(object);

	    // Do not trim a lazy loaded object
	    if ( ! Hibernate.isInitialized(object) ) {
			return;
		}
		// Remember already fixed objects
		if (!fixedObjects.add(object)) {
			return;
		}

		try {
			Class<?> clz = object.getClass();

			// Fields are read per class because getDeclaredFields omits inherited fields.
			for (Class<?> currentClz = clz; currentClz != Object.class;
		             currentClz = currentClz.getSuperclass()) {
		        Field flds[] = currentClz.getDeclaredFields();
		        for (Field fld : flds) {
		            if (   fld.getType() != String.class
		            	&& fld.getType() != LanguageString.class
		            ) {
		            	// A collection that Hibernate has not initialized is skipped, so trimming
		            	// does not trigger a lazy load. Null elements are skipped as well.
		            	if ( Collection.class.isAssignableFrom( fld.getType() ) ) {
		            		fld.setAccessible(true);
		            		Collection col = (Collection) fld.get(object);
		            		if ( col != null && Hibernate.isInitialized(col) ) {
		            			for (Object colObj : col) {
		            				if (colObj != null) {
		            					trimStrings(colObj);
		            				}
		            			}
		            		}
		            	}
		            	else if (   fld.getType().getName().startsWith("de.brirotra")
		            			 || fld.getType().getName().startsWith("com.gallabex")
		            	) {
		            		// Only fields whose type's fully qualified name starts with one of the
		            		// two prefixes are recursed into. Any other type is left untouched.
		            		fld.setAccessible(true);
		            		Object o = fld.get(object);
		            		if (o != null) {
		            			trimStrings(o);
		            		}
		            	}
	                    // Every field that is neither String nor LanguageString ends here, whether
	                    // or not it was recursed into.
	                    continue;
	                }

		            // getMethod finds only a public getter declared or inherited by currentClz. If
		            // there is none, getMethod stays null and only the field's own annotations
		            // count.
		            Method getMethod = null;
		            try {
		            	String getMethodName = BeanHelper.toGetMethodName( fld.getName() );
		            	getMethod = currentClz.getMethod( getMethodName );
		            }
		            catch (Exception ex) {
		            	// Do not react on exception.
		            	// The get method does not have to exist to get the same annotation from there.
		            }

		            boolean isAnnotated =
		                fld.isAnnotationPresent(NotNull.class) ||  // Use annotations which indicate NULL values
		                fld.isAnnotationPresent(Null.class) ||
		                fld.isAnnotationPresent(Size.class) ||
		                fld.isAnnotationPresent(LanguageStringSize.class) ||
		                fld.isAnnotationPresent(Column.class) ||   // Hibernate Column
		                ( getMethod != null &&                     // Annotations on get method
		                  ( getMethod.isAnnotationPresent(NotNull.class)              ||
		                    getMethod.isAnnotationPresent(Null.class)                 ||
		                    getMethod.isAnnotationPresent(Size.class)                 ||
		                    getMethod.isAnnotationPresent(LanguageStringSize.class)   ||
		                    getMethod.isAnnotationPresent(Column.class)
		                  )
		                );

		            // String or LanguageString
	                if (isAnnotated) {
	                	try {
	                    	fld.setAccessible(true);

	                    	if ( fld.getType() == String.class ) {
		                		String origStr = (String) fld.get(object);
		                		if (origStr != null) {
		                			String newStr = handleString(origStr);
		                			fld.set(object, newStr);
		                		}
	                    	}
	                    	else if ( fld.getType() == LanguageString.class ) {
		                		LanguageString ls = (LanguageString) fld.get(object);
		                		// handleLanguageString accepts null, so a null field is written
		                		// back as null.
		                		ls = handleLanguageString(ls);
		                		fld.set(object, ls);
	                    	}
	                	}
	                	catch (Exception ex) {
	                    	// A failure on one field is printed and the loop goes on with the next
	                    	// field.
	                    	ex.printStackTrace();
	                	}
	                }
		        } // for
			} // for
		} // try
    	catch (Exception ex) {
        	ex.printStackTrace();
        	// Exceptions from nested trimStrings calls also land here, so an error deep in the
        	// graph arrives wrapped once more per level of recursion.
        	throw new RuntimeException(ex);
    	}
	}


	private String handleString(String s) {
		if (s != null) {
			// set String to null, if it contains only white spaces
			s = s.trim();
			// Example: "  ab " becomes "ab", while "   " trims to length 0 and becomes null.
			if (s.length() == 0) {
				s = null;
			}
		}
		return s;
	}


	private LanguageString handleLanguageString(LanguageString ls) {
		// set LanguageString to null, if all Strings inside are empty
		if (ls != null) {
			// The result of trim is not used. The same instance is returned unless isEmpty reports
			// true after the call, in which case null is returned.
			ls.trim();
			if ( ls.isEmpty() ) {
				ls = null;
			}
		}
		return ls;
	}
}
