package com.gallabex.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Creation of maps sized for an expected number of entries.
 */
public final class MapHelper {

	private static final float LOAD_FACTOR = 0.75f;


	private MapHelper() {
	}


	/**
	 * The initial capacity a hash map or set needs to take expectedSize entries without rehashing
	 * (at the default load factor).
	 */
	public static int calcCapacity(int expectedSize) {
		if (expectedSize <= 0) {
			return 1;
		}
		return (int) Math.ceil(expectedSize / LOAD_FACTOR);
	}


	public static <K, V> HashMap<K, V> createHashMap(int expectedSize) {
		return new HashMap<>(calcCapacity(expectedSize));
	}


	public static <K, V> LinkedHashMap<K, V> createLinkedHashMap(int expectedSize) {
		return new LinkedHashMap<>(calcCapacity(expectedSize));
	}

}
