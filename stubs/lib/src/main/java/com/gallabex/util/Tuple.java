package com.gallabex.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * An immutable pair of values, e.g. a result and an id returned together by a manager.
 */
public class Tuple<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final A first;

	private final B second;


	public Tuple(A first, B second) {
		this.first = first;
		this.second = second;
	}


	public A getFirst() {
		return first;
	}


	public B getSecond() {
		return second;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Tuple<?, ?> other = (Tuple<?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}


	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}


	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}

}
