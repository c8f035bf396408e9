/*
 * Orders CVOs by getPK, comparing the keys with the shared ObjectComparator, and puts null CVOs
 * before non-null ones. One instance is built on the first getInstance call and handed out after
 * that.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractCvoComparator implements Comparator<AbstractCVO> {

	private static AbstractCvoComparator DEFAULT_INSTANCE;

	
	public static AbstractCvoComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractCvoComparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	// ---------------------------------------------------------------------------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Must stay below objectComparator, because initializers run top to bottom and the comparator
	 * is captured here when this line runs.
	 */
	private Comparator<AbstractCVO<? extends Object, ? extends Comparable<?>>> comparator = Comparator.comparing(
		AbstractCVO::getPK,
		objectComparator
	);
	

	// ---------------------------------------------------------------------------------------------------

	private AbstractCvoComparator() {
		// The constructor body runs after the initializers, so nullsFirst wraps the key comparator
		// built above.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractCVO value1, AbstractCVO value2) {
		return comparator.compare(value1, value2);
	}


}
