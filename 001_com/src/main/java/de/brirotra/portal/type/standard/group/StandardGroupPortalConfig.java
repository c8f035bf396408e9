/*
 * Holds the settings of a group portal and binds them to XML field by field: registration modes,
 * booking overlap rules, domain and logout URL, a localized message and tag snippets. Each bound
 * field is also described by a public FieldMetadata constant. getEnabledPageKeys combines the
 * flags with the attached portal's online begin and end to decide which page keys are enabled. The
 * portal itself is never serialized, compared or copied. equals and hashCode cover all fifteen
 * bound fields, and clone gives the localized message its own copy, so only immutable values and
 * the portal stay shared. The capability methods report participant types and emails as supported,
 * and password, companions and photos as not.
 */
package de.brirotra.portal.type.standard.group;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.group.ReactGroupPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({ ReactGroupPortalConfig.class })
public class StandardGroupPortalConfig
implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;

	// Resolves to this class through the method-handle lookup, so the metadata constants below
	// always point at the class they are declared in.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Each bound field has one of these constants; the second argument repeats the field name as a
	// plain string, so renaming a field means changing its string here as well.
	public static final FieldMetadata SHOW_START_PAGE =
		new FieldMetadata(CLASS, "showStartPage");

	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK =
		new FieldMetadata(CLASS, "registrationWithPersonalLink");

	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE =
		new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER =
		new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	// Named after the type rather than the field, but its string still points at
	// defaultParticipantTypeId.
	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE =
		new FieldMetadata(CLASS, "defaultParticipantTypeId");

	public static final FieldMetadata MAX_GROUP_MEMBER_REACHED_MESSAGE =
		new FieldMetadata(CLASS, "maxGroupMemberReachedMessage");

	public static final FieldMetadata AVOID_OVERLAPPING_REGISTRATION_BOOKINGS =
		new FieldMetadata(CLASS, "avoidOverlappingRegistrationBookings");

	public static final FieldMetadata AVOID_OVERLAPPING_NON_REGISTRATION_BOOKINGS =
		new FieldMetadata(CLASS, "avoidOverlappingNonRegistrationBookings");

	public static final FieldMetadata ALTERNATIVE_DOMAIN =
		new FieldMetadata(CLASS, "alternativeDomain");

	public static final FieldMetadata URL_AFTER_LOGOUT =
		new FieldMetadata(CLASS, "urlAfterLogout");

	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT =
		new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD =
		new FieldMetadata(CLASS, "googleTagManagerHead");

	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY =
		new FieldMetadata(CLASS, "googleTagManagerBody");

	// Attached through setPortal and read only by getEnabledPageKeys; it is not bound to XML and
	// is not part of equals or hashCode.
	private Portal portal;


	/**
	 * If this property is set, then the start page should be shown, else it should not.<br/>
	 * The default of this property is set to <code>false</code>.
	 */
	@XmlElement
	private boolean showStartPage;

	/**
	 * If this property is set, then the registration is done with a personal link.
	 */
	@XmlElement
	private boolean registrationWithPersonalLink;

	// This flag and the next three each enable the login page in getEnabledPageKeys;
	// registrationWithPersonalLink does not.
	@XmlElement
	private boolean registrationWithVigenereCode;

	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	// May be null; equals and hashCode handle the null case explicitly.
	@XmlElement
	private Long defaultParticipantTypeId;

	/**
	 * Message for the case that the maximal number of group members has been reached.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	private LanguageString maxGroupMemberReachedMessage;

	/**
	 * Whether overlapping registration bookings are to be avoided.
	 */
	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;

	/**
	 * Whether overlapping non-registration bookings are to be avoided.
	 */
	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;

	/**
	 * If this property is set then this domain is used instead of the domain of the portal URL.
	 */
	@XmlElement
	private String alternativeDomain;

	// Like alternativeDomain, this is null when unset and is returned unchanged by its overriding
	// getter.
	@XmlElement
	private String urlAfterLogout;

	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;

	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;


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
		// Because this is a hash set, the order of the adds below does not matter and repeated
		// keys collapse into one; its capacity is the number of page constants.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardGroupPortalPageConfig.values().length);

		// only enabled if the portal is limited by an online begin resp. online end
		if (portal == null || portal.getOnlineBegin() != null) {
			// A null portal counts as limited on both sides, so both boundary pages are enabled
			// before setPortal has been called.
			enabledPageKeys.add(StandardGroupPortalPageConfig.BEFORE_START_PAGE.getKey());
		}
		if (portal == null || portal.getOnlineEnd() != null) {
			enabledPageKeys.add(StandardGroupPortalPageConfig.AFTER_END_PAGE.getKey());
		}

		// Example: a portal with an online begin and end, the start page off and only
		// registrationWithPersonalLink set gives the two boundary pages, four group pages, three
		// payment pages and three legal pages. That makes twelve keys, with no start page and no
		// login page.
		if (isShowStartPage()) {
			enabledPageKeys.add(StandardGroupPortalPageConfig.START_PAGE.getKey());
		}

		// Any one of these four registration modes needs a login step; setting several of them
		// still adds the key only once.
		if (
			isRegistrationWithVigenereCode()
			||
			isRegistrationWithEmail1AndVigenereCode()
			||
			isRegistrationWithLastNameAndVigenereCode()
			||
			isRegistrationWithLastNameAndParticipantNumber()
		) {
			enabledPageKeys.add(StandardGroupPortalPageConfig.LOGIN_PAGE.getKey());
		}

		// The group pages are enabled regardless of any setting.
		enabledPageKeys.add(StandardGroupPortalPageConfig.GROUP_MANAGER_PERSONAL_DATA_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.GROUP_MEMBERS_OVERVIEW_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.GROUP_MEMBER_PERSONAL_DATA_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.GROUP_MEMBER_PROGRAMME_BOOKING_PAGE.getKey());

		// No payment setting in this class gates these three pages; they are always added.
		enabledPageKeys.add(StandardGroupPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.CHECKOUT_PAGE.getKey());

		// no (compulsory) settings needed to enable the following pages
		enabledPageKeys.add(StandardGroupPortalPageConfig.TERMS_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.PRIVACY_PAGE.getKey());
		enabledPageKeys.add(StandardGroupPortalPageConfig.IMPRINT_PAGE.getKey());

		// A new set is built on each call, so callers may change it without affecting later
		// results.
		return enabledPageKeys;
	}


	public boolean isShowStartPage() {
		return showStartPage;
	}

	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}

	public boolean isRegistrationWithPersonalLink() {
		return registrationWithPersonalLink;
	}

	public void setRegistrationWithPersonalLink(boolean registrationWithPersonalLink) {
		this.registrationWithPersonalLink = registrationWithPersonalLink;
	}

	public boolean isRegistrationWithVigenereCode() {
		return registrationWithVigenereCode;
	}

	public void setRegistrationWithVigenereCode(boolean registrationWithVigenereCode) {
		this.registrationWithVigenereCode = registrationWithVigenereCode;
	}

	public boolean isRegistrationWithEmail1AndVigenereCode() {
		return registrationWithEmail1AndVigenereCode;
	}

	public void setRegistrationWithEmail1AndVigenereCode(boolean registrationWithEmail1AndVigenereCode) {
		this.registrationWithEmail1AndVigenereCode = registrationWithEmail1AndVigenereCode;
	}

	public boolean isRegistrationWithLastNameAndVigenereCode() {
		return registrationWithLastNameAndVigenereCode;
	}

	public void setRegistrationWithLastNameAndVigenereCode(boolean registrationWithLastNameAndVigenereCode) {
		this.registrationWithLastNameAndVigenereCode = registrationWithLastNameAndVigenereCode;
	}

	public boolean isRegistrationWithLastNameAndParticipantNumber() {
		return registrationWithLastNameAndParticipantNumber;
	}

	public void setRegistrationWithLastNameAndParticipantNumber(
		boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}

	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}

	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
	}

	public LanguageString getMaxGroupMemberReachedMessage() {
		return maxGroupMemberReachedMessage;
	}

	public void setMaxGroupMemberReachedMessage(LanguageString maxGroupMemberReachedMessage) {
		this.maxGroupMemberReachedMessage = maxGroupMemberReachedMessage;
	}

	public boolean isAvoidOverlappingRegistrationBookings() {
		return avoidOverlappingRegistrationBookings;
	}

	public void setAvoidOverlappingRegistrationBookings(boolean avoidOverlappingRegistrationBookings) {
		this.avoidOverlappingRegistrationBookings = avoidOverlappingRegistrationBookings;
	}

	public boolean isAvoidOverlappingNonRegistrationBookings() {
		return avoidOverlappingNonRegistrationBookings;
	}

	public void setAvoidOverlappingNonRegistrationBookings(boolean avoidOverlappingNonRegistrationBookings) {
		this.avoidOverlappingNonRegistrationBookings = avoidOverlappingNonRegistrationBookings;
	}

	// Overrides an interface getter and returns the stored value, which is null when no
	// alternative domain is set.
	@Override
	public String getAlternativeDomain() {
		return alternativeDomain;
	}

	public void setAlternativeDomain(String alternativeDomain) {
		this.alternativeDomain = alternativeDomain;
	}

	@Override
	public String getUrlAfterLogout() {
		return urlAfterLogout;
	}

	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}

	public boolean isRegistrationConfirmationEmailAfterPayment() {
		return registrationConfirmationEmailAfterPayment;
	}

	public void setRegistrationConfirmationEmailAfterPayment(boolean registrationConfirmationEmailAfterPayment) {
		this.registrationConfirmationEmailAfterPayment = registrationConfirmationEmailAfterPayment;
	}

	public String getGoogleTagManagerHead() {
		return googleTagManagerHead;
	}

	public void setGoogleTagManagerHead(String googleTagManagerHead) {
		this.googleTagManagerHead = googleTagManagerHead;
	}

	public String getGoogleTagManagerBody() {
		return googleTagManagerBody;
	}

	public void setGoogleTagManagerBody(String googleTagManagerBody) {
		this.googleTagManagerBody = googleTagManagerBody;
	}

	/**
	 * Clone with its own copy of the localized message; the portal is shared.
	 */
	@Override
	public StandardGroupPortalConfig clone() {
		try {
			// super.clone copies each field by reference or value; the Strings and the Long are
			// immutable, so the message is the only field that gets its own copy.
			StandardGroupPortalConfig clone = (StandardGroupPortalConfig) super.clone();
			clone.maxGroupMemberReachedMessage = LanguageString.cloneIfNotNull(maxGroupMemberReachedMessage);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Wraps the checked exception so that clone can be called without a handler.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int hashCode() {
		// Mixes all fifteen bound fields, the same set that equals compares, using the
		// 31-multiplier scheme; each boolean adds 1231 or 1237 as Boolean.hashCode does, and each
		// null adds 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
		result = prime * result + ((maxGroupMemberReachedMessage == null) ? 0 : maxGroupMemberReachedMessage.hashCode());
		result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
		result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);
		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity check comes first, then the null and class checks that make the cast below
		// succeed.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of any subclass with identical field
		// values is never equal to an instance of this class, and the reverse holds too.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardGroupPortalConfig other = (StandardGroupPortalConfig) obj;
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		// The localized message is compared through EqualsHelper.isEqual instead of the explicit
		// null checks used for the other references.
		if (! EqualsHelper.isEqual(maxGroupMemberReachedMessage, other.maxGroupMemberReachedMessage)) {
			return false;
		}
		if (registrationWithPersonalLink != other.registrationWithPersonalLink) {
			return false;
		}
		if (registrationWithVigenereCode != other.registrationWithVigenereCode) {
			return false;
		}
		if (registrationWithLastNameAndParticipantNumber != other.registrationWithLastNameAndParticipantNumber) {
			return false;
		}
		if (registrationWithEmail1AndVigenereCode != other.registrationWithEmail1AndVigenereCode) {
			return false;
		}
		if (registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
			return false;
		}
		// alternativeDomain, urlAfterLogout and both tag fields follow the same pattern: null
		// matches only null, and otherwise String.equals decides.
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null) {
				return false;
			}
		}
		else if (!alternativeDomain.equals(other.alternativeDomain)) {
			return false;
		}
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null) {
				return false;
			}
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout)) {
			return false;
		}
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings) {
			return false;
		}
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings) {
			return false;
		}
		if (googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null) {
				return false;
			}
		}
		else if (! googleTagManagerHead.equals(other.googleTagManagerHead)) {
			return false;
		}
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null) {
				return false;
			}
		}
		else if (! googleTagManagerBody.equals(other.googleTagManagerBody)) {
			return false;
		}
		return true;
	}

	// Unlike the feedback config, this type reports no password but does report emails.
	@Override
	public boolean isWithPassword() {
		return false;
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
		return true;
	}

	@Override
	public boolean isWithPhotos() {
		return false;
	}

}
