package de.brirotra.common;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * An Comparator for Language objects which can be used for sorting.
 */
public class Language_Id_Comparator implements Comparator<Language> {

	private static Language_Id_Comparator DEFAULT_INSTANCE = null;

	/**
	 * A reusable ObjectComparator
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * The Comparator for Language objects
	 */
	private Comparator<Language> comparator = Comparator.comparing(Language::getId, objectComparator);


	// **************************************************************************
	// * Constructors
	// *

	/**
	 * Get an instance that compares Language without collator.
	 */
	public static Language_Id_Comparator getInstance() {
		// Not synchronized, so concurrent first calls may each create an instance. Every instance
		// compares the same way.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new Language_Id_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * private Constructor.
	 */
	private Language_Id_Comparator() {
		// Wrapping with nullsFirst makes null Language objects sort before all others.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(Language value1, Language value2) {
		return comparator.compare(value1, value2);
	}


}
