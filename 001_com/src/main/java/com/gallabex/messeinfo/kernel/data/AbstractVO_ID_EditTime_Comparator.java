/*
 * Orders VOs first by getId and, when IDs tie, by getEditTime, using the shared ObjectComparator
 * for both keys. Null VOs sort first. One instance is built on the first getInstance call and
 * handed out after that.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class AbstractVO_ID_EditTime_Comparator implements Comparator<AbstractVO> {

	private static AbstractVO_ID_EditTime_Comparator DEFAULT_INSTANCE;

	
	public static AbstractVO_ID_EditTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new AbstractVO_ID_EditTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	// ---------------------------------------------------------------------------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	private Comparator<AbstractVO> comparator = Comparator.comparing(
		AbstractVO::getId,
		objectComparator
	);
	

	// ---------------------------------------------------------------------------------------------------

	private AbstractVO_ID_EditTime_Comparator() {
		// Appended after the initializer has built the ID comparator, so the edit time is
		// consulted only when two IDs compare as equal.
		comparator = comparator.thenComparing(
			AbstractVO::getEditTime,
			objectComparator
		);
		// Applied last so that nullsFirst wraps the whole ID-then-edit-time chain.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(AbstractVO value1, AbstractVO value2) {
		return comparator.compare(value1, value2);
	}


}
