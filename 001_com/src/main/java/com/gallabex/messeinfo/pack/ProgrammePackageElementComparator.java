/*
 * Sorts programme package elements by position, then by ID, comparing both with the shared
 * ObjectComparator; null elements come before all others.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ProgrammePackageElementComparator implements Comparator<ProgrammePackageElement> {
	/**
	 * Created on the first call to getInstance() and reused afterwards.
	 */
	private static ProgrammePackageElementComparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<ProgrammePackageElement> comparator = Comparator.comparing(ProgrammePackageElement::getPosition, objectComparator);

	public static ProgrammePackageElementComparator getInstance() {
		if( DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePackageElementComparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	private ProgrammePackageElementComparator() {
		// The field initializer has already built the position comparison, so the ID tie-break is
		// chained onto it. nullsFirst is applied last, so it handles null elements, not null keys.
		this.comparator = this.comparator.thenComparing(ProgrammePackageElement::getID, this.objectComparator);
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(ProgrammePackageElement value1, ProgrammePackageElement value2) {
		return this.comparator.compare(value1, value2);
	}

}
