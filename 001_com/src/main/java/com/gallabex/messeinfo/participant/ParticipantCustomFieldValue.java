/*
 * Persists a participant's value for one custom field, adding participant and event keys to the
 * inherited field key and value. Validation is cached: a transient flag is set after this class's
 * own checks pass and is cleared by either key setter. validate therefore repeats work only after
 * such a change or while the inherited part is invalid. The copy constructor keeps the source's
 * audit data, id, field key and value but leaves the event key null, while the full constructor
 * sets every field.
 */
package com.gallabex.messeinfo.participant;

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

/**
 * With table-per-class inheritance, any entity subclass gets its own complete table instead of
 * sharing this one.
 */
@Entity
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
@Table(name = "PARTICIPANT_CUSTOM_FIELD_VALUE")
@Access(AccessType.FIELD)
public class ParticipantCustomFieldValue extends CustomFieldValue {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by a successful validate; both key setters reset it to false.
	 */
	@Transient
	private boolean valid = false;

	/**
	 * FK of the participant
	 */
	@Column(name = "FK_PARTICIPANT")
	@NotNull
	protected Long participantPK;

	/**
	 * FK of the participant's event.
	 *
	 * The event can be determined from the participant.
	 */
	@Column(name = "FK_EVENT")
	@NotNull
	protected Long eventPK;


	public ParticipantCustomFieldValue() {
	}

	/**
	 * The event key stays null here, so it has to be set before validate's null check on eventPK
	 * can pass.
	 */
	public ParticipantCustomFieldValue(CustomFieldValue customFieldValue, Long participantPK) {
		super(customFieldValue.getNewTime(),
				customFieldValue.getEditTime(),
				customFieldValue.getDeleteTime(),
				customFieldValue.getNewUser(),
				customFieldValue.getEditUser(),
				customFieldValue.getDeleteUser(),
				customFieldValue.getID(),
				customFieldValue.getCustomFieldPK(),
				customFieldValue.getValue() );
		this.participantPK = participantPK;
	}

	public ParticipantCustomFieldValue(Long customFieldPK, Long participantPK, String value) {
		super(customFieldPK, value);
		this.participantPK = participantPK;
	}

	/**
	 * Chains to the three-argument form with a null value.
	 */
	public ParticipantCustomFieldValue(Long customFieldPK, Long participantPK) {
		this(customFieldPK, participantPK, null);
	}

	/**
	 * Chains down to participantPK null and value null, leaving both to be filled in later.
	 */
	public ParticipantCustomFieldValue(Long customFieldPK) {
		this(customFieldPK, null);
	}

	public ParticipantCustomFieldValue(
			Date newTime, Date editTime, Date deleteTime,
			String newUser, String editUser, String deleteUser,
			Long id,
			Long customFieldPK, Long participantPK, Long eventPK, String value) {
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser, id, customFieldPK, value);
		this.eventPK = eventPK;
		this.participantPK = participantPK;
	}

	public Long getParticipantPK() {
		return participantPK;
	}

	/**
	 * Clears the cached result so a changed participant key is checked again on the next validate.
	 */
	public void setParticipantPK(Long participantPK) {
		this.valid = false;
		this.participantPK = participantPK;
	}

	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Clears the cached result so a changed event key is checked again on the next validate.
	 */
	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	@Override
	public ParticipantCustomFieldValue clone() {
		ParticipantCustomFieldValue clone = (ParticipantCustomFieldValue) super.clone();
		return clone;
	}

	@Override
	public boolean isValid() {
		if (!(super.isValid() && this.valid)) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (!this.isValid()) {
			// Errors from the superclass and from this class's checks are gathered into one
			// exception, so a caller sees all of them at once.
			InvalidValuesException ive = new InvalidValuesException();

			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}
			if (!this.valid) {
				InvalidValue.checkNull(ive, this, "participantPK");
				InvalidValue.checkNull( ive, this, "eventPK" );
				// Check for eventPK == participant.eventPK cannot be done here
				// since we do not have the participant.
			}

			// On failure only the id is printed to standard error, not the collected messages; on
			// success the flag is set so later calls return at once.
			if (ive.count() != 0) {
				System.err.println("ParticipantCustomFieldValue throws InvalidValuesException" + " (PK = " + id
						+ ")");
				throw ive;
			}
			else {
				this.valid = true;
			}
		}
	}

	public static int getLength(String fieldName) {
		return getLength(ParticipantCustomFieldValue.class, fieldName);
	}

	@Override
	public String toString() {
		return "ParticipantCustomFieldValue [id=" + id + ", participantPK=" + participantPK
				+ ", eventPK=" + eventPK + ", customFieldPK=" + customFieldPK
				+ ", value=" + value + "]";
	}
}
