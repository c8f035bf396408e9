/*
 * Orders custom field groups by name and then by ID, comparing both with the shared
 * ObjectComparator and placing null groups before all others. getInstance() creates one instance
 * on first use and returns it afterwards. The constructor extends the name comparator that the
 * field initializer builds.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CustomFieldGroup_Name_Comparator implements Comparator<CustomFieldGroup>
{
	private static CustomFieldGroup_Name_Comparator DEFAULT_INSTANCE;

	/**
	 * Declared before comparator because field initializers run in declaration order and
	 * comparator needs it to be non-null.
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<CustomFieldGroup> comparator = Comparator.comparing(CustomFieldGroup::getName, objectComparator);

	public static CustomFieldGroup_Name_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new CustomFieldGroup_Name_Comparator();
		}

		return DEFAULT_INSTANCE;
	}

	private CustomFieldGroup_Name_Comparator()
	{
		// Order by name, ID
		comparator = comparator.thenComparing(CustomFieldGroup::getID, objectComparator);

		// Null first, just in case we are working with some incomplete data
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(CustomFieldGroup value1, CustomFieldGroup value2)
	{
		return comparator.compare(value1, value2);
	}

}
