package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Array utilities.
 */
public final class ArrayHelper {

	private ArrayHelper() {
	}


	/**
	 * True if the array contains an element equal to value (null-safe).
	 */
	public static boolean contains(Object value, Object[] array) {
		if (array != null) {
			for (Object element : array) {
				if (EqualsHelper.isEqual(value, element)) {
					return true;
				}
			}
		}
		return false;
	}

}
