/*
 * Models a payment component, mapped to XML by JAXB, that offers bank transfer and online payment
 * side by side. It can apply to programme bookings, hotel bookings or both, and holds per-method
 * programme point ids, percent values and localized texts. build(languages) assigns a random UUID
 * id, fills six localized texts from FieldMetadata defaults and switches on all four flags. The
 * three-argument overload then adds htmlId and currency. Through ProgrammePointIdListProvider it
 * exposes a list of programme point ids, which clone copies along with the localized texts.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.ProgrammePointIdListProvider;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentWithFeeComponent extends Component implements ProgrammePointIdListProvider {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() returns PaymentWithFeeComponent, so the metadata constants below bind to this
	 * class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	// **********************************************************************************************
	// * BEAN VALIDATION META DATA
	// **********************************************************************************************

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	/**
	 * Each metadata string names a field declared below and must be kept in step with it when a
	 * field is renamed.
	 */
	public static final FieldMetadata REFERS_TO_PROGRAMME_BOOKINGS = new FieldMetadata(CLASS, "refersToProgrammeBookings");
	public static final FieldMetadata REFERS_TO_HOTEL_BOOKINGS = new FieldMetadata(CLASS, "refersToHotelBookings");
	public static final FieldMetadata SHOW_BANK_TRANSFER = new FieldMetadata(CLASS, "showBankTransfer");
	public static final FieldMetadata SHOW_ONLINE_PAYMENT = new FieldMetadata(CLASS, "showOnlinePayment");
	public static final FieldMetadata BANK_TRANSFER_PROGRAMME_POINT_ID = new FieldMetadata(CLASS, "bankTransferProgrammePointId");
	public static final FieldMetadata ONLINE_PAYMENT_PROGRAMME_POINT_ID = new FieldMetadata(CLASS, "onlinePaymentProgrammePointId");
	public static final FieldMetadata BANK_TRANSFER_PERCENT_VALUE = new FieldMetadata(CLASS, "bankTransferPercentValue");
	public static final FieldMetadata ONLINE_PAYMENT_PERCENT_VALUE = new FieldMetadata(CLASS, "onlinePaymentPercentValue");
	public static final FieldMetadata PAYMENT_TYPE_LABEL = new FieldMetadata(CLASS, "paymentTypeLabel");
	public static final FieldMetadata BANK_TRANSFER_LABEL = new FieldMetadata(CLASS, "bankTransferLabel");
	public static final FieldMetadata BANK_TRANSFER_TEXT = new FieldMetadata(CLASS, "bankTransferText");
	public static final FieldMetadata ONLINE_PAYMENT_LABEL = new FieldMetadata(CLASS, "onlinePaymentLabel");
	public static final FieldMetadata ONLINE_PAYMENT_TEXT = new FieldMetadata(CLASS, "onlinePaymentText");
	/**
	 * Six of these constants also supply default texts through getDefault() in setDefaultValues:
	 * the payment type, bank transfer and online payment labels, the button label, the success
	 * message and the error intro.
	 */
	public static final FieldMetadata ONLINE_PAYMENT_BUTTON_LABEL = new FieldMetadata(CLASS, "onlinePaymentButtonLabel");
	public static final FieldMetadata SUCCESS_MESSAGE = new FieldMetadata(CLASS, "successMessage");
	public static final FieldMetadata ERROR_MESSAGE_INTRO = new FieldMetadata(CLASS, "errorMessageIntro");


	// **********************************************************************************************
	// * STATIC "CONSTRUCTORS"
	// **********************************************************************************************

	/**
	 * Creates a PaymentWithFeeComponent
	 *
	 * @param languages
	 * 		The languages used to provide default {@link LanguageString}s for some labels, texts and messages.
	 */
	public static PaymentWithFeeComponent build(Collection<String> languages) {
		PaymentWithFeeComponent component = new PaymentWithFeeComponent();
		// The private constructor leaves id unset, so each build assigns a new random UUID here.
		component.id = UUID.randomUUID().toString();

		// After this block, all four flags are true, and six of the eight LanguageString fields
		// hold defaults. bankTransferText and onlinePaymentText, both programme point ids, both
		// percent values, the id list and currency are still null.
		component.setDefaultValues(languages);
		component.setRefersToProgrammeBookings(true);
		component.setRefersToHotelBookings(true);
		component.setShowBankTransfer(true);
		component.setShowOnlinePayment(true);

		return component;
	}

	/**
	 * Convenience method to set the component's {@link #currency} when creating a new component.
	 */
	public static PaymentWithFeeComponent build(Collection<String> languages, String htmlId, String currency) {
		// build(languages) runs first, so the defaults and flags are in place before htmlId and
		// currency are written; neither argument changes them.
		PaymentWithFeeComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;

		return component;
	}


	/**
	 * Sets some of this component's fields to default values.
	 *
	 * @param languages
	 * 		The languages used to provide default {@link LanguageString}s for some of this component's fields.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// The same "en" value is passed as the third argument to each of the six LanguageString
		// constructions below.
		String DEFAULT_LANG = "en";

		// Each default text combines its metadata constant's getDefault() value with the given
		// languages, so only these six texts start non-null.
		paymentTypeLabel = new LanguageString(PAYMENT_TYPE_LABEL.getDefault(), languages, DEFAULT_LANG);
		bankTransferLabel = new LanguageString(BANK_TRANSFER_LABEL.getDefault(), languages, DEFAULT_LANG);
		onlinePaymentLabel = new LanguageString(ONLINE_PAYMENT_LABEL.getDefault(), languages, DEFAULT_LANG);
		onlinePaymentButtonLabel = new LanguageString(ONLINE_PAYMENT_BUTTON_LABEL.getDefault(), languages, DEFAULT_LANG);
		successMessage = new LanguageString(SUCCESS_MESSAGE.getDefault(), languages, DEFAULT_LANG);
		errorMessageIntro = new LanguageString(ERROR_MESSAGE_INTRO.getDefault(), languages, DEFAULT_LANG);
	}

	// **********************************************************************************************
	// * FIELDS
	// **********************************************************************************************

	@NotNull
	@XmlElement
	protected String currency;

	/**
	 * If true, payment of programme bookings can be made via this component.
	 */
	@XmlElement
	protected boolean refersToProgrammeBookings;

	/**
	 * If true, payment of hotel bookings can be made via this component.
	 */
	@XmlElement
	protected boolean refersToHotelBookings;

	/**
	 * If true, bank transfer payment is supported by this component.
	 */
	@XmlElement
	protected boolean showBankTransfer;

	/**
	 * If true, online payment is supported by this component.
	 */
	@XmlElement
	protected boolean showOnlinePayment;

	@XmlElement
	protected Long bankTransferProgrammePointId;

	@XmlElement
	protected Long onlinePaymentProgrammePointId;

	/**
	 * The annotations wrap the list in one element; for example, the ids 3 and 7 are written as
	 * <programmePointList><id>3</id><id>7</id></programmePointList>.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointList")
	protected List<Long> programmePointIdList;

	@XmlElement
	protected BigDecimal bankTransferPercentValue;

	@XmlElement
	protected BigDecimal onlinePaymentPercentValue;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString paymentTypeLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bankTransferLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString bankTransferText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString onlinePaymentLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString onlinePaymentText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString onlinePaymentButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString successMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString errorMessageIntro;

	// **********************************************************************************************
	// * CONSTRUCTORS
	// **********************************************************************************************

	/**
	 * Call build methods to create instances.
	 */
	private PaymentWithFeeComponent() {}


	// **********************************************************************************************
	// * OVERRIDDEN METHODS
	// **********************************************************************************************

	@Override
	public String getDisplayLabel() {
		// The label is always the text of PortalI18N.PaymentWithFee and does not change with the
		// flags, texts or currency.
		StringBuilder displayLabel = new StringBuilder(128);

		// Build label
		displayLabel.append(PortalI18N.PaymentWithFee.getString());

		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checking is handed to ValidationHelper with this instance; any InvalidValuesException it
		// throws reaches the caller unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public PaymentWithFeeComponent clone() {
		PaymentWithFeeComponent clone = (PaymentWithFeeComponent) super.clone();
		// The id list is copied into a new ArrayList so that adding to or removing from either
		// component's list leaves the other alone. Its Long elements and the BigDecimal fields are
		// immutable, so sharing them is harmless; a null list stays null.
		clone.programmePointIdList = programmePointIdList != null ? new ArrayList<>(programmePointIdList) : null;
		// Each LanguageString reference carried over by super.clone() is replaced with
		// LanguageString.cloneIfNotNull, so the copy's texts are separate from the original's.
		clone.paymentTypeLabel = LanguageString.cloneIfNotNull(this.paymentTypeLabel);
		clone.bankTransferLabel = LanguageString.cloneIfNotNull(this.bankTransferLabel);
		clone.bankTransferText = LanguageString.cloneIfNotNull(this.bankTransferText);
		clone.onlinePaymentLabel = LanguageString.cloneIfNotNull(this.onlinePaymentLabel);
		clone.onlinePaymentText = LanguageString.cloneIfNotNull(this.onlinePaymentText);
		clone.onlinePaymentButtonLabel = LanguageString.cloneIfNotNull(this.onlinePaymentButtonLabel);
		clone.successMessage = LanguageString.cloneIfNotNull(this.successMessage);
		clone.errorMessageIntro = LanguageString.cloneIfNotNull(this.errorMessageIntro);

		return clone;
	}


	@Override
	public String toString() {
		// Only htmlId appears, so the string says nothing about flags, amounts or currency.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(getHtmlId())
			.append("]")
			.toString();
	}


	// **********************************************************************************************
	// * GETTERS/SETTERS
	// **********************************************************************************************

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public boolean isRefersToProgrammeBookings() {
		return refersToProgrammeBookings;
	}

	public void setRefersToProgrammeBookings(boolean useForProgrammeBooking) {
		this.refersToProgrammeBookings = useForProgrammeBooking;
	}

	public boolean isRefersToHotelBookings() {
		return refersToHotelBookings;
	}

	public void setRefersToHotelBookings(boolean useForHotelBooking) {
		this.refersToHotelBookings = useForHotelBooking;
	}

	public boolean isShowBankTransfer() {
		return showBankTransfer;
	}

	public void setShowBankTransfer(boolean showBankTransfer) {
		this.showBankTransfer = showBankTransfer;
	}

	public boolean isShowOnlinePayment() {
		return showOnlinePayment;
	}

	public void setShowOnlinePayment(boolean showOnlinePayment) {
		this.showOnlinePayment = showOnlinePayment;
	}

	public Long getBankTransferProgrammePointId() {
		return bankTransferProgrammePointId;
	}

	public void setBankTransferProgrammePointId(Long bankTransferProgrammePointId) {
		this.bankTransferProgrammePointId = bankTransferProgrammePointId;
	}

	public Long getOnlinePaymentProgrammePointId() {
		return onlinePaymentProgrammePointId;
	}

	public void setOnlinePaymentProgrammePointId(Long onlinePaymentProgrammePointId) {
		this.onlinePaymentProgrammePointId = onlinePaymentProgrammePointId;
	}

	@Override
	public List<Long> getProgrammePointIdList() {
		// This returns the stored list itself, not a copy, so a caller that changes it changes
		// this component's list.
		return this.programmePointIdList;
	}

	public void setProgrammePointIdList(List<Long> programmePointIdList) {
		// The list is stored by reference; later changes the caller makes to the same list show up
		// here, though clone still makes its own copy.
		this.programmePointIdList = programmePointIdList;
	}

	public BigDecimal getBankTransferPercentValue() {
		return bankTransferPercentValue;
	}

	public void setBankTransferPercentValue(BigDecimal bankTransferPercentValue) {
		this.bankTransferPercentValue = bankTransferPercentValue;
	}

	public BigDecimal getOnlinePaymentPercentValue() {
		return onlinePaymentPercentValue;
	}

	public void setOnlinePaymentPercentValue(BigDecimal onlinePaymentPercentValue) {
		this.onlinePaymentPercentValue = onlinePaymentPercentValue;
	}

	public LanguageString getPaymentTypeLabel() {
		return paymentTypeLabel;
	}

	public void setPaymentTypeLabel(LanguageString paymentTypeLabel) {
		this.paymentTypeLabel = paymentTypeLabel;
	}

	public LanguageString getBankTransferLabel() {
		return bankTransferLabel;
	}

	public void setBankTransferLabel(LanguageString bankTransferLabel) {
		this.bankTransferLabel = bankTransferLabel;
	}

	public LanguageString getBankTransferText() {
		return bankTransferText;
	}

	public void setBankTransferText(LanguageString bankTransferText) {
		this.bankTransferText = bankTransferText;
	}

	public LanguageString getOnlinePaymentLabel() {
		return onlinePaymentLabel;
	}

	public void setOnlinePaymentLabel(LanguageString onlinePaymentLabel) {
		this.onlinePaymentLabel = onlinePaymentLabel;
	}

	public LanguageString getOnlinePaymentText() {
		return onlinePaymentText;
	}

	public void setOnlinePaymentText(LanguageString onlinePaymentText) {
		this.onlinePaymentText = onlinePaymentText;
	}

	public LanguageString getOnlinePaymentButtonLabel() {
		return onlinePaymentButtonLabel;
	}

	public void setOnlinePaymentButtonLabel(LanguageString onlinePaymentButtonLabel) {
		this.onlinePaymentButtonLabel = onlinePaymentButtonLabel;
	}

	public LanguageString getSuccessMessage() {
		return successMessage;
	}

	public void setSuccessMessage(LanguageString successMessage) {
		this.successMessage = successMessage;
	}

	public LanguageString getErrorMessageIntro() {
		return errorMessageIntro;
	}

	public void setErrorMessageIntro(LanguageString errorMessageIntro) {
		this.errorMessageIntro = errorMessageIntro;
	}

}
