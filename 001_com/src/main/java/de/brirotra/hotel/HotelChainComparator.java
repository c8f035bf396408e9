/*
 * Orders hotel chains by name, then by id, comparing each key with the shared ObjectComparator. A
 * null chain sorts before every non-null one. getInstance hands out one lazily created instance.
 */
package de.brirotra.hotel;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelChainComparator implements Comparator<HotelChain> {
	
	private static HotelChainComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<HotelChain> comparator = 
		Comparator
			.comparing(HotelChain::getName, objectComparator)
			.thenComparing(HotelChain::getId, objectComparator);

	/**
	 * Creates the instance on the first call and returns the same object on every later call.
	 */
	public static HotelChainComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelChainComparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	private HotelChainComparator() {
		// Field initializers run before this body, so the name-then-id chain already exists and is
		// wrapped here. Without the wrapping, a null HotelChain would reach getName and throw.
		comparator = Comparator.nullsFirst(comparator);
	}

	
	@Override
	public int compare(HotelChain value1, HotelChain value2) {
		return comparator.compare(value1, value2);
	}

}
