/*
 * Orders programme notes by the position of their booking's programme point, then by start time,
 * comparing both keys with the default ObjectComparator; a null note sorts before any other.
 * getInstance creates one instance on its first call and hands back that same object afterwards.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class ProgrammeNoteCVO_ProgrammePointPosition_Comparator implements Comparator<ProgrammeNoteCVO> {

	// Default instance
	private static ProgrammeNoteCVO_ProgrammePointPosition_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<ProgrammeNoteCVO> comparator;

	public static ProgrammeNoteCVO_ProgrammePointPosition_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeNoteCVO_ProgrammePointPosition_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ProgrammeNoteCVO_ProgrammePointPosition_Comparator() {
		objectComparator = ObjectComparator.getInstance();

		Function<ProgrammeNoteCVO, Integer> ppPositionFunction = new Function<ProgrammeNoteCVO, Integer>() {
			@Override
			public Integer apply(ProgrammeNoteCVO programmeNote) {
				try {
					return programmeNote.getProgrammeBookingCVO().getProgrammePoint().getPpPosition();
				} catch (NullPointerException e) {
					// A null booking or programme point along the chain gives a null key, which is
					// passed on to the ObjectComparator instead of aborting the sort.
					return null;
				}
			}
		};

		comparator = Comparator.comparing(ppPositionFunction, objectComparator)
				.thenComparing(ProgrammeNoteCVO::getStartTime, objectComparator)
				;
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ProgrammeNoteCVO value1, ProgrammeNoteCVO value2) {
		return comparator.compare(value1, value2);
	}

}
