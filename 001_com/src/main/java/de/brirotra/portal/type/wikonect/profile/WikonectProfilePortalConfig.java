/*
 * Holds the settings of a profile portal: an event group id, a profile role id and a digital event
 * URL. Only these three fields are bound to XML, because access type NONE binds annotated fields
 * alone. The owning portal is set separately and is read only when deciding which pages are
 * enabled; it plays no part in equality, hashing or XML. The feature flags are fixed: emails are
 * on, while password, participant types, companions and photos are off. The config always reports
 * itself complete.
 */
package de.brirotra.portal.type.wikonect.profile;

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
public class WikonectProfilePortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	/**
	 * Not annotated, so it is left out of XML. It may be null, and getEnabledPageKeys then enables
	 * both date-bound pages.
	 */
	private Portal portal;

	@XmlElement
	private Long eventGroupId;

	@XmlElement
	private Long profileRoleId;

	@XmlElement
	private String digitalEventUrl;


	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@Override
	public boolean isComplete() {
		return true;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {

		// Sized to the number of page constants, which is the largest number of keys this method
		// can add.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(WikonectProfilePortalPageConfig.values().length);

		enabledPageKeys.add(WikonectProfilePortalPageConfig.START_PAGE.getKey());
		enabledPageKeys.add(WikonectProfilePortalPageConfig.PERSONAL_PAGE.getKey());
		enabledPageKeys.add(WikonectProfilePortalPageConfig.PASSWORD_PAGE.getKey());

		enabledPageKeys.add(WikonectProfilePortalPageConfig.FORGOT_PASSWORD_PAGE.getKey());
		enabledPageKeys.add(WikonectProfilePortalPageConfig.OVERVIEW_PAGE.getKey());

		enabledPageKeys.add(WikonectProfilePortalPageConfig.INVOICE_PAGE.getKey());
		enabledPageKeys.add(WikonectProfilePortalPageConfig.CERTIFICATE_PAGE.getKey());
		enabledPageKeys.add(WikonectProfilePortalPageConfig.DOCUMENT_PAGE.getKey());

		// A BeforeStartPage is enabled only if the online begin is defined
		if (portal == null || portal.getOnlineBegin() != null) {
			enabledPageKeys.add(WikonectProfilePortalPageConfig.BEFORE_START_PAGE.getKey());
		}

		// An AfterEndPage is enabled only if the online end is defined
		if (portal == null || portal.getOnlineEnd() != null) {
			enabledPageKeys.add(WikonectProfilePortalPageConfig.AFTER_END_PAGE.getKey());
		}

		enabledPageKeys.add(WikonectProfilePortalPageConfig.NEWSLETTER_PAGE.getKey());

		// The set holds nine to eleven keys, in no fixed order. With no portal set, both
		// date-bound pages are included. A portal with an online begin but no online end gives ten
		// keys, without AfterEndPage.
		return enabledPageKeys;
	}


	@Override
	public PortalConfig clone() {
		try {
			// Object.clone makes a shallow copy, so the clone shares the same portal reference.
			// The other fields hold immutable Long and String values.
			WikonectProfilePortalConfig clone = (WikonectProfilePortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// If the class is not Cloneable, the checked exception comes out here as an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}



	// ********************************************************************************************
	// ***   Getter and Setter   ***
	// ********************************************************************************************

	public Long getEventGroupId() {
		return eventGroupId;
	}


	public void setEventGroupId(Long eventGroupId) {
		this.eventGroupId = eventGroupId;
	}


	public Long getProfileRoleId() {
		return profileRoleId;
	}


	public void setProfileRoleId(Long profileRoleId) {
		this.profileRoleId = profileRoleId;
	}


	public String getDigitalEventUrl() {
		return digitalEventUrl;
	}


	public void setDigitalEventUrl(String digitalEventUrl) {
		this.digitalEventUrl = digitalEventUrl;
	}

	@Override
	public boolean isWithPassword() {
		return false;
	}


	@Override
	public boolean isWithParticipantTypes() {
		return false;
	}


	@Override
	public boolean isWithCompanions() {
		return false;
	}


	@Override
	public boolean isWithEmails() {
		return true;
	}


	@Override
	public boolean isWithPhotos() {
		return false;
	}



	// ********************************************************************************************
	// ***   Overridden Standard Methods   ***
	// ********************************************************************************************

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares, counting null as 0. With all three
		// null, the result is 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((digitalEventUrl == null) ? 0 : digitalEventUrl.hashCode());
		result = prime * result + ((eventGroupId == null) ? 0 : eventGroupId.hashCode());
		result = prime * result + ((profileRoleId == null) ? 0 : profileRoleId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// Comparing exact classes means a subclass instance never equals an instance of this
		// class, even when all fields match.
		if (getClass() != obj.getClass()) return false;
		WikonectProfilePortalConfig other = (WikonectProfilePortalConfig) obj;
		if (digitalEventUrl == null) {
			if (other.digitalEventUrl != null) return false;
		}
		else if (!digitalEventUrl.equals(other.digitalEventUrl)) return false;
		if (eventGroupId == null) {
			if (other.eventGroupId != null) return false;
		}
		else if (!eventGroupId.equals(other.eventGroupId)) return false;
		if (profileRoleId == null) {
			if (other.profileRoleId != null) return false;
		}
		else if (!profileRoleId.equals(other.profileRoleId)) return false;
		return true;
	}

}
