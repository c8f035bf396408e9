package com.gallabex.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A list that keeps insertion order and takes each element (by equals) only once.
 */
public class ListSet<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;


	public ListSet(int initialCapacity) {
		super(initialCapacity);
	}


	/**
	 * Adds the element unless the list already contains it.
	 */
	@Override
	public boolean add(E element) {
		if (contains(element)) {
			return false;
		}
		return super.add(element);
	}


	@Override
	public boolean addAll(Collection<? extends E> collection) {
		boolean changed = false;
		for (E element : collection) {
			changed |= add(element);
		}
		return changed;
	}

}
