package com.gallabex.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Null-safe equality.
 */
public final class EqualsHelper {

	private EqualsHelper() {
	}


	/**
	 * True if both are null or o1.equals(o2); arrays are compared element by element.
	 */
	public static boolean isEqual(Object o1, Object o2) {
		if (o1 == o2) {
			return true;
		}
		if (o1 == null || o2 == null) {
			return false;
		}
		if (o1.getClass().isArray() && o2.getClass().isArray()) {
			return Arrays.deepEquals(new Object[] { o1 }, new Object[] { o2 });
		}
		return o1.equals(o2);
	}


	/**
	 * Compares two objects field by field (all non-static fields of the class and its
	 * superclasses), leaving out the fields named in ignoredFields on the top level. Values of the
	 * JDK's own types are compared with equals; other objects, collections, maps and arrays are
	 * compared the same way, recursively.
	 */
	public static boolean isEqual(Object o1, Object o2, String[] ignoredFields) {
		Set<String> ignored = new HashSet<>();
		if (ignoredFields != null) {
			ignored.addAll(Arrays.asList(ignoredFields));
		}
		return deepEqual(o1, o2, ignored, new IdentityHashMap<>());
	}


	private static boolean deepEqual(Object o1, Object o2, Set<String> ignoredFields, Map<Object, Object> visited) {
		if (o1 == o2) {
			return true;
		}
		if (o1 == null || o2 == null) {
			return false;
		}
		if (o1.getClass().isArray()) {
			if (!o2.getClass().isArray() || Array.getLength(o1) != Array.getLength(o2)) {
				return false;
			}
			for (int i = 0; i < Array.getLength(o1); i++) {
				if (!deepEqual(Array.get(o1, i), Array.get(o2, i), null, visited)) {
					return false;
				}
			}
			return true;
		}
		if (o1 instanceof Collection && o2 instanceof Collection) {
			Collection<?> c1 = (Collection<?>) o1;
			Collection<?> c2 = (Collection<?>) o2;
			if (c1.size() != c2.size()) {
				return false;
			}
			if (o1 instanceof Set && o2 instanceof Set) {
				return o1.equals(o2);
			}
			Iterator<?> it1 = c1.iterator();
			Iterator<?> it2 = c2.iterator();
			while (it1.hasNext()) {
				if (!deepEqual(it1.next(), it2.next(), null, visited)) {
					return false;
				}
			}
			return true;
		}
		if (o1 instanceof Map && o2 instanceof Map) {
			Map<?, ?> m1 = (Map<?, ?>) o1;
			Map<?, ?> m2 = (Map<?, ?>) o2;
			if (!m1.keySet().equals(m2.keySet())) {
				return false;
			}
			for (Map.Entry<?, ?> entry : m1.entrySet()) {
				if (!deepEqual(entry.getValue(), m2.get(entry.getKey()), null, visited)) {
					return false;
				}
			}
			return true;
		}
		if (o1.getClass() != o2.getClass()) {
			return false;
		}
		if (isValueType(o1.getClass())) {
			return o1.equals(o2);
		}
		// a pair already under comparison counts as equal (cycles)
		if (visited.get(o1) == o2) {
			return true;
		}
		visited.put(o1, o2);

		for (Class<?> c = o1.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				if (ignoredFields != null && ignoredFields.contains(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					if (!deepEqual(field.get(o1), field.get(o2), null, visited)) {
						return false;
					}
				}
				catch (IllegalAccessException | RuntimeException e) {
					// inaccessible field: fall back to equals of the whole object
					return o1.equals(o2);
				}
			}
		}
		return true;
	}


	private static boolean isValueType(Class<?> c) {
		if (c.isEnum() || c.isPrimitive()) {
			return true;
		}
		String name = c.getName();
		return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.") || name.startsWith("sun.");
	}

}
