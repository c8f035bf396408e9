/*
 * Stores the settings of one kind of registration portal and derives from them which pages the
 * portal offers. The access type is NONE, so only the 20 fields marked @XmlElement take part in
 * JAXB marshalling, and equals and hashCode use exactly those same 20 fields. The portal reference
 * set through setPortal stays outside all three: it is not marshalled, not compared, and clone
 * only shares it. getEnabledPageKeys reads the flags, the companion count and, when a portal is
 * attached, its online begin and end, and turns them into keys of the registration page enum.
 */
package de.brirotra.portal.type.dsgv.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Collection;

/**
 * 	Class that holds settings which are unique for one type of Participant Portal.
 * <p>
 *	These settings are stored per portal. Therefore this class implements the
 * 	{@link PortalConfig} interface.<br/>
 * 	These settings are used to decide, which pages should be visible and
 * 	which actions are allowed.
 * </p>
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DsgvRegistrationPortalConfig implements PortalConfig {

	private static final long serialVersionUID = 1L;

	private Portal portal;



	// ##### Configurations of Main Participant // #####

	/**
	 * If true, portal shows its start page.
	 */
	@XmlElement
    private boolean showStartPage;

	/**
	 * If true, the start page requires a password.
	 */
	@XmlElement
    private boolean startPageRequiresPassword;

	/**
	 * If true, participants have programme bookings.
	 */
	@XmlElement
    private boolean withProgrammeBookings;

	/**
	 * If true, participants have stream bookings.
	 */
	@XmlElement
    private boolean withStreams;

	/**
	 * If true, participants have a hotel booking.
	 */
	@XmlElement
    private boolean withHotel;

	/**
	 * If false, it's not possible to register as participant.
	 */
	@XmlElement
    private boolean newParticipantRegistration = true;

	/**
	 * If true, a participant may login using a personal link.
	 */
	@XmlElement
    private boolean registrationWithPersonalLink;

	/**
	 * If true, a participant may login with a Vigenere code.
	 */
	@XmlElement
    private boolean registrationWithVigenereCode;

	/**
	 * If true, a participant may login with last name and Vigenere code.
	 */
	@XmlElement
    private boolean registrationWithLastNameAndVigenereCode;

	/**
	 * If true, a participant may login with last name and participant number.
	 */
	@XmlElement
    private boolean registrationWithLastNameAndParticipantNumber;

	/**
	 * If true, a participant may register with a profile.
	 */
	@XmlElement
    private boolean registrationWithProfile;

	/**
	 * The id of the default participant type.
	 */
	@XmlElement
    private Long defaultParticipantTypeId;

	/**
	 * If {@code true}, overlapping registration bookings of the same participant are avoided.
	 */
	@XmlElement
    private boolean avoidOverlappingRegistrationBookings;

	/**
	 * If {@code true}, overlapping non-registration bookings of the same participant are avoided.
	 */
	@XmlElement
    private boolean avoidOverlappingNonRegistrationBookings;


	// ##### Configurations of Companions // #####

	/**
	 * Count of allowed companions (0 for no companions at all).
	 */
	@XmlElement
    private int companionCount = 0;

	/**
	 * If true, the participant type of companions is set to the participant type of the participant.
	 */
	@XmlElement
    private boolean companionParticipantTypeEqualToMainParticipant;

	/**
	 * The id of the default participant type of companions.
	 */
	@XmlElement
    private Long companionDefaultParticipantTypeId;

	/**
	 * If true, companions have programme bookings.
	 */
	@XmlElement
	private boolean companionWithProgrammeBookings;

	/**
	 * If {@link #companionWithProgrammeBookings} is set, but the companion do not pick any
	 * programme booking, this message will be shown.
	 */
	@XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
    private LanguageString companionWithoutBookingMessage;


	// ##### Other Configurations // #####

	@XmlElement
    private String urlAfterLogout;


	/**
	 * Until this is called, getEnabledPageKeys enables both the before-start and the after-end
	 * page, because it has no portal whose online dates it could read.
	 */
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	@Override
	public boolean isComplete() {
		// Returns true for every combination of settings; no field is checked, so even a config
		// with no login mode enabled counts as complete.
		return true;
	}


	/**
	 * Builds a new collection on each call, and each flag adds its page on its own. Example:
	 * showStartPage false, only registrationWithPersonalLink true, companionCount 0, withHotel
	 * true, and a portal with an online begin but no online end. This gives PersonalPage,
	 * HotelPage, SummaryPage, EndPage, NewsletterConfirmedPage, NewsletterRefusedPage and
	 * BeforeStartPage.
	 */
	@Override
    public Collection<String> getEnabledPageKeys() {
		// Sized with the number of constants in the registration page enum, 14. Each key added
		// below comes from a different constant, so the collection never holds more than that.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet( DsgvRegistrationPortalPageConfig.values().length );

		// start page
		if ( isShowStartPage() ) {
			// Only showStartPage decides this; startPageRequiresPassword has no effect on whether
			// the start page is enabled.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.START_PAGE.getKey());
		}

		// login page
		if (    isRegistrationWithVigenereCode()
			 || isRegistrationWithLastNameAndVigenereCode()
			 || isRegistrationWithLastNameAndParticipantNumber()
		   ) {
			// Only the three last-name or code login flags enable the login page;
			// registrationWithPersonalLink or registrationWithProfile alone leave it out.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.LOGIN_PAGE.getKey());
		}

		// personal page
		enabledPageKeys.add(DsgvRegistrationPortalPageConfig.PERSONAL_PAGE.getKey());

		// programme booking pages
		if ( isWithProgrammeBookings() ) {
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE.getKey());
		}

		// stream pages
		if ( isWithStreams() ) {
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.STREAM_PAGE.getKey());
		}

		// companion pages
		if ( getCompanionCount() > 0 ) {
			// The count is only tested for being above zero, so 0 and any negative value both
			// disable the companion pages.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.COMPANION_PAGE.getKey());

			if ( isCompanionWithProgrammeBookings() ) {
				// Needs both a positive companionCount and companionWithProgrammeBookings; the
				// flag alone adds nothing.
				enabledPageKeys.add(DsgvRegistrationPortalPageConfig.COMPANION_BOOKING_PAGE.getKey());
			}
		}

		// hotel pages
		if ( isWithHotel() ) {
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.HOTEL_PAGE.getKey());
		}

		// Like the personal page, these four pages are enabled for every configuration, whatever
		// the flags.
		enabledPageKeys.add(DsgvRegistrationPortalPageConfig.SUMMARY_PAGE.getKey());
		enabledPageKeys.add(DsgvRegistrationPortalPageConfig.END_PAGE.getKey());
		enabledPageKeys.add(DsgvRegistrationPortalPageConfig.NEWSLETTER_CONFIRMED_PAGE.getKey());
		enabledPageKeys.add(DsgvRegistrationPortalPageConfig.NEWSLETTER_REFUSED_PAGE.getKey());

		// before start page
		if (
			   portal == null
			|| portal.getOnlineBegin() != null
		) {
			// A null portal enables the page, so a config not yet bound to a portal reports it as
			// possible. With a portal attached, the page is enabled only if an online begin is
			// set.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.BEFORE_START_PAGE.getKey());
		}

		// after end page
		if (
			   portal == null
			|| portal.getOnlineEnd() != null
		) {
			// Same rule with the online end: enabled when no portal is attached or when its online
			// end is non-null.
			enabledPageKeys.add(DsgvRegistrationPortalPageConfig.AFTER_END_PAGE.getKey());
		}

		// The caller gets a collection built just for this call, so changing it does not alter the
		// config.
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

	public boolean isWithProgrammeBookings() {
		return withProgrammeBookings;
	}

	public void setWithProgrammeBookings(boolean withProgrammeBookings) {
		this.withProgrammeBookings = withProgrammeBookings;
	}

	public boolean isWithStreams() {
		return withStreams;
	}

	public void setWithStreams(boolean withStreams) {
		this.withStreams = withStreams;
	}

	public boolean isWithHotel() {
		return withHotel;
	}

    public void setWithHotel(boolean withHotel) {
		this.withHotel = withHotel;
	}

    /**
     * Defaults to true, unlike the other flags, which default to false. JAXB leaves an absent
     * element untouched, so XML without this element also yields true.
     */
    public boolean isNewParticipantRegistration() {
		return newParticipantRegistration;
	}

    public void setNewParticipantRegistration(boolean newParticipantRegistration) {
		this.newParticipantRegistration = newParticipantRegistration;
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

	public boolean isRegistrationWithLastNameAndVigenereCode() {
		return registrationWithLastNameAndVigenereCode;
	}

	public void setRegistrationWithLastNameAndVigenereCode(boolean registrationWithLastNameAndVigenereCode) {
		this.registrationWithLastNameAndVigenereCode = registrationWithLastNameAndVigenereCode;
	}

	public boolean isRegistrationWithLastNameAndParticipantNumber() {
		return registrationWithLastNameAndParticipantNumber;
	}

	public void setRegistrationWithLastNameAndParticipantNumber(boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}

	public boolean isRegistrationWithProfile() {
		return registrationWithProfile;
	}

	public void setRegistrationWithProfile(boolean registrationWithProfile) {
		this.registrationWithProfile = registrationWithProfile;
	}

	public Long getDefaultParticipantTypeId() {
		return defaultParticipantTypeId;
	}
	public void setDefaultParticipantTypeId(Long defaultParticipantTypeId) {
		this.defaultParticipantTypeId = defaultParticipantTypeId;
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

	// ##### Configuration of Companions // #####

    public int getCompanionCount() {
		return companionCount;
	}

    /**
     * No range is enforced here; getEnabledPageKeys only asks whether the value is above 0.
     */
    public void setCompanionCount(int companionCount) {
		this.companionCount = companionCount;
	}

    public boolean isCompanionParticipantTypeEqualToMainParticipant() {
		return companionParticipantTypeEqualToMainParticipant;
	}

    public void setCompanionParticipantTypeEqualToMainParticipant(boolean companionParticipantTypeEqualToMainParticipant) {
		this.companionParticipantTypeEqualToMainParticipant = companionParticipantTypeEqualToMainParticipant;
	}

	public Long getCompanionDefaultParticipantTypeId() {
		return companionDefaultParticipantTypeId;
	}

	public void setCompanionDefaultParticipantTypeId(Long companionDefaultParticipantTypeId) {
		this.companionDefaultParticipantTypeId = companionDefaultParticipantTypeId;
	}

	public boolean isCompanionWithProgrammeBookings() {
		return companionWithProgrammeBookings;
	}

    public void setCompanionWithProgrammeBookings(boolean companionWithProgrammeBookings) {
		this.companionWithProgrammeBookings = companionWithProgrammeBookings;
	}

	/**
	 * Returns the object held by this config, not a copy; use clone for an independent one.
	 */
	public LanguageString getCompanionWithoutBookingMessage() {
		return companionWithoutBookingMessage;
	}

	public void setCompanionWithoutBookingMessage(LanguageString companionWithoutBookingMessage) {
		this.companionWithoutBookingMessage = companionWithoutBookingMessage;
	}


	// ##### Configurations Concerning Other Topics // #####

	@Override
    public String getUrlAfterLogout() {
		// Null when it was never set or the XML has no such element.
		return urlAfterLogout;
	}
	public void setUrlAfterLogout(String urlAfterLogout) {
		this.urlAfterLogout = urlAfterLogout;
	}


	// Interface Configuration // ----------------------------------------------------------------------------------

  	@Override
  	public boolean isWithPassword() {
  		// Returns a fixed true that no setting of this class changes. The same holds for the four
  		// capability methods that follow.
  		return true;
  	}


  	@Override
    public boolean isWithParticipantTypes() {
  		return true;
  	}

  	@Override
    public boolean isWithCompanions() {
  		// Reports true even when companionCount is 0, which disables the companion pages.
  		return true;
  	}

  	@Override
    public boolean isWithEmails() {
  		return true;
  	}

  	@Override
    public boolean isWithPhotos() {
  		return true;
  	}


	// Clone // ----------------------------------------------------------------------------------------------------

	@Override
	public DsgvRegistrationPortalConfig clone() {
		// super.clone copies every field shallowly, and only companionWithoutBookingMessage is
		// then replaced by its own clone. The String and Long fields are immutable, so sharing
		// them does not link the two configs, while portal stays shared with the original.
		try {
			// Basis copy (including copies of primitive attributes)
			DsgvRegistrationPortalConfig clone = (DsgvRegistrationPortalConfig) super.clone();

			// copy mutable attributes
			if (companionWithoutBookingMessage != null) {
				// A null message stays null in the copy, as super.clone already left it.
				clone.companionWithoutBookingMessage = companionWithoutBookingMessage.clone();
			}


			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Object.clone throws this only when the class does not implement Cloneable. It is
			// rethrown unchecked so that clone can be declared without a checked exception.
			throw new RuntimeException(e);
		}
	}


	// Object // ---------------------------------------------------------------------------------------------------

	@Override
	public int hashCode() {
		// Folds every XML field into the result with the multiplier 31. Any field added to equals
		// must also be added here, or equal configs could hash differently.
		final int prime = 31;
		int result = 1;
		// Example: with companionCount 2 the result becomes 31 * 1 + 2 = 33 before the next field
		// is folded in. Overflow in later steps wraps around, as Java int arithmetic defines.
		result = prime * result + companionCount;
		result = prime
				* result
				+ ((companionDefaultParticipantTypeId == null) ? 0
						: companionDefaultParticipantTypeId.hashCode());
		// Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
		result = prime * result + (companionParticipantTypeEqualToMainParticipant ? 1231 : 1237);
		result = prime * result + (companionWithProgrammeBookings ? 1231 : 1237);
		// Relies on LanguageString.hashCode agreeing with the way equals compares the message
		// through EqualsHelper.
		result = prime * result
				+ ((companionWithoutBookingMessage == null ? 0 : companionWithoutBookingMessage.hashCode()));
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (newParticipantRegistration ? 1231 : 1237);
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithProfile ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);

		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (withHotel ? 1231 : 1237);
		result = prime * result + (withProgrammeBookings ? 1231 : 1237);
		result = prime * result + (withStreams ? 1231 : 1237);
		result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
		result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so an instance of a subclass never equals this class
		// even with identical settings.
		if (getClass() != obj.getClass())
			return false;
		DsgvRegistrationPortalConfig other = (DsgvRegistrationPortalConfig) obj;
		if (companionCount != other.companionCount)
			return false;
		// Null against null counts as equal; null against a value does not.
		if (companionDefaultParticipantTypeId == null) {
			if (other.companionDefaultParticipantTypeId != null)
				return false;
		}
		else if (!companionDefaultParticipantTypeId.equals(other.companionDefaultParticipantTypeId))
			return false;
		if (companionParticipantTypeEqualToMainParticipant != other.companionParticipantTypeEqualToMainParticipant)
			return false;
		if (companionWithProgrammeBookings != other.companionWithProgrammeBookings)
			return false;
		if (EqualsHelper.isEqual(companionWithoutBookingMessage, other.companionWithoutBookingMessage) == false)
			return false;
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null)
				return false;
		}
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId))
			return false;
		if (newParticipantRegistration != other.newParticipantRegistration)
			return false;
		if (registrationWithPersonalLink != other.registrationWithPersonalLink)
			return false;
		if (registrationWithLastNameAndParticipantNumber != other.registrationWithLastNameAndParticipantNumber)
			return false;
		if (registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode)
			return false;
		if (registrationWithProfile != other.registrationWithProfile)
			return false;
		if (showStartPage != other.showStartPage)
			return false;
		if (startPageRequiresPassword != other.startPageRequiresPassword)
			return false;
		if (registrationWithVigenereCode != other.registrationWithVigenereCode)
			return false;

		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if (!urlAfterLogout.equals(other.urlAfterLogout))
			return false;
		if (withHotel != other.withHotel)
			return false;
		if (withProgrammeBookings != other.withProgrammeBookings)
			return false;
		if (withStreams != other.withStreams)
			return false;
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings)
			return false;
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings)
			return false;

		// Reached only when all 20 XML fields match. Portal is never compared, so configs bound to
		// different portals can still be equal.
		return true;
	}

}
