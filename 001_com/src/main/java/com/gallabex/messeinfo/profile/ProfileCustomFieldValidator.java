/*
 * Checks a profile's custom field values against the given field definitions. Values with no or
 * duplicate field references, and values tied to another profile, cause an exception at once.
 * Otherwise, errors from each value's own validate() and from CustomFieldValidator are collected,
 * and every required field without a value is added, before everything is thrown as one
 * InvalidValuesException. The given field collection is changed in place, and for an existing
 * profile the values receive its ID. The static validate builds a validator and runs it.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.messeinfo.contact.CustomFieldValidator;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.CollectionsHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ProfileCustomFieldValidator
{
	private Profile profile;
	private Collection<ProfileCustomField> customFieldList;

	public ProfileCustomFieldValidator(final Profile profile, final Collection<ProfileCustomField> customFieldList)
	{
		this.profile = profile;
		this.customFieldList = customFieldList;
	}

	public void validate() throws InvalidValuesException
	{
		// Stays null until the first error is caught. That exception then collects all later ones.
		InvalidValuesException ive = null;
		final Collection<ProfileCustomFieldValue> customFieldValueList = profile.getCustomFieldValues();

		// When there are no values, all value checks are skipped and every required field is
		// reported as missing below.
		if (CollectionsHelper.notEmpty(customFieldValueList))
		{
			final Set<Long> profileCustomFieldPKs = CollectionsHelper.createHashSet(customFieldValueList.size());
			for (final ProfileCustomFieldValue customFieldValue : customFieldValueList)
			{
				final Long customFieldPK = customFieldValue.getCustomFieldPK();
				if (customFieldPK == null)
				{
					throw new InvalidValuesException("ProfileCustomFieldValue.customFieldPK must not be null.");
				}

				// Set.add returns false for a field ID that was already seen. For example, two
				// values for field 7 stop validation here with an exception.
				if (!profileCustomFieldPKs.add(customFieldPK))
				{
					throw new InvalidValuesException(
						"There is more than one value for the ProfileCustomField with ID " + customFieldValue.getCustomFieldPK() + ".");
				}
			}

			// New profile: values must not reference any profile. A Long.MIN_VALUE placeholder is
			// set for validation and reset to null after each value has been validated.
			final boolean newProfile = (profile.getID() == null);
			for (final ProfileCustomFieldValue customFieldValue : customFieldValueList)
			{
				if (newProfile)
				{
					if (customFieldValue.getProfilePK() == null)
					{
						customFieldValue.setProfilePK(Long.MIN_VALUE);
					}
					else
					{
						throw new IllegalArgumentException("ProfileCustomFieldValue " + customFieldValue + " is referencing another profile (" + customFieldValue.getProfilePK() + ").");
					}
				}
				else
				{
					// For an existing profile, values without a profile PK are assigned its ID for
					// good, while values pointing at a different profile are rejected.
					if (customFieldValue.getProfilePK() == null)
					{
						customFieldValue.setProfilePK(profile.getID());
					}
					else if (!customFieldValue.getProfilePK().equals(profile.getID()))
					{
						throw new IllegalArgumentException("ProfileCustomFieldValue " + customFieldValue + " is referencing another profile (" + customFieldValue.getProfilePK() + ").");
					}
				}
			}

			for (final ProfileCustomFieldValue customFieldValue : customFieldValueList)
			{
				try
				{
					customFieldValue.validate();
				}
				catch (InvalidValuesException e)
				{
					if (ive == null)
					{
						ive = e;
					}
					else
					{
						ive.add(e);
					}
				}
				finally
				{
					/* Set the ProfilePK back to null */
					if (newProfile)
					{
						// This runs in finally, so the placeholder is cleared even when the value
						// fails validation.
						customFieldValue.setProfilePK(null);
					}
				}
			}

			// Each value is matched to its definition by looking up its customFieldPK in this map.
			final HashMap<Long, ProfileCustomField> customFieldMap = CustomField.abstractEntities2Map(customFieldList);

			for (final ProfileCustomFieldValue customFieldValue : customFieldValueList)
			{
				try
				{
					final ProfileCustomField customField = customFieldMap.get(customFieldValue.getCustomFieldPK());
					if (customField == null)
					{
						// A value whose field is not in customFieldList is recorded as an error,
						// and the remaining values are still checked.
						throw new InvalidValuesException("ProfileCustomField with ID " + customFieldValue.getCustomFieldPK() + " does not exist.");
					}

					CustomFieldValidator.validateCustomFieldValue(customField, customFieldValue);
				}
				catch (InvalidValuesException e)
				{
					if (ive == null)
					{
						ive = e;
					}
					else
					{
						ive.add(e);
					}
				}
			}
		}

		// Check whether all obligatory fields have values
		Iterator<ProfileCustomField> it = customFieldList.iterator();
		// Removes entries from the caller's collection until only required fields without a value
		// remain. Example: required fields 1 and 3, optional field 2 and one value for field 1
		// leave only field 3.
		while (it.hasNext())
		{
			final ProfileCustomField profileCustomField = it.next();
			if (!profileCustomField.isRequired())
			{
				it.remove();
			}
			else if (CollectionsHelper.notEmpty(customFieldValueList))
			{
				for (final ProfileCustomFieldValue customFieldValue : customFieldValueList)
				{
					// customFieldPK cannot be null here, because the first loop threw on a null
					// before reaching this point.
					if (customFieldValue.getCustomFieldPK().equals(profileCustomField.getID()))
					{
						// Field has value
						it.remove();
						break;
					}
				}
			}
		}

		if (!customFieldList.isEmpty())
		{
			if (ive == null)
			{
				ive = new InvalidValuesException();
			}

			for (ProfileCustomField customField : customFieldList)
			{
				// Adds one "nullValue" entry for each required field that has no value, carrying
				// the field's name.
				final InvalidValue iv = new InvalidValue("nullValue", customField.getName());
				ive.add(iv);
			}
		}

		if (ive != null)
		{
			throw ive;
		}
	}

	/**
	 * Creates a new validator on each call, so the profile's values and the field collection are
	 * changed just as by the instance method.
	 */
	public static void validate(Profile profile, Collection<ProfileCustomField> customFieldList) throws InvalidValuesException
	{
		final ProfileCustomFieldValidator validator = new ProfileCustomFieldValidator(profile, customFieldList);
		validator.validate();
	}
}
