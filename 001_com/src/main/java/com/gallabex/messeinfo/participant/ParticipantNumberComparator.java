/*
 * Orders participants by number, with ties broken by ID, comparing both through ObjectComparator
 * and placing null participants first; getInstance lazily creates one shared instance.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.kernel.HistoricalEntity;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ParticipantNumberComparator implements Comparator<Participant> {

	private static ParticipantNumberComparator DEFAULT_INSTANCE = null;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * This initializer reads objectComparator, so that field must stay declared above this one.
	 */
	private Comparator<Participant> comparator =  Comparator
			.comparing(Participant::getNumber, objectComparator)
			.thenComparing(HistoricalEntity::getID, objectComparator);
			
	
	public static ParticipantNumberComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantNumberComparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	private ParticipantNumberComparator() {
		// Field initializers have already built the number-then-ID chain, so this wraps it to
		// handle null participants.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(Participant value1, Participant value2) {
		return this.comparator.compare(value1, value2);
	}
	
}
