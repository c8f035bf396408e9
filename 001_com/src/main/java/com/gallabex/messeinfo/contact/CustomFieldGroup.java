/*
 * Persistent base class for a named, positioned group of custom fields, mapped through JPA field
 * access, with a localized name, an optional localized description and a sort position. validate()
 * checks all three in one pass, gathers every failure into a single InvalidValuesException and
 * records success in the transient valid flag. Each setter clears that flag, so the next
 * validate() checks again. clone() gives the copy its own name and description objects, so edits
 * to the copy's texts do not reach the original.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

/**
 * Gruppe von CustomFields, siehe CustomField
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public class CustomFieldGroup extends AbstractEntity2<Long>
{
	private static final long serialVersionUID = 1L;
	
	public static final int MAX_POSITION = 9999;
	public static final int MIN_POSITION = 0;

	public static final boolean NULL_ALLOWED_POSITION = false;
	
	/**
	 * Transient, so it is never persisted, and an instance built through the no-argument
	 * constructor starts as not validated.
	 */
	@Transient
	private boolean valid = false;

	/*
	 * Attributes
	 */
	@Id
	@Column(name = "ID")
	protected Long id;

	@Column(name = "NAME")
	@NotNull
	protected LanguageString name;
	
	@Column(name = "DESCRIPTION")
	protected LanguageString description;
	
	@Column(name = "POSITION")
	@NotNull
	@Max(MAX_POSITION)
	protected Integer position;

	public CustomFieldGroup()
	{
		super();
	}

	public CustomFieldGroup(Date newTime, Date editTime, String newUser, String editUser, Long id, LanguageString name, LanguageString description, Integer position)
	{
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.description = description;
		this.position = position;
	}

	@Override
	public Long getPrimaryKey()
	{
		return id;
	}

	/*
	 * Getter and Setter
	 */

	public Long getID()
	{
		return id;
	}

	public void setID(Long value)
	{
		this.valid = false;
		this.id = value;
	}

	public LanguageString getName()
	{
		return name;
	}

	public void setName(LanguageString name)
	{
		this.valid = false;
		this.name = name;
	}
	
	/**
	 * Returns null when no name is set; otherwise the lookup for the language is left to
	 * LanguageString.getString.
	 */
	public String getName(String language)
	{
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public LanguageString getDescription()
	{
		return description;
	}

	public void setDescription(LanguageString description)
	{
		this.valid = false;
		this.description = description;
	}
	
	public String getDescription(String language)
	{
		if (description == null) {
			return null;
		}
		return description.getString(language);
	}

	public Integer getPosition()
	{
		return position;
	}

	public void setPosition(Integer position)
	{
		this.valid = false;
		this.position = position;
	}
	
	@Transient
	public boolean isValid()
	{
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		// Skips all checks once an earlier call succeeded and no setter has run since.
		if (!this.isValid())
		{
			// Runs before the checks, so the name is checked in the form LanguageString.trim
			// leaves it.
			LanguageString.trim(name);
			
			// Collects every failure, so the caller gets all problems at once rather than only the
			// first.
			InvalidValuesException ive = new InvalidValuesException();

			// Name
			InvalidValue.checkLanguageString(ive, name, "name", false);

			// Description
			InvalidValue.checkLanguageString(ive, description, "description", true);
			
			// Position
			InvalidValue.checkInteger(ive, position, "position", NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);

			if (ive.count() != 0)
			{
				throw ive;
			}

			// Reached only when every check passed; a thrown exception leaves the flag false.
			this.valid = true;
		}
	}
	
	/**
	 * Liefert die maximale Feld-Länge an Hand des Attributs der Klasse.
	 */
	public static int getLength(String fieldName) {
		// Passes this class explicitly, so a call made through a subclass name still reads
		// CustomFieldGroup's field metadata.
		return getLength(CustomFieldGroup.class, fieldName);
	}
	
	@Override 
	public CustomFieldGroup clone() {
		// super.clone() shares the references; name and description are then replaced by their own
		// clones, while id and position are immutable wrappers that can be shared.
		CustomFieldGroup clone = (CustomFieldGroup) super.clone();
		clone.name = name != null ? name.clone() : null;
		clone.description = description != null ? description.clone() : null;
		return clone;
	}
}
