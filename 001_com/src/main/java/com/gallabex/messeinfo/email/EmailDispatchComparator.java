/*
 * Orders e-mail dispatches by recipient person name, then by ID as a tie-breaker, comparing both
 * keys with the default ObjectComparator; a null dispatch sorts before any other. One instance is
 * created on the first getInstance call and reused afterwards.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class EmailDispatchComparator implements Comparator<EmailDispatch> {

	// Default instance
	private static EmailDispatchComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<EmailDispatch> comparator;

	public static EmailDispatchComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new EmailDispatchComparator();
		}
		return DEFAULT_INSTANCE;
	}

	private EmailDispatchComparator() {
		objectComparator = ObjectComparator.getInstance();

		comparator = Comparator.comparing(EmailDispatch::getAbstractPersonName, objectComparator);
		comparator = comparator.thenComparing(EmailDispatch::getID, objectComparator);
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(EmailDispatch value1, EmailDispatch value2) {
		return comparator.compare(value1, value2);
	}

}
