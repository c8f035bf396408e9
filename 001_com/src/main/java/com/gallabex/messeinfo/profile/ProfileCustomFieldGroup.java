/*
 * Persists a group of profile custom fields together with the place where the group is shown,
 * which defaults to TAB_1. The group's fields are kept in a list that is not persisted and is
 * filled only through setProfileCustomFields. validate runs the superclass check once, throws all
 * collected errors together, and stores success in a flag that isValid returns on its own.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldGroup;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.Date;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PROFILE_CUSTOM_FIELD_GROUP")
@BatchSize(size = 100)
@Access(AccessType.FIELD)
public class ProfileCustomFieldGroup extends CustomFieldGroup
{
	private static final long serialVersionUID = 1L;
	
	public static final ProfileCustomFieldGroupLocation DEFAULT_LOCATION  = ProfileCustomFieldGroupLocation.TAB_1;

	/* volatile not part of db */
	@Transient
	private boolean valid = false;

	@Column(name = "LOCATION")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected ProfileCustomFieldGroupLocation location = DEFAULT_LOCATION;

	@Transient
	protected List<ProfileCustomField> customFields;

	public ProfileCustomFieldGroup()
	{
	}

	public ProfileCustomFieldGroup(Date newTime, Date editTime, String newUser, String editUser, Long id, LanguageString name, LanguageString description, Integer position)
	{
		super(newTime, editTime, newUser, editUser, id, name, description, position);
	}

	@Override
	public Long getPrimaryKey()
	{
		return id;
	}

	/**
	 * Returns null until set. Unlike ProfileCustomField.getCustomFieldListValues, no empty list is
	 * created here.
	 */
	public List<ProfileCustomField> getProfileCustomFields()
	{
		return customFields;
	}

	public void setProfileCustomFields(List<ProfileCustomField> customFields)
	{
		this.customFields = customFields;
	}

	public ProfileCustomFieldGroupLocation getLocation()
	{
		return location;
	}

	public void setLocation(ProfileCustomFieldGroupLocation location)
	{
		this.location = location;
	}

	@Override
	public boolean isValid()
	{
		// Returns only this class's flag without asking super.isValid(), so a group reports valid
		// only after validate() has succeeded on this object.
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		if (!isValid())
		{
			InvalidValuesException ive = new InvalidValuesException();

			// super.validate() is skipped when the superclass already reports valid.
			if (!super.isValid())
			{
				try
				{
					super.validate();
				}
				catch (InvalidValuesException e)
				{
					ive.add(e);
				}
			}

			if (ive.count() != 0)
			{
				System.out.println(getClass().getSimpleName() + "[PK=" + this.id + "] failed validation. " + ive.getMessage());
				throw ive;
			}

			// Reached only when no errors were collected. Later calls then return at once.
			this.valid = true;
		}
	}

	public static int getLength(String fieldName)
	{
		return getLength(ProfileCustomFieldGroup.class, fieldName);
	}

	@Override
	public String toString()
	{
		return "ProfileCustomFieldGroup[id=" + id + ", name=" + name + "]";
	}

	@Override
	public ProfileCustomFieldGroup clone()
	{
		// No field is re-created here, so unlike ProfileCustomField.clone the field list is not
		// rebuilt.
		return (ProfileCustomFieldGroup) super.clone();
	}
}
