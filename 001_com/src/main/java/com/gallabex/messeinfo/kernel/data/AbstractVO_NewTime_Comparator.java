/*
 * Orders VOs by getNewTime, comparing the dates with the shared ObjectComparator and placing null
 * VOs ahead of non-null ones. The instance is created on the first getInstance call and reused
 * after that.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractVO_NewTime_Comparator implements Comparator<AbstractVO> {

	private static AbstractVO_NewTime_Comparator DEFAULT_INSTANCE;

	
	public static AbstractVO_NewTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractVO_NewTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	// ---------------------------------------------------------------------------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Must follow objectComparator, since initializers run in order and the comparator is captured
	 * at this point.
	 */
	private Comparator<AbstractVO> comparator = Comparator.comparing(
		AbstractVO::getNewTime,
		objectComparator
	);
	

	// ---------------------------------------------------------------------------------------------------

	private AbstractVO_NewTime_Comparator() {
		// Runs after initialization; nullsFirst handles null VOs only, not null creation times.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractVO value1, AbstractVO value2) {
		return comparator.compare(value1, value2);
	}


}
