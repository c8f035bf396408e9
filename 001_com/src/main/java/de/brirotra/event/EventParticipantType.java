package de.brirotra.event;

import de.brirotra.core.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Link of an {@link Event} to one of its {@link ParticipantType}s. The link is identified by event
 * and participant type ({@link EventParticipantTypeId}); the position orders the participant types
 * of one event.
 */
@Entity
@Table(name = "EVENT_PARTICIPANT_TYPE")
public class EventParticipantType extends AbstractEntity<EventParticipantTypeId> {

	private static final long serialVersionUID = 1L;


	@EmbeddedId
	protected EventParticipantTypeId id;

	/**
	 * Read-only view of FK_EVENT; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_EVENT", insertable = false, updatable = false)
	protected Event event;

	/**
	 * Read-only view of FK_PARTICIPANT_TYPE; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PARTICIPANT_TYPE", insertable = false, updatable = false)
	protected ParticipantType participantType;

	@Column(name = "POSITION")
	protected Integer position;


	public EventParticipantType() {
		id = new EventParticipantTypeId();
	}


	public EventParticipantType(Long eventId, Long participantTypeId) {
		id = new EventParticipantTypeId(eventId, participantTypeId);
	}


	@Override
	public EventParticipantTypeId getId() {
		return id;
	}


	public Long getEventId() {
		return id.getEventId();
	}


	public Long getParticipantTypeId() {
		return id.getParticipantTypeId();
	}


	public ParticipantType getParticipantType() {
		return participantType;
	}


	public void setPosition(Integer position) {
		this.position = position;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("eventId=").append(getEventId()).append(", ");
		sb.append("participantTypeId=").append(getParticipantTypeId()).append(", ");
		sb.append("position=").append(position);
		sb.append("]");

		return sb.toString();
	}

}
