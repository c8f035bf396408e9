/*
 * Orders programme notes by start time first and uses the programme point position only to break
 * ties, the reverse of the position-first comparator. Null notes come first, and both keys go
 * through the default ObjectComparator. One instance is created on the first getInstance call and
 * reused afterwards.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class ProgrammeNoteCVO_ProgrammePointStartTime_Comparator implements Comparator<ProgrammeNoteCVO> {

	// Default instance
	private static ProgrammeNoteCVO_ProgrammePointStartTime_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator;
	private Comparator<ProgrammeNoteCVO> comparator;

	public static ProgrammeNoteCVO_ProgrammePointStartTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeNoteCVO_ProgrammePointStartTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ProgrammeNoteCVO_ProgrammePointStartTime_Comparator() {
		objectComparator = ObjectComparator.getInstance();

		// The key is the programme point position read through the note's booking; a missing
		// booking or programme point gives a null key instead of an exception.
		Function<ProgrammeNoteCVO, Integer> ppPositionFunction = new Function<ProgrammeNoteCVO, Integer>() {
			@Override
			public Integer apply(ProgrammeNoteCVO programmeNote) {
				try {
					return programmeNote.getProgrammeBookingCVO().getProgrammePoint().getPpPosition();
				} catch (NullPointerException e) {
					return null;
				}
			}
		};

		comparator = Comparator.comparing(ProgrammeNoteCVO::getStartTime, objectComparator)
				.thenComparing(ppPositionFunction, objectComparator)
				;
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ProgrammeNoteCVO value1, ProgrammeNoteCVO value2) {
		return comparator.compare(value1, value2);
	}

}
