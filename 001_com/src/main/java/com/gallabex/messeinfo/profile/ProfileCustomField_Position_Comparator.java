/*
 * Sorts profile custom fields by the position of their group, then their own position, then
 * label-or-name, then ID. A null field sorts before any non-null one. getInstance hands out one
 * shared instance. The composed comparator is transient and is built only in the constructor, so
 * readResolve replaces a deserialized copy with that instance.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Function;

/**
 * This class is sorting the ProfileCustomField according to the position of its {@link ProfileCustomFieldGroup},
 * then its own position, label (or name) and ID.
 * 
 */
public class ProfileCustomField_Position_Comparator implements Serializable, Comparator<ProfileCustomField>
{
	private static final long serialVersionUID = 1L;

	private static ProfileCustomField_Position_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private transient Comparator<ProfileCustomField> comparator;

	public static ProfileCustomField_Position_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new ProfileCustomField_Position_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ProfileCustomField_Position_Comparator()
	{
		// Returns null for a field with no group, so objectComparator decides where ungrouped
		// fields fall relative to grouped ones.
		Function<ProfileCustomField, Integer> groupPositionFunction = new Function<ProfileCustomField, Integer>()
		{
			@Override
			public Integer apply(ProfileCustomField customField)
			{
				ProfileCustomFieldGroup group = customField.getProfileCustomFieldGroup();
				if (group != null)
				{
					return group.getPosition();
				}
				return null;
			}
		};

		// Each later key only breaks ties left by the earlier ones. For example, two fields in a
		// group at position 1 with their own positions 3 and 2 sort the position-2 field first,
		// whatever their labels.
		comparator = Comparator.comparing(groupPositionFunction, objectComparator)
				.thenComparing(CustomField::getPosition, objectComparator)
				.thenComparing(CustomField::getLabelOrName, objectComparator)
				.thenComparing(CustomField::getID, objectComparator);

		// Applied to the whole chain so a null field never reaches groupPositionFunction, which
		// would dereference it.
		comparator = Comparator.nullsFirst(comparator);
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
