/*
 * Holds the settings of a feedback portal that are read from and written to XML, and derives from
 * them which page keys the portal has enabled. Only the four annotated fields take part in XML
 * binding, equality and hashing. The attached portal is kept aside and is read only when enabled
 * pages are computed, so setPortal should come first if the portal's online begin and end are to
 * matter. The capability methods return fixed answers: password and participant types yes;
 * companions, emails and photos no.
 */
package de.brirotra.portal.type.standard.feedback;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class StandardFeedbackPortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by setPortal and left out of XML, equals and hashCode; clone shares it rather than
	 * copying it.
	 */
	private Portal portal;

	@XmlElement
	private boolean showStartPage;

	@XmlElement
	private boolean startPageRequiresPassword;

	@XmlElement
	private Long defaultParticipantTypeId;

	@XmlElement
	private String defaultParticipantLastName;

	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	/**
	 * @return The set of keys of all enabled pages.<br/>
	 *   BEFORE_START_PAGE and AFTER_END_PAGE are only added if there is no portal or the portal has
	 *   an online begin resp. online end.
	 */
	@Override
	public Collection<String> getEnabledPageKeys() {
		// The capacity equals the number of page constants, which is the most this method can add.
		// Example: start page off and a portal with an online begin but no online end gives
		// personal, end, beforeStart, terms, privacy and imprint, six keys in all.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardFeedbackPortalPageConfig.values().length);

		if (isShowStartPage()) {
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.START_PAGE.getKey());
		}
		enabledPageKeys.add(StandardFeedbackPortalPageConfig.PERSONAL_PAGE.getKey());
		enabledPageKeys.add(StandardFeedbackPortalPageConfig.END_PAGE.getKey());
		// A missing portal counts as limited on both sides, so both boundary pages are enabled.
		if (portal == null || portal.getOnlineBegin() != null) {
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.BEFORE_START_PAGE.getKey());
		}
		if (portal == null || portal.getOnlineEnd() != null) {
			enabledPageKeys.add(StandardFeedbackPortalPageConfig.AFTER_END_PAGE.getKey());
		}
		enabledPageKeys.add(StandardFeedbackPortalPageConfig.TERMS_PAGE.getKey());
		enabledPageKeys.add(StandardFeedbackPortalPageConfig.PRIVACY_PAGE.getKey());
		enabledPageKeys.add(StandardFeedbackPortalPageConfig.IMPRINT_PAGE.getKey());

		return enabledPageKeys;
	}


	public boolean isShowStartPage() {
		return showStartPage;
	}

	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}

	public boolean isStartPageRequiresPassword() {
		return startPageRequiresPassword;
	}

	public void setStartPageRequiresPassword(boolean startPageRequiresPassword) {
		this.startPageRequiresPassword = startPageRequiresPassword;
	}

	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}

	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}

	public String getDefaultParticipantLastName() {
		return defaultParticipantLastName;
	}

	public void setDefaultParticipantLastName(String defaultParticipantLastName) {
		this.defaultParticipantLastName = defaultParticipantLastName;
	}


	/**
	 * Shallow clone.
	 */
	@Override
	public StandardFeedbackPortalConfig clone() {
		try {
			// Object.clone copies the fields as they are; the String and Long values are
			// immutable, and the portal is shared.
			StandardFeedbackPortalConfig clone = (StandardFeedbackPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Turns the checked exception into an unchecked one so callers of clone need no
			// handler.
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, so equal configs hash alike; the
		// 1231/1237 pair matches Boolean.hashCode.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((defaultParticipantLastName == null) ? 0 : defaultParticipantLastName.hashCode());
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of a subclass is never equal to one of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardFeedbackPortalConfig other = (StandardFeedbackPortalConfig) obj;
		if (defaultParticipantLastName == null) {
			if (other.defaultParticipantLastName != null) {
				return false;
			}
		}
		else if (!defaultParticipantLastName.equals(other.defaultParticipantLastName)) {
			return false;
		}
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (startPageRequiresPassword != other.startPageRequiresPassword) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isWithPassword() {
		return true;
	}

	@Override
	public boolean isWithParticipantTypes() {
		return true;
	}

	@Override
	public boolean isWithCompanions() {
		return false;
	}

	@Override
	public boolean isWithEmails() {
		return false;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}
}
