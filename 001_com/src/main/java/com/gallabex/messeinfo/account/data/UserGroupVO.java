/*
 * Value object for a user group whose groupID string serves as its primary key. A private valid
 * flag caches a passed validate(), and both setters clear it. validate() trims only the
 * description and collects the null check on groupID and the length check on the description into
 * one InvalidValuesException.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Value Objekt für UserGroup
 */
public class UserGroupVO extends AbstractVO<String> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_GROUP_ID = "groupID";
	public static final boolean NULL_ALLOWED_GROUP_ID = false;

	public static final String FIELD_DESCRIPTION = "description";
	public static final int MAX_LENGTH_DESCRIPTION = 1000;
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;


	// a value object is valid when all values are checked and correct
	private boolean valid = false;

	protected String groupID;
	protected String description;


	public UserGroupVO() {
		super();
	}

	/**
	 * Constructor
	 */
	public UserGroupVO(
		final Date newTime,
		final Date editTime,
		final String newUser,
		final String editUser,
		final String groupID,
		final String description
		) {

		super(newTime, editTime, newUser, editUser);
		this.groupID = groupID;
		this.description = description;
	}

	/**
	 * Get the primary key
	 */
	@Override
	public String getPrimaryKey() {
		// Because the group ID is the key, calling setGroupID changes the object's identity.
		return groupID;
	}

	@Override
	public UserGroupVO clone() {
		// No mutable field of its own needs a deep copy, so the inherited clone only needs the
		// cast.
		final UserGroupVO clone = (UserGroupVO) super.clone();
		return clone;
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if ( isValid() ) {
			return;
		}

		// The groupID is not trimmed, so any surrounding spaces stay part of the key.
		this.description = trim(this.description);

		InvalidValuesException ive = new InvalidValuesException();
		ive.addInvalidValue( InvalidValue.checkNull(this.groupID, FIELD_GROUP_ID) );
		ive.addInvalidValue( InvalidValue.checkString(this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION) );

		// On failure valid stays false and the trimmed description remains in place.
		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}

	/**
	 * Get the group ID
	 */
	public String getGroupID() {
		return this.groupID;
	}

	/**
	 * Get the description
	 */
	public String getDescription() {
		return this.description;
	}


	/**
	 * Set group ID
	 */
	public void setGroupID(final String value) {
		valid = false;
		this.groupID = value;
	}

	/**
	 * Set description
	 */
	public void setDescription(final String value) {
		valid = false;
		this.description = value;
	}

}
