package com.gallabex.messeinfo.participant.data;

import java.util.Comparator;
import java.util.function.Function;

/**
 * The order of Participants that are deleted is as follows:
 * 1. Companions
 * 2. Participants
 * 3. GroupManager
 */
public class IParticipantDeleteComparator implements Comparator<IParticipant> {

	/**
	 * Created by the first getInstance() call and reused afterwards; it holds no state beyond the
	 * comparator built in the constructor.
	 */
	private static IParticipantDeleteComparator DEFAULT_INSTANCE;

	private Comparator<IParticipant> comparator;



	/**
	 * returns the default instance, creating it on first use
	 * @return the default instance
	 */
	public static IParticipantDeleteComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new IParticipantDeleteComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private IParticipantDeleteComparator() {

		Function<IParticipant, Integer> function = new Function<IParticipant, Integer>() {
			@Override
			public Integer apply(IParticipant participant) {
				int orderKey = 2; // ordinary participants

				// Companion is tested first, so a participant that is both companion and group
				// manager gets rank 1.
				if ( participant.isCompanion() ) {
					orderKey = 1;	// Companions are the very first in the order
				}
				else if ( participant.isGroupManager() ) {
					orderKey = 3;	// the GroupManagers are deleted very last
				}

				return orderKey;
			}
		};

		// Only the rank is compared; equal ranks compare as 0 and keep their input order under a
		// stable sort such as List.sort.
		comparator = Comparator.comparing(function);

		// null values are sorted first
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(IParticipant value1, IParticipant value2) {
		return comparator.compare(value1, value2);
	}

}
