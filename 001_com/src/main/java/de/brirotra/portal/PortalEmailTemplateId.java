/*
 * Composite key for a JPA embeddable that joins a portal to an email template through the
 * FK_PORTAL and FK_EMAIL_TEMPLATE columns. Two keys are equal when both ids match, and a null id
 * only matches null, so instances behave predictably in sets and maps.
 */
package de.brirotra.portal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PortalEmailTemplateId implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	@Column(name = "FK_PORTAL")
	Long portalId;
	
	@Column(name = "FK_EMAIL_TEMPLATE")
	Long emailTemplateId;
	
	
	/**
	 * JPA needs this no-argument constructor to build the embeddable before it fills the fields.
	 */
	public PortalEmailTemplateId() {}
	
	public PortalEmailTemplateId(Long portalId, Long emailTemplateId) {
		this.portalId = portalId;
		this.emailTemplateId = emailTemplateId;
	}

	
	public Long getPortalId() {
		return portalId;
	}
	public void setPortalId(Long portalId) {
		this.portalId = portalId;
	}
	
	
	public Long getEmailTemplateId() {
		return emailTemplateId;
	}
	public void setEmailTemplateId(Long emailTemplateId) {
		this.emailTemplateId = emailTemplateId;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: portalId 1 and emailTemplateId 2 give 31 * (31 * 1 + 1) + 2 = 994, and a null
		// id counts as 0.
		result = prime * result + ((portalId == null) ? 0 : portalId.hashCode());
		result = prime * result + ((emailTemplateId == null) ? 0 : emailTemplateId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because getClass is compared, an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		PortalEmailTemplateId other = (PortalEmailTemplateId) obj;
		if (portalId == null) {
			if (other.portalId != null)
				return false;
		} else if (!portalId.equals(other.portalId))
			return false;
		if (emailTemplateId == null) {
			if (other.emailTemplateId != null)
				return false;
		} else if (!emailTemplateId.equals(other.emailTemplateId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PortalEmailTemplateId [portalId=" + portalId + ", emailTemplateId=" + emailTemplateId + "]";
	}
}
