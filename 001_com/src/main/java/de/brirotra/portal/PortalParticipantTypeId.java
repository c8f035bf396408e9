package de.brirotra.portal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite key of a portal to participant type link, mapped to FK_PORTAL and FK_PARTICIPANT_TYPE.
 * It is Serializable with value-based equals and hashCode, as embeddable JPA ids require.
 */
@Embeddable
public class PortalParticipantTypeId implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	@Column(name = "FK_PORTAL")
	Long portalId;
	
	@Column(name = "FK_PARTICIPANT_TYPE")
	Long participantTypeId;
	
	
	/**
	 * JPA needs this no-argument constructor to instantiate the key.
	 */
	public PortalParticipantTypeId() {}
	
	public PortalParticipantTypeId(Long portalId, Long participantTypeId) {
		this.portalId = portalId;
		this.participantTypeId = participantTypeId;
	}

	
	public Long getPortalId() {
		return portalId;
	}
	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}
	
	
	public Long getParticipantTypeId() {
		return participantTypeId;
	}
	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	/**
	 * equals and hashCode both cover both fields, and a null field matches only null. Adding a
	 * field means updating both methods.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((portalId == null) ? 0 : portalId.hashCode());
		result = prime * result + ((participantTypeId == null) ? 0 : participantTypeId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so subclasses never compare equal to this key.
		if (getClass() != obj.getClass())
			return false;
		PortalParticipantTypeId other = (PortalParticipantTypeId) obj;
		if (portalId == null) {
			if (other.portalId != null)
				return false;
		} else if (!portalId.equals(other.portalId))
			return false;
		if (participantTypeId == null) {
			if (other.participantTypeId != null)
				return false;
		} else if (!participantTypeId.equals(other.participantTypeId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PortalParticipantTypeId [portalId=" + portalId + ", participantTypeId=" + participantTypeId + "]";
	}
}
