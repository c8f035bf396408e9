/*
 * Holds one custom field value that belongs to a profile, adding a required profile key to the
 * inherited field key, value, audit data and ID. Constructors either copy an existing
 * CustomFieldValue's audit fields, ID, field key and value, or start from a field key and an
 * optional value. Validation is cached in a transient flag. validate() reruns the superclass
 * checks only when the superclass reports itself invalid, then null-checks profilePK, and sets the
 * flag only if no error was collected. setProfilePK clears the flag so the next validate() checks
 * again.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.CustomFieldValue;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.Date;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Table(name = "PROFILE_CUSTOM_FIELD_VALUE")
@Access(AccessType.FIELD)
public class ProfileCustomFieldValue extends CustomFieldValue
{
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so the cached result is never stored: an entity that has just been loaded or
	 * built reports invalid until validate() succeeds on it.
	 */
	@Transient
	private boolean valid = false;

	@Column(name = "FK_PROFILE")
	@NotNull
	protected Long profilePK;

	public ProfileCustomFieldValue()
	{
	}

	/**
	 * Reads every getter of customFieldValue, so a null argument throws NullPointerException;
	 * profilePK is taken as given and checked only by validate().
	 */
	public ProfileCustomFieldValue(CustomFieldValue customFieldValue, Long profilePK)
	{
		super(customFieldValue.getNewTime(), customFieldValue.getEditTime(), customFieldValue.getDeleteTime(),
			customFieldValue.getNewUser(), customFieldValue.getEditUser(), customFieldValue.getDeleteUser(),
			customFieldValue.getID(), customFieldValue.getCustomFieldPK(), customFieldValue.getValue());
		this.profilePK = profilePK;
	}

	public ProfileCustomFieldValue(Long customFieldPK, Long profilePK, String value)
	{
		super(customFieldPK, value);
		this.profilePK = profilePK;
	}

	/**
	 * Leaves the value null; use the three-argument constructor to supply one.
	 */
	public ProfileCustomFieldValue(Long customFieldPK, Long profilePK)
	{
		super(customFieldPK, null);
		this.profilePK = profilePK;
	}

	public ProfileCustomFieldValue(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser,
			String deleteUser, Long id, Long customFieldPK, Long profilePK, String value)
	{
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser, id, customFieldPK, value);
		this.profilePK = profilePK;
	}

	public Long getProfilePK()
	{
		return profilePK;
	}

	public void setProfilePK(Long profilePK)
	{
		// The flag is cleared before the key changes, so a new key always has to pass validate()
		// again.
		this.valid = false;
		this.profilePK = profilePK;
	}

	@Override
	public ProfileCustomFieldValue clone()
	{
		ProfileCustomFieldValue clone = (ProfileCustomFieldValue) super.clone();
		return clone;
	}

	@Override
	public boolean isValid()
	{
		// Both levels must hold: this flag alone says nothing about the inherited fields, which
		// the superclass tracks on its own.
		if (super.isValid() && this.valid)
		{
			return true;
		}
		return false;
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		if (!isValid())
		{
			InvalidValuesException ive = new InvalidValuesException();

			// Superclass errors are merged into one exception, so the caller sees inherited
			// problems and a missing profilePK together.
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

			if (!this.valid)
			{
				InvalidValue.checkNull(ive, this, "profilePK");
			}

			// Throwing here leaves valid false, so a later validate() call repeats every check.
			if (ive.count() != 0)
			{
				System.err.println("ProfileCustomFieldValue throws InvalidValuesException (PK = " + this.id + ")");
				throw ive;
			}
			this.valid = true;
		}
	}

	public static int getLength(String fieldName)
	{
		return getLength(ProfileCustomFieldValue.class, fieldName);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("ProfileCustomFieldValue [id=");
		builder.append(this.id);
		builder.append(", value=");
		builder.append(this.value);
		builder.append(", profilePK=");
		builder.append(this.profilePK);
		builder.append(", customFieldPK=");
		builder.append(this.customFieldPK);
		builder.append("]");
		return builder.toString();
	}

	public static String getTableName()
	{
		return "PROFILE_CUSTOM_FIELD_VALUE";
	}
}
