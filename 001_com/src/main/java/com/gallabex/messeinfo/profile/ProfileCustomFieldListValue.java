/*
 * Persists one selectable value of a profile custom field and adds the owning field's ID to the
 * shared CustomFieldListValue. Its customFieldId is the writable side of the FK_CUSTOM_FIELD
 * column, which ProfileCustomField maps read-only for its list of values.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldListValue;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PROFILE_CUSTOM_FIELD_LIST_VALUE")
@BatchSize(size = 100)
@Access(AccessType.FIELD)
public class ProfileCustomFieldListValue extends CustomFieldListValue
{
	private static final long serialVersionUID = 1L;
	
	@Column(name = "FK_CUSTOM_FIELD")
	@NotNull
	protected Long customFieldId;

	public ProfileCustomFieldListValue()
	{

	}

	/**
	 * Constructor for instantiation without an ID.
	 */
	public ProfileCustomFieldListValue(LanguageString label, Integer position, String value)
	{
		super(null, value, label, position);
	}

	public Long getCustomFieldId()
	{
		return this.customFieldId;
	}

	public void setCustomFieldId(Long customFieldId)
	{
		this.customFieldId = customFieldId;
	}
	
	@Override
	public ProfileCustomFieldListValue clone()
	{
		// Only narrows the return type. No field is re-created beyond what super.clone() does.
		ProfileCustomFieldListValue clone = (ProfileCustomFieldListValue) super.clone();
		return clone;
	}

	public static int getLength(String fieldName)
	{
		return getLength(ProfileCustomFieldListValue.class, fieldName);
	}

	@Override
	public String toString()
	{

		return "ProfileCustomFieldListValue [id=" + this.id + ", value=" + this.value + "]";
	}
}
