/*
 * Holds the settings of a standard registration portal, which JAXB reads from and writes to XML
 * through field binding, and turns its page switches into the set of page keys the portal offers.
 * Each bound field has a public FieldMetadata constant naming it, plus a getter and setter. The
 * portal reference comes in through setPortal; it is not bound to XML and is left out of equals
 * and hashCode. getEnabledPageKeys reads the flags through the getters, so a subclass that
 * overrides a getter also changes the page set. clone copies the instance and replaces its two
 * localized strings with their own clones, while equals and hashCode cover the same set of bound
 * fields.
 */
package de.brirotra.portal.type.standard.registration;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.registration.ReactRegistrationPortalConfig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * With XmlAccessType.NONE, JAXB binds only the fields annotated with XmlElement below, so
 * unannotated state such as the portal reference never appears in the XML. Several fields are
 * bound under element names that differ from the field name; for example, showHotelPage is read
 * from the element withHotel.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	// Listing ReactRegistrationPortalConfig here makes a JAXB context built for this class aware
	// of that type as well, so its instances can be bound through this root.
	ReactRegistrationPortalConfig.class
})
public class StandardRegistrationPortalConfig
implements
	PortalConfig,
	PortalPaymentConfig,
	ValidRedirectUrlsProvider
{

	private static final long serialVersionUID = 1L;

	// MethodHandles.lookup().lookupClass() yields the class that contains this line, so the
	// FieldMetadata constants below are tied to this class without naming it a second time.
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Is the start page shown?
	 */
	public static final FieldMetadata SHOW_START_PAGE = new FieldMetadata(CLASS, "showStartPage");

	/**
	 * Is the password field required for the start page?
	 */
	public static final FieldMetadata START_PAGE_REQUIRES_PASSWORD = new FieldMetadata(CLASS, "startPageRequiresPassword");

	/**
	 * Is the optional 2nd Personal Page shown?
	 */
	public static final FieldMetadata SHOW_PERSONAL_PAGE_2 = new FieldMetadata(CLASS, "showPersonalPage2");

	/**
	 * Is new Participants allowed to be registered?
	 */
	public static final FieldMetadata NEW_PARTICIPANT_REGISTRATION = new FieldMetadata(CLASS, "newParticipantRegistration");

	// Types of Participant Registration

	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK = new FieldMetadata(CLASS, "registrationWithPersonalLink");

	// Each registration-type constant names the boolean field of the same meaning. Four of these
	// modes (the three Vigenere-code modes and last name plus participant number) make
	// getEnabledPageKeys add the login page; the personal-link and profile modes do not.
	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE = new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");

	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER = new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	public static final FieldMetadata REGISTRATION_WITH_PROFILE = new FieldMetadata(CLASS, "registrationWithProfile");


	// Values used for the button the get to the profile ID-Provider

	public static final FieldMetadata TO_PROFILE_PORTAL_BUTTON_LABEL = new FieldMetadata(CLASS, "toProfilePortalButtonLabel");

	// Names profilePortalUrl. Together with the button label it is bound to XML and compared in
	// equals, but no other logic in this class reads it.
	public static final FieldMetadata PROFILE_PORTAL_URL = new FieldMetadata(CLASS, "profilePortalUrl");


	/**
	 * The Participant Type that should be used for Participants that register in the portal.
	 */
	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "defaultParticipantTypeId");

	/**
	 * Is the Programme Booking Page shown?
	 */
	public static final FieldMetadata SHOW_PROGRAMME_BOOKING_PAGE = new FieldMetadata(CLASS, "showProgrammeBookingPage");

	// Unlike SHOW_PROGRAMME_BOOKING_PAGE, the switch named here adds only its own page and does
	// not turn on the checkout and payment pages in getEnabledPageKeys.
	public static final FieldMetadata SHOW_PROGRAMME_BOOKING_PAGE_2 = new FieldMetadata(CLASS, "showProgrammeBookingPage2");


	/**
	 * Are bookings of registrations not allowed if their time overlaps with an existing registration?
	 */
	public static final FieldMetadata AVOID_OVERLAPPING_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS, "avoidOverlappingRegistrationBookings");

	/**
	 * Are bookings that are not registrations not allowed if their time overlaps with another booking?
	 */
	public static final FieldMetadata AVOID_OVERLAPPING_NON_REGISTRATION_BOOKINGS = new FieldMetadata(CLASS, "avoidOverlappingNonRegistrationBookings");


	/**
	 * Is the Streams Page shown?
	 */
	public static final FieldMetadata SHOW_STREAMS_PAGE = new FieldMetadata(CLASS, "showStreamsPage");

	/**
	 * Is the Hotel Page shown?
	 */
	public static final FieldMetadata SHOW_HOTEL_PAGE = new FieldMetadata(CLASS, "showHotelPage");

	// As with the second programme booking page, the switch named here adds its page without
	// enabling the payment pages.
	public static final FieldMetadata SHOW_HOTEL_PAGE_2 = new FieldMetadata(CLASS, "showHotelPage2");

	/**
	 * Are the Invoices to which a payment belongs closed when it is marked as paid?
	 */
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");

	/**
	 * According to which rule is the amount to pay calculated?
	 */
	public static final FieldMetadata PAY_AMOUNT_CALCULATION = new FieldMetadata(CLASS, "payAmountCalculation");

	// Names companionCount. getEnabledPageKeys offers the companion pages only when that count is
	// above zero.
	public static final FieldMetadata COMPANION_COUNT = new FieldMetadata(CLASS, "companionCount");

	// The string names the actual field, companionParticipantTypeEqualToMainParticipant, not the
	// shorter constant name. In the same way, DEFAULT_PARTICIPANT_TYPE and
	// COMPANION_DEFAULT_PARTICIPANT_TYPE point at the Id fields.
	public static final FieldMetadata COMPANION_PARTICIPANT_TYPE_EQUAL_TO_MAIN_TYPE = new FieldMetadata(CLASS, "companionParticipantTypeEqualToMainParticipant");

	public static final FieldMetadata COMPANION_DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "companionDefaultParticipantTypeId");

	// The companion booking page this controls appears only when companionCount is above zero, and
	// then it also turns on the payment pages.
	public static final FieldMetadata COMPANION_SHOW_PROGRAMME_BOOKING_PAGE = new FieldMetadata(CLASS, "companionShowProgrammeBookingPage");

	public static final FieldMetadata COMPANION_WITHOUT_BOOKING_MESSAGE = new FieldMetadata(CLASS, "companionWithoutBookingMessage");

	// Names the raw redirect URL text that is exposed through the ValidRedirectUrlsProvider getter
	// and setter.
	public static final FieldMetadata VALID_REDIRECT_URLS_TEXT = new FieldMetadata(CLASS, "validRedirectUrlsText");

	/**
	 * Show the steps between the pages at the top?
	 */
	public static final FieldMetadata SHOW_STEP_BAR = new FieldMetadata(CLASS, "showStepBar");

	/**
	 * Redirect after registration to the digital event?
	 */
	public static final FieldMetadata REDIRECT_TO_DIGITAL_EVENT = new FieldMetadata(CLASS, "redirectToDigitalEvent");

	/**
	 * Alternative Domain of the portal.
	 */
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");

	/**
	 * URL to redirect the user to after he logged out.
	 */
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");

	/**
	 * Send registration confirmation email after successful payment?
	 */
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT = new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	/**
	 * portal specific GoogleTagManager head code
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");

	/**
	 * portal specific GoogleTagManager body code
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");


	/**
	 * Default value for {@link #payAmountCalculation}.
	 */
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;



	// Owning portal, set through setPortal rather than from XML. It carries no XmlElement, so JAXB
	// skips it, and equals and hashCode ignore it. It may be null; in that case getEnabledPageKeys
	// includes both the before-start and the after-end page.
	private Portal portal;


	@XmlElement
	private boolean showStartPage;

	@XmlElement
	private boolean startPageRequiresPassword;


	// The XML element names for the page switches (withPersonalPage2, withProgrammeBookings,
	// withStreams, withHotel and their 2 variants) differ from the Java field names, so XML
	// documents must use the element names.
	@XmlElement(name = "withPersonalPage2")
	private boolean showPersonalPage2;


	@XmlElement(name = "withProgrammeBookings")
	private boolean showProgrammeBookingPage;


	@XmlElement(name = "withProgrammeBookings2")
	private boolean showProgrammeBookingPage2;


	@XmlElement(name = "withStreams")
	private boolean showStreamsPage;

	@XmlElement(name = "withHotel")
	private boolean showHotelPage;

	@XmlElement(name = "withHotel2")
	private boolean showHotelPage2;


	// Starts as true, as does showStepBar. JAXB fills an instance that was created with these
	// initial values, so a document without this element keeps registration of new participants
	// enabled.
	@XmlElement
	private boolean newParticipantRegistration = true;


	@XmlElement
	private boolean registrationWithPersonalLink;

	@XmlElement
	private boolean registrationWithVigenereCode;

	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	@XmlElement
	private boolean registrationWithProfile;


	// Protected, unlike most fields, so subclasses and classes in this package can read it
	// directly. clone replaces it with its own clone.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString toProfilePortalButtonLabel;

	@XmlElement
	protected String profilePortalUrl;


	// Null means no participant type is set. equals compares it null-safely, and hashCode counts
	// null as 0.
	@XmlElement
	private Long defaultParticipantTypeId;


	@XmlElement
	private boolean avoidOverlappingRegistrationBookings;

	@XmlElement
	private boolean avoidOverlappingNonRegistrationBookings;


	@XmlElement
	private boolean closeInvoices;


	// Initialised to the default. Both the getter and the setter map null back to
	// PAY_AMOUNT_CALCULATION_DEFAULT, so callers of getPayAmountCalculation never receive null.
	@XmlElement(name = "payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;


	// There is no range check: setCompanionCount stores any int, and getEnabledPageKeys treats
	// zero and negative values alike as no companions.
	@XmlElement
	private int companionCount = 0;


	@XmlElement
	private boolean companionParticipantTypeEqualToMainParticipant;


	@XmlElement
	private Long companionDefaultParticipantTypeId;


	@XmlElement(name = "companionWithProgrammeBookings")
	private boolean companionShowProgrammeBookingPage;


	// clone replaces it with its own clone, and equals compares it through EqualsHelper.isEqual
	// rather than a direct equals call.
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	private LanguageString companionWithoutBookingMessage;


	@XmlElement
	private String validRedirectUrlsText;


	@XmlElement
	private boolean showStepBar = true;

	@XmlElement
	private boolean redirectToDigitalEvent = false;

	// Returned through an overridden getter, as is urlAfterLogout. Both may be null and are
	// compared null-safely in equals.
	@XmlElement
	private String alternativeDomain;

	@XmlElement
	private String urlAfterLogout;

	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;

	// Head and body snippet strings for the portal's tag manager. They are stored as given and are
	// only compared and hashed in this class.
	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;


	// Only stores the reference. Page sets computed afterwards depend on this portal's online
	// begin and end.
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	// Always reports the configuration as complete; no field is checked.
	@Override
	public boolean isComplete() {
		return true;
	}


	// Builds the set of page keys from three groups: pages driven by this configuration, pages
	// driven by the portal's online window, and pages that are always on. Example: with only
	// showHotelPage true, other fields at their initial values, and a portal with neither online
	// begin nor end, the set holds the personal, hotel, checkout, payment request and payment
	// success pages plus the eleven always-on pages, sixteen keys in total.
	@Override
	public Collection<String> getEnabledPageKeys() {
		// create a hash set with the exact size the collection shall get
		int pageCount = StandardRegistrationPortalPageConfig.values().length;
		Collection<String> pageKeys = CollectionsHelper.createHashSet(pageCount);
		// Becomes true once any page that leads to a purchase is added. At the end, it decides
		// whether the three payment pages join the set.
		boolean paymentPagesEnabled = false;

		// add page keys according to the settings
		if (isShowStartPage()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.START_PAGE.getKey());
		}

		// The login page is added only for modes where the participant enters a code or a number;
		// the personal-link and profile modes add nothing here.
		if (
			   isRegistrationWithVigenereCode()
			|| isRegistrationWithEmail1AndVigenereCode()
			|| isRegistrationWithLastNameAndVigenereCode()
			|| isRegistrationWithLastNameAndParticipantNumber()
		) {
			pageKeys.add(StandardRegistrationPortalPageConfig.LOGIN_PAGE.getKey());
		}

		// The first personal page is added unconditionally; only the second personal page has a
		// switch.
		pageKeys.add(StandardRegistrationPortalPageConfig.PERSONAL_PAGE.getKey());
		if (isShowPersonalPage2()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.PERSONAL_PAGE_2.getKey());
		}

		// Programme bookings are one of three sources that enable payment, next to companion
		// bookings and the first hotel page.
		if (isShowProgrammeBookingPage()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE.getKey());
			paymentPagesEnabled = true;
		}

		// The second programme booking page adds only itself. With it alone, no checkout or
		// payment page is offered.
		if (isShowProgrammeBookingPage2()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.PROGRAMME_BOOKING_PAGE_2.getKey());
		}

		if (isShowStreamsPage()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.STREAM_PAGE.getKey());
		}

		// Companion pages require a positive count. With companionCount 0, a true
		// companionShowProgrammeBookingPage adds no page and enables no payment. With count 2 and
		// the flag set, both companion pages are added and payment is enabled.
		if (getCompanionCount() > 0) {
			pageKeys.add(StandardRegistrationPortalPageConfig.COMPANION_PAGE.getKey());

			if (isCompanionShowProgrammeBookingPage()) {
				pageKeys.add(StandardRegistrationPortalPageConfig.COMPANION_BOOKING_PAGE.getKey());
				paymentPagesEnabled = true;
			}
		}

		if (isShowHotelPage()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.HOTEL_PAGE.getKey());
			paymentPagesEnabled = true;
		}

		// Like the second programme booking page, the second hotel page does not enable payment by
		// itself.
		if (isShowHotelPage2()) {
			pageKeys.add(StandardRegistrationPortalPageConfig.HOTEL_PAGE_2.getKey());
		}

		// Checkout, payment request and payment success are added as a group. Because pageKeys is
		// a set, enabling several sources still adds each key once.
		if (paymentPagesEnabled) {
			pageKeys.add(StandardRegistrationPortalPageConfig.CHECKOUT_PAGE.getKey());
			pageKeys.add(StandardRegistrationPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey());
			pageKeys.add(StandardRegistrationPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey());
		}


		// Pages that have their own switch on the portal level
		if (portal == null || portal.getOnlineBegin() != null) {
			// A missing portal counts as having an online begin, so without a portal the
			// before-start page is always included; with a portal, getOnlineBegin() must be
			// non-null.
			pageKeys.add(StandardRegistrationPortalPageConfig.BEFORE_START_PAGE.getKey());
		}

		// The same rule applies to the end of the online window and the after-end page.
		if (portal == null || portal.getOnlineEnd() != null) {
			pageKeys.add(StandardRegistrationPortalPageConfig.AFTER_END_PAGE.getKey());
		}


		// Pages that do not have a configuration switch, they are always on
		pageKeys.add(StandardRegistrationPortalPageConfig.SUMMARY_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.END_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.NEWSLETTER_CONFIRMED_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.NEWSLETTER_REFUSED_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.TERMS_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.PRIVACY_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.IMPRINT_PAGE.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.CUSTOM_PAGE_1.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.CUSTOM_PAGE_2.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.CUSTOM_PAGE_3.getKey());
		pageKeys.add(StandardRegistrationPortalPageConfig.OAUTH_LOGIN_PAGE.getKey());


		// A new set is built on each call and no field holds it, so callers may change it without
		// affecting this configuration.
		return pageKeys;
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


	public boolean isShowPersonalPage2() {
		return showPersonalPage2;
	}


	public void setShowPersonalPage2(boolean showPersonalPage2) {
		this.showPersonalPage2 = showPersonalPage2;
	}


	public boolean isShowProgrammeBookingPage() {
		return showProgrammeBookingPage;
	}


	public void setShowProgrammeBookingPage(boolean showProgrammeBookingPage) {
		this.showProgrammeBookingPage = showProgrammeBookingPage;
	}


	public boolean isShowProgrammeBookingPage2() {
		return showProgrammeBookingPage2;
	}


	public void setShowProgrammeBookingPage2(boolean showProgrammeBookingPage2) {
		this.showProgrammeBookingPage2 = showProgrammeBookingPage2;
	}


	public boolean isShowStreamsPage() {
		return showStreamsPage;
	}


	public void setShowStreamsPage(boolean showStreamsPage) {
		this.showStreamsPage = showStreamsPage;
	}


	public boolean isShowHotelPage() {
		return showHotelPage;
	}


	public void setShowHotelPage(boolean showHotelPage) {
		this.showHotelPage = showHotelPage;
	}


	public boolean isShowHotelPage2() {
		return showHotelPage2;
	}


	public void setShowHotelPage2(boolean showHotelPage2) {
		this.showHotelPage2 = showHotelPage2;
	}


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


	public void setRegistrationWithLastNameAndParticipantNumber(boolean registrationWithLastNameAndParticipantNumber) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}


	public boolean isRegistrationWithProfile() {
		return registrationWithProfile;
	}


	public void setRegistrationWithProfile(boolean registrationWithProfile) {
		this.registrationWithProfile = registrationWithProfile;
	}


	public LanguageString getToProfilePortalButtonLabel() {
		return toProfilePortalButtonLabel;
	}


	public void setToProfilePortalButtonLabel(LanguageString toProfilePortalButtonLabel) {
		this.toProfilePortalButtonLabel = toProfilePortalButtonLabel;
	}


	public String getProfilePortalUrl() {
		return profilePortalUrl;
	}


	public void setProfilePortalUrl(String profilePortalUrl) {
		this.profilePortalUrl = profilePortalUrl;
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


	public void setAvoidOverlappingRegistrationBookings(boolean avoidOverlappingBookings) {
		this.avoidOverlappingRegistrationBookings = avoidOverlappingBookings;
	}


	public boolean isAvoidOverlappingNonRegistrationBookings() {
		return avoidOverlappingNonRegistrationBookings;
	}


	public void setAvoidOverlappingNonRegistrationBookings(boolean avoidOverlappingNonRegistrationBookings) {
		this.avoidOverlappingNonRegistrationBookings = avoidOverlappingNonRegistrationBookings;
	}


	public boolean isCloseInvoices() {
		return closeInvoices;
	}


	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}


	// Replaces a null field with the default and stores it. The first call can therefore change
	// what hashCode and equals see for an instance whose field was null.
	public PayAmountCalculation getPayAmountCalculation() {
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		return payAmountCalculation;
	}


	// Passing null selects PAY_AMOUNT_CALCULATION_DEFAULT instead of clearing the value.
	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		this.payAmountCalculation = payAmountCalculation;
	}


	public int getCompanionCount() {
		return companionCount;
	}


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


	public boolean isCompanionShowProgrammeBookingPage() {
		return companionShowProgrammeBookingPage;
	}


	public void setCompanionShowProgrammeBookingPage(boolean companionShowProgrammeBookingPage) {
		this.companionShowProgrammeBookingPage = companionShowProgrammeBookingPage;
	}


	public LanguageString getCompanionWithoutBookingMessage() {
		return companionWithoutBookingMessage;
	}


	public void setCompanionWithoutBookingMessage(LanguageString message) {
		this.companionWithoutBookingMessage = message;
	}


	// Stores and returns the text unchanged; the URLs are neither parsed nor checked here.
	@Override
	public String getValidRedirectUrlsText() {
		return validRedirectUrlsText;
	}

	@Override
	public void setValidRedirectUrlsText(String validRedirectUrls) {
		this.validRedirectUrlsText = validRedirectUrls;
	}


	public boolean isShowStepBar() {
		return showStepBar;
	}


	public void setShowStepBar(boolean showStepBar) {
		this.showStepBar = showStepBar;
	}


	public boolean isRedirectToDigitalEvent() {
		return redirectToDigitalEvent;
	}


	public void setRedirectToDigitalEvent(boolean redirectToDigitalEvent) {
		this.redirectToDigitalEvent = redirectToDigitalEvent;
	}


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
	 * Create a clone of this instance. The localized strings are cloned as well.
	 */
	@Override
	public StandardRegistrationPortalConfig clone() {
		try {
			// super.clone copies every field as is, including the portal reference, so the clone
			// shares the portal and the String, Long and pay amount calculation values with the
			// original. Only the two LanguageString fields are replaced below with their own
			// clones.
			StandardRegistrationPortalConfig clone = (StandardRegistrationPortalConfig) super.clone();

			// A null message stays null in the clone; only a present value is cloned.
			if (companionWithoutBookingMessage != null) {
				clone.companionWithoutBookingMessage = companionWithoutBookingMessage.clone();
			}


			// clone of the toProfilePortalButtonLabel, too
			if (toProfilePortalButtonLabel != null) {
				clone.toProfilePortalButtonLabel = toProfilePortalButtonLabel.clone();
			}


			return clone;
		}
		catch (CloneNotSupportedException e) {
			// should never happen
			throw new RuntimeException(e);
		}
	}


	// Combines the fields compared in equals, without the portal, using the 31-multiplier pattern.
	// Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, and nulls contribute 0.
	// Trace: result starts at 1, then 31 * 1 + companionCount 0 = 31, then a null
	// companionDefaultParticipantTypeId gives 31 * 31 + 0 = 961.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + companionCount;
		result = prime * result + ((companionDefaultParticipantTypeId == null) ? 0 : companionDefaultParticipantTypeId.hashCode());
		result = prime * result + (companionParticipantTypeEqualToMainParticipant ? 1231 : 1237);
		result = prime * result + (companionShowProgrammeBookingPage ? 1231 : 1237);
		result = prime * result + ((companionWithoutBookingMessage == null) ? 0 : companionWithoutBookingMessage.hashCode());
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + (newParticipantRegistration ? 1231 : 1237);
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithProfile ? 1231 : 1237);
		result = prime * result + ((toProfilePortalButtonLabel == null) ? 0 : toProfilePortalButtonLabel.hashCode());
		result = prime * result + ((profilePortalUrl == null) ? 0 : profilePortalUrl.hashCode());
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (showPersonalPage2 ? 1231 : 1237);
		result = prime * result + ((validRedirectUrlsText == null) ? 0 : validRedirectUrlsText.hashCode());
		result = prime * result + (showStepBar ? 1231 : 1237);
		result = prime * result + (redirectToDigitalEvent ? 1231 : 1237);
		result = prime * result + (startPageRequiresPassword ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
		result = prime * result + (showHotelPage ? 1231 : 1237);
		result = prime * result + (showHotelPage2 ? 1231 : 1237);
		result = prime * result + (closeInvoices ? 1231 : 1237);
		// The field is read directly, so a null payAmountCalculation hashes to 0 even though the
		// getter would report the default.
		result = prime * result + ((payAmountCalculation == null) ? 0 : payAmountCalculation.hashCode());
		result = prime * result + (showProgrammeBookingPage ? 1231 : 1237);
		result = prime * result + (showProgrammeBookingPage2 ? 1231 : 1237);
		result = prime * result + (showStreamsPage ? 1231 : 1237);
		result = prime * result + (avoidOverlappingRegistrationBookings ? 1231 : 1237);
		result = prime * result + (avoidOverlappingNonRegistrationBookings ? 1231 : 1237);
		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		return result;
	}


	// Compares exactly the fields that hashCode combines, so equal objects get equal hash codes;
	// the portal is not compared.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match. A ReactRegistrationPortalConfig never equals a
		// StandardRegistrationPortalConfig, even with identical field values, and the reverse
		// holds too.
		if (getClass() != obj.getClass()) {
			return false;
		}
		StandardRegistrationPortalConfig other = (StandardRegistrationPortalConfig) obj;
		if (companionCount != other.companionCount) {
			return false;
		}
		if (companionDefaultParticipantTypeId == null) {
			if (other.companionDefaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (! companionDefaultParticipantTypeId.equals(other.companionDefaultParticipantTypeId)) {
			return false;
		}
		if (companionParticipantTypeEqualToMainParticipant != other.companionParticipantTypeEqualToMainParticipant) {
			return false;
		}
		if (companionShowProgrammeBookingPage != other.companionShowProgrammeBookingPage) {
			return false;
		}
		// The companion message goes through EqualsHelper.isEqual, while the button label below
		// uses an explicit null check followed by equals.
		if (! EqualsHelper.isEqual(companionWithoutBookingMessage, other.companionWithoutBookingMessage)) {
			return false;
		}

		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null) {
				return false;
			}
		}
		else if (! defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		if (newParticipantRegistration != other.newParticipantRegistration) {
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

		if (registrationWithProfile != other.registrationWithProfile) {
			return false;
		}
		if (toProfilePortalButtonLabel == null) {
			if (other.toProfilePortalButtonLabel != null) {
				return false;
			}
		}
		else if (! toProfilePortalButtonLabel.equals(other.toProfilePortalButtonLabel)) {
			return false;
		}
		if (profilePortalUrl == null) {
			if (other.profilePortalUrl != null) {
				return false;
			}
		}
		else if (! profilePortalUrl.equals(other.profilePortalUrl)) {
			return false;
		}


		if (showStartPage != other.showStartPage) {
			return false;
		}
		if (startPageRequiresPassword != other.startPageRequiresPassword) {
			return false;
		}
		if (showPersonalPage2 != other.showPersonalPage2) {
			return false;
		}
		if (validRedirectUrlsText == null) {
			if (other.validRedirectUrlsText != null) {
				return false;
			}
		}
		else if (! validRedirectUrlsText.equals(other.validRedirectUrlsText)) {
			return false;
		}
		if (showStepBar != other.showStepBar) {
			return false;
		}
		if (redirectToDigitalEvent != other.redirectToDigitalEvent) {
			return false;
		}
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null) {
				return false;
			}
		}
		else if (! alternativeDomain.equals(other.alternativeDomain)) {
			return false;
		}
		if (urlAfterLogout == null) {
			if (other.urlAfterLogout != null) {
				return false;
			}
		}
		else if (! urlAfterLogout.equals(other.urlAfterLogout)) {
			return false;
		}
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		if (showHotelPage != other.showHotelPage) {
			return false;
		}
		if (showHotelPage2 != other.showHotelPage2) {
			return false;
		}
		if (closeInvoices != other.closeInvoices) {
			return false;
		}
		// Compared by reference with !=, unlike the object-typed fields around it, which use
		// equals.
		if (payAmountCalculation != other.payAmountCalculation) {
			return false;
		}
		if (showProgrammeBookingPage != other.showProgrammeBookingPage) {
			return false;
		}
		if (showProgrammeBookingPage2 != other.showProgrammeBookingPage2) {
			return false;
		}
		if (avoidOverlappingRegistrationBookings != other.avoidOverlappingRegistrationBookings) {
			return false;
		}
		if (avoidOverlappingNonRegistrationBookings != other.avoidOverlappingNonRegistrationBookings) {
			return false;
		}
		if (showStreamsPage != other.showStreamsPage) {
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


	// The capability answers from here on are fixed for this portal type: password, participant
	// types, companions and emails are supported, and no field influences the answers.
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
		return true;
	}


	@Override
	public boolean isWithEmails() {
		return true;
	}


	// Photos are the only capability this class answers with false.
	@Override
	public boolean isWithPhotos() {
		return false;
	}
}
