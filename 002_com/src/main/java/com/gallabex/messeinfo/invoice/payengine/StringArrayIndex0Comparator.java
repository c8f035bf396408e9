/*
 * Orders String arrays by their first element, using ObjectComparator for that element.
 */
package com.gallabex.messeinfo.invoice.payengine;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class StringArrayIndex0Comparator implements Comparator<String[]> {
	private ObjectComparator objectComparator = ObjectComparator.getInstance(); 
	/**
	 * This instance field is set before the constructor body runs. It can use index0Function
	 * because that static field is set once the class is initialised.
	 */
	private Comparator<String[]> comparator = Comparator.<String[], String>comparing(index0Function, objectComparator);
	
	private static StringArrayIndex0Comparator DEFAULT_INSTANCE;

	/**
	 * Lazily creates one shared instance and hands it out on every later call.
	 */
	public static StringArrayIndex0Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new StringArrayIndex0Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private static Function<String[], String> index0Function = new Function<String[], String>() {
			@Override
			public String apply(String[] stringArray) {
			// For an empty array the key is null, and ObjectComparator decides where a null key
			// sorts.
			if (stringArray.length > 0) {
				return stringArray[0];
			}
			return null;
		}
	};
		 
	private StringArrayIndex0Comparator() {
		// Wraps the key comparator so that null arrays sort before all non-null arrays.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(String[] value1, String[] value2) {
		return comparator.compare(value1, value2);
	}
}
