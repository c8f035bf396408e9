/*
 * Orders programme notes by the position of their participant type in a caller-supplied list of
 * type IDs, then by start time, using the default ObjectComparator for both keys; a null note
 * sorts first. Each getInstance call builds a new comparator and stores the given list itself, so
 * later edits to that list change the ordering.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class ProgrammeNoteCVO_ParticipantType_Comparator implements Comparator<ProgrammeNoteCVO> {

	private ObjectComparator objectComparator;
	private Comparator<ProgrammeNoteCVO> comparator;

	private List<Long> participantTypeIdList;

	// Parametrized instance
	public static ProgrammeNoteCVO_ParticipantType_Comparator getInstance(List<Long> participantTypeIdList) {
		Objects.requireNonNull(participantTypeIdList);

		ProgrammeNoteCVO_ParticipantType_Comparator comparator = new ProgrammeNoteCVO_ParticipantType_Comparator();
		// The field is set after the private constructor has built the chain; this works because
		// the key function reads it only when a comparison runs.
		comparator.participantTypeIdList = participantTypeIdList;

		return comparator;
	}

	private ProgrammeNoteCVO_ParticipantType_Comparator() {

		objectComparator = ObjectComparator.getInstance();

		Function<ProgrammeNoteCVO, Integer> participantTypeFunction = new Function<ProgrammeNoteCVO, Integer>() {
			@Override
			public Integer apply(ProgrammeNoteCVO programmeNote) {
				try {
					Long participantTypePK = programmeNote.getBenefitRecipient().getParticipantVO().getParticipantTypePK();
					// indexOf returns -1 for a PK missing from the list; with list [7, 3], type 3
					// maps to 1, type 7 to 0 and type 9 to -1.
					int index = participantTypeIdList.indexOf(participantTypePK);
					return index;
				} catch (NullPointerException e) {
					// A null benefit recipient or participant along the chain gives a null key
					// instead of aborting the sort.
					return null;
				}
			}
		};

		comparator = Comparator.comparing(participantTypeFunction, objectComparator)
				.thenComparing(ProgrammeNoteCVO::getStartTime, objectComparator)
				;
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ProgrammeNoteCVO value1, ProgrammeNoteCVO value2) {
		return comparator.compare(value1, value2);
	}

}
