/*
 * Sorts profile custom fields by label-or-name, breaking ties by ID, and places a null field
 * before any non-null one. getInstance hands out one shared instance. The composed comparator is
 * transient and is not rebuilt on deserialization, so readResolve swaps a deserialized copy for
 * the shared instance, whose constructor has built the full chain.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This class is sorting the ProfileCustomField according to its label (or name) and then its ID.
 * 
 */
public class ProfileCustomField_Label_Comparator implements Serializable, Comparator<ProfileCustomField>
{
	private static final long serialVersionUID = 1L;

	private static ProfileCustomField_Label_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private transient Comparator<ProfileCustomField> comparator = Comparator.comparing(CustomField::getLabelOrName,
		objectComparator);

	public static ProfileCustomField_Label_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new ProfileCustomField_Label_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ProfileCustomField_Label_Comparator()
	{
		// The ID tie-breaker keeps two fields with the same label from comparing equal. Both keys
		// use objectComparator.
		this.comparator = comparator.thenComparing(CustomField::getID, this.objectComparator);
		// Wrapped last so that null elements are ordered before any getter is called on them.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	private Object readResolve()
	{
		return getInstance();
	}

	@Override
	public int compare(ProfileCustomField value1, ProfileCustomField value2)
	{
		return this.comparator.compare(value1, value2);
	}
}
