/*
 * Value object for a location that belongs to an event, carrying a name, an optional description
 * and an event key on top of the audit fields passed to AbstractVO. validate() trims the two
 * strings, collects every rule breach into one InvalidValuesException and remembers success in a
 * flag. Each setter clears that flag, so the next validate() checks the changed object again
 * instead of returning early.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

public class LocationVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Limits and null rules for each field, passed unchanged to the checks in validate(); the
	 * FIELD_ names label the breaches reported there.
	 */
	public static final int MAX_LENGTH_NAME = 100;
	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;
	public static final int MAX_LENGTH_DESCRIPTION = 1000;
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	private boolean valid = false;

	protected Long id;
	protected String name;
	protected String description;
	protected Long eventPK;

	public LocationVO() {
		super();
	}

	public LocationVO(Date newTime, Date editTime, String newUser, String editUser, //
			Long id, String name, String description, Long eventPK) {

		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.name = name;
		this.description = description;
		this.eventPK = eventPK;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public LocationVO clone() {
		return (LocationVO) super.clone();
	}

	@Override
	public void validate() throws InvalidValuesException {

		// A previous successful run with no setter call since means the values are unchanged, so
		// the checks are skipped.
		if (this.isValid()) {
			return;
		}

		// trim strings
		name = trim(name);
		description = trim(description);

		// All three checks add to the same exception, so a caller sees every failing field at once
		// rather than only the first.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);

		// The flag is set only when nothing was recorded; otherwise it stays false and the next
		// call validates again.
		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}

	public boolean isValid() {
		return valid;
	}

	public Long getID() {
		return this.id;
	}

	public void setID(Long argId) {
		this.valid = false;
		this.id = argId;
	}

	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long argEventPK) {
		this.valid = false;
		this.eventPK = argEventPK;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.valid = false;
		this.name = value;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String value) {
		this.valid = false;
		this.description = value;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("id: ");
		sb.append(this.id);

		sb.append("\nname:\n");
		sb.append(this.name);

		sb.append("\ndescription:\n");
		sb.append(this.description);

		sb.append("\neventPK: ");
		sb.append(this.eventPK);

		return sb.toString();
	}
}
