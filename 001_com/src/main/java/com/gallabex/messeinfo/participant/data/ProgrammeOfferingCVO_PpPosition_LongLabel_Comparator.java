/*
 * Sorts ProgrammeOfferingCVOs by their programme point's ppPosition, then long label, then id,
 * each key compared by the shared ObjectComparator, with null offerings placed first.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class ProgrammeOfferingCVO_PpPosition_LongLabel_Comparator implements Comparator<ProgrammeOfferingCVO> {

	// Instance
	private static ProgrammeOfferingCVO_PpPosition_LongLabel_Comparator DEFAULT_INSTANCE;

	public static ProgrammeOfferingCVO_PpPosition_LongLabel_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeOfferingCVO_PpPosition_LongLabel_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * Declared before comparator, since instance initializers run in textual order and the chain
	 * reads this field.
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<ProgrammeOfferingCVO> comparator = Comparator
			.comparing( programmePointPositionFunction, objectComparator )
			.thenComparing( ProgrammeOfferingCVO::getLongLabel, objectComparator )
			.thenComparing( AbstractCVO::getId, objectComparator );

	/**
	 * Static, so it is set at class load, before the instance chain above uses it.
	 */
	private static Function<ProgrammeOfferingCVO, Integer> programmePointPositionFunction = new Function<ProgrammeOfferingCVO, Integer>() {
		@Override
		public Integer apply(ProgrammeOfferingCVO offering) {
			return offering.getProgrammePoint().getPpPosition();
		}
	};

	private ProgrammeOfferingCVO_PpPosition_LongLabel_Comparator() {
		// Runs after the field initializers and wraps the finished chain, so compare(null, x) is
		// negative.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ProgrammeOfferingCVO value1, ProgrammeOfferingCVO value2) {
		return comparator.compare(value1, value2);
	}

}
