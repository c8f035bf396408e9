/*
 * Holds one hotel room booking on top of the general booking data: the room, bed count, stay
 * dates, payment condition, guest notes, and five priced components (lodging, breakfast, two
 * additional items and a cancelation fee). Callers change fields through setters, and nearly every
 * setter clears a cached validity flag. They then call validate(), which re-checks the inherited
 * data and this class's fields together and sets the flag only when no problem was found. Totals,
 * per-night figures and gross, net and tax amounts are all derived from the five PriceVO objects.
 * The breakfast, additional and cancelation-fee prices are created on demand with the lodging
 * price's currency and gross flag. A separate group of methods splits each component's original
 * amount into a part for nights whose costs are covered and a part for the remaining nights.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.invoice.data.BookingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lodging, breakfast, add1 and add2 components each keep the same five values: a PriceVO, an
 * original amount, a backup amount, the part of the original amount that falls on covered nights,
 * and the uncovered share within those covered nights. The cancelation fee has only its PriceVO.
 * The FIELD_, NULL_ALLOWED_, MIN_, MAX_ and MAX_LENGTH_ constants below are the field keys and
 * limits that validate() hands to the InvalidValue checks.
 */
public class HotelBookingVO extends BookingVO {
	private static final long serialVersionUID = 4L;
	public static final String FIELD_PAYMENT_CONDITION = "paymentCondition";
	public static final boolean NULL_ALLOWED_PAYMENT_CONDITION = false;

	/**
	 * For each component, the original amount must be non-null in validate() while the price
	 * object and the backup amount may be null.
	 */
	public static final String FIELD_LODGE_PRICE = "lodgePrice";
	public static final boolean NULL_ALLOWED_LODGE_PRICE = true;
	public static final String FIELD_LODGE_AMOUNT_ORIG = "lodgeAmountOrig";
	public static final boolean NULL_ALLOWED_LODGE_AMOUNT_ORIG = false;
	public static final String FIELD_LODGE_AMOUNT_BACKUP = "lodgeAmountBackup";
	public static final boolean NULL_ALLOWED_LODGE_AMOUNT_BACKUP = true;

	public static final String FIELD_BF_PRICE = "bfPrice";
	public static final boolean NULL_ALLOWED_BF_PRICE = true;
	public static final String FIELD_BF_AMOUNT_ORIG = "bfAmountOrig";
	public static final boolean NULL_ALLOWED_BF_AMOUNT_ORIG = false;
	public static final String FIELD_BF_AMOUNT_BACKUP = "bfAmountBackup";
	public static final boolean NULL_ALLOWED_BF_AMOUNT_BACKUP = true;

	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = true;
	public static final String FIELD_ADD1_AMOUNT_ORIG = "add1AmountOrig";
	public static final boolean NULL_ALLOWED_ADD1_AMOUNT_ORIG = false;
	public static final String FIELD_ADD1_AMOUNT_BACKUP = "add1AmountBackup";
	public static final boolean NULL_ALLOWED_ADD1_AMOUNT_BACKUP = true;

	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = true;
	public static final String FIELD_ADD2_AMOUNT_ORIG = "add2AmountOrig";
	public static final boolean NULL_ALLOWED_ADD2_AMOUNT_ORIG = false;
	public static final String FIELD_ADD2_AMOUNT_BACKUP = "add2AmountBackup";
	public static final boolean NULL_ALLOWED_ADD2_AMOUNT_BACKUP = true;

	public static final String FIELD_CANCEL_FEE_PRICE = "cancelFeePrice";
	public static final boolean NULL_ALLOWED_CANCEL_FEE_PRICE = true;

	/**
	 * Room definition, arrival and departure are the only booking-specific fields besides the
	 * original amounts and the bed count whose NULL_ALLOWED flag is false.
	 */
	public static final String FIELD_ROOM_DEFINITION = "roomDefinitionPK";
	public static final boolean NULL_ALLOWED_ROOM_DEFINITION = false;
	public static final String FIELD_ARRIVAL = "arrival";
	public static final boolean NULL_ALLOWED_ARRIVAL = false;
	public static final String FIELD_DEPARTURE = "departure";
	public static final boolean NULL_ALLOWED_DEPARTURE = false;

	public static final String FIELD_OFFERING_EDIT_TIME = "offeringEditTime";
	public static final boolean NULL_ALLOWED_OFFERING_EDIT_TIME = true;
	public static final String FIELD_ARRIVAL_EDIT_TIME = "arrivalEditTime";
	public static final boolean NULL_ALLOWED_ARRIVAL_EDIT_TIME = true;
	public static final String FIELD_DEPARTURE_EDIT_TIME = "departureEditTime";
	public static final boolean NULL_ALLOWED_DEPARTURE_EDIT_TIME = true;

	public static final String FIELD_HOTEL_INFOS_EDIT_TIME = "hotelInfosEditTime";
	public static final boolean NULL_ALLOWED_HOTEL_INFOS_EDIT_TIME = true;

	public static final String FIELD_HOTEL_INFO = "hotelInfo";
	public static final int MAX_LENGTH_HOTEL_INFO = 1000;
	public static final boolean NULL_ALLOWED_HOTEL_INFO = true;

	public static final String FIELD_HOTEL_PAYMENT_INFO = "hotelPaymentInfo";
	public static final int MAX_LENGTH_HOTEL_PAYMENT_INFO = 1000;
	public static final boolean NULL_ALLOWED_HOTEL_PAYMENT_INFO = true;

	/**
	 * The three MAX_LENGTH limits apply in validate() to the text after it has been passed through
	 * trim(...).
	 */
	public static final String FIELD_ADDITIONAL_GUESTS = "additionalGuests";
	public static final int MAX_LENGTH_ADDITIONAL_GUESTS = 1000;
	public static final boolean NULL_ALLOWED_ADDITIONAL_GUESTS = true;

	public static final String FIELD_ARRIVAL_INFO = "arrivalInfo";
	public static final boolean NULL_ALLOWED_ARRIVAL_INFO = true;

	public static final String FIELD_ARRIVAL_NOTE = "arrivalNote";
	public static final boolean NULL_ALLOWED_ARRIVAL_NOTE = true;

	public static final String FIELD_SMOKER_TYPE = "smokerType";
	public static final boolean NULL_ALLOWED_SMOKER_TYPE = true;

	/**
	 * twinRoom is a primitive boolean and has no NULL_ALLOWED or length constant; validate() does
	 * not check it.
	 */
	public static final String FIELD_TWIN_ROOM = "twinRoom";

	public static final String FIELD_BEDCOUNT = "bedCount";

	/**
	 * This range is passed to checkInteger in validate(), with the maximum given before the
	 * minimum.
	 */
	public static final int MIN_BEDCOUNT = 0;
	public static final int MAX_BEDCOUNT = 99;
	/**
	 * validate() reads the bedCount field directly. A null set through setBedCount is therefore
	 * judged by this flag, even though getBedCount() would turn it into 0.
	 */
	public static final boolean NULL_ALLOWED_BEDCOUNT = false;

	/**
	 * Cached result of this class's own checks. validate() sets it only after a run that collected
	 * no problem, and the setters clear it, so the next validate() repeats the checks after a
	 * change.
	 */
	private boolean valid = false;

	protected Long roomDefinitionPK;

	protected Integer bedCount;

	protected I18NDate arrival;
	protected I18NDate departure;

	// Costs are not covered = coveredNights = { 0 }
	protected Integer coveredNights = 0;

	protected HotelBookingPaymentCondition paymentCondition;

	/**
	 * Lodging component. Its currency and gross flag also serve as the currency and basis of the
	 * whole booking through getCurrency() and isGross().
	 */
	protected PriceVO lodgePriceVO;
	protected BigDecimal lodgeAmountBackup;
	/**
	 * getCoveredLodgeAmount() subtracts this value from lodgeAmountOrigForCoveredNights. Both
	 * start at zero, so that subtraction works on a booking built by the no-argument constructor
	 * or the key-based constructor.
	 */
	protected BigDecimal uncoveredLodgeAmountForCoveredNights = BigDecimal.ZERO;
	protected BigDecimal lodgeAmountOrig;
	protected BigDecimal lodgeAmountOrigForCoveredNights = BigDecimal.ZERO;

	/**
	 * Breakfast component, laid out like the lodging fields. The same holds for the add1 and add2
	 * blocks below.
	 */
	protected PriceVO bfPriceVO;
	protected BigDecimal bfAmountBackup;
	protected BigDecimal uncoveredBfAmountForCoveredNights = BigDecimal.ZERO;
	protected BigDecimal bfAmountOrig;
	protected BigDecimal bfAmountOrigForCoveredNights = BigDecimal.ZERO;

	protected PriceVO add1PriceVO;
	protected BigDecimal add1AmountBackup;
	protected BigDecimal uncoveredAdd1AmountForCoveredNights = BigDecimal.ZERO;
	protected BigDecimal add1AmountOrig;
	protected BigDecimal add1AmountOrigForCoveredNights = BigDecimal.ZERO;

