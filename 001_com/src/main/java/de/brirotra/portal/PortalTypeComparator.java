/*
 * A Comparator that orders PortalTypes by localized name first and then by id, comparing both
 * through the shared ObjectComparator. Null PortalType references sort before all others. A single
 * instance is created on first use and reused afterwards.
 */
package de.brirotra.portal;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class PortalTypeComparator implements Comparator<PortalType> {

	// ---------- static ----------------------------------------------------------------------------------------------

	private static PortalTypeComparator DEFAULT_INSTANCE = null;

	/**
	 * The instance is created on the first call and returned on every later call.
	 */
	public static PortalTypeComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PortalTypeComparator();
		}
		return DEFAULT_INSTANCE;
	}


	// ------------------------------ comparator column extraction functions ----------------------------------

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * Field initializers run before the constructor body, so this chain already exists when the
	 * constructor wraps it.
	 */
	private Comparator<PortalType> comparator = Comparator.comparing(PortalType::getName, objectComparator).thenComparing(PortalType::getId, objectComparator);


	private PortalTypeComparator() {
		// The nullsFirst wrapper handles null PortalType arguments only. Null names or ids are
		// passed on to objectComparator.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(PortalType value1, PortalType value2) {
		return comparator.compare(value1, value2);
	}


}
