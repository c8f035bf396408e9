/*
 * Orders Country objects by getId, compared through the shared ObjectComparator, with a null
 * Country placed before any non-null one. getInstance creates one instance on its first call and
 * returns that same instance afterwards.
 */
package de.brirotra.common;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class Country_Id_Comparator implements Comparator<Country> {

	// *** Static Class Fields ***

	/**
	 * The default comparator instance
	 */
	private static Country_Id_Comparator DEFAULT_INSTANCE = null;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<Country> comparator = Comparator.comparing(Country::getId, objectComparator);

	public static Country_Id_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new Country_Id_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private Country_Id_Comparator() {
		// null values are sorted first
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(Country o1, Country o2) {
		return comparator.compare(o1, o2);
	}

}
