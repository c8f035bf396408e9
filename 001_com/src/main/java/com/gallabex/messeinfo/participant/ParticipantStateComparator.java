/*
 * Orders participant states by name, then by ID, comparing both keys with ObjectComparator and
 * putting null states first. getInstance creates one shared instance lazily.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ParticipantStateComparator implements Comparator<ParticipantState> {
	private static ParticipantStateComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<ParticipantState> comparator = Comparator
			.comparing(ParticipantState::getName, objectComparator);


	public static ParticipantStateComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantStateComparator();
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * The field initializer has already built the name comparison. This adds the ID as a
	 * tie-breaker and then wraps the whole comparison for null states.
	 */
	private ParticipantStateComparator() {
		comparator = comparator
				.thenComparing(ParticipantState::getID, objectComparator);

		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ParticipantState value1, ParticipantState value2) {
		return comparator.compare(value1, value2);
	}

}
