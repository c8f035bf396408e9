/*
 * Orders PersonVO objects by last name and, when those are equal, by first name, using
 * ObjectComparator for each name. Null PersonVO references sort before all others. getInstance()
 * creates one shared instance on its first call and returns it afterwards.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator for PersonVO objects.
 * <BR><BR>
 * This comparator compares person attributes lastname, firstname in this priority.
 * This class implements the <b>singleton-pattern</b>.<br>
 *
 */
public class PersonVO_LastName_FirstName_Comparator implements Comparator<PersonVO> {

	private static PersonVO_LastName_FirstName_Comparator DEFAULT_INSTANCE = null;

	public static  PersonVO_LastName_FirstName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PersonVO_LastName_FirstName_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private  Comparator<PersonVO> comparator = Comparator.comparing(PersonVO::getLastName, objectComparator)
			.thenComparing(PersonVO::getFirstName, objectComparator);

	private PersonVO_LastName_FirstName_Comparator() {
		// The wrapping puts a null PersonVO first. For example, comparing null with any person
		// returns a negative value, and the name getters are never called on null.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(PersonVO value1, PersonVO value2) {
		return comparator.compare(value1, value2);
	}

}
