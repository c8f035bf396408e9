/*
 * JAXB-serialisable configuration for a certificate portal, where five boolean switches choose the
 * sign-in methods on offer, plus a URL used after logout. getEnabledPageKeys combines these
 * switches with the online begin and end dates of the portal given through setPortal to decide
 * which page keys are exposed. The portal itself is neither persisted nor compared. Completeness
 * and all five feature flags are fixed. equals and hashCode cover the six persisted fields and
 * require exactly this class.
 */
package de.brirotra.portal.type.react.certificate;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactCertificatePortalConfig implements PortalConfig {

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

	public final static FieldMetadata AUTHENTICATION_WITH_PERSONAL_LINK = new FieldMetadata(CLASS, "authenticationWithPersonalLink");
	public final static FieldMetadata AUTHENTICATION_WITH_VIGENERE_CODE = new FieldMetadata(CLASS, "authenticationWithVigenereCode");
	public final static FieldMetadata AUTHENTICATION_WITH_EMAIL_1_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "authenticationWithEmail1AndVigenereCode");
	public final static FieldMetadata AUTHENTICATION_WITH_LAST_NAME_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "authenticationWithLastNameAndVigenereCode");
	public final static FieldMetadata AUTHENTICATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, "authenticationWithLastNameAndParticipantNumber");

	public final static FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");


	// **********************************************************************
	// * FIELDS
	// *

	private Portal portal;

	/**
	 * This is the only switch that getEnabledPageKeys ignores, so turning on just this one adds no
	 * login page.
	 */
	@XmlElement
	private boolean authenticationWithPersonalLink;

	/**
	 * Like the other switches, this starts false; with every switch false, the login page is left
	 * out of the enabled keys.
	 */
	@XmlElement
	private boolean authenticationWithVigenereCode;

	@XmlElement
	private boolean authenticationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean authenticationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean authenticationWithLastNameAndParticipantNumber;

	/**
	 * May stay null; equals and hashCode treat null as a value of its own.
	 */
	@XmlElement
	private String urlAfterLogout;


	// **********************************************************************
	// * Implements PortalConfig
	// *

	@Override
	public void setPortal(final Portal portal) {
		// Read only by getEnabledPageKeys for the online dates. It carries no @XmlElement, so it
		// is not serialised, and a clone shares this same instance.
		this.portal = portal;
	}

	@Override
	public boolean isComplete() {
		// Completeness of ReactCertificatePortalConfig doesn't depend on values set in it
		return true;
	}

	@Override
	public Collection<String> getEnabledPageKeys() {
		// Sized by the seven page constants, which is every key that can be added below.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(ReactCertificatePortalPageConfig.values().length);

		// BEFORE_START_PAGE is enabled if no portal is set or the portal has a start date
		if (portal == null || portal.getOnlineBegin() != null) {
			// A null portal counts as having both dates, so a config that is not yet bound to a
			// portal includes both date-dependent pages.
			enabledPageKeys.add(ReactCertificatePortalPageConfig.BEFORE_START_PAGE.getKey());
		}

		// AFTER_END_PAGE is enabled if no portal is set or the portal has an end date
		if (portal == null || portal.getOnlineEnd() != null) {
			enabledPageKeys.add(ReactCertificatePortalPageConfig.AFTER_END_PAGE.getKey());
		}

		// LOGIN_PAGE is enabled if at least one authentication method other than the personal link is enabled
		if (	this.isAuthenticationWithVigenereCode()
			||	this.isAuthenticationWithEmail1AndVigenereCode()
			||	this.isAuthenticationWithLastNameAndVigenereCode()
			||	this.isAuthenticationWithLastNameAndParticipantNumber()
		){
			// The four getters only return their fields, so this test depends on nothing but the
			// stored switches.
			enabledPageKeys.add( ReactCertificatePortalPageConfig.LOGIN_PAGE.getKey() );
		}

		// These four pages are always added, so the returned set never holds fewer than four keys.
		// Example: a portal with an online begin but no end, and only the Vigenere code switch on,
		// yields BeforeStartPage, LoginPage and these four, six keys in all.
		enabledPageKeys.add(ReactCertificatePortalPageConfig.CERTIFICATE_PAGE.getKey());
		enabledPageKeys.add(ReactCertificatePortalPageConfig.TERMS_PAGE.getKey());
		enabledPageKeys.add(ReactCertificatePortalPageConfig.PRIVACY_PAGE.getKey());
		enabledPageKeys.add(ReactCertificatePortalPageConfig.IMPRINT_PAGE.getKey());

		return enabledPageKeys;
	}

	/**
	 * All five feature flags return false regardless of the fields, whereas the OpenID Connect
	 * config turns on emails.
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
		return false;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}


	// **********************************************************************
	// * Getters and Setters
	// *

	public boolean isAuthenticationWithPersonalLink() {
		return authenticationWithPersonalLink;
	}

	public void setAuthenticationWithPersonalLink(boolean authenticationWithPersonalLink) {
		this.authenticationWithPersonalLink = authenticationWithPersonalLink;
	}

	public boolean isAuthenticationWithVigenereCode() {
		return authenticationWithVigenereCode;
	}

	public void setAuthenticationWithVigenereCode(boolean authenticationWithVigenereCode) {
		this.authenticationWithVigenereCode = authenticationWithVigenereCode;
	}

	public boolean isAuthenticationWithEmail1AndVigenereCode() {
		return authenticationWithEmail1AndVigenereCode;
	}

	public void setAuthenticationWithEmail1AndVigenereCode(boolean authenticationWithEmail1AndVigenereCode) {
		this.authenticationWithEmail1AndVigenereCode = authenticationWithEmail1AndVigenereCode;
	}

	public boolean isAuthenticationWithLastNameAndVigenereCode() {
		return authenticationWithLastNameAndVigenereCode;
	}

	public void setAuthenticationWithLastNameAndVigenereCode(boolean authenticationWithLastNameAndVigenereCode) {
		this.authenticationWithLastNameAndVigenereCode = authenticationWithLastNameAndVigenereCode;
	}

	public boolean isAuthenticationWithLastNameAndParticipantNumber() {
		return authenticationWithLastNameAndParticipantNumber;
	}

	public void setAuthenticationWithLastNameAndParticipantNumber(boolean authenticationWithLastNameAndParticipantNumber) {
		this.authenticationWithLastNameAndParticipantNumber = authenticationWithLastNameAndParticipantNumber;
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
			// Object.clone makes a shallow copy, so the copy keeps the same portal reference; the
			// booleans and the immutable string need no deeper copy.
			ReactCertificatePortalConfig clone = (ReactCertificatePortalConfig) super.clone();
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
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each switch
		// contributes as it would if boxed.
		result = prime * result + (authenticationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (authenticationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (authenticationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (authenticationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (authenticationWithVigenereCode ? 1231 : 1237);
		// A null URL adds 0. The portal is not hashed, which matches equals.
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a subclass instance never equals an instance of this class,
		// unlike the instanceof test in OpenIDConnectPortalConfig.
		if (getClass() != obj.getClass())
			return false;
		ReactCertificatePortalConfig other = (ReactCertificatePortalConfig) obj;
		// The portal is not compared, so two configs bound to different portals but holding the
		// same switches and URL are equal.
		if (authenticationWithEmail1AndVigenereCode != other.authenticationWithEmail1AndVigenereCode)
			return false;
		if (authenticationWithLastNameAndParticipantNumber != other.authenticationWithLastNameAndParticipantNumber)
			return false;
		if (authenticationWithLastNameAndVigenereCode != other.authenticationWithLastNameAndVigenereCode)
			return false;
		if (authenticationWithPersonalLink != other.authenticationWithPersonalLink)
			return false;
		if (authenticationWithVigenereCode != other.authenticationWithVigenereCode)
			return false;
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		return true;
	}

}
