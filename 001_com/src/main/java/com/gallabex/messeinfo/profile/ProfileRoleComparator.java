package com.gallabex.messeinfo.profile;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator that implements a sorting sequence of {@link ProfileRole}s:<br>
 * Always accending by the following collation sequence:
 * <ol>
 * <li>name</li>
 * <li>ID</li>
 * </ol>
 */
public class ProfileRoleComparator implements Comparator<ProfileRole> {

	private static ProfileRoleComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();


	private Comparator<ProfileRole> comparator = Comparator
			.comparing(ProfileRole::getName, objectComparator)
				.thenComparing(ProfileRole::getID, objectComparator);


	/**
	 * Lazy and unsynchronized. Concurrent first calls may each create an instance, which is
	 * harmless because none holds changing state.
	 */
	public static ProfileRoleComparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProfileRoleComparator();
		}
		return DEFAULT_INSTANCE;
	}


	private ProfileRoleComparator() {
		// Wrapped so that null roles sort before all others instead of failing. Null names or IDs
		// are left to objectComparator.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ProfileRole value1, ProfileRole value2) {
		return comparator.compare(value1, value2);
	}

}
