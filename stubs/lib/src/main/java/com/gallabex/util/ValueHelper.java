package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Comparison of values.
 */
public final class ValueHelper {

	private ValueHelper() {
	}


	/**
	 * True if both values are null or equal.
	 */
	public static boolean isEqual(Object value1, Object value2) {
		return EqualsHelper.isEqual(value1, value2);
	}

}
