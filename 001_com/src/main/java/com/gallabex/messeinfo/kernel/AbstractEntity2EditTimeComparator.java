/*
 * Orders AbstractEntity2 instances by edit time through ObjectComparator, with null entities
 * sorted first, via one shared instance.
 */
package com.gallabex.messeinfo.kernel;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractEntity2EditTimeComparator implements Comparator<AbstractEntity2> {

	private static AbstractEntity2EditTimeComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<AbstractEntity2> comparator = Comparator.comparing(AbstractEntity2::getEditTime, objectComparator);

	/**
	 * Creates the instance on first call and reuses it afterwards.
	 */
	public static AbstractEntity2EditTimeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractEntity2EditTimeComparator();
		}
		return DEFAULT_INSTANCE;
	}

	private AbstractEntity2EditTimeComparator() {
		// Field initializers run before this body, so the wrap applies to the edit-time
		// comparator.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(AbstractEntity2 value1, AbstractEntity2 value2) {
		return comparator.compare(value1, value2);
	}

}
