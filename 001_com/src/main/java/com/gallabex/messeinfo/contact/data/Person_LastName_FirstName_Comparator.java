/*
 * Orders Person objects by last name, then first name, then ID, comparing each key with an
 * ObjectComparator bound to a locale; a null Person sorts before any non-null one. The no-argument
 * getInstance creates one shared instance for the default locale on its first call and returns it
 * afterwards. The language and locale variants build a fresh comparator on each call.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class Person_LastName_FirstName_Comparator implements Comparator<Person> {

	// Default instance
	private static Person_LastName_FirstName_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<Person> comparator;

	public static Person_LastName_FirstName_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new Person_LastName_FirstName_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	public static Person_LastName_FirstName_Comparator getInstance(String language) {
		// A null language falls back to the JVM default locale, so getInstance(null) orders like
		// getInstance() but returns a new object.
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new Person_LastName_FirstName_Comparator(locale);
	}

	public static Person_LastName_FirstName_Comparator getInstance(Locale locale) {
		return new Person_LastName_FirstName_Comparator(locale);
	}

	private Person_LastName_FirstName_Comparator(final Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		comparator = Comparator.comparing(Person::getLastName, objectComparator)
		.thenComparing(Person::getFirstName, objectComparator)
		.thenComparing(HistoricalEntity::getID, objectComparator)
		;
		comparator = Comparator.nullsFirst(comparator);

	}

	@Override
	public int compare(Person value1, Person value2) {
		return comparator.compare(value1, value2);
	}

}
