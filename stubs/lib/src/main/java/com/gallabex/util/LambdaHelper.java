package com.gallabex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Mapping of collections with functions.
 */
public final class LambdaHelper {

	private LambdaHelper() {
	}


	/**
	 * The results of the function for each element, in iteration order; null for a null
	 * collection.
	 */
	public static <T, R> List<R> map(Collection<? extends T> collection, Function<? super T, ? extends R> function) {
		if (collection == null) {
			return null;
		}
		List<R> result = new ArrayList<>(collection.size());
		for (T element : collection) {
			result.add(function.apply(element));
		}
		return result;
	}


	/**
	 * Like map, leaving out null results.
	 */
	public static <T, R> List<R> mapOmitNulls(Collection<? extends T> collection, Function<? super T, ? extends R> function) {
		if (collection == null) {
			return null;
		}
		List<R> result = new ArrayList<>(collection.size());
		for (T element : collection) {
			R value = function.apply(element);
			if (value != null) {
				result.add(value);
			}
		}
		return result;
	}

}
