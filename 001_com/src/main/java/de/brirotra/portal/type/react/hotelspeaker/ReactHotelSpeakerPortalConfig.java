/*
 * Holds the settings of the React hotel speaker portal, which JAXB reads and writes only through
 * the fields marked @XmlElement. The embedding portal arrives through setPortal and stays outside
 * serialization, equality and hashing. getEnabledPageKeys combines that portal's online dates with
 * the start page and login flags to decide which keys of ReactHotelSpeakerPortalPageConfig are
 * active, while a fixed core of pages is always on. The capability methods return constants:
 * participant types and emails are supported, while passwords, companions and photos are not.
 */
package de.brirotra.portal.type.react.hotelspeaker;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.standard.registration.PayAmountCalculation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * With XmlAccessType.NONE JAXB binds only the annotated fields, so the portal reference and the
 * static metadata never reach the XML, and an element missing from the input leaves its field at
 * the declared default.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ReactHotelSpeakerPortalConfig implements PortalConfig, PortalPaymentConfig {


	private static final long serialVersionUID = 1L;


	/**
	 * lookupClass on a lookup created here yields ReactHotelSpeakerPortalConfig itself, so the
	 * metadata below is bound to this class without spelling its name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Metadata of the configuration fields
	 */
	public static final FieldMetadata SHOW_START_PAGE										= new FieldMetadata(CLASS, "showStartPage");
	/**
	 * Like SHOW_START_PAGE above, each of these constants pairs this class with a string equal to
	 * the name of one field declared below; the strings are not checked by the compiler, so
	 * renaming a field leaves its constant holding the old name.
	 */
	public static final FieldMetadata REGISTRATION_WITH_PERSONAL_LINK						= new FieldMetadata(CLASS, "registrationWithPersonalLink");
	public static final FieldMetadata REGISTRATION_WITH_VIGENERE_CODE						= new FieldMetadata(CLASS, "registrationWithVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_EMAIL_1_AND_VIGENERE_CODE			= new FieldMetadata(CLASS, "registrationWithEmail1AndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_VIGENERE_CODE			= new FieldMetadata(CLASS, "registrationWithLastNameAndVigenereCode");
	public static final FieldMetadata REGISTRATION_WITH_LAST_NAME_AND_PARTICIPANT_NUMBER	= new FieldMetadata(CLASS, "registrationWithLastNameAndParticipantNumber");

	public static final FieldMetadata PAY_AMOUNT_CALCULATION			= new FieldMetadata(CLASS, "payAmountCalculation");
	public static final FieldMetadata CLOSE_INVOICES					= new FieldMetadata(CLASS, "closeInvoices");

	public static final FieldMetadata SHOW_STEP_BAR						= new FieldMetadata(CLASS, "showStepBar");

	public static final FieldMetadata ALTERNATIVE_DOMAIN									= new FieldMetadata(CLASS, "alternativeDomain");
	public static final FieldMetadata URL_AFTER_LOGOUT										= new FieldMetadata(CLASS, "urlAfterLogout");
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT			= new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");

	/**
	 * The two tag manager constants follow the same pattern for the head and body snippet fields.
	 */
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");

	/**
	 * Initial value of payAmountCalculation, so a new instance, or an XML document without that
	 * element, starts at CURRENT_SESSION rather than null.
	 */
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;


	/**
	 * The Portal in which this PortalConfig is embedded
	 */
	private Portal portal;


	// =========================================================================
	// General
	// =========================================================================

	/**
	 * Whether a Start Page should be shown or not
	 */
	@XmlElement
	private boolean showStartPage;


	// =========================================================================
	// Entrance: Login options
	// =========================================================================

	/**
	 * Whether a Link parameters for the registration into the portal should be used or not
	 */
	@XmlElement
	private boolean registrationWithPersonalLink;

	/**
	 * Whether the Vigenere Code for the registration into the portal should be used or not
	 */
	@XmlElement
	private boolean registrationWithVigenereCode;

	/**
	 * Whether the Email Address and Vigenere for the registration into the portal should be used or not
	 */
	@XmlElement
	private boolean registrationWithEmail1AndVigenereCode;

	/**
	 * Whether the Last name and Vigenere for the registration into the portal should be used or not
	 */
	@XmlElement
	private boolean registrationWithLastNameAndVigenereCode;

	/**
	 * Whether the Participant Number and Last name for the registration into the portal should be used or not
	 */
	@XmlElement
	private boolean registrationWithLastNameAndParticipantNumber;

	/**
	 * Stored, serialized and compared in equals and hashCode, but no method of this class other
	 * than its accessors reads it.
	 */
	@XmlElement
	private boolean closeInvoices;


	// =========================================================================
	// Payment
	// =========================================================================

	@XmlElement(name="payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;


	// =========================================================================
	// StepBar
	// =========================================================================

	/**
	 * Whether the StepBar is shown or not
	 */
	@XmlElement
	private boolean showStepBar = true;


	// =========================================================================
	// Others
	// =========================================================================

	@XmlElement
	private String alternativeDomain;

	/**
	 * Returned through an interface override; null is allowed and counts as equal to another null
	 * in equals.
	 */
	@XmlElement
	private String urlAfterLogout;

	/**
	 * Not consulted by getEnabledPageKeys; it travels with the configuration only through its
	 * accessors, serialization, hashCode and equals.
	 */
	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;


	/**
	 * Head and body snippets are independent strings; both start as null and both take part in
	 * hashCode and equals.
	 */
	@XmlElement
	private String googleTagManagerHead;

	@XmlElement
	private String googleTagManagerBody;


	/**
	 * Attaches the embedding Portal, which is neither serialized nor compared; until this is
	 * called portal stays null, and getEnabledPageKeys then treats it as if both online dates were
	 * set.
	 */
	@Override
	public void setPortal(Portal portal) {
		this.portal = portal;
	}


	// =========================================================================
	// Configuration
	// =========================================================================

	@Override
	public boolean isComplete() {
		// all required fields are already set with their default values or may be null/false/empty
		return true;
	}


	@Override
	public boolean isWithPassword() {
		// no Password fields on Portalpages
		return false;
	}


	/**
	 * Participant types and emails are reported as supported while companions and photos are not;
	 * none of these answers depends on the stored settings.
	 */
	@Override
	public boolean isWithParticipantTypes() {
		return true;
	}


	@Override
	public boolean isWithCompanions() {
		// not supported
		return false;
	}


	@Override
	public boolean isWithEmails() {
		return true;
	}


	@Override
	public boolean isWithPhotos() {
		// not supported
		return false;
	}


	/**
	 * @return Whether a Start Page should be shown or not
	 */
	public boolean isShowStartPage() {
		return showStartPage;
	}

	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
	}


	/**
	 * Stored like the other entrance flags, but unlike the four code-based flags it does not
	 * enable the login page in getEnabledPageKeys.
	 */
	public boolean isRegistrationWithPersonalLink() {
		return registrationWithPersonalLink;
	}
	public void setRegistrationWithPersonalLink(
		boolean registrationWithPersonalLink
	) {
		this.registrationWithPersonalLink = registrationWithPersonalLink;
	}


	public boolean isRegistrationWithVigenereCode() {
		return registrationWithVigenereCode;
	}
	public void setRegistrationWithVigenereCode(
		boolean registrationWithVigenereCode
	) {
		this.registrationWithVigenereCode = registrationWithVigenereCode;
	}


	public boolean isRegistrationWithEmail1AndVigenereCode() {
		return registrationWithEmail1AndVigenereCode;
	}
	public void setRegistrationWithEmail1AndVigenereCode(
		boolean registrationWithEmail1AndVigenereCode
	) {
		this.registrationWithEmail1AndVigenereCode = registrationWithEmail1AndVigenereCode;
	}


	public boolean isRegistrationWithLastNameAndVigenereCode() {
		return registrationWithLastNameAndVigenereCode;
	}
	public void setRegistrationWithLastNameAndVigenereCode(
		boolean registrationWithLastNameAndVigenereCode
	) {
		this.registrationWithLastNameAndVigenereCode = registrationWithLastNameAndVigenereCode;
	}


	public boolean isRegistrationWithLastNameAndParticipantNumber() {
		return registrationWithLastNameAndParticipantNumber;
	}

	public void setRegistrationWithLastNameAndParticipantNumber(
		boolean registrationWithLastNameAndParticipantNumber
	) {
		this.registrationWithLastNameAndParticipantNumber = registrationWithLastNameAndParticipantNumber;
	}


	// =========================================================================
	// StepBar
	// =========================================================================

	/**
	 * @return Whether the StepBar is shown or not
	 */
	public boolean isShowStepBar() {
		// Defaults to true, unlike every other boolean setting in this class, which starts as
		// false.
		return showStepBar;
	}

	public void setShowStepBar(boolean showStepBar) {
		this.showStepBar = showStepBar;
	}


	public boolean isCloseInvoices() {
		return closeInvoices;
	}
	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}


	// =========================================================================
	// Payment
	// =========================================================================

	public PayAmountCalculation getPayAmountCalculation() {
		return payAmountCalculation;
	}

	/**
	 * Accepts null without checking; getPayAmountCalculation then returns null instead of the
	 * CURRENT_SESSION default, and hashCode and equals handle that case.
	 */
	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		this.payAmountCalculation = payAmountCalculation;
	}


	// =========================================================================
	// Others
	// =========================================================================

	@Override
	public String getAlternativeDomain() {
		// Overrides an interface accessor; it returns null when no alternative domain has been
		// configured.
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


	/**
	 * @return Google-Tag-Manager code to be included into &lt;head&gt; of HTML page
	 */
	public String getGoogleTagManagerHead() {
		return googleTagManagerHead;
	}
	/**
	 * @param googleTagManagerHead Google-Tag-Manager code to be included into &lt;head&gt; of HTML page
	 */
	public void setGoogleTagManagerHead(String googleTagManagerHead) {
		this.googleTagManagerHead = googleTagManagerHead;
	}


	/**
	 * @return Google-Tag-Manager code to be included into the body of HTML page
	 */
	public String getGoogleTagManagerBody() {
		return googleTagManagerBody;
	}
	/**
	 * @param googleTagManagerBody Google-Tag-Manager code to be included into the body of HTML page
	 */
	public void setGoogleTagManagerBody(String googleTagManagerBody) {
		this.googleTagManagerBody = googleTagManagerBody;
	}


	// =============================================================================================

	@Override
	public Collection<String> getEnabledPageKeys() {
		// Collects keys into a new set created with the entry count of
		// ReactHotelSpeakerPortalPageConfig, which is 16; that is also the most keys the result
		// can hold, because each key is added at most once.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(ReactHotelSpeakerPortalPageConfig.values().length);

		// A null portal enables both the before-start and the after-end page, and with a portal
		// each is enabled only if the matching online date is set. Example: onlineBegin set,
		// onlineEnd null, showStartPage false and all four login flags false gives BeforeStartPage
		// plus the 12 unconditional keys, 13 in all.
		if (portal == null || portal.getOnlineBegin() != null) {
			enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.BEFORE_START_PAGE.getKey());
		}
		if (portal == null || portal.getOnlineEnd() != null) {
			enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.AFTER_END_PAGE.getKey());
		}

		// The start page depends on showStartPage alone, whatever the portal's dates are.
		if (isShowStartPage() ){
			enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.START_PAGE.getKey());
		}

		// The login page is only needed if any way of login is enabled
		if (
			this.isRegistrationWithVigenereCode() ||
			this.isRegistrationWithEmail1AndVigenereCode() ||
			this.isRegistrationWithLastNameAndVigenereCode() ||
			this.isRegistrationWithLastNameAndParticipantNumber()
		) {
			// One key is added however many of the four flags are true.
			enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.LOGIN_PAGE.getKey());
		}

		// page showing personal data to fill by participant
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.PERSONAL_PAGE.getKey());

		// page where the hotel booking can be performed
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.HOTEL_BOOKING_PAGE.getKey());

		// page with summary of the participants data edited in the portal
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.SUMMARY_PAGE.getKey());

		// page shown after the registration ends
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.END_PAGE.getKey());

		// The payment request and payment success pages are enabled whatever payAmountCalculation
		// holds.
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey());
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey());

		// The legal pages and the three custom pages below are enabled unconditionally as well, so
		// at least 12 keys are returned even when every condition above is false.
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.TERMS_PAGE.getKey());
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.PRIVACY_PAGE.getKey());
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.IMPRINT_PAGE.getKey());

		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_1.getKey());
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_2.getKey());
		enabledPageKeys.add(ReactHotelSpeakerPortalPageConfig.CUSTOM_PAGE_3.getKey());

		// A new set is built on every call, so a caller that changes the result does not change
		// this configuration.
		return enabledPageKeys;
	}


	@Override
	public PortalConfig clone() {
		try {
			// Object.clone copies the fields one by one, so the copy refers to the same portal
			// object and the same String and enum values instead of duplicating them.
			ReactHotelSpeakerPortalConfig clone = (ReactHotelSpeakerPortalConfig) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// super.clone throws this only when the runtime class is not Cloneable; it is rethrown
			// unchecked because this override declares no checked exception.
			throw new RuntimeException(e); // should never happen
		}
	}


	// -------------------------------------------------------------------------

	@Override
	public int hashCode() {
		// Folds in exactly the fields that equals compares, leaving out the portal, so equal
		// configurations hash alike. Booleans add 1231 or 1237, the values Boolean.hashCode uses,
		// and null references add 0. Example: starting from 1, a null alternativeDomain gives 31 *
		// 1 + 0 = 31, then closeInvoices false gives 31 * 31 + 1237 = 2198.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + (closeInvoices ? 1231 : 1237);
		result = prime
				* result
				+ ((googleTagManagerBody == null) ? 0 : googleTagManagerBody
						.hashCode());
		result = prime
				* result
				+ ((googleTagManagerHead == null) ? 0 : googleTagManagerHead
						.hashCode());
		result = prime
				* result
				+ ((payAmountCalculation == null) ? 0 : payAmountCalculation
						.hashCode());
		result = prime
				* result
				+ (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (registrationWithPersonalLink ? 1231 : 1237);
		result = prime * result + (registrationWithVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithEmail1AndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndVigenereCode ? 1231 : 1237);
		result = prime * result + (registrationWithLastNameAndParticipantNumber ? 1231 : 1237);
		result = prime * result + (showStepBar ? 1231 : 1237);
		result = prime * result
				+ ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		return result;
	}


	/**
	 * Compares field by field and returns false at the first difference; using getClass rather
	 * than instanceof means an instance of a subclass is never equal to a plain
	 * ReactHotelSpeakerPortalConfig.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReactHotelSpeakerPortalConfig other = (ReactHotelSpeakerPortalConfig) obj;
		// Null-aware string comparison: two nulls match, and a null against a non-null does not.
		if (alternativeDomain == null) {
			if (other.alternativeDomain != null) {
				return false;
			}
		}
		else if (!alternativeDomain.equals(other.alternativeDomain)) {
			return false;
		}
		if (closeInvoices != other.closeInvoices) {
			return false;
		}
		if (googleTagManagerBody == null) {
			if (other.googleTagManagerBody != null) {
				return false;
			}
		}
		else if (!googleTagManagerBody.equals(other.googleTagManagerBody)) {
			return false;
		}
		if (googleTagManagerHead == null) {
			if (other.googleTagManagerHead != null) {
				return false;
			}
		}
		else if (!googleTagManagerHead.equals(other.googleTagManagerHead)) {
			return false;
		}
		// Enum constants are single instances, so comparing references is enough and also covers
		// null on either side.
		if (payAmountCalculation != other.payAmountCalculation) {
			return false;
		}
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		// The five entrance flags and showStepBar are checked in one condition, and any single
		// mismatch returns false.
		if (registrationWithPersonalLink != other.registrationWithPersonalLink
				|| registrationWithVigenereCode != other.registrationWithVigenereCode
				|| registrationWithEmail1AndVigenereCode != other.registrationWithEmail1AndVigenereCode
				|| registrationWithLastNameAndVigenereCode != other.registrationWithLastNameAndVigenereCode
				|| registrationWithLastNameAndParticipantNumber != other.registrationWithLastNameAndParticipantNumber
				|| showStepBar != other.showStepBar) {
			return false;
		}
		if (showStartPage != other.showStartPage) {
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
		// Reached only when every compared field matches; the portal reference is not compared, so
		// two configurations attached to different portals can still be equal.
		return true;
	}

}
