/*
 * Orders CVOs by the key from getId, comparing keys with the shared ObjectComparator; null CVOs
 * come before any non-null one. One instance is created on the first getInstance call and reused
 * after that.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractCVO_PK_Comparator implements Comparator<AbstractCVO> {

	private static AbstractCVO_PK_Comparator DEFAULT_INSTANCE;

	
	public static AbstractCVO_PK_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractCVO_PK_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	// ---------------------------------------------------------------------------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Declared below objectComparator on purpose: field initializers run in source order, so
	 * objectComparator is already set when it is passed in here.
	 */
	private Comparator<AbstractCVO> comparator = Comparator.comparing(
		AbstractCVO::getId,
		objectComparator
	);
	

	// ---------------------------------------------------------------------------------------------------

	private AbstractCVO_PK_Comparator() {
		// Runs after the field initializers, so it wraps the finished key comparator; nullsFirst
		// handles null CVOs only, not null keys.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractCVO value1, AbstractCVO value2) {
		return comparator.compare(value1, value2);
	}


}
