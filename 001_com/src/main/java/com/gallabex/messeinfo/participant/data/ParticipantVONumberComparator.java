/*
 * Sorts ParticipantVO objects by number and then by the id from AbstractVO using ObjectComparator;
 * getInstance lazily creates one shared instance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator for {@link ParticipantVO}. Compares first by number and then by id.
 *
 */
public class ParticipantVONumberComparator implements Comparator<ParticipantVO> {

	private static ParticipantVONumberComparator DEFAULT_INSTANCE = null;

	public static ParticipantVONumberComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantVONumberComparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<ParticipantVO> comparator =
			Comparator.comparing(ParticipantVO::getNumber, this.objectComparator)
			.thenComparing(AbstractVO::getId, this.objectComparator);

	private ParticipantVONumberComparator() {
		// Wraps the chain built by the field initializer so null objects sort first and never
		// reach getNumber or getId.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(ParticipantVO pvo1, ParticipantVO pvo2) {
		return this.comparator.compare(pvo1, pvo2);
	}

}
