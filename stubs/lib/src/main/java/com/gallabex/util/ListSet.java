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


	public ListSet() {
		super();
	}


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
	public void add(int index, E element) {
		if (!contains(element)) {
			super.add(index, element);
		}
	}


	@Override
	public boolean addAll(Collection<? extends E> collection) {
		boolean changed = false;
		for (E element : collection) {
			changed |= add(element);
		}
		return changed;
	}


	@Override
	public boolean addAll(int index, Collection<? extends E> collection) {
		int i = index;
		for (E element : collection) {
			if (!contains(element)) {
				super.add(i++, element);
			}
		}
		return i > index;
	}

}
