package de.brirotra.portal;

import com.gallabex.messeinfo.email.EmailTemplate;

import de.brirotra.core.AbstractEntity;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Link of a {@link Portal} to an {@link EmailTemplate} the portal uses. The link is identified by
 * portal and email template ({@link PortalEmailTemplateId}).
 */
@Entity
@Table(name = "PORTAL_EMAIL_TEMPLATE")
public class PortalEmailTemplate extends AbstractEntity<PortalEmailTemplateId> {

	private static final long serialVersionUID = 1L;


	@EmbeddedId
	protected PortalEmailTemplateId id;

	/**
	 * Read-only view of FK_PORTAL; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_PORTAL", insertable = false, updatable = false)
	protected Portal portal;

	/**
	 * Read-only view of FK_EMAIL_TEMPLATE; the column is written through {@link #id}.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_EMAIL_TEMPLATE", insertable = false, updatable = false)
	protected EmailTemplate emailTemplate;


	public PortalEmailTemplate() {
		id = new PortalEmailTemplateId();
	}


	public PortalEmailTemplate(Long portalId, Long emailTemplateId) {
		id = new PortalEmailTemplateId(portalId, emailTemplateId);
	}


	@Override
	public PortalEmailTemplateId getId() {
		return id;
	}


	public Long getPortalId() {
		return id.getPortalId();
	}

	public void setPortalId(Long portalId) {
		id.setPortalId(portalId);
	}


	public Long getEmailTemplateId() {
		return id.getEmailTemplateId();
	}


	public EmailTemplate getEmailTemplate() {
		return emailTemplate;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("portalId=").append(getPortalId()).append(", ");
		sb.append("emailTemplateId=").append(getEmailTemplateId());
		sb.append("]");

		return sb.toString();
	}

}
