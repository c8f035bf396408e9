/*
 * Orders leads by collect time and then by getId, both through the shared ObjectComparator, with
 * null leads sorted before any lead. getInstance hands out one lazily created instance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class LeadVO_CollectTime_Comparator implements Comparator<LeadVO> {

	private static LeadVO_CollectTime_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<LeadVO> comparator = Comparator
			.comparing(LeadVO::getCollectTime, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

	public static LeadVO_CollectTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new LeadVO_CollectTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * Runs after the field initializers, so comparator already holds the time-then-id chain that
	 * nullsFirst wraps; compare(null, lead) then gives a negative result.
	 */
	private LeadVO_CollectTime_Comparator() {
		// order so that the null values come first
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(LeadVO value1, LeadVO value2) {
		return comparator.compare(value1, value2);
	}
}
