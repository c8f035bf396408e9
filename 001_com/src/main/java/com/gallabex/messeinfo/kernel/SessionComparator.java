package com.gallabex.messeinfo.kernel;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Compares two Sessions by begin time and then by Session ID, both ascending; null Sessions come first.
 * <strong>Warning: </strong> Session objects in a sorted container like TreeSet must not be changed in a way
 * that would change their relative order!
 */
public class SessionComparator
implements Comparator<Session>
{

	private static SessionComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<Session> comparator = Comparator.comparing(
		Session::getBeginTime,
		objectComparator
	);


	public static SessionComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new SessionComparator();
		}
		return DEFAULT_INSTANCE;
	}


	// private constructor to ensure singleton
	private SessionComparator() {
		// The ID only breaks ties between equal begin times; null begin times and IDs are ordered
		// by ObjectComparator.
		comparator = comparator.thenComparing(
			Session::getId,
			objectComparator
		);
		// Wrapping last makes null Sessions sort first without getBeginTime ever being called on
		// them.
		comparator = Comparator.nullsFirst(comparator);
	}


	/**
	 * Compare two sessions ascending by their beginTime, then by their ID
	 */
	@Override
	public int compare(Session value1, Session value2) {
		return comparator.compare(value1, value2);
	}

}
