package com.gallabex.util;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The pair of values OnlineManager.createBookings returns. No caller in this code base builds or
 * reads one, so it has no members.
 */
public class Tuple<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

}
