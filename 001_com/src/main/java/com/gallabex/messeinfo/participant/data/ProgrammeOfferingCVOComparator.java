/*
 * Sorts ProgrammeOfferingCVOs by the ProgrammeOfferingVO each one wraps, handing that comparison
 * to the shared ProgrammeOfferingVOComparator instance, with null CVOs placed before all others.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Comparator;

public class ProgrammeOfferingCVOComparator implements Comparator<ProgrammeOfferingCVO> {

	// Instance
	private static ProgrammeOfferingCVOComparator DEFAULT_INSTANCE;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static ProgrammeOfferingCVOComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeOfferingCVOComparator();
		}
		return DEFAULT_INSTANCE;
	}


	// private
	private Comparator<ProgrammeOfferingCVO> comparator;

	private ProgrammeOfferingCVOComparator() {
		comparator = Comparator.comparing( AbstractCVO::getVO, ProgrammeOfferingVOComparator.getInstance() );
		// Wrapped last so a null CVO is ranked before getVO is ever called on it.
		comparator = Comparator.nullsFirst( comparator );
	}


	@Override
	public int compare(ProgrammeOfferingCVO value1, ProgrammeOfferingCVO value2) {
		return comparator.compare(value1, value2);
	}

}
