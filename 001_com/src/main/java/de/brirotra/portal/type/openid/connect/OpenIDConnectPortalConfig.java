/*
 * JAXB-serialisable configuration for an OpenID Connect portal type, holding the authentication
 * type, the valid redirect URL text and a URL used after logout. Only fields marked @XmlElement
 * are read and written, because the access type is NONE, so the portal reference is never
 * persisted. The PortalConfig methods report fixed answers: the config is always complete, all
 * three pages of OpenIDConnectPortalPageConfig are enabled, and emails is the only feature flag
 * that is on. equals and hashCode compare the three persisted fields and ignore the portal.
 */
package de.brirotra.portal.type.openid.connect;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.type.standard.registration.ValidRedirectUrlsProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class OpenIDConnectPortalConfig implements PortalConfig, ValidRedirectUrlsProvider {

	// **********************************************************************
	// * CONSTANTS
	// *

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class itself, so the FieldMetadata constants below can be built without
	 * writing the class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// **********************************************************************
	// * FIELD METADATA
	// *

	public final static FieldMetadata AUTHENTICATION_TYPE = new FieldMetadata(CLASS, "authenticationType");
	/**
	 * The name strings passed here are the names of fields declared further down in this class.
	 */
	public final static FieldMetadata VALID_REDIRECT_URLS_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsText");
	public final static FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");


	// **********************************************************************
	// * DEFAULT
	// * 

	private static final AuthenticationType AUTHENTICATION_TYPE_DEFAULT = AuthenticationType.AS_PARTICIPANT;


	// **********************************************************************
	// * FIELDS
	// *

	private Portal portal;

	/**
	 * Starts as AS_PARTICIPANT, and both the getter and the setter also replace null with that
	 * default.
	 */
	@XmlElement
	private AuthenticationType authenticationType = AUTHENTICATION_TYPE_DEFAULT;

	/**
	 * Held as one unparsed string; this class never splits, trims or checks it.
	 */
	@XmlElement
	private String validRedirectUrlsText;

	@XmlElement
	private String urlAfterLogout;


	// **********************************************************************
	// * Implements PortalConfig
	// *

	@Override
	public void setPortal(final Portal portal) {
		// Kept without @XmlElement, so it is not written to XML and takes no part in equals or
		// hashCode.
		this.portal = portal;
	}

	@Override
	public boolean isComplete() {
		// Returns true whatever the field values are, even when the redirect URLs and the logout
		// URL are null.
		return true;
	}

	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized by the number of page constants, three, and all three keys are added below.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(OpenIDConnectPortalPageConfig.values().length);

		enabledPageKeys.add(OpenIDConnectPortalPageConfig.OAUTH_LOGIN_PAGE.getKey());
		enabledPageKeys.add(OpenIDConnectPortalPageConfig.PASSWORD_PAGE.getKey());
		enabledPageKeys.add(OpenIDConnectPortalPageConfig.FORGOT_PASSWORD_PAGE.getKey());

		return enabledPageKeys;
	}

	/**
	 * These feature flags ignore the field values; isWithEmails is the only one that returns true.
	 */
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


	// **********************************************************************
	// * Getters and Setters
	// *

	public AuthenticationType getAuthenticationType() {
		// Writes the default back into the field, so equals and hashCode, which read the field
		// directly, also see a non-null value after this call.
		if (authenticationType == null) {
			authenticationType = AUTHENTICATION_TYPE_DEFAULT;
		}
		return authenticationType;
	}

	public void setAuthenticationType(AuthenticationType authenticationType) {
		// A null argument is replaced by AS_PARTICIPANT, so this setter can never store null.
		if (authenticationType == null) {
			authenticationType = AUTHENTICATION_TYPE_DEFAULT;
		}
		this.authenticationType = authenticationType;
	}

	@Override
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}

	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		this.validRedirectUrlsText = validRedirectUrls;
	}

	@Override
	public String getUrlAfterLogout() {
		return urlAfterLogout;
	}

	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}

	
	// **********************************************************************
	// * Overridden Object methods
	// *
	
	@Override
	public PortalConfig clone() {
		try {
			// Object.clone makes a shallow copy, so the copy shares the portal reference along
			// with the immutable strings and the enum constant.
			OpenIDConnectPortalConfig clone = (OpenIDConnectPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// The checked exception is wrapped in an unchecked one so that this override can
			// return PortalConfig without declaring it.
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same three fields as equals, so equal configs produce equal hashes; a null
		// field adds 0 at its step.
		result = prime * result + ((authenticationType == null) ? 0 : authenticationType.hashCode());
		result = prime * result + ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An instanceof test, unlike the getClass test in ReactCertificatePortalConfig, lets a
		// subclass instance compare equal to this class. It also yields false for null.
		if (!(obj instanceof OpenIDConnectPortalConfig))
			return false;
		OpenIDConnectPortalConfig other = (OpenIDConnectPortalConfig) obj;
		// Enum constants are singletons, so comparing references is enough here.
		if (authenticationType != other.authenticationType)
			return false;
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null)
				return false;
		}
		else if (!validRedirectUrlsText.equals(other.validRedirectUrlsText)) {
			return false;
		}
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout)) {
			return false;
		}
		return true;
	}

}
