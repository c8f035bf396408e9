/*
 * Sorts ProgrammeOfferingVOs by position, then currency, amount, description and finally id, each
 * key compared by the shared ObjectComparator, with null offerings placed first.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ProgrammeOfferingVOComparator implements Comparator<ProgrammeOfferingVO> {

	// Instance
	private static ProgrammeOfferingVOComparator DEFAULT_INSTANCE;

	public static ProgrammeOfferingVOComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeOfferingVOComparator();
		}
		return DEFAULT_INSTANCE;
	}



	/**
	 * Must precede comparator, because instance initializers run in textual order.
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * Later keys only break ties: two offerings at position 5 with the same currency are ordered
	 * by amount.
	 */
	private Comparator<ProgrammeOfferingVO> comparator = Comparator
			.comparing( ProgrammeOfferingVO::getPosition, objectComparator )
			.thenComparing( ProgrammeOfferingVO::getCurrency, objectComparator )
			.thenComparing( OfferingVO::getAmount, objectComparator )
			.thenComparing( OfferingVO::getDescription, objectComparator )
			.thenComparing( AbstractVO::getId, objectComparator );


	private ProgrammeOfferingVOComparator() {
		// Null offerings rank first, so a null VO reached through ProgrammeOfferingCVOComparator
		// is also handled here.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ProgrammeOfferingVO value1, ProgrammeOfferingVO value2) {
		return comparator.compare(value1, value2);
	}

}
