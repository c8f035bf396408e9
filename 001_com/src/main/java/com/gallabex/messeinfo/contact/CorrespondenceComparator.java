/*
 * Orders correspondence entries by correspondence time and breaks ties by id, compares both keys
 * through ObjectComparator, and sorts null entries before all others.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CorrespondenceComparator implements Comparator<AbstractCorrespondence> {

	private static CorrespondenceComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<AbstractCorrespondence> comparator = Comparator
		.comparing(AbstractCorrespondence::getCorrespondenceTime, objectComparator)
		.thenComparing(AbstractCorrespondence::getId, objectComparator);

	public static CorrespondenceComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new CorrespondenceComparator();
		}
		return DEFAULT_INSTANCE;
	}

	private CorrespondenceComparator() {
		// Field initializers run first, so this wraps the finished time-then-id chain in the
		// nulls-first rule.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(AbstractCorrespondence value1, AbstractCorrespondence value2) {
		return comparator.compare(value1, value2);
	}
}
