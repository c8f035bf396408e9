package de.brirotra.push;

import de.brirotra.core.NewTrackingEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Marks an event whose changes are pushed to an outside system (see PushJobManager). An event is
 * a push event if and only if a PushSetting exists for it.
 */
@Entity
@Table(name = "PUSH_SETTING")
public class PushSetting extends NewTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;


	@Id
	@Column(name = "FK_EVENT")
	@NotNull
	protected Long eventId;


	public PushSetting() {
		super();
	}


	@Override
	public Long getId() {
		return eventId;
	}


	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}


	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [eventId=" + eventId + "]";
	}

}