	protected PriceVO add2PriceVO;
	protected BigDecimal add2AmountBackup;
	protected BigDecimal uncoveredAdd2AmountForCoveredNights = BigDecimal.ZERO;
	protected BigDecimal add2AmountOrig;
	protected BigDecimal add2AmountOrigForCoveredNights = BigDecimal.ZERO;

	/**
	 * The cancelation fee enters the totals, the tax-rate map, isZero() and the currency and gross
	 * checks. It is not part of the original-amount sums or the per-night figures.
	 */
	protected PriceVO cancelFeePriceVO;

	/**
	 * These edit times are all allowed to be null by their NULL_ALLOWED flags.
	 */
	protected Date offeringEditTime;
	protected Date arrivalEditTime;
	protected Date departureEditTime;

	protected Date hotelInfosEditTime;
	protected String hotelInfo;
	protected String hotelPaymentInfo;
	protected String additionalGuests;
	protected ArrivalInfo arrivalInfo;
	protected String arrivalNote;
	protected SmokerType smokerType;
	protected boolean twinRoom;

	/**
	 * Set only through its setter. Neither constructor assigns it, and validate() does not check
	 * it.
	 */
	protected Long hotelContingentPK;

	/**
	 * Leaves every field at its initializer: covered nights 0, the covered-night amounts zero, the
	 * other references null, twinRoom false and the validity flag false.
	 */
	public HotelBookingVO() {
	}

