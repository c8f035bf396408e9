package de.brirotra.portal;

import de.brirotra.core.AbstractEntity;
import de.brirotra.event.ParticipantType;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Link of a {@link Portal} to a {@link ParticipantType} whose participants may register companions in the portal.
 * The link is identified by portal and participant type ({@link PortalParticipantTypeId}); the
 * position orders the participant types of one portal.
 */
@Entity
@Table(name = "PORTAL_ALLOW_COMPANION_FOR_PARTICIPANT_TYPE")
public class PortalAllowCompanionForParticipantType extends AbstractEntity<PortalParticipantTypeId> {

	private static final long serialVersionUID = 1L;


	@EmbeddedId
	protected PortalParticipantTypeId id;

	/**
	 * Read-only view of FK_PORTAL; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;

	/**
	 * Read-only view of FK_PARTICIPANT_TYPE; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PARTICIPANT_TYPE", insertable = false, updatable = false)
	protected ParticipantType participantType;

	@Column(name = "POSITION")
	protected Integer position;


	public PortalAllowCompanionForParticipantType() {
		id = new PortalParticipantTypeId();
	}


	public PortalAllowCompanionForParticipantType(Long portalId, Long participantTypeId) {
		id = new PortalParticipantTypeId(portalId, participantTypeId);
	}


	@Override
	public PortalParticipantTypeId getId() {
		return id;
	}


	public Long getPortalId() {
		return id.getPortalId();
	}

	public void setPortalId(Long portalId) {
		id.setPortalId(portalId);
	}


	public Long getParticipantTypeId() {
		return id.getParticipantTypeId();
	}


	public ParticipantType getParticipantType() {
		return participantType;
	}


	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("portalId=").append(getPortalId()).append(", ");
		sb.append("participantTypeId=").append(getParticipantTypeId()).append(", ");
		sb.append("position=").append(position);
		sb.append("]");

		return sb.toString();
	}

}
