package com.gallabex.util;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A triple of values, as IParticipantManager takes the ids and role of profile relations. No
 * caller in this code base builds or reads one, so it has no members.
 */
public class Triple<A, B, C> implements Serializable {

	private static final long serialVersionUID = 1L;

}
