/*
 * Orders VOs by getEditTime, comparing the dates with the shared ObjectComparator and placing null
 * VOs before non-null ones. One instance is created on the first getInstance call and reused after
 * that.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractVO_EditTime_Comparator implements Comparator<AbstractVO> {

	private static AbstractVO_EditTime_Comparator DEFAULT_INSTANCE;

	
	public static AbstractVO_EditTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractVO_EditTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	// ---------------------------------------------------------------------------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Declared after objectComparator so that, with initializers running in source order, a set
	 * comparator is passed in here.
	 */
	private Comparator<AbstractVO> comparator = Comparator.comparing(
		AbstractVO::getEditTime,
		objectComparator
	);
	

	// ---------------------------------------------------------------------------------------------------

	private AbstractVO_EditTime_Comparator() {
		// Wraps the initializer's result; nullsFirst covers null VOs, not VOs whose edit time is
		// null.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractVO value1, AbstractVO value2) {
		return comparator.compare(value1, value2);
	}


}