	/**
	 * Builds a booking with every value given, including the covered-night count and, for each of
	 * the four components, both covered-night amounts. The uncovernt... parameters fill the
	 * matching uncovered...ForCoveredNights fields.
	 */
	public HotelBookingVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Integer bookingNo,
		Date bookingDate,
		Date cancelationDate,
		Date infoNoteTime,
		LanguageString info,
		Long eventPK,
		List<BookingRecipientVO> benefitRecipientVOs,
		List<BookingRecipientVO> invoiceRecipientVOs,
		Long hotelOfferingPK,
		Long packageBookingPK,
		Integer position,
		Long roomDefinitionPK,
		Integer bedCount,
		I18NDate arrival,
		I18NDate departure,
		Integer costCoveredNights,
		HotelBookingPaymentCondition paymentCondition,
		PriceVO lodgePriceVO,
		BigDecimal lodgeAmountOrig,
		BigDecimal lodgeAmountBackup,
		BigDecimal lodgeAmountOrigForCoveredNights,
		BigDecimal uncoverntCostsAmountForCoveredNights,
		PriceVO bfPriceVO,
		BigDecimal bfAmountOrig,
		BigDecimal bfAmountBackup,
		BigDecimal bfAmountOrigForCoveredNights,
		BigDecimal uncoverntCostsBfAmountForCoveredNights,
		PriceVO add1PriceVO,
		BigDecimal add1AmountOrig,
		BigDecimal add1AmountBackup,
		BigDecimal add1AmountOrigForCoveredNights,
		BigDecimal uncoverntCostsAdd1AmountForCoveredNights,
		PriceVO add2PriceVO,
		BigDecimal add2AmountOrig,
		BigDecimal add2AmountBackup,
		BigDecimal add2AmountOrigForCoveredNights,
		BigDecimal uncoverntCostsAdd2AmountForCoveredNights,
		PriceVO cancelFeePriceVO,
		Date offeringEditTime,
		Date arrivalEditTime,
		Date departureEditTime,
		Date hotelInfosEditTime,
		String hotelInfo,
		String hotelPaymentInfo,
		String additionalGuests,
		ArrivalInfo arrivalInfo,
		String arrivalNote,
		SmokerType smokerType,
		boolean twinRoom) {
		// General booking data, the recipient lists and the offering and package keys go to the
		// superclass. This class's validity flag stays false, so the first validate() call runs
		// all of its checks.
		super(
			newTime,
			editTime,
			newUser,
			editUser,
			id,
			bookingNo,
			bookingDate,
			cancelationDate,
			infoNoteTime,
			info,
			eventPK,
			benefitRecipientVOs,
			invoiceRecipientVOs,
			hotelOfferingPK,
			packageBookingPK,
			position
		);
		this.roomDefinitionPK = roomDefinitionPK;
		this.bedCount = bedCount;
		this.arrival = arrival;
		this.departure = departure;
		this.coveredNights = costCoveredNights;
		this.paymentCondition = paymentCondition;
		this.lodgePriceVO = lodgePriceVO;
		this.lodgeAmountOrig = lodgeAmountOrig;
		this.lodgeAmountBackup = lodgeAmountBackup;
		this.lodgeAmountOrigForCoveredNights = lodgeAmountOrigForCoveredNights;
		this.uncoveredLodgeAmountForCoveredNights = uncoverntCostsAmountForCoveredNights;
		this.bfPriceVO = bfPriceVO;
		this.bfAmountOrig = bfAmountOrig;
		this.bfAmountBackup = bfAmountBackup;
		this.bfAmountOrigForCoveredNights = bfAmountOrigForCoveredNights;
		this.uncoveredBfAmountForCoveredNights = uncoverntCostsBfAmountForCoveredNights;
		this.add1PriceVO = add1PriceVO;
		this.add1AmountOrig = add1AmountOrig;
		this.add1AmountBackup = add1AmountBackup;
		this.add1AmountOrigForCoveredNights = add1AmountOrigForCoveredNights;
		this.uncoveredAdd1AmountForCoveredNights = uncoverntCostsAdd1AmountForCoveredNights;
		this.add2PriceVO = add2PriceVO;
		this.add2AmountOrig = add2AmountOrig;
		this.add2AmountBackup = add2AmountBackup;
		this.add2AmountOrigForCoveredNights = add2AmountOrigForCoveredNights;
		this.uncoveredAdd2AmountForCoveredNights = uncoverntCostsAdd2AmountForCoveredNights;
		this.cancelFeePriceVO = cancelFeePriceVO;

		this.offeringEditTime = offeringEditTime;
		this.arrivalEditTime = arrivalEditTime;
		this.departureEditTime = departureEditTime;
		this.hotelInfosEditTime = hotelInfosEditTime;
		this.hotelInfo = hotelInfo;
		this.hotelPaymentInfo = hotelPaymentInfo;
		this.additionalGuests = additionalGuests;
		this.arrivalInfo = arrivalInfo;
		this.arrivalNote = arrivalNote;
		this.smokerType = smokerType;
		this.twinRoom = twinRoom;
	}

	/**
	 * Takes recipient keys instead of recipient objects and has no covered-night parameters.
	 * coveredNights therefore stays 0 and all covered-night amounts stay zero, so
	 * hasCoveredNights() is false for such a booking until the setters change it.
	 */
	public HotelBookingVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Integer bookingNo,
		Date bookingDate,
		Date cancelationDate,
		Date infoNoteTime,
		LanguageString info,
		Long eventPK,
		Collection<Long> benefitRecipientPKs,
		Long invoiceRecipientPK,
		Long hotelOfferingPK,
		Long packageBookingPK,
		Integer position,
		Long roomDefinitionPK,
		Integer bedCount,
		I18NDate arrival,
		I18NDate departure,
		HotelBookingPaymentCondition paymentCondition,
		PriceVO lodegPriceVO,
		BigDecimal lodgeAmountOrig,
		BigDecimal lodgeAmountBackup,
		PriceVO bfPriceVO,
		BigDecimal bfAmountOrig,
		BigDecimal bfAmountBackup,
		PriceVO add1PriceVO,
		BigDecimal add1AmountOrig,
		BigDecimal add1AmountBackup,
		PriceVO add2PriceVO,
		BigDecimal add2AmountOrig,
		BigDecimal add2AmountBackup,
		PriceVO cancelFeePriceVO,
		Date offeringEditTime,
		Date arrivalEditTime,
		Date departureEditTime,
		Date hotelInfosEditTime,
		String hotelInfo,
		String hotelPaymentInfo,
		String additionalGuests,
		ArrivalInfo arrivalInfo,
		String arrivalNote,
		SmokerType smokerType,
		boolean twinRoom) {
		// The recipient lists are passed as null here. They are filled afterwards from the keys
		// through the inherited setters, which can only run once super(...) has returned.
		super(
			newTime,
			editTime,
			newUser,
			editUser,
			id,
			bookingNo,
			bookingDate,
			cancelationDate,
			infoNoteTime,
			info,
			eventPK,
			null,
			null,
			hotelOfferingPK,
			packageBookingPK,
			position
		);
		super.setBenefitRecipientPKs(benefitRecipientPKs);
		super.setInvoiceRecipientPK(invoiceRecipientPK);
		this.lodgePriceVO = lodegPriceVO;
		this.lodgeAmountOrig = lodgeAmountOrig;
		this.lodgeAmountBackup = lodgeAmountBackup;
		this.bfPriceVO = bfPriceVO;
		this.bfAmountOrig = bfAmountOrig;
		this.bfAmountBackup = bfAmountBackup;
		this.add1PriceVO = add1PriceVO;
		this.add1AmountOrig = add1AmountOrig;
		this.add1AmountBackup = add1AmountBackup;
		this.add2PriceVO = add2PriceVO;
		this.add2AmountOrig = add2AmountOrig;
		this.add2AmountBackup = add2AmountBackup;
		this.cancelFeePriceVO = cancelFeePriceVO;

		this.roomDefinitionPK = roomDefinitionPK;
		this.arrival = arrival;
		this.departure = departure;
		this.paymentCondition = paymentCondition;

		this.offeringEditTime = offeringEditTime;
		this.arrivalEditTime = arrivalEditTime;
		this.departureEditTime = departureEditTime;
		this.hotelInfosEditTime = hotelInfosEditTime;
		this.hotelInfo = hotelInfo;
		this.hotelPaymentInfo = hotelPaymentInfo;
		this.additionalGuests = additionalGuests;
		this.arrivalInfo = arrivalInfo;
		this.arrivalNote = arrivalNote;
		this.smokerType = smokerType;
		this.twinRoom = twinRoom;
		this.bedCount = bedCount;
	}

	/**
	 * The inherited clone() supplies the copy. The five price objects are then replaced by the
	 * results of their own clone(), so the copy does not share this booking's PriceVO instances.
	 * Dates, strings and the remaining references are whatever the inherited clone gives.
	 */
	@Override
	public HotelBookingVO clone() {
		HotelBookingVO clone = (HotelBookingVO) super.clone();
		clone.lodgePriceVO = (lodgePriceVO != null ? lodgePriceVO.clone() : null);
		clone.bfPriceVO = (bfPriceVO != null ? bfPriceVO.clone() : null);
		clone.add1PriceVO = (add1PriceVO != null ? add1PriceVO.clone() : null);
		clone.add2PriceVO = (add2PriceVO != null ? add2PriceVO.clone() : null);
		clone.cancelFeePriceVO = (cancelFeePriceVO != null ? cancelFeePriceVO.clone() : null);
		return clone;
	}

	@Override
	public boolean isValid() {
		if (super.isValid() && valid) {
			return true;
		}

		return false;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			// The inherited errors are merged into the same exception, so a caller sees both kinds
			// of problem from one call.
			if (!super.isValid()) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (!valid) {
				// The three free-text fields are replaced by the trim(...) results before their
				// length checks. validate() therefore changes the stored strings, and the limits
				// apply to the trimmed text.
				hotelInfo = trim(hotelInfo);
				hotelPaymentInfo = trim(hotelPaymentInfo);
				additionalGuests = trim(additionalGuests);

				// Prices
				InvalidValue.checkNull(ive, lodgePriceVO, FIELD_LODGE_PRICE, NULL_ALLOWED_LODGE_PRICE);
				if (lodgePriceVO != null) {
					try {
						lodgePriceVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				InvalidValue.checkBigDecimal(
					ive,
					lodgeAmountOrig,
					FIELD_LODGE_AMOUNT_ORIG,
					NULL_ALLOWED_LODGE_AMOUNT_ORIG,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);
				InvalidValue.checkBigDecimal(
					ive,
					lodgeAmountBackup,
					FIELD_LODGE_AMOUNT_BACKUP,
					NULL_ALLOWED_LODGE_AMOUNT_BACKUP,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);

				InvalidValue.checkNull(ive, bfPriceVO, FIELD_BF_PRICE, NULL_ALLOWED_BF_PRICE);
				if (bfPriceVO != null) {
					try {
						bfPriceVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				InvalidValue.checkBigDecimal(
					ive,
					bfAmountOrig,
					FIELD_BF_AMOUNT_ORIG,
					NULL_ALLOWED_BF_AMOUNT_ORIG,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);
				InvalidValue.checkBigDecimal(
					ive,
					bfAmountBackup,
					FIELD_BF_AMOUNT_BACKUP,
					NULL_ALLOWED_BF_AMOUNT_BACKUP,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);

				InvalidValue.checkNull(ive, add1PriceVO, FIELD_ADD1_PRICE, NULL_ALLOWED_ADD1_PRICE);
				if (add1PriceVO != null) {
					try {
						add1PriceVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				InvalidValue.checkBigDecimal(
					ive,
					add1AmountOrig,
					FIELD_ADD1_AMOUNT_ORIG,
					NULL_ALLOWED_ADD1_AMOUNT_ORIG,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);
				InvalidValue.checkBigDecimal(
					ive,
					add1AmountBackup,
					FIELD_ADD1_AMOUNT_BACKUP,
					NULL_ALLOWED_ADD1_AMOUNT_BACKUP,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);

				InvalidValue.checkNull(ive, add2PriceVO, FIELD_ADD2_PRICE, NULL_ALLOWED_ADD2_PRICE);
				if (add2PriceVO != null) {
					try {
						add2PriceVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				InvalidValue.checkBigDecimal(
					ive,
					add2AmountOrig,
					FIELD_ADD2_AMOUNT_ORIG,
					NULL_ALLOWED_ADD2_AMOUNT_ORIG,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);
				InvalidValue.checkBigDecimal(
					ive,
					add2AmountBackup,
					FIELD_ADD2_AMOUNT_BACKUP,
					NULL_ALLOWED_ADD2_AMOUNT_BACKUP,
					PriceVO.MAX_AMOUNT,
					PriceVO.MIN_AMOUNT,
					2
				);

				InvalidValue.checkNull(ive, cancelFeePriceVO, FIELD_CANCEL_FEE_PRICE, NULL_ALLOWED_CANCEL_FEE_PRICE);
				if (cancelFeePriceVO != null) {
					try {
						cancelFeePriceVO.validate();
					}
					catch (InvalidValuesException e) {
						ive.add(e);
					}
				}

				// Currencies must match
				String currency = getLodgePriceVO().getCurrency();
				if (!EqualsHelper.isEqual(currency, getBfPriceVO().getCurrency())) {
					ive.add(new InvalidValue(
						"The currency of breakfast price has to be the same like the one of the main price."));
				}
				if (!EqualsHelper.isEqual(currency, getAdd1PriceVO().getCurrency())) {
					ive.add(new InvalidValue(
						"The currency of additional price 1 has to be the same like the one of the main price."));
				}
				if (!EqualsHelper.isEqual(currency, getAdd2PriceVO().getCurrency())) {
					ive.add(new InvalidValue(
						"The currency of additional price 2 has to be the same like the one of the main price."));
				}
				if (!EqualsHelper.isEqual(currency, getCancelFeePriceVO().getCurrency())) {
					ive.add(new InvalidValue(
						"The currency of the cancelation fee has to be the same like the one of the main price."));
				}

				// isGross must match
				boolean brutto = getLodgePriceVO().isGross();

				if (getBfPriceVO().isGross() != brutto) {
					ive.add(new InvalidValue(
						"The value of gross of breakfast price has to be the same like the one of the main price."));
				}
				if (getAdd1PriceVO().isGross() != brutto) {
					ive.add(new InvalidValue(
						"The value of gross of additional price 1 has to be the same like the one of the main price."));
				}
				if (getAdd2PriceVO().isGross() != brutto) {
					ive.add(new InvalidValue(
						"The value of gross of additional price 2 has to be the same like the one of the main price."));
				}
				if (getCancelFeePriceVO().isGross() != brutto) {
					ive.add(new InvalidValue(
						"The value of gross of the cancelation fee has to be the same like the one of the main price."));
				}

				// HotelBooking
				InvalidValue.checkNull(ive, roomDefinitionPK, FIELD_ROOM_DEFINITION, NULL_ALLOWED_ROOM_DEFINITION);
				InvalidValue.checkInteger(ive, bedCount, FIELD_BEDCOUNT, NULL_ALLOWED_BEDCOUNT, MAX_BEDCOUNT, MIN_BEDCOUNT);
				InvalidValue.checkNull(ive, arrival, FIELD_ARRIVAL, NULL_ALLOWED_ARRIVAL);
				InvalidValue.checkNull(ive, departure, FIELD_DEPARTURE, NULL_ALLOWED_DEPARTURE);

				InvalidValue iv = null;
				// The two-argument checkNull returns an InvalidValue instead of adding one to the
				// collection; addInvalidValue then records it.
				iv = InvalidValue.checkNull(paymentCondition, FIELD_PAYMENT_CONDITION);
				ive.addInvalidValue(iv);

				// Edit times
				InvalidValue.checkNull(ive, offeringEditTime, FIELD_OFFERING_EDIT_TIME, NULL_ALLOWED_OFFERING_EDIT_TIME);
				InvalidValue.checkNull(ive, arrivalEditTime, FIELD_ARRIVAL_EDIT_TIME, NULL_ALLOWED_ARRIVAL_EDIT_TIME);
				InvalidValue.checkNull(
					ive,
					departureEditTime,
					FIELD_DEPARTURE_EDIT_TIME,
					NULL_ALLOWED_DEPARTURE_EDIT_TIME
				);
				InvalidValue.checkNull(
					ive,
					hotelInfosEditTime,
					FIELD_HOTEL_INFOS_EDIT_TIME,
					NULL_ALLOWED_HOTEL_INFOS_EDIT_TIME
				);

				// Additional Infos
				InvalidValue.checkNull(ive, arrivalInfo, FIELD_ARRIVAL_INFO, NULL_ALLOWED_ARRIVAL_INFO);
				InvalidValue.checkNull(ive, arrivalNote, FIELD_ARRIVAL_NOTE, NULL_ALLOWED_ARRIVAL_NOTE);
				InvalidValue.checkNull(ive, smokerType, FIELD_SMOKER_TYPE, NULL_ALLOWED_SMOKER_TYPE);
				InvalidValue.checkString(ive, hotelInfo, FIELD_HOTEL_INFO, NULL_ALLOWED_HOTEL_INFO, MAX_LENGTH_HOTEL_INFO);
				InvalidValue.checkString(
						ive,
						hotelPaymentInfo,
						FIELD_HOTEL_PAYMENT_INFO,
						NULL_ALLOWED_HOTEL_PAYMENT_INFO,
						MAX_LENGTH_HOTEL_PAYMENT_INFO
				);
				InvalidValue.checkString(
						ive,
						additionalGuests,
						FIELD_ADDITIONAL_GUESTS,
						NULL_ALLOWED_ADDITIONAL_GUESTS,
						MAX_LENGTH_ADDITIONAL_GUESTS
				);
			}

			// end of checks

			if (ive.count() != 0) {
				throw ive;
			}

			// Reached only when neither the inherited checks nor this class's checks collected a
			// problem. A thrown run leaves the flag false, so the next call checks everything
			// again.
			valid = true;
		}
	}

	public Long getRoomDefinitionPK() {
		return roomDefinitionPK;
	}

	/**
	 * Like nearly every setter in this class, it clears the validity flag, so the next validate()
	 * re-runs this class's checks.
	 */
	public void setRoomDefinitionPK(Long roomDefinitionPK) {
		this.valid = false;
		this.roomDefinitionPK = roomDefinitionPK;
	}

	/**
	 * A null bed count is stored as 0 on first read, and the validity flag is not cleared.
	 */
	public Integer getBedCount() {
		if (bedCount == null) {
			bedCount = 0;
		}
		return bedCount;
	}

	public void setBedCount(Integer bedCount) {
		this.valid = false;
		this.bedCount = bedCount;
	}

	public I18NDate getArrival() {
		return arrival;
	}

	public void setArrival(I18NDate arrival) {
		this.valid = false;
		this.arrival = arrival;
	}

	public I18NDate getDeparture() {
		return departure;
	}

	public void setDeparture(I18NDate departure) {
		this.valid = false;
		this.departure = departure;
	}

	public Integer getCoveredNights() {
		return coveredNights;
	}

	public void setCoveredNights(Integer coveredNights) {
		this.valid = false;
		this.coveredNights = coveredNights;
	}

	public HotelBookingPaymentCondition getPaymentCondition() {
		return paymentCondition;
	}

	public void setPaymentCondition(HotelBookingPaymentCondition paymentCondition) {
		this.valid = false;
		this.paymentCondition = paymentCondition;
	}

	/**
	 * Creates and stores an empty PriceVO on first read; no currency or gross flag is set here.
	 * getCurrency() and isGross() read this object, so the other components' defaults inherit
	 * whatever it holds.
	 */
	public PriceVO getLodgePriceVO() {
		if (this.lodgePriceVO == null) {
			this.lodgePriceVO = new PriceVO();
		}
		return lodgePriceVO;
	}

	public void setLodgePriceVO(PriceVO lodgePriceVO) {
		this.valid = false;
		this.lodgePriceVO = lodgePriceVO;
	}

	public BigDecimal getLodgeAmountBackup() {
		return lodgeAmountBackup;
	}

	public void setLodgeAmountBackup(BigDecimal lodgeAmountBackup) {
		this.valid = false;
		this.lodgeAmountBackup = lodgeAmountBackup;
	}

	public BigDecimal getUncoveredLodgeAmountForCoveredNights() {
		return uncoveredLodgeAmountForCoveredNights;
	}

	public void setUncoveredLodgeAmountForCoveredNights(BigDecimal uncoveredLodgeAmountForCoveredNights) {
		this.valid = false;
		this.uncoveredLodgeAmountForCoveredNights = uncoveredLodgeAmountForCoveredNights;
	}

	public BigDecimal getLodgeAmountOrig() {
		return lodgeAmountOrig;
	}

	public void setLodgeAmountOrig(BigDecimal lodgeAmountOrig) {
		this.valid = false;
		this.lodgeAmountOrig = lodgeAmountOrig;
	}

	public BigDecimal getLodgeAmountOrigForCoveredNights() {
		return lodgeAmountOrigForCoveredNights;
	}

	public void setLodgeAmountOrigForCoveredNights(BigDecimal costCoveredLodgeAmountOrig) {
		this.valid = false;
		this.lodgeAmountOrigForCoveredNights = costCoveredLodgeAmountOrig;
	}

	/**
	 * Returns the original lodging amount minus its covered-night part when any night is covered,
	 * and the full amount otherwise. For example, an original amount of 300.00 with a covered part
	 * of 200.00 and 2 covered nights gives 100.00. Unlike getUncoveredNightsLodgeAmount(), it does
	 * not first check that uncovered nights exist.
	 */
	public BigDecimal getLodgeAmountOrigForUncoveredNights() {
		BigDecimal lodgeAmountOrigForUncoveredNights = this.getLodgeAmountOrig();
		if (this.hasCoveredNights()) {
			lodgeAmountOrigForUncoveredNights = lodgeAmountOrigForUncoveredNights
					.subtract(this.getLodgeAmountOrigForCoveredNights());
		}
		return lodgeAmountOrigForUncoveredNights;
	}

	/**
	 * Zero when no lodging price exists yet. It reads the field, so unlike getLodgePriceVO() it
	 * never creates one.
	 */
	public BigDecimal getLodgeAmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (lodgePriceVO != null) {
			result = lodgePriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getLodgeAmountBrutto() {
		return this.getLodgeAmountGross();
	}

	/**
	 * Created on first read with the booking's currency and gross flag, both taken from the
	 * lodging price. A missing breakfast price therefore passes the currency and gross checks in
	 * validate().
	 */
	public PriceVO getBfPriceVO() {
		if (bfPriceVO == null) {
			bfPriceVO = new PriceVO();
			bfPriceVO.setCurrency(getCurrency());
			bfPriceVO.setGross(this.isGross());
		}
		return bfPriceVO;
	}

	public void setBfPriceVO(PriceVO bfPriceVO) {
		this.valid = false;
		this.bfPriceVO = bfPriceVO;
	}

	public BigDecimal getBfAmountBackup() {
		return bfAmountBackup;
	}

	public void setBfAmountBackup(BigDecimal bfAmountBackup) {
		this.valid = false;
		this.bfAmountBackup = bfAmountBackup;
	}

	public BigDecimal getUncoveredBfAmountForCoveredNights() {
		return uncoveredBfAmountForCoveredNights;
	}

	public void setUncoveredBfAmountForCoveredNights(BigDecimal uncoveredBfAmountForCoveredNights) {
		this.valid = false;
		this.uncoveredBfAmountForCoveredNights = uncoveredBfAmountForCoveredNights;
	}

	/**
	 * Null is stored as zero on first read. getAmountOrigGross, getAmountOrigNet and
	 * getAmountOrigTax read the field directly, so they still see null until this getter has run.
	 */
	public BigDecimal getBfAmountOrig() {
		if (bfAmountOrig == null) {
			bfAmountOrig = BigDecimal.ZERO;
		}
		return bfAmountOrig;
	}

	public void setBfAmountOrig(BigDecimal bfAmountOrig) {
		this.valid = false;
		this.bfAmountOrig = bfAmountOrig;
	}

	public BigDecimal getBfAmountOrigForCoveredNights() {
		return bfAmountOrigForCoveredNights;
	}

	public void setBfAmountOrigForCoveredNights(BigDecimal bfAmountOrigForCoveredNights) {
		this.valid = false;
		this.bfAmountOrigForCoveredNights = bfAmountOrigForCoveredNights;
	}

	/**
	 * Same subtraction as for lodging, with the breakfast amounts. Because getBfAmountOrig()
	 * defaults to zero, a booking without a breakfast amount gives minus the covered part when
	 * nights are covered.
	 */
	public BigDecimal getBfAmountOrigForUncoveredNights() {
		BigDecimal bfAmountOrigForUncoveredNights = this.getBfAmountOrig();
		if (this.hasCoveredNights()) {
			bfAmountOrigForUncoveredNights = bfAmountOrigForUncoveredNights
					.subtract(this.getBfAmountOrigForCoveredNights());
		}
		return bfAmountOrigForUncoveredNights;
	}

	public BigDecimal getBfAmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (bfPriceVO != null) {
			result = bfPriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getBfAmountBrutto() {
		return this.getBfAmountGross();
	}

	/**
	 * Lazily created like the breakfast price, with the lodging currency and gross flag.
	 */
	public PriceVO getAdd1PriceVO() {
		if (add1PriceVO == null) {
			add1PriceVO = new PriceVO();
			add1PriceVO.setCurrency(getCurrency());
			add1PriceVO.setGross(this.isGross());
		}
		return add1PriceVO;
	}

	public void setAdd1PriceVO(PriceVO add1PriceVO) {
		this.valid = false;
		this.add1PriceVO = add1PriceVO;
	}

	public BigDecimal getAdd1AmountBackup() {
		return add1AmountBackup;
	}

	public void setAdd1AmountBackup(BigDecimal add1AmountBackup) {
		this.valid = false;
		this.add1AmountBackup = add1AmountBackup;
	}

	public BigDecimal getUncoveredAdd1AmountForCoveredNights() {
		return uncoveredAdd1AmountForCoveredNights;
	}

	public void setUncoveredAdd1AmountForCoveredNights(BigDecimal uncoveredAdd1AmountForCoveredNights) {
		this.valid = false;
		this.uncoveredAdd1AmountForCoveredNights = uncoveredAdd1AmountForCoveredNights;
	}

	/**
	 * Null becomes a stored zero on first read, as with the breakfast amount.
	 */
	public BigDecimal getAdd1AmountOrig() {
		if (add1AmountOrig == null) {
			add1AmountOrig = BigDecimal.ZERO;
		}
		return add1AmountOrig;
	}

	public void setAdd1AmountOrig(BigDecimal add1AmountOrig) {
		this.valid = false;
		this.add1AmountOrig = add1AmountOrig;
	}

	public BigDecimal getAdd1AmountOrigForCoveredNights() {
		return add1AmountOrigForCoveredNights;
	}

	public void setAdd1AmountOrigForCoveredNights(BigDecimal add1AmountOrigForCoveredNights) {
		this.valid = false;
		this.add1AmountOrigForCoveredNights = add1AmountOrigForCoveredNights;
	}

	/**
	 * Original add1 amount less its covered-night part when any night is covered.
	 */
	public BigDecimal getAdd1AmountOrigForUncoveredNights() {
		BigDecimal add1AmountOrigForUncoveredNights = this.getAdd1AmountOrig();
		if (this.hasCoveredNights()) {
			add1AmountOrigForUncoveredNights = add1AmountOrigForUncoveredNights
					.subtract(this.getAdd1AmountOrigForCoveredNights());
		}
		return add1AmountOrigForUncoveredNights;
	}

	public BigDecimal getAdd1AmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (add1PriceVO != null) {
			result = add1PriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getAdd1AmountBrutto() {
		return this.getAdd1AmountGross();
	}

	/**
	 * Lazily created like the breakfast price, with the lodging currency and gross flag.
	 */
	public PriceVO getAdd2PriceVO() {
		if (add2PriceVO == null) {
			add2PriceVO = new PriceVO();
			add2PriceVO.setCurrency(getCurrency());
			add2PriceVO.setGross(this.isGross());
		}
		return add2PriceVO;
	}

	public void setAdd2PriceVO(PriceVO add2PriceVO) {
		this.valid = false;
		this.add2PriceVO = add2PriceVO;
	}

	public BigDecimal getAdd2AmountBackup() {
		return add2AmountBackup;
	}

	public void setAdd2AmountBackup(BigDecimal add2AmountBackup) {
		this.valid = false;
		this.add2AmountBackup = add2AmountBackup;
	}

	public BigDecimal getUncoveredAdd2AmountForCoveredNights() {
		return uncoveredAdd2AmountForCoveredNights;
	}

	public void setUncoveredAdd2AmountForCoveredNights(BigDecimal uncoveredAdd2AmountForCoveredNights) {
		this.valid = false;
		this.uncoveredAdd2AmountForCoveredNights = uncoveredAdd2AmountForCoveredNights;
	}

	public BigDecimal getAdd2AmountOrig() {
		if (add2AmountOrig == null) {
			add2AmountOrig = BigDecimal.ZERO;
		}
		return add2AmountOrig;
	}

	public void setAdd2AmountOrig(BigDecimal add2AmountOrig) {
		this.valid = false;
		this.add2AmountOrig = add2AmountOrig;
	}

	public BigDecimal getAdd2AmountOrigForCoveredNights() {
		return add2AmountOrigForCoveredNights;
	}

	public void setAdd2AmountOrigForCoveredNights(BigDecimal add2AmountOrigForCoveredNights) {
		this.valid = false;
		this.add2AmountOrigForCoveredNights = add2AmountOrigForCoveredNights;
	}

	/**
	 * Original add2 amount less its covered-night part when any night is covered.
	 */
	public BigDecimal getAdd2AmountOrigForUncoveredNights() {
		BigDecimal add2AmountOrigForUncoveredNights = this.getAdd2AmountOrig();
		if (this.hasCoveredNights()) {
			add2AmountOrigForUncoveredNights = add2AmountOrigForUncoveredNights
					.subtract(this.getAdd2AmountOrigForCoveredNights());
		}
		return add2AmountOrigForUncoveredNights;
	}

	public BigDecimal getAdd2AmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (add2PriceVO != null) {
			result = add2PriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getAdd2AmountBrutto() {
		return this.getAdd2AmountGross();
	}

	/**
	 * Lazily created with the lodging currency and gross flag, so an absent fee adds whatever an
	 * empty PriceVO holds to the totals.
	 */
	public PriceVO getCancelFeePriceVO() {
		if (cancelFeePriceVO == null) {
			cancelFeePriceVO = new PriceVO();
			cancelFeePriceVO.setCurrency(getCurrency());
			cancelFeePriceVO.setGross(this.isGross());
		}
		return cancelFeePriceVO;
	}

	public void setCancelFeePriceVO(PriceVO cancelFeePriceVO) {
		this.valid = false;
		this.cancelFeePriceVO = cancelFeePriceVO;
	}

	/**
	 * Zero when no fee price exists; reading the field directly avoids creating one.
	 */
	public BigDecimal getCancelFeeAmountGross() {
		BigDecimal result = BigDecimal.ZERO;
		if (cancelFeePriceVO != null) {
			result = cancelFeePriceVO.getAmountGross();
		}
		return result;
	}

	@Deprecated
	public BigDecimal getCancelFeeAmountBrutto() {
		return this.getCancelFeeAmountGross();
	}

	public Date getOfferingEditTime() {
		return offeringEditTime;
	}

	public void setOfferingEditTime(Date offeringEditTime) {
		this.valid = false;
		this.offeringEditTime = offeringEditTime;
	}

	public Date getArrivalEditTime() {
		return arrivalEditTime;
	}

	public void setArrivalEditTime(Date arrivalEditTime) {
		this.valid = false;
		this.arrivalEditTime = arrivalEditTime;
	}

	public Date getDepartureEditTime() {
		return departureEditTime;
	}

	public void setDepartureEditTime(Date departureEditTime) {
		this.valid = false;
		this.departureEditTime = departureEditTime;
	}

	public Date getHotelInfosEditTime() {
		return hotelInfosEditTime;
	}

	public void setHotelInfosEditTime(Date hotelInfoEditTime) {
		this.valid = false;
		this.hotelInfosEditTime = hotelInfoEditTime;
	}

	public String getHotelInfo() {
		return hotelInfo;
	}

	public void setHotelInfo(String hotelInfo) {
		this.valid = false;
		this.hotelInfo = hotelInfo;
	}

	public String getHotelPaymentInfo() {
		return hotelPaymentInfo;
	}

	public void setHotelPaymentInfo(String hotelPaymentInfo) {
		this.valid = false;
		this.hotelPaymentInfo = hotelPaymentInfo;
	}

	public String getAdditionalGuests() {
		return additionalGuests;
	}

	public void setAdditionalGuests(String additionalGuests) {
		this.valid = false;
		this.additionalGuests = additionalGuests;
	}

	public ArrivalInfo getArrivalInfo() {
		return arrivalInfo;
	}

	public void setArrivalInfo(ArrivalInfo arrivalInfo) {
		this.valid = false;
		this.arrivalInfo = arrivalInfo;
	}

	/**
	 * Early and late are two values of the single arrivalInfo field, so at most one of
	 * isEarlyArrival() and isLateArrival() is true.
	 */
	public boolean isEarlyArrival() {
		if (this.arrivalInfo == ArrivalInfo.EARLY) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Passing false clears arrivalInfo even when it holds LATE, so setEarlyArrival(false) also
	 * undoes a late arrival.
	 */
	public void setEarlyArrival(boolean earlyArrival) {
		this.valid = false;
		if (earlyArrival) {
			this.arrivalInfo = ArrivalInfo.EARLY;
		}
		else {
			arrivalInfo = null;
		}
	}

	public boolean isLateArrival() {
		if (this.arrivalInfo == ArrivalInfo.LATE) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Passing false clears arrivalInfo whatever it held, including EARLY.
	 */
	public void setLateArrival(boolean lateArrival) {
		this.valid = false;
		if (lateArrival) {
			this.arrivalInfo = ArrivalInfo.LATE;
		}
		else {
			arrivalInfo = null;
		}
	}

	public String getArrivalNote() {
		return arrivalNote;
	}

	public void setArrivalNote(String arrivalNote) {
		this.arrivalNote = arrivalNote;
	}

	public SmokerType getSmokerType() {
		return smokerType;
	}

	public void setSmokerType(SmokerType smokerType) {
		this.valid = false;
		this.smokerType = smokerType;
	}

	public boolean isTwinRoom() {
		return twinRoom;
	}

	public void setTwinRoom(boolean twinRoom) {
		this.valid = false;
		this.twinRoom = twinRoom;
	}

	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}

	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}

	/**
	 * Joins hotel info, payment info, smoker type, arrival info and twin room into one comma separated pattern.
	 */
	public I18NPattern getBookingInfos() {
		I18NPattern i18nPattern = new I18NPattern();

		if (this.getHotelInfo() != null) {
			i18nPattern.add(this.getHotelInfo());
		}

		// Additional payment info
		if (this.getHotelPaymentInfo() != null) {
			// A separator is added only when something already precedes it, so the pattern never
			// starts with ", ". For example, with only a smoker type and a twin room set, the
			// result is the smoker type, ", ", then the twin-room label.
			if (!i18nPattern.isEmpty()) {
				i18nPattern.add(", ");
			}
			i18nPattern.add(this.getHotelPaymentInfo());

		}

		// Smoking or not
		if (this.getSmokerType() != null) {
			if (!i18nPattern.isEmpty()) {
				i18nPattern.add(", ");
			}
			i18nPattern.add(this.getSmokerType());
		}

		// Give infos about arrival if necessary
		if (this.getArrivalInfo() != null) {
			if (!i18nPattern.isEmpty()) {
				i18nPattern.add(", ");
			}
			i18nPattern.add(this.getArrivalInfo());
		}

		// Twin room
		if (this.isTwinRoom()) {
			if (!i18nPattern.isEmpty()) {
				i18nPattern.add(", ");
			}
			i18nPattern.add(HotelLabel.HotelBooking_TwinRoom);
		}

		return i18nPattern;
	}

	@Override
	public String toString() {
		// Delegates to the booking-info pattern, so the text shows the notes and options but not
		// keys, dates or prices.
		return this.getBookingInfos().toString();
	}

	/**
	 * Compares by identity against four conditions. Any other value, including null, yields null.
	 */
	public static I18NString getLabelForHotelBookingPaymentCondition(HotelBookingPaymentCondition condition) {
		if (HotelBookingPaymentCondition.ABSORPTION_OF_COSTS == condition) {
			return HotelLabel.HotelBookingPaymentCondition_AbsorbtionOfCosts;
		}
		else if (HotelBookingPaymentCondition.BOOKING_AMOUNT == condition) {
			return HotelLabel.HotelBookingPaymentCondition_Booking;
		}
		else if (HotelBookingPaymentCondition.DEPOSIT == condition) {
			return HotelLabel.HotelBookingPaymentCondition_Deposit;
		}
		else if (HotelBookingPaymentCondition.SELF_PAY_PATIENT == condition) {
			return HotelLabel.HotelBookingPaymentCondition_SelfPayPatient;
		}

		return null;
	}

	/**
	 * Returns the number of nights between arrival and departure.
	 */
	public int getNumberOfNights() {
		// Days between arrival and departure as given by I18NDate.until(...).getDays(); both dates
		// must be set.
		return arrival.until(departure).getDays();
	}

	/**
	 * Helper method that returns the actual price per night / according to the stay between arrival and departure.
	 */
	private BigDecimal getAmountPerNight(BigDecimal amount) {
		// Divides exactly first. BigDecimal.divide without a scale throws ArithmeticException when
		// the quotient has no finite decimal form, and the fallback then rounds to two places
		// half-up. For 300.00 over 3 nights the exact division gives 100.00; for 100.00 over 3 it
		// throws and the fallback gives 33.33. Stays of one night or fewer return the amount
		// unchanged.
		BigDecimal amountPerNight = amount;

		int numberOfNights = this.getNumberOfNights();
		if (numberOfNights > 1) {
			BigDecimal numberOfNightsAsBD = new BigDecimal(numberOfNights);
			try {
				amountPerNight = amountPerNight.divide(numberOfNightsAsBD);
			}
			catch (ArithmeticException e) {
				// The message and stack trace go to standard error, and the rounded result is
				// used, so the exception never reaches the caller.
				System.err.println(
					"This ArithmeticException should never be thrown." +
						"\nBecause the actual amountOrig is the product of a price with at most 2 decimal places and oldNightCount, "
						+
						"the division through oldNightCount must result is a number with at most 2 decimal places, too." +
						"\nThis ArithmeticException will be handled by rounding the result to 2 decimal places."
				);
				e.printStackTrace();
				amountPerNight = amountPerNight.divide(numberOfNightsAsBD, 2, RoundingMode.HALF_UP);
			}
		}

		return amountPerNight;
	}

	/**
	 * Per-night figures start from the original amounts of the four non-fee components, not from
	 * the current price objects.
	 */
	public BigDecimal getAmountPerNightNet() {
		return this.getAmountPerNight(this.getAmountOrigNet());
	}

	@Deprecated
	public BigDecimal getAmountPerNightNetto() {
		return this.getAmountPerNightNet();
	}

	public BigDecimal getAmountPerNightTax() {
		return this.getAmountPerNight(this.getAmountOrigTax());
	}

	public BigDecimal getAmountPerNightGross() {
		return this.getAmountPerNight(this.getAmountOrigGross());
	}

	@Deprecated
	public BigDecimal getAmountPerNightBrutto() {
		return this.getAmountPerNightGross();
	}

	/**
	 * @return CurrencyAmount for amount per night
	 */
	public CurrencyAmount getCurrencyAmountPerNightGross() {
		// Only the amount of the inherited original gross currency amount is divided. The result
		// is paired with this booking's currency, which is the lodging price's currency.
		CurrencyAmount ca = this.getOriginalCurrencyAmountGross();
		BigDecimal amountPerNight = this.getAmountPerNight(ca.getAmount());
		return new CurrencyAmount(amountPerNight, this.getCurrency());
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountPerNightBrutto() {
		return this.getCurrencyAmountPerNightGross();
	}

	public CurrencyAmount getCurrencyAmountPerNightNetto() {
		// Same as the gross variant, but starting from the inherited original net currency amount.
		CurrencyAmount ca = this.getOriginalCurrencyAmountNet();
		BigDecimal amountPerNight = this.getAmountPerNight(ca.getAmount());
		return new CurrencyAmount(amountPerNight, this.getCurrency());
	}

	@Override
	public BigDecimal getTotalAmountGross() {
		// Adds the gross amounts of all five components, cancelation fee included. Calling the
		// getters creates any missing price object as a side effect.
		BigDecimal result = this.getLodgePriceVO().getAmountGross();
		result = result.add(this.getBfPriceVO().getAmountGross());
		result = result.add(this.getAdd1PriceVO().getAmountGross());
		result = result.add(this.getAdd2PriceVO().getAmountGross());
		result = result.add(this.getCancelFeePriceVO().getAmountGross());
		return result;
	}

	@Override
	public BigDecimal getTotalAmountNet() {
		// Same five-part sum as the gross total, using net amounts.
		BigDecimal result = this.getLodgePriceVO().getAmountNet();
		result = result.add(this.getBfPriceVO().getAmountNet());
		result = result.add(this.getAdd1PriceVO().getAmountNet());
		result = result.add(this.getAdd2PriceVO().getAmountNet());
		result = result.add(this.getCancelFeePriceVO().getAmountNet());
		return result;
	}

	@Override
	public BigDecimal getTotalAmountTax() {
		// Same five-part sum, using the tax amounts.
		BigDecimal result = this.getLodgePriceVO().getAmountTax();
		result = result.add(this.getBfPriceVO().getAmountTax());
		result = result.add(this.getAdd1PriceVO().getAmountTax());
		result = result.add(this.getAdd2PriceVO().getAmountTax());
		result = result.add(this.getCancelFeePriceVO().getAmountTax());
		return result;
	}

	@Override
	public BigDecimal getTotalAmount() {
		// Adds the raw price amounts, each on whatever gross or net basis its price uses.
		// validate() requires all five to share the lodging price's basis, so the sum is
		// consistent after a successful validation.
		BigDecimal totalAmount = this.getLodgePriceVO().getAmount();
		totalAmount = totalAmount.add(this.getBfPriceVO().getAmount());
		totalAmount = totalAmount.add(this.getAdd1PriceVO().getAmount());
		totalAmount = totalAmount.add(this.getAdd2PriceVO().getAmount());
		totalAmount = totalAmount.add(this.getCancelFeePriceVO().getAmount());
		return totalAmount;
	}

	@Override
	public BigDecimal getInvoicedAmount() {
		// Only components whose price carries an invoice number range key count, and they count
		// with their gross amount. For example, a lodging price with a key and a gross of 119.00,
		// plus a breakfast price without a key, gives 119.00.
		BigDecimal result = BigDecimal.ZERO;

		if (this.getLodgePriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(this.getLodgePriceVO().getAmountGross());
		}

		if (this.getBfPriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(this.getBfPriceVO().getAmountGross());
		}

		if (this.getAdd1PriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(this.getAdd1PriceVO().getAmountGross());
		}

		if (this.getAdd2PriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(this.getAdd2PriceVO().getAmountGross());
		}

		if (this.getCancelFeePriceVO().getInvoiceNoRangePK() != null) {
			result = result.add(this.getCancelFeePriceVO().getAmountGross());
		}

		return result;
	}

	@Override
	public BigDecimal getAmountOrigGross() {
		// Returns null unless all four original amount fields are set; the lazy-zero getters are
		// not used here. A scratch PriceVO is loaded with each amount in turn, plus that
		// component's current tax rate and the booking's gross flag, and its gross value is added.
		// The cancelation fee has no original amount and is left out.
		BigDecimal result = null;
		if (lodgeAmountOrig != null && bfAmountOrig != null && add1AmountOrig != null && add2AmountOrig != null) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(this.isGross());

			priceVO.setAmount(lodgeAmountOrig);
			priceVO.setTaxRate(this.getLodgePriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());

			priceVO.setAmount(bfAmountOrig);
			priceVO.setTaxRate(this.getBfPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());

			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());

			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountGross());
		}
		return result;
	}

	@Override
	public BigDecimal getAmountOrigNet() {
		// Same scheme as getAmountOrigGross(), adding each component's net value instead.
		BigDecimal result = null;
		if (lodgeAmountOrig != null && bfAmountOrig != null && add1AmountOrig != null && add2AmountOrig != null) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(this.isGross());

			priceVO.setAmount(lodgeAmountOrig);
			priceVO.setTaxRate(this.getLodgePriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());

			priceVO.setAmount(bfAmountOrig);
			priceVO.setTaxRate(this.getBfPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());

			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());

			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountNet());
		}
		return result;
	}

	@Override
	public BigDecimal getAmountOrigTax() {
		// Same scheme as getAmountOrigGross(), adding each component's tax value instead.
		BigDecimal result = null;
		if (lodgeAmountOrig != null && bfAmountOrig != null && add1AmountOrig != null && add2AmountOrig != null) {
			result = BigDecimal.ZERO;
			PriceVO priceVO = new PriceVO();
			priceVO.setGross(this.isGross());

			priceVO.setAmount(lodgeAmountOrig);
			priceVO.setTaxRate(this.getLodgePriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());

			priceVO.setAmount(bfAmountOrig);
			priceVO.setTaxRate(this.getBfPriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());

			priceVO.setAmount(add1AmountOrig);
			priceVO.setTaxRate(this.getAdd1PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());

			priceVO.setAmount(add2AmountOrig);
			priceVO.setTaxRate(this.getAdd2PriceVO().getTaxRate());
			result = result.add(priceVO.getAmountTax());
		}
		return result;
	}

	public BigDecimal getLodgeAmountBackupBrutto() {
		// Without a lodging price, the raw backup amount is returned as is. Otherwise a clone of
		// the lodging price gets the backup amount, keeping its tax rate and gross flag, and its
		// gross value is returned; the booking's own price object is not changed.
		BigDecimal lodgeAmountBackupBrutto = lodgeAmountBackup;
		if (lodgePriceVO != null) {
			PriceVO origPriceVO = lodgePriceVO.clone();
			origPriceVO.setAmount(lodgeAmountBackup);
			lodgeAmountBackupBrutto = origPriceVO.getAmountGross();
		}
		return lodgeAmountBackupBrutto;
	}

	public BigDecimal getLodgeAmountBackupNetto() {
		// Same clone-and-replace scheme as the gross variant, returning the net value.
		BigDecimal lodgeAmountBackupNetto = lodgeAmountBackup;
		if (lodgePriceVO != null) {
			PriceVO origPriceVO = lodgePriceVO.clone();
			origPriceVO.setAmount(lodgeAmountBackup);
			lodgeAmountBackupNetto = origPriceVO.getAmountNet();
		}
		return lodgeAmountBackupNetto;
	}

	public BigDecimal getLodgeAmountBackupTax() {
		// Unlike the gross and net variants, a missing price yields zero rather than the raw
		// backup amount.
		BigDecimal lodgeAmountBackupTax = BigDecimal.ZERO;
		if (lodgePriceVO != null) {
			PriceVO origPriceVO = lodgePriceVO.clone();
			origPriceVO.setAmount(lodgeAmountBackup);
			lodgeAmountBackupTax = origPriceVO.getAmountTax();
		}
		return lodgeAmountBackupTax;
	}

	public BigDecimal getBfAmountBackupBrutto() {
		// Same clone-and-replace scheme as for the lodging backup, applied to the breakfast price.
		BigDecimal bfAmountBackupBrutto = bfAmountBackup;
		if (bfPriceVO != null) {
			PriceVO origPriceVO = bfPriceVO.clone();
			origPriceVO.setAmount(bfAmountBackup);
			bfAmountBackupBrutto = origPriceVO.getAmountGross();
		}
		return bfAmountBackupBrutto;
	}

	public BigDecimal getBfAmountBackupNetto() {
		BigDecimal bfAmountBackupNetto = bfAmountBackup;
		if (bfPriceVO != null) {
			PriceVO origPriceVO = bfPriceVO.clone();
			origPriceVO.setAmount(bfAmountBackup);
			bfAmountBackupNetto = origPriceVO.getAmountNet();
		}
		return bfAmountBackupNetto;
	}

	public BigDecimal getBfAmountBackupTax() {
		BigDecimal bfAmountBackupTax = BigDecimal.ZERO;
		if (bfPriceVO != null) {
			PriceVO origPriceVO = bfPriceVO.clone();
			origPriceVO.setAmount(bfAmountBackup);
			bfAmountBackupTax = origPriceVO.getAmountTax();
		}
		return bfAmountBackupTax;
	}

	public BigDecimal getAdd1AmountBackupBrutto() {
		// Same clone-and-replace scheme, applied to the add1 price.
		BigDecimal add1AmountBackupBrutto = add1AmountBackup;
		if (add1PriceVO != null) {
			PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupBrutto = origPriceVO.getAmountGross();
		}
		return add1AmountBackupBrutto;
	}

	public BigDecimal getAdd1AmountBackupNetto() {
		BigDecimal add1AmountBackupNetto = add1AmountBackup;
		if (add1PriceVO != null) {
			PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupNetto = origPriceVO.getAmountNet();
		}
		return add1AmountBackupNetto;
	}

	public BigDecimal getAdd1AmountBackupTax() {
		BigDecimal add1AmountBackupTax = BigDecimal.ZERO;
		if (add1PriceVO != null) {
			PriceVO origPriceVO = add1PriceVO.clone();
			origPriceVO.setAmount(add1AmountBackup);
			add1AmountBackupTax = origPriceVO.getAmountTax();
		}
		return add1AmountBackupTax;
	}

	public BigDecimal getAdd2AmountBackupBrutto() {
		// Same clone-and-replace scheme, applied to the add2 price.
		BigDecimal add2AmountBackupBrutto = add2AmountBackup;
		if (add2PriceVO != null) {
			PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupBrutto = origPriceVO.getAmountGross();
		}
		return add2AmountBackupBrutto;
	}

	public BigDecimal getAdd2AmountBackupNetto() {
		BigDecimal add2AmountBackupNetto = add2AmountBackup;
		if (add2PriceVO != null) {
			PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupNetto = origPriceVO.getAmountNet();
		}
		return add2AmountBackupNetto;
	}

	public BigDecimal getAdd2AmountBackupTax() {
		BigDecimal add2AmountBackupTax = BigDecimal.ZERO;
		if (add2PriceVO != null) {
			PriceVO origPriceVO = add2PriceVO.clone();
			origPriceVO.setAmount(add2AmountBackup);
			add2AmountBackupTax = origPriceVO.getAmountTax();
		}
		return add2AmountBackupTax;
	}

	public CurrencyAmount getBackupCurrencyLodgeAmountBrutto() {
		// The currency comes from the lodging price for every component. validate() keeps that
		// equal to each component's own currency.
		CurrencyAmount ca = new CurrencyAmount(this.getLodgeAmountBackupBrutto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyBfAmountBrutto() {
		CurrencyAmount ca = new CurrencyAmount(this.getBfAmountBackupBrutto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyAdd1AmountBrutto() {
		CurrencyAmount ca = new CurrencyAmount(this.getAdd1AmountBackupBrutto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyAdd2AmountBrutto() {
		CurrencyAmount ca = new CurrencyAmount(this.getAdd2AmountBackupBrutto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyLodgeAmountNetto() {
		CurrencyAmount ca = new CurrencyAmount(this.getLodgeAmountBackupNetto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyBfAmountNetto() {
		CurrencyAmount ca = new CurrencyAmount(this.getBfAmountBackupNetto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyAdd1AmountNetto() {
		CurrencyAmount ca = new CurrencyAmount(this.getAdd1AmountBackupNetto(), this.getCurrency());
		return ca;
	}

	public CurrencyAmount getBackupCurrencyAdd2AmountNetto() {
		CurrencyAmount ca = new CurrencyAmount(this.getAdd2AmountBackupNetto(), this.getCurrency());
		return ca;
	}

	/* ******************** Helper for conversions ******************** */
	public boolean hasCoveredNights() {
		// True for a positive count. coveredNights must not be null here; it starts at 0 and stays
		// 0 unless set through the first constructor or the setter.
		if (coveredNights.intValue() > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean hasUncoveredNights() {
		// True when the stay is longer than the covered count. For example, 5 nights with 2
		// covered gives true, and 3 nights with 3 or 5 covered gives false.
		if (this.getNumberOfNights() > coveredNights.intValue()) {
			return true;
		}
		else {
			return false;
		}
	}

	public I18NDate getCoveredArrival() {
		// The covered part always starts on arrival; the result is null when no night is covered.
		if (this.hasCoveredNights()) {
			return arrival;
		}
		else {
			return null;
		}
	}

	public I18NDate getCoveredDeparture() {
		I18NDate coveredDeparture = null;
		if (this.hasCoveredNights()) {
			// Arrival plus the covered count, clamped to departure. With 3 nights and 5 covered,
			// arrival plus 5 days lies after departure, so departure is returned.
			coveredDeparture = arrival.plusDays(coveredNights.intValue());
			// If covered nights is higher than nights: coveredDeparture = departure
			if (coveredDeparture.isAfter(departure))
				coveredDeparture = departure;
		}
		return coveredDeparture;
	}

	public I18NDate getUncoveredArrival() {
		I18NDate uncoveredArrival = null;
		if (this.hasUncoveredNights()) {
			// The uncovered stay starts where the covered one ends. With no covered nights,
			// getCoveredDeparture() returns null, so this result is null as well, even though
			// uncovered nights exist.
			uncoveredArrival = this.getCoveredDeparture();
		}
		return uncoveredArrival;
	}

	public I18NDate getUncoveredDeparture() {
		I18NDate uncoveredDeparture = null;
		// Departure when any night is uncovered, otherwise null.
		if (this.hasUncoveredNights()) {
			uncoveredDeparture = departure;
		}
		return uncoveredDeparture;
	}

	/* Lodge Amounts */
	public BigDecimal getCoveredLodgeAmount() {
		// The covered-night lodging amount minus its uncovered share, or zero when no night is
		// covered. For example, 200.00 for the covered nights with 50.00 of it uncovered gives
		// 150.00.
		BigDecimal coveredAmount = BigDecimal.ZERO;
		if (this.hasCoveredNights()) {
			coveredAmount = this.getLodgeAmountOrigForCoveredNights().subtract(
				this.getUncoveredLodgeAmountForCoveredNights()
			);
		}
		return coveredAmount;
	}

	public BigDecimal getUncoveredNightsLodgeAmount() {
		// The original lodging amount less its covered-night part, but zero when every night is
		// covered. For example, an original of 300.00 with a covered part of 200.00 over 3 nights
		// gives 100.00 with 2 covered nights and 0 with 3.
		BigDecimal uncoveredNightsAmount = BigDecimal.ZERO;
		if (this.hasUncoveredNights()) {
			uncoveredNightsAmount = this.getLodgeAmountOrig();
			if (this.hasCoveredNights()) {
				uncoveredNightsAmount = uncoveredNightsAmount.subtract(this.getLodgeAmountOrigForCoveredNights());
			}
		}
		return uncoveredNightsAmount;
	}

	/* BF Amounts */
	public BigDecimal getCoveredBfAmount() {
		// Same covered-minus-uncovered-share rule as for lodging, with the breakfast amounts.
		BigDecimal coveredAmount = BigDecimal.ZERO;
		if (this.hasCoveredNights()) {
			coveredAmount = this.getBfAmountOrigForCoveredNights().subtract(this.getUncoveredBfAmountForCoveredNights());
		}
		return coveredAmount;
	}

	public BigDecimal getUncoveredBfAmount() {
		// Same rule as getUncoveredNightsLodgeAmount(), with the breakfast original amount
		// defaulting to zero.
		BigDecimal uncoveredAmount = BigDecimal.ZERO;
		if (this.hasUncoveredNights()) {
			uncoveredAmount = this.getBfAmountOrig();
			if (this.hasCoveredNights()) {
				uncoveredAmount = uncoveredAmount.subtract(this.getBfAmountOrigForCoveredNights());
			}
		}
		return uncoveredAmount;
	}

	/* ADD1 Amounts */
	public BigDecimal getCoveredAdd1Amount() {
		// Same covered-minus-uncovered-share rule, with the add1 amounts.
		BigDecimal coveredAmount = BigDecimal.ZERO;
		if (this.hasCoveredNights()) {
			coveredAmount = this.getAdd1AmountOrigForCoveredNights().subtract(
				this.getUncoveredAdd1AmountForCoveredNights()
			);
		}
		return coveredAmount;
	}

	public BigDecimal getUncoveredAdd1Amount() {
		// Same rule as the lodging variant, with the add1 original amount defaulting to zero.
		BigDecimal uncoveredAmount = BigDecimal.ZERO;
		if (this.hasUncoveredNights()) {
			uncoveredAmount = this.getAdd1AmountOrig();
			if (this.hasCoveredNights()) {
				uncoveredAmount = uncoveredAmount.subtract(this.getAdd1AmountOrigForCoveredNights());
			}
		}
		return uncoveredAmount;
	}

	/* ADD2 Amounts */
	public BigDecimal getCoveredAdd2Amount() {
		// Same covered-minus-uncovered-share rule, with the add2 amounts.
		BigDecimal coveredAmount = BigDecimal.ZERO;
		if (this.hasCoveredNights()) {
			coveredAmount = this.getAdd2AmountOrigForCoveredNights().subtract(
				this.getUncoveredAdd2AmountForCoveredNights()
			);
		}
		return coveredAmount;
	}

	public BigDecimal getUncoveredAdd2Amount() {
		// Same rule as the lodging variant, with the add2 original amount defaulting to zero.
		BigDecimal uncoveredAmount = BigDecimal.ZERO;
		if (this.hasUncoveredNights()) {
			uncoveredAmount = this.getAdd2AmountOrig();
			if (this.hasCoveredNights()) {
				uncoveredAmount = uncoveredAmount.subtract(this.getAdd2AmountOrigForCoveredNights());
			}
		}
		return uncoveredAmount;
	}

	@Override
	public String getCurrency() {
		// The booking currency is the lodging price's currency. Reading it creates an empty
		// lodging price when none exists.
		return this.getLodgePriceVO().getCurrency();
	}

	@Override
	public boolean isGross() {
		// The booking's gross basis is the lodging price's flag. The lazily created prices copy
		// it, and validate() demands that all prices match it.
		return this.getLodgePriceVO().isGross();
	}

	@Deprecated
	public boolean isBrutto() {
		return this.isGross();
	}

	@Override
	public boolean isZero() {
		// True only when all five components are zero. Missing prices are created along the way
		// and judged by their own isZero().
		if (
			this.getLodgePriceVO().isZero()
				&& this.getBfPriceVO().isZero()
				&& this.getAdd1PriceVO().isZero()
				&& this.getAdd2PriceVO().isZero()
				&& this.getCancelFeePriceVO().isZero()
		) {
			return true;
		}
		else {
			return false;
		}
	}

	public CurrencyAmount getLodgeCurrencyAmountBrutto() {
		// The gross amount is zero when the lodging price is absent, and it is paired with the
		// booking currency.
		return new CurrencyAmount(this.getLodgeAmountGross(), this.getCurrency());
	}

	public CurrencyAmount getBfCurrencyAmountBrutto() {
		return new CurrencyAmount(this.getBfAmountGross(), this.getCurrency());
	}

	public CurrencyAmount getAdd1CurrencyAmountBrutto() {
		return new CurrencyAmount(this.getAdd1AmountGross(), this.getCurrency());
	}

	public CurrencyAmount getAdd2CurrencyAmountBrutto() {
		return new CurrencyAmount(this.getAdd2AmountGross(), this.getCurrency());
	}

	@Override
	public Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap() {
		// Groups the five components' raw amounts by tax rate. For example, lodging 100.00 at rate
		// 19, breakfast 20.00 at rate 7 and add1 10.00 at rate 19 give {19: 110.00, 7: 20.00}.
		// Keys are BigDecimal, whose equals counts scale, so 19 and 19.00 form separate entries.
		Map<BigDecimal, BigDecimal> taxRatesToAmountMap = new HashMap<>();

		PriceVO priceVO = this.getLodgePriceVO();
		taxRatesToAmountMap.put(priceVO.getTaxRate(), priceVO.getAmount());

		priceVO = this.getBfPriceVO();
		if (priceVO != null) {
			// Adds to an existing entry for the same rate, or starts a new entry with this amount.
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			}
			else {
				amount = amount.add(priceVO.getAmount());
			}

			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}

		priceVO = this.getAdd1PriceVO();
		if (priceVO != null) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			}
			else {
				amount = amount.add(priceVO.getAmount());
			}

			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}

		priceVO = this.getAdd2PriceVO();
		if (priceVO != null) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			}
			else {
				amount = amount.add(priceVO.getAmount());
			}

			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}

		priceVO = this.getCancelFeePriceVO();
		if (priceVO != null) {
			BigDecimal amount = taxRatesToAmountMap.get(priceVO.getTaxRate());
			if (amount == null) {
				amount = priceVO.getAmount();
			}
			else {
				amount = amount.add(priceVO.getAmount());
			}

			taxRatesToAmountMap.put(priceVO.getTaxRate(), amount);
		}

		return taxRatesToAmountMap;
	}

}
