/*
 * Persists a custom field definition for profiles, adding three things to the shared CustomField:
 * an ordered list of selectable values, a lazily loaded link to its group, and display settings
 * that are not persisted. The list values are loaded eagerly and cascade with this field, and they
 * are removed when dropped from the list. Their foreign key column is written through
 * ProfileCustomFieldListValue.customFieldId. getSearchLabel combines the label or name with the
 * group name when the settings ask for it. validate stores its success in a non-persisted flag
 * that isValid checks together with the superclass, so while isValid holds, validate returns
 * without checking again.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.messeinfo.contact.CustomFieldListValue;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PROFILE_CUSTOM_FIELD")
@Access(AccessType.FIELD)
public class ProfileCustomField extends CustomField
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set to true only by a successful validate() and never persisted, so a freshly loaded field
	 * starts out invalid.
	 */
	@Transient
	private boolean valid = false;

	/**
	 * The join column is neither inserted nor updated from this side. The link to this field is
	 * stored by each value's own customFieldId, which maps the same FK_CUSTOM_FIELD column. Values
	 * are kept in position order.
	 */
	@OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "FK_CUSTOM_FIELD", nullable = false, insertable = false, updatable = false)
	@OrderBy("position")
	@BatchSize(size = 100)
	protected List<ProfileCustomFieldListValue> customFieldListValues;
	
	/**
	 * This is a read-only mapping of FK_GROUP that is loaded on first access, so assigning a group
	 * here never changes the stored column.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "FK_GROUP", nullable = false, insertable = false, updatable = false)
	protected ProfileCustomFieldGroup profileCustomFieldGroup;

	/* This one is volatile, not stored in the database */
	@Transient
	protected ProfileCustomFieldSettings profileCustomFieldSettings;

	public ProfileCustomField()
	{
	}

	/**
	 * Constructor for instantiation without the audit fields and ID.
	 */
	public ProfileCustomField(Long groupPK, Integer position, String name, LanguageString label, LanguageString toolTip, String description, boolean required, boolean invisible, boolean readOnly, CustomFieldType customFieldType, Integer min, Integer max, Integer precision, boolean withOther, boolean sortByName, String defaultValue, List<ProfileCustomFieldListValue> customFieldListValues)
	{
		super(null, null, null, null, null, groupPK, position, name, label, toolTip, description, required, invisible, readOnly, customFieldType, min, max, precision, withOther, sortByName, defaultValue);
		// The list is stored as given, not copied, so later changes the caller makes to it show up
		// in this field.
		this.customFieldListValues = customFieldListValues;
	}

	public ProfileCustomField(Date newTime, Date editTime, String newUser, String editUser, Long id, Long groupPK, Integer position, String name, LanguageString label, LanguageString toolTip, String description, boolean required, boolean invisible, boolean readOnly, CustomFieldType customFieldType, Integer min, Integer max, Integer precision, boolean withOther, boolean sortByName, String defaultValue, List<ProfileCustomFieldListValue> customFieldListValues)
	{
		super(newTime, editTime, newUser, editUser, id, groupPK, position, name, label, toolTip, description, required, invisible, readOnly, customFieldType, min, max, precision, withOther, sortByName, defaultValue);
		this.customFieldListValues = customFieldListValues;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<ProfileCustomFieldListValue> getCustomFieldListValues()
	{
		// Replaces a missing list with an empty mutable one and keeps it in the field, so callers
		// can add to the result and the additions stay with this object.
		if (this.customFieldListValues == null)
		{
			// avoid NPEs
			this.customFieldListValues = new ArrayList();
		}

		return customFieldListValues;
	}

	/**
	 * Searches in the list for the list-value with a certain value
	 * @param value
	 * @return The list-value with the given value. <code>null</code>, if it does not exist.
	 */
	@Override
	public ProfileCustomFieldListValue getCustomFieldListValue(String value)
	{
		// A null value matches nothing. Otherwise the first list value whose value string is equal
		// is returned, in list order.
		if (value != null)
		{
			for (ProfileCustomFieldListValue customFieldListValue : this.getCustomFieldListValues())
			{
				if (value.equals(customFieldListValue.getValue()))
				{
					return customFieldListValue;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setCustomFieldListValues(List<? extends CustomFieldListValue> customFieldListValues)
	{
		// Callers must pass ProfileCustomFieldListValue elements. The cast is unchecked, so a list
		// of another CustomFieldListValue subclass is accepted here and only fails with a
		// ClassCastException when an element is later read as ProfileCustomFieldListValue.
		this.customFieldListValues = (List<ProfileCustomFieldListValue>) customFieldListValues;
	}

	public ProfileCustomFieldGroup getProfileCustomFieldGroup()
	{
		return profileCustomFieldGroup;
	}

	public void setProfileCustomFieldGroup(ProfileCustomFieldGroup profileCustomFieldGroup)
	{
		this.profileCustomFieldGroup = profileCustomFieldGroup;
	}

	public ProfileCustomFieldSettings getProfileCustomFieldSettings()
	{
		// Creates default settings on first access, with withProfileCustomFieldGroup false, so the
		// group stays out of the search label until a caller sets the flag.
		if (profileCustomFieldSettings == null)
		{
			profileCustomFieldSettings = new ProfileCustomFieldSettings();
		}
		return profileCustomFieldSettings;
	}

	public void setProfileCustomFieldSettings(ProfileCustomFieldSettings profileCustomFieldSettings)
	{
		this.profileCustomFieldSettings = profileCustomFieldSettings;
	}

	/** e.g. label + CustomFieldGroupName  */
	public I18NPattern getSearchLabel()
	{
		I18NPattern searchLabel = new I18NPattern();
		LanguageString label = getLabel();
		// An empty or missing label falls back to the field's name.
		if (label == null || label.isEmpty())
		{
			searchLabel.add(getName());
		}
		else
		{
			searchLabel.add(label);
		}

		// Reads the settings field directly rather than through the getter, so a field whose
		// settings were never set gets no group suffix and no settings object is created. Example:
		// with an empty label, name "size", group "Shoes" and the flag true, the result is "size
		// (Shoes)".
		if (profileCustomFieldGroup != null && profileCustomFieldSettings != null && profileCustomFieldSettings.withProfileCustomFieldGroup)
		{
			searchLabel.add(" (");
			searchLabel.add(profileCustomFieldGroup.getName());
			searchLabel.add(")");
		}

		return searchLabel;
	}

	/** Clones deeply */
	@Override
	public ProfileCustomField clone()
	{
		ProfileCustomField clone = (ProfileCustomField)super.clone();
		// Only the list is rebuilt here. It keeps the same order and holds each value's clone(),
		// so editing the clone's values leaves this field's values unchanged.
		if (this.customFieldListValues != null)
		{
			clone.customFieldListValues = new ArrayList<>(this.customFieldListValues.size());
			for (ProfileCustomFieldListValue value : this.customFieldListValues)
			{
				ProfileCustomFieldListValue cloneValue = value.clone();
				clone.customFieldListValues.add(cloneValue);
			}
			return clone;
		}
		else
		{
			return clone;
		}
	}

	@Override
	public boolean isValid()
	{
		// Both the superclass state and this class's flag must be set for the field to count as
		// valid.
		if (super.isValid() && this.valid)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		// A field that is already valid returns at once without being checked again.
		if (!isValid())
		{
			InvalidValuesException ive = new InvalidValuesException();

			// Superclass errors are caught and added to ive, so they are reported together with
			// this class's own check instead of stopping it.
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


			// ive is passed in so the null check on the named attribute can add its finding to the
			// collected errors.
			if (!this.valid)
			{
				// Check the obligatory attributes
				InvalidValue.checkNull(ive, this, "eventPK");
			}
			
			// The exception is thrown only if something was collected. Because the flag is set
			// after this point, a failing field stays invalid and is fully checked again on the
			// next call.
			if (ive.count() != 0)
			{
				System.err.println("ProfileCustomField throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}

			this.valid = true;
		}
	}

	/**
	 * Passes ProfileCustomField.class to the inherited two-argument getLength, so the lookup is
	 * made for this entity class.
	 */
	public static int getLength(String fieldName)
	{
		return getLength(ProfileCustomField.class, fieldName);
	}

	@Override
	public String toString()
	{
		return "ProfileCustomField[id=" + id + ", name=" + name + "]";
	}

}
