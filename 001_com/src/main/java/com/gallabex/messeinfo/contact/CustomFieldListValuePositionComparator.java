/*
 * Orders list values by position using the shared ObjectComparator and places null list values
 * first. Because getPosition() turns a null position into 0 and stores it, a value without a
 * position sorts like position 0, and comparing it sets that field. getInstance() creates one
 * shared instance on first use.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CustomFieldListValuePositionComparator implements Comparator<CustomFieldListValue>
{
	private static CustomFieldListValuePositionComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<CustomFieldListValue> comparator = Comparator.comparing(CustomFieldListValue::getPosition, objectComparator);

	public static CustomFieldListValuePositionComparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new CustomFieldListValuePositionComparator();
		}

		return DEFAULT_INSTANCE;
	}

	private CustomFieldListValuePositionComparator()
	{

		// Null first, just in case we are working with some incomplete data
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(CustomFieldListValue value1, CustomFieldListValue value2)
	{
		return comparator.compare(value1, value2);
	}

}
