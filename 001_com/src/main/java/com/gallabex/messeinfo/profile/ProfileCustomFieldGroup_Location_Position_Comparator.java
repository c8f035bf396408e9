/*
 * Builds one shared comparator whose location-then-position chain is assembled in the field
 * initializers and wrapped once in the constructor. compare only delegates to that chain.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomFieldGroup;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Compares {@link ProfileCustomFieldGroup}s by their location, then by their
 * position; <code>null</code> groups come first.
 */
public class ProfileCustomFieldGroup_Location_Position_Comparator implements Comparator<ProfileCustomFieldGroup>
{
	private static ProfileCustomFieldGroup_Location_Position_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	/**
	 * When two locations are equal, the comparison falls through to position. Both keys are
	 * compared with ObjectComparator.
	 */
	private Comparator<ProfileCustomFieldGroup> comparator = Comparator
	.comparing(ProfileCustomFieldGroup::getLocation, objectComparator)
	.thenComparing(CustomFieldGroup::getPosition, objectComparator);


	public static ProfileCustomFieldGroup_Location_Position_Comparator getInstance()
	{
		// The instance is created on the first call and reused afterwards.
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new ProfileCustomFieldGroup_Location_Position_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ProfileCustomFieldGroup_Location_Position_Comparator()
	{
		// Field initializers run before this body, so the finished chain exists here. After
		// wrapping, a null group sorts before any non-null group and two nulls compare as equal.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ProfileCustomFieldGroup value1, ProfileCustomFieldGroup value2)
	{
		return comparator.compare(value1, value2);
	}
}
