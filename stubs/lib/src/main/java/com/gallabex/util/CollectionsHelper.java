package com.gallabex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Creation and null-safe tests of collections.
 */
public final class CollectionsHelper {

	private CollectionsHelper() {
	}


	public static <T> ArrayList<T> createArrayList() {
		return new ArrayList<>();
	}


	public static <T> ArrayList<T> createArrayList(int initialCapacity) {
		return new ArrayList<>(Math.max(initialCapacity, 0));
	}


	/**
	 * A new modifiable list with the elements of the collection (empty for null).
	 */
	public static <T> ArrayList<T> createArrayList(Collection<? extends T> collection) {
		return collection != null ? new ArrayList<>(collection) : new ArrayList<>();
	}


	/**
	 * A new modifiable list with the given elements.
	 */
	@SafeVarargs
	public static <T> ArrayList<T> createArrayList(T... elements) {
		ArrayList<T> list = new ArrayList<>(elements != null ? elements.length : 0);
		if (elements != null) {
			Collections.addAll(list, elements);
		}
		return list;
	}


	/**
	 * A new HashSet able to take expectedSize elements without rehashing.
	 */
	public static <T> HashSet<T> createHashSet(int expectedSize) {
		return new HashSet<>(MapHelper.calcCapacity(expectedSize));
	}


	/**
	 * A new HashSet with the given elements.
	 */
	@SafeVarargs
	public static <T> HashSet<T> createHashSet(T... elements) {
		HashSet<T> set = createHashSet(elements != null ? elements.length : 0);
		if (elements != null) {
			Collections.addAll(set, elements);
		}
		return set;
	}


	@SafeVarargs
	public static <T> List<T> createUnmodifiableList(T... elements) {
		return Collections.unmodifiableList(createArrayList(elements));
	}


	/**
	 * An unmodifiable set of the elements, in their given order.
	 */
	@SafeVarargs
	public static <T> Set<T> createUnmodifiableSet(T... elements) {
		Set<T> set = new LinkedHashSet<>();
		if (elements != null) {
			set.addAll(Arrays.asList(elements));
		}
		return Collections.unmodifiableSet(set);
	}


	/**
	 * A new modifiable empty list.
	 */
	public static <T> List<T> emptyList() {
		return new ArrayList<>();
	}


	/**
	 * The collection itself, or an empty one for null.
	 */
	public static <T> Collection<T> nullSafe(Collection<T> collection) {
		return collection != null ? collection : Collections.emptyList();
	}


	public static boolean empty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}


	public static boolean notEmpty(Collection<?> collection) {
		return !empty(collection);
	}


	/**
	 * The number of elements that repeat an earlier element, e.g. 2 for [1, 2, 1, 1].
	 */
	public static int getDuplicateCount(Collection<?> collection) {
		if (collection == null) {
			return 0;
		}
		return collection.size() - new HashSet<>(collection).size();
	}


	/**
	 * True if collection contains at least one of the candidates.
	 */
	public static boolean containsAny(Collection<?> collection, Collection<?> candidates) {
		if (collection == null || candidates == null) {
			return false;
		}
		for (Object candidate : candidates) {
			if (collection.contains(candidate)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * A new list with the elements from fromIndex (inclusive) to toIndex (exclusive), both limited
	 * to the size of the list.
	 */
	public static <T> List<T> sublistByIndex(List<T> list, int fromIndex, int toIndex) {
		if (list == null) {
			return null;
		}
		int from = Math.max(0, Math.min(fromIndex, list.size()));
		int to = Math.max(from, Math.min(toIndex, list.size()));
		return new ArrayList<>(list.subList(from, to));
	}

}
