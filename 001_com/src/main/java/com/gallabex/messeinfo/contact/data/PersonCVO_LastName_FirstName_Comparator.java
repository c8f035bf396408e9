/*
 * Orders PersonCVO objects by their wrapped PersonVO, using the PersonVO last-name-then-first-name
 * comparator, and puts null entries first.
 */
package com.gallabex.messeinfo.contact.data;

import java.util.Comparator;

public class PersonCVO_LastName_FirstName_Comparator implements Comparator<PersonCVO> {

	// Class Methods

	private static PersonCVO_LastName_FirstName_Comparator DEFAULT_INSTANCE;


	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static PersonCVO_LastName_FirstName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PersonCVO_LastName_FirstName_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	// Instance Variables

	private Comparator<PersonCVO> comparator;


	// Konstruktoren

	private PersonCVO_LastName_FirstName_Comparator() {
		comparator = Comparator
			.comparing(
				PersonCVO::getVO,
				PersonVO_LastName_FirstName_Comparator.getInstance()
			);

		// With nullsFirst, a null PersonCVO sorts before any non-null one and two nulls compare
		// equal; a null wrapped value is left to the PersonVO comparator.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(PersonCVO value1, PersonCVO value2) {
		return comparator.compare(value1, value2);
	}
}
