package de.brirotra.common;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * An Comparator for Photo objects which can be used for sorting.
 */
public class PhotoComparator implements Comparator<Photo> {

	private static PhotoComparator DEFAULT_INSTANCE = null;

	/**
	 * A reusable ObjectComparator
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * The Comparator for Photo objects
	 */
	private Comparator<Photo> comparator =
		Comparator
			.comparing(Photo::getPosition, objectComparator)
			.thenComparing(Photo::getId, objectComparator);


	// **************************************************************************
	// * Constructors
	// *

	/**
	 * Get an instance that compares Photo without collator.
	 */
	public static PhotoComparator getInstance() {
		// Not synchronized, so concurrent first calls may each create an instance. Every instance
		// compares the same way.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PhotoComparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * private Constructor.
	 */
	private PhotoComparator() {
		// Null photos sort before all others. Photos with equal position are ordered by id, so the
		// order is repeatable.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}


	// **************************************************************************
	// * Implementation of interface Comparator
	// *

	/**
	 * Compares two Photo objects by position and id.
	 */
	public int compare(Photo value1, Photo value2) {
		return this.comparator.compare(value1, value2);
	}


}
