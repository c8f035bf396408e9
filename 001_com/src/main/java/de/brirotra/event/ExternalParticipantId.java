/*
 * JPA entity mapping a participant id to an identity in an external system: external id, e-mail
 * and system name, plus a creation timestamp. Field access makes JPA read and write the columns
 * directly through the fields, not through the getters and setters. The id has no generator,
 * unlike the other entities here, so it must be assigned before persisting, either through the
 * three-argument constructor or setId.
 */
package de.brirotra.event;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.core.AbstractEntity;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Access(AccessType.FIELD)
@Table(name = "EXTERNAL_PARTICIPANT_ID")
public class ExternalParticipantId extends AbstractEntity<Long> {

	private static final long serialVersionUID = 1L;

	private static final Class<ExternalParticipantId> CLASS = ExternalParticipantId.class;


	@Id
	@Column(name = "ID")
	protected Long id;

	@Column(name = "NEW_TIME")
	protected I18NTimestamp newTime;

	@Column(name = "EXTERNAL_SYSTEM")
	protected String externalSystem;

	@Column(name = "EXTERNAL_ID")
	protected String externalId;

	@Column(name = "EXTERNAL_EMAIL")
	protected String externalEmail;


	public ExternalParticipantId() {
		super();
	}


	/**
	 * newTime and externalSystem stay unset after this constructor.
	 */
	public ExternalParticipantId(Long id, String externalId, String externalEmail) {
		super();
		this.id = id;
		this.externalId = externalId;
		this.externalEmail = externalEmail;
	}


	@Override
	public Long getId() {
		return id;
	}


	public void setId(Long brirotraParticipantId) {
		this.id = brirotraParticipantId;
	}


	public I18NTimestamp getNewTime() {
		return newTime;
	}

	public void setNewTime(I18NTimestamp newTime) {
		this.newTime = newTime;
	}



	public String getExternalId() {
		return externalId;
	}


	public void setExternalId(String ppiParticipantId) {
		this.externalId = ppiParticipantId;
	}


	public String getExternalEmail() {
		return externalEmail;
	}


	public void setExternalEmail(String email) {
		this.externalEmail = email;
	}



	@Override
	public ExternalParticipantId clone() {
		// Nothing is deep-copied here; newTime is left as the superclass clone sets it.
		ExternalParticipantId clone = (ExternalParticipantId) super.clone();
		return clone;
	}


	@Override
	public String toString() {
		// newTime is not printed.
		StringBuilder sb = new StringBuilder( 256 );

		sb.append( this.getClass().getSimpleName() );
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("externalSystem=").append(externalSystem).append(", ");
		sb.append("externalId=").append(externalId).append(", ");
		sb.append("externalEmail=").append(externalEmail);
		sb.append("]");

		return sb.toString();
	}

}
