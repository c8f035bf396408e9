/*
 * Orders ProgrammePointVOs by getRealStartOrStartTime and breaks ties by id, comparing both
 * through ObjectComparator, with null VOs placed first. getInstance creates one shared instance on
 * first use and then reuses it.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ProgrammePointRealStartOrStartTimeComparator implements Comparator<ProgrammePointVO>{
	
	private static ProgrammePointRealStartOrStartTimeComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance(); 
	
	private Comparator<ProgrammePointVO> comparator = Comparator
		.comparing(
			ProgrammePointVO::getRealStartOrStartTime,
			objectComparator
		);
	
	

	public static ProgrammePointRealStartOrStartTimeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePointRealStartOrStartTimeComparator();
		}
		
		return DEFAULT_INSTANCE;
	}
	
	
	/**
	 * Field initializers run before this body, so comparator already holds the time comparison
	 * when the id tiebreak is appended. nullsFirst is applied last so that it covers the whole
	 * chain.
	 */
	private ProgrammePointRealStartOrStartTimeComparator() {
		// If the programme points have equal dates, consider primary key as second ordering column
		comparator = comparator.thenComparing(
			AbstractVO::getId, 
			objectComparator
		);

		// Nulls first
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ProgrammePointVO value1, ProgrammePointVO value2) {
		return comparator.compare(value1, value2);
	}

}
