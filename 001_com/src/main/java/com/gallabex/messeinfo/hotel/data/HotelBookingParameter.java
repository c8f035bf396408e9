package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.IParticipant;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Parameters to book a hotel.
 * 
 * The meaning of depositAmount depends on paymentCondition.
 */
public class HotelBookingParameter implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 3L;

	private BigDecimal depositAmount;
	/**
	 * The single-recipient constructors fill this with just the invoice recipient. Other callers
	 * may name several beneficiaries.
	 */
	private List<Long> benefitRecipientPKs;
	private Long invoiceRecipientPK;
	private String language;
	private Long hotelOfferingPK;
	private Long packagePK;
	private I18NDate arrival;
	private I18NDate departure;
	private HotelBookingPaymentCondition paymentCondition;
	private String hotelInfo;
	private String hotelPaymentInfo;
	private String additionalGuests;
	private String hotelOfferingReferenceCode;
	private ArrivalInfo arrivalInfo;
	private String arrivalNote;
	private String guestNames;
	private SmokerType smokerType;
	private boolean twinRoom;
	private LanguageString info;

	/**
	 * the following fields are used to display a hotel request to the user as demand fields
	 */
	private IParticipant benefitRecipient;
	private IParticipant invoiceRecipient;
	private String hotel;
	private HotelOfferingVO hotelOfferingVO;


	/**
	 * Leaves every field null and twinRoom false. Unlike the shorter constructors,
	 * paymentCondition is not defaulted here.
	 */
	public HotelBookingParameter() {
	}

	/**
	 * Stores the given list reference itself, so later changes to the caller's list show up here.
	 */
	public HotelBookingParameter(
		Long invoiceRecipientPK, List<Long> benefitRecipientPKs, 
		Long hotelOfferingPK, I18NDate arrival, I18NDate departure, HotelBookingPaymentCondition paymentCondition
	) {
		this.invoiceRecipientPK = invoiceRecipientPK;
		this.benefitRecipientPKs = benefitRecipientPKs;
		this.hotelOfferingPK = hotelOfferingPK;
		this.arrival = arrival;
		this.departure = departure;
		this.paymentCondition = paymentCondition;
	}

	/**
	 * One participant is both invoice recipient and sole benefit recipient.
	 */
	public HotelBookingParameter(Long recipientPK, Long hotelOfferingPK, I18NDate arrival, I18NDate departure, HotelBookingPaymentCondition paymentCondition) {
		this(recipientPK, CollectionsHelper.createArrayList(recipientPK), hotelOfferingPK, arrival, departure, paymentCondition);
	}

	/**
	 * Defaults to BOOKING_AMOUNT. With depositAmount left null, that means the full amount is paid
	 * (see getDepositAmount).
	 */
	public HotelBookingParameter(Long recipientPK, Long hotelOfferingPK, I18NDate arrival, I18NDate departure) {
		this(recipientPK, CollectionsHelper.createArrayList(recipientPK), hotelOfferingPK, arrival, departure, HotelBookingPaymentCondition.BOOKING_AMOUNT);
	}
	

	@Override
	public String toString() {
		// Covers only some fields: language, packagePK, guestNames, hotelOfferingReferenceCode and
		// the display fields are not printed.
		return new StringBuffer("HotelBookingParameter")
		.append("\n").append("depositAmount:").append(depositAmount)
		.append("\n").append("benefitRecipientPKs:").append(benefitRecipientPKs)
		.append("\n").append("hotelOfferingPK:").append(hotelOfferingPK)
		.append("\n").append("invoiceRecipientPK:").append(invoiceRecipientPK)
		.append("\n").append("arrival:").append(arrival)
		.append("\n").append("departure:").append(departure)
		.append("\n").append("paymentCondition:").append(paymentCondition)
		.append("\n").append("hotelInfo:").append(hotelInfo)
		.append("\n").append("hotelPaymentInfo:").append(hotelPaymentInfo)
		.append("\n").append("additionalGuests:").append(additionalGuests)
		.append("arrivalInfo:").append(arrivalInfo)
		.append("\n").append("arrivalNote:").append(arrivalNote)
		.append("\n").append("smokerType:").append(smokerType)
		.append("twinRoom:").append(twinRoom)
		.append("info:").append(info)
		.toString();
	}

	/**
	 * The meaning of depositAmount depends on the paymentCondition:
	 * 
	 * <dl>
	 * 	 <dt>BOOKING_AMOUNT</dt>
	 * 	 <dd>depositAmount == <code>null</code> means full amount is paid.</dd>
	 * 
	 * 	 <dt>DEPOSIT</dt>
	 *   <dd>depositAmount is deposit in percent (1 - 100).</dd>
	 * 
	 * 	 <dt>ABSORPTION_OF_COSTS</dt>
	 *   <dd>depositAmount is maximum room costs per night. costumer pays the difference.</dd>
	 * </dl>
	 */  
	public BigDecimal getDepositAmount() {
		return depositAmount;
	}

	/**
	 * The meaning of depositAmount depends on the paymentCondition:
	 * 
	 * <dl>
	 * 	 <dt>BOOKING_AMOUNT</dt>
	 * 	 <dd>depositAmount == <code>null</code> means full amount is paid.</dd>
	 * 
	 * 	 <dt>DEPOSIT</dt>
	 *   <dd>depositAmount is deposit in percent (1 - 100).</dd>
	 * 
	 * 	 <dt>ABSORPTION_OF_COSTS</dt>
	 *   <dd>depositAmount is maximum room costs per night. costumer pays the difference.</dd>
	 * </dl>
	 */ 
	public void setDepositAmount(BigDecimal depositAmount) {
		// The value is stored unchecked. Callers must keep it within the range of the current
		// paymentCondition, e.g. 1 to 100 for DEPOSIT.
		this.depositAmount = depositAmount;
	}

	public List<Long> getBenefitRecipientPKs() {
		// Returns the held list itself, so changes made through it alter this parameter.
		return benefitRecipientPKs;
	}
	
	public void setBenefitRecipientPKs(List<Long> benefitRecipientPKs) {
		this.benefitRecipientPKs = benefitRecipientPKs;
	}

	public Long getInvoiceRecipientPK() {
		return invoiceRecipientPK;
	}
	
	public void setInvoiceRecipientPK(Long invoiceRecipientPK) {
		this.invoiceRecipientPK = invoiceRecipientPK;
	}	

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Long getHotelOfferingPK() {
		return hotelOfferingPK;
	}
	
	public void setHotelOfferingPK(Long hotelOfferingPK) {
		this.hotelOfferingPK = hotelOfferingPK;
	}

	public Long getPackagePK() {
		return packagePK;
	}

	public void setPackagePK(Long packagePK) {
		this.packagePK = packagePK;
	}

	public I18NDate getArrival() {
		return arrival;
	}
	
	/**
	 * Arrival is not compared with departure here. Callers keep arrival before departure.
	 */
	public void setArrival(I18NDate arrival) {
		this.arrival = arrival;
	}

	public I18NDate getDeparture() {
		return departure;
	}
	
	public void setDeparture(I18NDate departure) {
		this.departure = departure;
	}

	public HotelBookingPaymentCondition getPaymentCondition() {
		return paymentCondition;
	}

	public void setPaymentCondition(HotelBookingPaymentCondition paymentCondition) {
		// Changing the condition changes how an already set depositAmount is read, so set both
		// together.
		this.paymentCondition = paymentCondition;
	}

	/**
	 * Get String that shall be entered for names of hotel guests when booking.
	 */
	public String getGuestNames() {
		return guestNames;
	}

	/**
	 * Set String to be entered for names of hotel guests when booking.
	 */
	public void setGuestNames(String guestNames) {
		this.guestNames = guestNames;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public String getHotelInfo() {
		return hotelInfo;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public void setHotelInfo(String hotelInfo) {
		this.hotelInfo = hotelInfo;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */	
	public String getHotelPaymentInfo() {
		return hotelPaymentInfo;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public void setHotelPaymentInfo(String hotelPaymentInfo) {
		this.hotelPaymentInfo = hotelPaymentInfo;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public String getAdditionalGuests() {
		return additionalGuests;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public void setAdditionalGuests(String additionalGuests) {
		this.additionalGuests = additionalGuests;
	}		
	
	/**
	 * Get reference code of a {@link HotelOfferingVO}.
	 */
	public String getHotelOfferingReferenceCode() {
		return hotelOfferingReferenceCode;
	}

	/**
	 * Set reference code of a {@link HotelOfferingVO}.
	 */
	public void setHotelOfferingReferenceCode(String hotelOfferingReferenceCode) {
		this.hotelOfferingReferenceCode = hotelOfferingReferenceCode;
	}

	public ArrivalInfo getArrivalInfo() {
		return arrivalInfo;
	}

	public void setArrivalInfo(ArrivalInfo arrivalInfo) {
		this.arrivalInfo = arrivalInfo;
	}

	public String getArrivalNote() {
		return arrivalNote;
	}

	public void setArrivalNote(String arrivalNote) {
		this.arrivalNote = arrivalNote;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public SmokerType getSmokerType() {
		return smokerType;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public void setSmokerType(SmokerType smokerType) {
		this.smokerType = smokerType;
	}
	
	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public boolean isTwinRoom() {
		// Primitive field, so false when never set.
		return twinRoom;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 */
	public void setTwinRoom(boolean twinRoom) {
		this.twinRoom = twinRoom;
	}
	
	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 * @see HotelGroupBookingVO.EXTRA_REQUIREMENTS
	 */
	public LanguageString getInfo() {
		return info;
	}

	/**
	 * @see HotelConstraintVO.EXTRA_REQUIREMENTS
	 * @see HotelGroupBookingVO.EXTRA_REQUIREMENTS
	 */
	public void setInfo(LanguageString info) {
		this.info = info;
	}


	/**
	 * Beneficiary of the booking. This field is only used to display the field as a demand field.
	 */
	public IParticipant getBenefitRecipient() {
		return benefitRecipient;
	}

	/**
	 * Beneficiary of the booking. This field is only used to display the field as a demand field.
	 */
	public void setBenefitRecipient(IParticipant benefitRecipient) {
		this.benefitRecipient = benefitRecipient;
	}

	
	/**
	 * Invoice recipient of the booking. This field is only used to display the field as a demand field.
	 */
	public IParticipant getInvoiceRecipient() {
		return invoiceRecipient;
	}
	
	/**
	 * Invoice recipient of the booking. This field is only used to display the field as a demand field.
	 */
	public void setInvoiceRecipient(IParticipant invoiceRecipient) {
		this.invoiceRecipient = invoiceRecipient;
	}


	/**
	 * Hotel of the booking. This field is only used to display the field as a demand field.
	 */
	public String getHotel() {
		return hotel;
	}


	/**
	 * Hotel of the booking. This field is only used to display the field as a demand field.
	 */
	public void setHotel(String hotel) {
		this.hotel = hotel;
	}


	/**
	 * Current offering as a {@link HotelOfferingVO}. 
	 * This field is only used to display the field as a demand field.
	 */
	public HotelOfferingVO getHotelOfferingVO() {
		return hotelOfferingVO;
	}


	/**
	 * Current offering as a {@link HotelOfferingVO}. 
	 * This field is only used to display the field as a demand field.
	 */
	public void setHotelOfferingVO(HotelOfferingVO hotelOfferingVO) {
		this.hotelOfferingVO = hotelOfferingVO;
	}
}
