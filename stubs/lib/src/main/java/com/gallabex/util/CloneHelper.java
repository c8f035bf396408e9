package com.gallabex.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Deep copies of collections and maps: the copy is a new container whose elements (map values)
 * are clones of the original ones where the element is Cloneable with a public clone(), and the
 * same instances otherwise (immutable values such as String, Long, enums). Null gives null.
 */
public final class CloneHelper {

	private CloneHelper() {
	}


	public static <T> List<T> deepCloneList(List<T> original) {
		return deepCloneArrayList(original);
	}


	public static <T> ArrayList<T> deepCloneArrayList(Collection<T> original) {
		if (original == null) {
			return null;
		}
		return copyElements(original, new ArrayList<>(original.size()));
	}


	/**
	 * A list stays a list, a sorted set keeps its comparator, other sets keep their order.
	 */
	public static <T> Collection<T> deepCloneCollection(Collection<T> original) {
		if (original == null) {
			return null;
		}
		Collection<T> clone;
		if (original instanceof SortedSet) {
			clone = new TreeSet<>(((SortedSet<T>) original).comparator());
		}
		else if (original instanceof Set) {
			clone = new LinkedHashSet<>(MapHelper.calcCapacity(original.size()));
		}
		else {
			clone = new ArrayList<>(original.size());
		}
		return copyElements(original, clone);
	}


	public static <T> HashSet<T> deepCloneHashSet(HashSet<T> original) {
		if (original == null) {
			return null;
		}
		HashSet<T> clone = original instanceof LinkedHashSet
			? new LinkedHashSet<>(MapHelper.calcCapacity(original.size()))
			: new HashSet<>(MapHelper.calcCapacity(original.size()));
		return copyElements(original, clone);
	}


	public static <K, V> Map<K, V> deepCloneMap(Map<K, V> original) {
		if (original == null) {
			return null;
		}
		Map<K, V> clone = new LinkedHashMap<>(MapHelper.calcCapacity(original.size()));
		copyValues(original, clone);
		return clone;
	}


	public static <K, V> HashMap<K, V> deepCloneHashMap(HashMap<K, V> original) {
		if (original == null) {
			return null;
		}
		HashMap<K, V> clone = original instanceof LinkedHashMap
			? new LinkedHashMap<>(MapHelper.calcCapacity(original.size()))
			: new HashMap<>(MapHelper.calcCapacity(original.size()));
		copyValues(original, clone);
		return clone;
	}


	public static <K, V> LinkedHashMap<K, V> deepCloneLinkedHashMap(LinkedHashMap<K, V> original) {
		if (original == null) {
			return null;
		}
		LinkedHashMap<K, V> clone = new LinkedHashMap<>(MapHelper.calcCapacity(original.size()));
		copyValues(original, clone);
		return clone;
	}


	private static <T, C extends Collection<T>> C copyElements(Collection<T> original, C clone) {
		for (T element : original) {
			clone.add(cloneElement(element));
		}
		return clone;
	}


	private static <K, V> void copyValues(Map<K, V> original, Map<K, V> clone) {
		for (Map.Entry<K, V> entry : original.entrySet()) {
			clone.put(entry.getKey(), cloneElement(entry.getValue()));
		}
	}


	/**
	 * A clone of the element if it is Cloneable and has a public clone(), else the element itself.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T cloneElement(T element) {
		if (element instanceof Cloneable) {
			try {
				Method cloneMethod = element.getClass().getMethod("clone");
				return (T) cloneMethod.invoke(element);
			}
			catch (ReflectiveOperationException | RuntimeException e) {
				// no public clone(): share the element
			}
		}
		return element;
	}

}
