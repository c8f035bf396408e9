package com.gallabex.messeinfo.kernel;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Map;

public class MapComparator implements Comparator<Map<?, ?>> {

	private Object[] orderKeys;
	private ObjectComparator objectComparator;
	
	/**
	 * Standard Constructor
	 * @param orderKeys  The keys of the Map-objects that are compared; the order is important!
	 */
	public MapComparator(Object[] orderKeys, String language) {
		// The array reference is stored as given, so later changes by the caller affect ordering.
		this.orderKeys = orderKeys;
		objectComparator = ObjectComparator.getInstance(language);
	}

	/**
	 * Compares the values of the elements in orderKeys for both maps
	 * @param map1
	 * @param map2
	 */
	@Override
	public int compare(Map<?, ?> map1, Map<?, ?> map2) {
		// The last result of compare( ... )
		int result = 0;
		
		int i = 0;
		// A later key is only consulted while all earlier keys compare equal. An empty orderKeys
		// makes every pair of maps equal.
		while (result == 0 && i < orderKeys.length) {
			// A missing key and a null value both reach the comparator as null.
			Object value1 = map1.get(orderKeys[i]);
			Object value2 = map2.get(orderKeys[i]);

			result = objectComparator.compare(value1, value2);

			i++;
		}

		return result;
	}
}
