/*
 * Holds the XML-bound settings of a React profile portal and turns them into the set of page keys
 * that the portal enables. Each page visibility field is read by getEnabledPageKeys, which always
 * adds a fixed core of pages and adds optional pages from the settings. The feature flags
 * (password, participant types, companions, emails, photos, completeness) are constants and are
 * not stored in the XML. equals, hashCode and clone cover the same ten stored settings and leave
 * the portal reference out.
 */
package de.brirotra.portal.type.react.profile;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.type.standard.registration.ValidRedirectUrlsProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;

/**
 * With access type NONE, JAXB binds only the fields marked XmlElement, so portal and
 * serialVersionUID never appear in the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactProfilePortalConfig implements PortalConfig, ValidRedirectUrlsProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only through setPortal and not part of the XML, equals or hashCode, so configs of two
	 * different portals with the same settings compare equal.
	 */
	private Portal portal;

	/**
	 * JAXB leaves this initializer value in place when the element is missing, so an old XML file
	 * without this setting keeps the page hidden.
	 */
	@XmlElement
	private PageVisibility registrationPageVisibility = PageVisibility.NOT_VISIBLE;

	@XmlElement
	private PageVisibility socialPageVisibility = PageVisibility.NOT_VISIBLE;

	@XmlElement
	private PageVisibility scholarshipPageVisibility = PageVisibility.NOT_VISIBLE;

	/**
	 * Unlike the enum settings, this and the join-together flags are plain on/off switches with no
	 * registered-only level.
	 */
	@XmlElement
	private boolean hotelPageVisible = false;

	@XmlElement
	private PageVisibility manageAbstractPageVisibility = PageVisibility.NOT_VISIBLE;

	@XmlElement
	private PageVisibility documediasAbstractPageVisibility = PageVisibility.NOT_VISIBLE;

	@XmlElement
	private boolean joinTogetherPage1Visible = false;

	@XmlElement
	private boolean joinTogetherPage2Visible = false;

	@XmlElement
	private boolean joinTogetherPage3Visible = false;

	/**
	 * Has no default, so it stays null until set or read from XML; equals and hashCode handle the
	 * null case.
	 */
	@XmlElement
	private String validRedirectUrlsText;



	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}



	/**
	 * The feature flags below are fixed answers for this portal type; only emails is switched on,
	 * and none of them can be changed through settings or XML.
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

	/**
	 * Always reports complete, since no setting here is required before the portal can be used.
	 */
	@Override
	public boolean isComplete() {
		return true;
	}


	@Override
	public Collection<String> getEnabledPageKeys() {
		// The set is sized to the number of page constants (18), which is the most keys it could
		// ever hold; being a set, a key added twice is kept once.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(ReactProfilePortalPageConfig.values().length);

		// Add mandatory pages
		enabledPageKeys.add(ReactProfilePortalPageConfig.START_PAGE.getKey() );
		// These five pages, together with the login page at the end, are added whatever the
		// settings say.
		enabledPageKeys.add(ReactProfilePortalPageConfig.PERSONAL_PAGE.getKey() );
		enabledPageKeys.add(ReactProfilePortalPageConfig.PASSWORD_PAGE.getKey() );
		enabledPageKeys.add(ReactProfilePortalPageConfig.FORGOT_PASSWORD_PAGE.getKey() );
		enabledPageKeys.add(ReactProfilePortalPageConfig.PAYMENT_PAGE.getKey() );

		// Registration Page
		if (getRegistrationPageVisibility() != PageVisibility.NOT_VISIBLE) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.REGISTRATION_PAGE.getKey() );
		}

		// Social Page
		if (getSocialPageVisibility() != PageVisibility.NOT_VISIBLE) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.SOCIAL_PAGE.getKey() );
		}

		// Scholarship Page
		if (getScholarshipPageVisibility() != PageVisibility.NOT_VISIBLE) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.SCHOLARSHIP_PAGE.getKey() );
		}

		// Hotel Page
		if (isHotelPageVisible() ) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.HOTEL_PAGE.getKey() );
		}

		// SUBMISSION Pages
		if (getManageAbstractPageVisibility() != PageVisibility.NOT_VISIBLE) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.MANAGE_ABSTRACT_SUBMISSION_PAGE.getKey() );
			enabledPageKeys.add( ReactProfilePortalPageConfig.MANAGE_ABSTRACT_PAYMENT_PAGE.getKey() );
		}

		if (getDocumediasAbstractPageVisibility() != PageVisibility.NOT_VISIBLE) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.DOCUMEDIAS_ABSTRACT_SUBMISSION_PAGE.getKey() );
			enabledPageKeys.add( ReactProfilePortalPageConfig.DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE.getKey() );
		}



		// JOIN_TOGETHER Pages

		if (isJoinTogetherPage1Visible() ) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_1.getKey() );
		}

		if (isJoinTogetherPage2Visible() ) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_2.getKey() );
		}

		if (isJoinTogetherPage3Visible() ) {
			enabledPageKeys.add( ReactProfilePortalPageConfig.JOIN_TOGETHER_PAGE_3.getKey() );
		}


		// OAuth Login Page
		enabledPageKeys.add( ReactProfilePortalPageConfig.OAUTH_LOGIN_PAGE.getKey() );

		// With every default the result has 6 keys (the five core pages plus OAuthLoginPage); with
		// every option enabled it has 17.
		return enabledPageKeys;
	}


	// **************************************************************************
	// * Page Visibility Properties
	// *

	/**
	 * Getter for {@link #registrationPageVisibility}
	 */
	public PageVisibility getRegistrationPageVisibility() {
		return registrationPageVisibility;
	}

	/**
	 * Setter for {@link #registrationPageVisibility}
	 */
	public void setRegistrationPageVisibility(PageVisibility registrationPageVisibility) {
		// Accepts null, and getEnabledPageKeys treats a null value as visible.
		this.registrationPageVisibility = registrationPageVisibility;
	}


	/**
	 * Getter for {@link #socialPageVisibility}
	 */
	public PageVisibility getSocialPageVisibility() {
		return socialPageVisibility;
	}

	/**
	 * Setter for {@link #socialPageVisibility}
	 */
	public void setSocialPageVisibility(PageVisibility socialPageVisibility) {
		this.socialPageVisibility = socialPageVisibility;
	}



	/**
	 * Getter for {@link #scholarshipPageVisibility}
	 */
	public PageVisibility getScholarshipPageVisibility() {
		return scholarshipPageVisibility;
	}


	/**
	 * Setter for {@link #scholarshipPageVisibility}
	 */
	public void setScholarshipPageVisibility(PageVisibility scholarshipPageVisibility) {
		this.scholarshipPageVisibility = scholarshipPageVisibility;
	}


	/**
	 * Getter for {@link #hotelPageVisible}
	 */
	public boolean isHotelPageVisible() {
		return hotelPageVisible;
	}

	/**
	 * Setter for {@link #hotelPageVisible}
	 */
	public void setHotelPageVisible(boolean hotelPageVisibility) {
		this.hotelPageVisible = hotelPageVisibility;
	}


	/**
	 * Getter for {@link #manageAbstractPageVisibility}
	 */
	public PageVisibility getManageAbstractPageVisibility() {
		return manageAbstractPageVisibility;
	}

	/**
	 * Setter for {@link #manageAbstractPageVisibility}
	 */
	public void setManageAbstractPageVisibility(PageVisibility manageAbstractPageVisibility) {
		this.manageAbstractPageVisibility = manageAbstractPageVisibility;
	}


	/**
	 * Getter for {@link #documediasAbstractPageVisibility}
	 */
	public PageVisibility getDocumediasAbstractPageVisibility() {
		return documediasAbstractPageVisibility;
	}

	/**
	 * Setter for {@link #documediasAbstractPageVisibility}
	 */
	public void setDocumediasAbstractPageVisibility(PageVisibility documediasAbstractPageVisibility) {
		this.documediasAbstractPageVisibility = documediasAbstractPageVisibility;
	}


	/**
	 * Getter for {@link #joinTogetherPage1Visible}
	 */
	public boolean isJoinTogetherPage1Visible() {
		return joinTogetherPage1Visible;
	}

	/**
	 * Setter for {@link #joinTogetherPage1Visible}
	 */
	public void setJoinTogetherPage1Visible(boolean joinTogetherPage1Visibility) {
		this.joinTogetherPage1Visible = joinTogetherPage1Visibility;
	}


	/**
	 * Getter for {@link #joinTogetherPage2Visible}
	 */
	public boolean isJoinTogetherPage2Visible() {
		return joinTogetherPage2Visible;
	}

	/**
	 * Setter for {@link #joinTogetherPage2Visible}
	 */
	public void setJoinTogetherPage2Visible(boolean joinTogetherPage2Visibility) {
		this.joinTogetherPage2Visible = joinTogetherPage2Visibility;
	}


	/**
	 * Getter for {@link #joinTogetherPage3Visible}
	 */
	public boolean isJoinTogetherPage3Visible() {
		return joinTogetherPage3Visible;
	}

	/**
	 * Setter for {@link #joinTogetherPage3Visible}
	 */
	public void setJoinTogetherPage3Visible(boolean joinTogetherPage3Visibility) {
		this.joinTogetherPage3Visible = joinTogetherPage3Visibility;
	}


	// ---------------------------------------------------------------------------


	/**
	 * Getter for {@link #validRedirectUrlsText}
	 */
	@Override
	public String getValidRedirectUrlsText() {
		// Returned exactly as stored, so it may be null.
		return validRedirectUrlsText;
	}


	/**
	 * Setter for {@link #validRedirectUrlsText}
	 */
	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		this.validRedirectUrlsText = validRedirectUrls;
	}


	// **************************************************************************
	// * Standard Methods
	// *

	@Override
	public PortalConfig clone() {
		// Object.clone copies the fields shallowly; the stored settings are enums, booleans and a
		// String, all immutable, so only the portal reference is shared with the original.
		try {
			@SuppressWarnings("cast")
			ReactProfilePortalConfig clone = (ReactProfilePortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Wraps the checked exception in an unchecked one, so callers of clone need not handle
			// it.
			throw new RuntimeException(e);
		}
	}


	@Override
	public int hashCode() {
		// Hashes the same ten settings that equals compares and leaves portal out, so equal
		// configs always get equal hash codes.
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (hotelPageVisible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage1Visible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage2Visible ? 1231 : 1237);
		result = prime * result + (joinTogetherPage3Visible ? 1231 : 1237);
		// Enum hash codes are identity-based and can differ between JVM runs, so this result
		// should not be stored or compared across runs.
		result = prime
				* result
				+ ((manageAbstractPageVisibility == null) ? 0 : manageAbstractPageVisibility.hashCode());
		result = prime
				* result
				+ ((documediasAbstractPageVisibility == null) ? 0 : documediasAbstractPageVisibility.hashCode());
		result = prime * result
				+ ((registrationPageVisibility == null) ? 0 : registrationPageVisibility.hashCode());
		result = prime * result
				+ ((scholarshipPageVisibility == null) ? 0 : scholarshipPageVisibility.hashCode());
		result = prime * result
				+ ((socialPageVisibility == null) ? 0 : socialPageVisibility.hashCode());
		result = prime * result
				+ ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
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
		// instanceof also accepts subclasses, unlike a getClass comparison.
		if ( !(obj instanceof ReactProfilePortalConfig) ) {
			return false;
		}
		ReactProfilePortalConfig other = (ReactProfilePortalConfig) obj;
		if (hotelPageVisible != other.hotelPageVisible) {
			return false;
		}
		if (joinTogetherPage1Visible != other.joinTogetherPage1Visible) {
			return false;
		}
		if (joinTogetherPage2Visible != other.joinTogetherPage2Visible) {
			return false;
		}
		if (joinTogetherPage3Visible != other.joinTogetherPage3Visible) {
			return false;
		}
		// Comparing enum constants with == is exact because each constant is a single instance,
		// and it also handles null on either side.
		if (manageAbstractPageVisibility != other.manageAbstractPageVisibility) {
			return false;
		}
		if (documediasAbstractPageVisibility != other.documediasAbstractPageVisibility) {
			return false;
		}
		if (registrationPageVisibility != other.registrationPageVisibility) {
			return false;
		}
		if (scholarshipPageVisibility != other.scholarshipPageVisibility) {
			return false;
		}
		if (socialPageVisibility != other.socialPageVisibility) {
			return false;
		}
		// A null text equals only another null text.
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null) {
				return false;
			}
		}
		else if ( !validRedirectUrlsText.equals(other.validRedirectUrlsText) ) {
			return false;
		}
		return true;
	}


}
