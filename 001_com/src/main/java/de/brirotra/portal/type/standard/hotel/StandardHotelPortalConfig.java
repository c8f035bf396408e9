/*
 * Holds the settings of a hotel portal that are read from and written to XML, and derives from
 * them which pages the portal offers. JAXB binds just the fields marked with XmlElement, since the
 * access type is NONE; the portal reference is set afterwards through setPortal.
 * getEnabledPageKeys combines that portal's online dates with showStartPage and groupMemberCount
 * to build the page key set. The FieldMetadata constants name the bound fields by string, and
 * clone, equals and hashCode cover the same settings while leaving the portal out.
 */
package de.brirotra.portal.type.standard.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.portal.Portal;
import de.brirotra.portal.PortalConfig;
import de.brirotra.portal.PortalPaymentConfig;
import de.brirotra.portal.type.react.group.ReactGroupPortalConfig;
import de.brirotra.portal.type.standard.registration.PayAmountCalculation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;

/**
 * Configuration of settings and enabled pages for a Standard Hotel portal
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso(ReactGroupPortalConfig.class)
public class StandardHotelPortalConfig implements PortalConfig, PortalPaymentConfig {

	private static final long serialVersionUID = 1L;
	

	/**
	 * Resolves to the enclosing class without naming it, so the FieldMetadata lines below stay
	 * unchanged if the class is renamed.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs this class with a field name held as a string. The strings repeat the
	 * declared names with their exact spelling, as in "defaultParticipantTypeId" and
	 * "defaultAvailabeRoomsFilter", and renaming a field does not update them.
	 */
	public static final FieldMetadata HOTEL_CONTINGENT_TYPE = new FieldMetadata(CLASS, "hotelContingentType");
	
	public static final FieldMetadata SHOW_START_PAGE = new FieldMetadata(CLASS, "showStartPage");
	public static final FieldMetadata TO_PROFILE_PORTAL_BUTTON_LABEL = new FieldMetadata(CLASS, "toProfilePortalButtonLabel");
	public static final FieldMetadata PROFILE_PORTAL_URL = new FieldMetadata(CLASS, "profilePortalUrl");
	public static final FieldMetadata DEFAULT_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "defaultParticipantTypeId");
	public static final FieldMetadata PAY_AMOUNT_CALCULATION = new FieldMetadata(CLASS, "payAmountCalculation");
	public static final FieldMetadata GROUP_MEMBER_COUNT = new FieldMetadata(CLASS, "groupMemberCount");
	public static final FieldMetadata DEFAULT_AVAILABLE_ROOMS_FILTER = new FieldMetadata(CLASS, "defaultAvailabeRoomsFilter");
	
	public static final FieldMetadata CLOSE_INVOICES = new FieldMetadata(CLASS, "closeInvoices");
	
	public static final FieldMetadata ALTERNATIVE_DOMAIN = new FieldMetadata(CLASS, "alternativeDomain");
	public static final FieldMetadata URL_AFTER_LOGOUT = new FieldMetadata(CLASS, "urlAfterLogout");
	
	public static final FieldMetadata REGISTRATION_CONFIRMATION_EMAIL_AFTER_PAYMENT = new FieldMetadata(CLASS, "registrationConfirmationEmailAfterPayment");
	
	public static final FieldMetadata GOOGLE_TAG_MANAGER_HEAD = new FieldMetadata(CLASS, "googleTagManagerHead");
	public static final FieldMetadata GOOGLE_TAG_MANAGER_BODY = new FieldMetadata(CLASS, "googleTagManagerBody");

	/**
	 * One value serves as the field's initial value and as the replacement for null in both
	 * getPayAmountCalculation and setPayAmountCalculation.
	 */
	private static final PayAmountCalculation PAY_AMOUNT_CALCULATION_DEFAULT = PayAmountCalculation.CURRENT_SESSION;

	
	/**
	 * Carries no XmlElement, so with access type NONE it is never marshalled. After unmarshalling
	 * it stays null until setPortal is called, and getEnabledPageKeys then adds both date pages.
	 */
	private Portal portal;
	
	@XmlElement
	private HotelContingentType hotelContingentType;
	
	@XmlElement
	private boolean showStartPage;
	
	/**
	 * Protected, unlike most fields here, so subclasses can read these two directly.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString toProfilePortalButtonLabel;
	
	@XmlElement
	protected String profilePortalUrl;
	
	@XmlElement
	private Long defaultParticipantTypeId;
	
	
	@XmlElement
	private boolean closeInvoices;
	
	/**
	 * Any value above zero switches on the eight group pages in getEnabledPageKeys; zero and
	 * negative values leave them off.
	 */
	@XmlElement
	private int groupMemberCount = 0;
	
	/**
	 * Stays at 1 when the XML has no element for it, because the initializer runs before
	 * unmarshalling fills the fields that are present.
	 */
	@XmlElement
	private int defaultAvailabeRoomsFilter = 1;
	
	/**
	 * The name attribute matches the field name, so the XML element is called payAmountCalculation
	 * either way.
	 */
	@XmlElement(name="payAmountCalculation")
	private PayAmountCalculation payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
	
	@XmlElement
	private String alternativeDomain;

	@XmlElement
	private String urlAfterLogout;
	
	@XmlElement
	private boolean registrationConfirmationEmailAfterPayment;

	@XmlElement
	private String googleTagManagerHead;
	
	@XmlElement
	private String googleTagManagerBody;
	
	/**
	 * Must be called before getEnabledPageKeys for the portal's online dates to have any effect
	 * there.
	 */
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
		// Sized to the enum's constant count, which is also the most keys this method can add: 27
		// with no portal, showStartPage true and a positive groupMemberCount. As a set, it ignores
		// repeated adds.
		Collection<String> enabledPageKeys = CollectionsHelper.createHashSet(StandardHotelPortalPageConfig.values().length);

		// Without a portal both date pages are added. With one, the before-start page depends on
		// an online begin being set and the after-end page on an online end; e.g. a portal with a
		// begin but no end gets just the first.
		if ( portal == null || portal.getOnlineBegin() != null ) {
			// Entries are the enum's key strings, not its page paths.
			enabledPageKeys.add(StandardHotelPortalPageConfig.BEFORE_START_PAGE.getKey());
		}
		if ( portal == null || portal.getOnlineEnd() != null ) {
			enabledPageKeys.add(StandardHotelPortalPageConfig.AFTER_END_PAGE.getKey());
		}
		
		// The four booking pages after this are added unconditionally, and the group block adds
		// eight more for a positive groupMemberCount.
		if (isShowStartPage()) {
			enabledPageKeys.add(StandardHotelPortalPageConfig.START_PAGE.getKey());
		}
		
		// Booking process
		
		// Register for hotel accommodation page
		enabledPageKeys.add(StandardHotelPortalPageConfig.HOTEL_SEARCH_PAGE.getKey());

		// Hotel details page
		enabledPageKeys.add(StandardHotelPortalPageConfig.HOTEL_DETAILS_PAGE.getKey());
			
		// Personal data page
		enabledPageKeys.add(StandardHotelPortalPageConfig.PERSONAL_DATA_PAGE.getKey());

		// Booking details page 
		enabledPageKeys.add(StandardHotelPortalPageConfig.BOOKING_DETAILS_PAGE.getKey());
		
		// Group representative
		if ( getGroupMemberCount() > 0 ) {
			
			// Members overview page 
			enabledPageKeys.add(StandardHotelPortalPageConfig.OVERVIEW_PAGE.getKey());
			
			// Member personal data page
			enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_PERSONAL_DATA_PAGE.getKey());
			
			// Group member's register for hotel accommodation page
			enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_HOTEL_SEARCH_PAGE.getKey());

			// Group member's hotel details page
			enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_HOTEL_DETAILS_PAGE.getKey());
				
			// Group member's booking details page 
			enabledPageKeys.add(StandardHotelPortalPageConfig.GROUP_MEMBER_BOOKING_DETAILS_PAGE.getKey());
			
			// Edit representative booking page
			enabledPageKeys.add(StandardHotelPortalPageConfig.EDIT_BOOKING_PAGE.getKey());
			
			// Change accommodation page
			enabledPageKeys.add(StandardHotelPortalPageConfig.CHANGE_HOTEL_SEARCH_PAGE.getKey());
			
			// Change hotel details page
			enabledPageKeys.add(StandardHotelPortalPageConfig.CHANGE_HOTEL_DETAILS_PAGE.getKey());
		}
		
		// Payment page
		enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_PAGE.getKey());

		// Summary page
		enabledPageKeys.add(StandardHotelPortalPageConfig.SUMMARY_PAGE.getKey());
		
		// End page
		enabledPageKeys.add(StandardHotelPortalPageConfig.END_PAGE.getKey());
		
		// These payment, legal and custom pages are added regardless of settings. With no start
		// page, a groupMemberCount of 0 and a portal without dates, the result holds 16 keys: the
		// 7 booking flow pages, these 6 and the 3 custom pages.
		enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_REQUEST_PAGE.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.PAYMENT_SUCCESS_PAGE.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.CHECKOUT_PAGE.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.TERMS_PAGE.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.PRIVACY_PAGE.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.IMPRINT_PAGE.getKey());
		
		enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_1.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_2.getKey());
		enabledPageKeys.add(StandardHotelPortalPageConfig.CUSTOM_PAGE_3.getKey());
		
		// Reflects field and portal values at call time; nothing is cached between calls.
		return enabledPageKeys;
	}
	
	
	public HotelContingentType getHotelContingentType() {
		return hotelContingentType;
	}


	public void setHotelContingentType(HotelContingentType hotelContingentType) {
		this.hotelContingentType = hotelContingentType;
	}


	public boolean isShowStartPage() {
		return showStartPage;
	}


	public void setShowStartPage(boolean showStartPage) {
		this.showStartPage = showStartPage;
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

	public boolean isCloseInvoices() {
		return closeInvoices;
	}

	public void setCloseInvoices(boolean closeInvoices) {
		this.closeInvoices = closeInvoices;
	}

	/**
	 * A null field, which neither the setter nor the initializer produces, is replaced by
	 * CURRENT_SESSION and stored. equals and hashCode read the field directly, so after this call
	 * they also see the default.
	 */
	public PayAmountCalculation getPayAmountCalculation() {
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		return payAmountCalculation;
	}

	public void setPayAmountCalculation(PayAmountCalculation payAmountCalculation) {
		// payAmountCalculation is never null
		if (payAmountCalculation == null) {
			payAmountCalculation = PAY_AMOUNT_CALCULATION_DEFAULT;
		}
		// With the null check above, this assignment receives a non-null value in every case.
		this.payAmountCalculation = payAmountCalculation;
	}
	
	public int getGroupMemberCount() {
		return groupMemberCount;
	}

	public void setGroupMemberCount(int groupMemberCount) {
		// No range check; a negative count behaves like zero in getEnabledPageKeys.
		this.groupMemberCount = groupMemberCount;
	}
	
	public int getDefaultAvailabeRoomsFilter() {
		return defaultAvailabeRoomsFilter;
	}

	public void setDefaultAvailabeRoomsFilter(int defaultAvailabeRoomsFilter) {
		this.defaultAvailabeRoomsFilter = defaultAvailabeRoomsFilter;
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
	 * These five capability answers are fixed for the class: no password, participant types, no
	 * companions, emails and no photos, whatever the stored settings.
	 */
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
	
	/**
	 * Clone with its own copy of the LanguageString label; the portal reference is shared.
	 */
	@Override
	public StandardHotelPortalConfig clone() {
		try {
			// Object.clone copies every field by reference. The String, Long and primitive fields
			// can be shared as they are, so just the label gets its own instance below.
			StandardHotelPortalConfig clone = (StandardHotelPortalConfig) super.clone();
			clone.toProfilePortalButtonLabel = LanguageString.cloneIfNotNull(toProfilePortalButtonLabel);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Rethrown unchecked so callers of clone need not handle a checked exception.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Covers exactly the fields compared in equals. portal takes part in neither.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running value by 31 and adds the next field's hash, with null
		// counting as 0.
		result = prime * result + groupMemberCount;
		result = prime * result + defaultAvailabeRoomsFilter;
		result = prime * result + ((defaultParticipantTypeId == null) ? 0 : defaultParticipantTypeId.hashCode());
		result = prime * result + ((toProfilePortalButtonLabel == null) ? 0 : toProfilePortalButtonLabel.hashCode());
		result = prime * result + ((profilePortalUrl == null) ? 0 : profilePortalUrl.hashCode());
		// 1231 and 1237 are the hash codes Boolean uses for true and false.
		result = prime * result + (showStartPage ? 1231 : 1237);
		result = prime * result + (closeInvoices ? 1231 : 1237);
		result = prime * result + ((alternativeDomain == null) ? 0 : alternativeDomain.hashCode());
		result = prime * result + ((urlAfterLogout == null) ? 0 : urlAfterLogout.hashCode());
		result = prime * result + (registrationConfirmationEmailAfterPayment ? 1231 : 1237);
		result = prime * result + ((googleTagManagerHead == null) ? 0 : googleTagManagerHead.hashCode());
		result = prime * result + ((googleTagManagerBody == null) ? 0 : googleTagManagerBody.hashCode());
		result = prime * result + ((hotelContingentType == null) ? 0 : hotelContingentType.hashCode());
		result = prime * result + ((payAmountCalculation == null) ? 0 : payAmountCalculation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison: an instance of a subclass is never equal to an instance of this
		// class, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail after the class check above.
		StandardHotelPortalConfig other = (StandardHotelPortalConfig) obj;
		
		// Returns false at the first differing field.
		if (groupMemberCount != other.groupMemberCount)
			return false;
		if (defaultAvailabeRoomsFilter != other.defaultAvailabeRoomsFilter)
			return false;
		
		if (defaultParticipantTypeId == null) {
			if (other.defaultParticipantTypeId != null)
				return false;
		} 
		else if (!defaultParticipantTypeId.equals(other.defaultParticipantTypeId)) {
			return false;
		}
		
		if (toProfilePortalButtonLabel == null) {
			if (other.toProfilePortalButtonLabel != null)
				return false;
		} 
		else if (!toProfilePortalButtonLabel.equals(other.toProfilePortalButtonLabel)) {
			return false;
		}
		
		if (profilePortalUrl == null) {
			if (other.profilePortalUrl != null)
				return false;
		} 
		else if (!profilePortalUrl.equals(other.profilePortalUrl)) {
			return false;
		}
		if (showStartPage != other.showStartPage)
			return false;
		if (closeInvoices != other.closeInvoices)
			return false;
		
		if ( alternativeDomain == null ) {
			if ( other.alternativeDomain != null )
				return false;
		}
		else if ( !alternativeDomain.equals(other.alternativeDomain) ) {
			return false;
		}
		
		if ( urlAfterLogout == null ) {
			if (other.urlAfterLogout != null)
				return false;
		}
		else if ( !urlAfterLogout.equals(other.urlAfterLogout) ) {
			return false;
		}
		
		if (registrationConfirmationEmailAfterPayment != other.registrationConfirmationEmailAfterPayment) {
			return false;
		}
		
		if ( googleTagManagerHead == null ) {
			if ( other.googleTagManagerHead != null ) {
				return false;
			}
		}
		else if ( !googleTagManagerHead.equals(other.googleTagManagerHead) ) {
			return false;
		}
		
		if ( googleTagManagerBody == null ) {
			if ( other.googleTagManagerBody != null ) {
				return false;
			}
		}
		else if ( !googleTagManagerBody.equals(other.googleTagManagerBody) ) {
			return false;
		}
		// These two fields are compared by reference rather than with equals.
		if (hotelContingentType != other.hotelContingentType)
			return false;
		if (payAmountCalculation != other.payAmountCalculation)
			return false;

		return true;
	}

}
