/*
 * Persists a correspondence entry linked to one participant through its FK_PARTICIPANT key, on top
 * of the inherited correspondence data and validation. setParticipantId clears the valid flag, so
 * the next validate() runs the checks again. validate() merges the parent's errors and its own
 * null check into a single exception.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.AbstractCorrespondence;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table(name = "PARTICIPANT_CORRESPONDENCE")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ParticipantCorrespondence extends AbstractCorrespondence {

	private static final long serialVersionUID = 2L;

	private Long participantId;

	@Column(name = "FK_PARTICIPANT", scale = 16)
	public Long getParticipantId() {
		return participantId;
	}

	public void setParticipantId(Long participantId) {
		this.valid = false;
		this.participantId = participantId;
	}

	@Override
	public void validate() throws InvalidValuesException {

		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		// first call super.validate()
		if (!super.isValid()) {
			try {
				super.validate();
			} catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		// validate myself
		if (!valid) {
			// Checks the participantId property of this object and adds an error to ive if it is
			// null.
			InvalidValue.checkNull(ive, this, "participantId");
		}

		if (ive.count() != 0) {
			// Logs the primary key to standard error before throwing the combined errors.
			System.err.println("ParticipantCorrespondence throws InvalidValuesException (PK = " + id + ")");
			throw ive;
		}

		this.valid = true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append("\n - participantId=").append(participantId);
		builder.append("\n");
		return builder.toString();
	}

	public static int getLength(String fieldName) {
		// Passes this class, so lengths are looked up from its own mappings.
		return getLength(ParticipantCorrespondence.class, fieldName);
	}

	@Override
	public ParticipantCorrespondence clone() {
		ParticipantCorrespondence clone = (ParticipantCorrespondence) super.clone();
		return clone;
	}

}
