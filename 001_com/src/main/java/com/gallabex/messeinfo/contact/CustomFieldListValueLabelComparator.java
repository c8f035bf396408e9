/*
 * Orders list values by their LanguageString label using the shared ObjectComparator and places
 * null list values first. How two labels compare, including null labels, is left to
 * ObjectComparator. getInstance() creates the single instance on first use and returns it
 * afterwards.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CustomFieldListValueLabelComparator implements Comparator<CustomFieldListValue>
{
	private static CustomFieldListValueLabelComparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<CustomFieldListValue> comparator = Comparator.comparing(CustomFieldListValue::getLabel, objectComparator);

	public static CustomFieldListValueLabelComparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new CustomFieldListValueLabelComparator();
		}

		return DEFAULT_INSTANCE;
	}

	private CustomFieldListValueLabelComparator()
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
