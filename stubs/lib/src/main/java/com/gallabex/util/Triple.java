package com.gallabex.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * An immutable triple of values, e.g. the ids and role of a relation passed to a manager.
 */
public class Triple<A, B, C> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final A first;

	private final B second;

	private final C third;


	public Triple(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}


	public A getFirst() {
		return first;
	}


	public B getSecond() {
		return second;
	}


	public C getThird() {
		return third;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second) && Objects.equals(third, other.third);
	}


	@Override
	public int hashCode() {
		return Objects.hash(first, second, third);
	}


	@Override
	public String toString() {
		return "(" + first + ", " + second + ", " + third + ")";
	}

}
