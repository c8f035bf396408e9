/*
 * Models a hotel room offering as an invoice offering built from up to four prices. A lodging
 * price is always counted, and a breakfast price and two named extra prices count only when their
 * with-flags are set. The lodging price is the source of currency and gross flag: setCurrency and
 * setGross push one value to all four prices, and validate fills in or compares the other prices
 * against it. Each setter in this class clears the valid flag, so isValid stays false until
 * validate runs again without errors. The amount methods take a night count and multiply prices by
 * nights and beds according to per-price switches, then sum gross, net or tax amounts.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelMessage;
import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a hotel offering with lodge, breakfast and two additional prices.
 */
public class HotelOfferingVO extends OfferingVO {

	private static final long serialVersionUID = 2L;

	// fields
	
	public static final String FIELD_PAYMENT_CONDITION_BOOKING_AMOUNT = "paymentConditionBookingAmount";
	public static final String FIELD_PAYMENT_CONDITION_DEPOSIT = "paymentConditionDeposit";
	public static final String FIELD_PAYMENT_CONDITION_SELF_PAY_PATIENT = "paymentConditionSelfPayPatient";
	public static final String FIELD_PAYMENT_CONDITION_ABSORPTION_OF_COSTS = "paymentConditionAbsorptionOfCosts";
	/**
	 * Field name used to tag the null-check error for defaultPaymentCondition. Because
	 * NULL_ALLOWED_DEFAULT_PAYMENT_CONDITION is false, validate rejects a null default.
	 */
	public static final String FIELD_DEFAULT_PAYMENT_CONDITION = "defaultCondition";
	public static final boolean NULL_ALLOWED_DEFAULT_PAYMENT_CONDITION = false;
	
	/**
	 * Aliases of the four enum constants. validate compares defaultPaymentCondition against them
	 * by identity to find which switch must be enabled for the chosen default.
	 */
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT = HotelBookingPaymentCondition.BOOKING_AMOUNT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_DEPOSIT = HotelBookingPaymentCondition.DEPOSIT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT = HotelBookingPaymentCondition.SELF_PAY_PATIENT;
	public static final HotelBookingPaymentCondition DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS = HotelBookingPaymentCondition.ABSORPTION_OF_COSTS;
	
	/**
	 * The category limit of 20 characters is checked only after validate has trimmed the value, so
	 * surrounding blanks do not count against it.
	 */
	public static final int MAX_LENGTH_CATEGORY = 20;
	public static final String FIELD_CATEGORY = "category";
	public static final boolean NULL_ALLOWED_CATEGORY = true;
	public static final String FIELD_BEDCOUNT = "bedCount";
	/**
	 * Bed count must lie between 0 and 99 and must not be null. getBedCount turns a null field
	 * into 0, but validate reads the field directly, so a null bed count fails validation unless
	 * the getter ran first.
	 */
	public static final int MIN_BEDCOUNT = 0;
	public static final int MAX_BEDCOUNT = 99;
	public static final boolean NULL_ALLOWED_BEDCOUNT = false;
	public static final String FIELD_DEPOSIT = "deposit";
	/**
	 * Deposit is checked against PriceVO.PRECISION_AMOUNT, while provision is checked with a
	 * literal precision of 2. Both must be at least zero and at most PriceVO.MAX_AMOUNT when set.
	 */
	public static final BigDecimal MIN_DEPOSIT = BigDecimal.ZERO;
	public static final BigDecimal MAX_DEPOSIT = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_DEPOSIT = true;
	public static final String FIELD_PROVISION = "provision";
	public static final BigDecimal MIN_PROVISION = BigDecimal.ZERO;
	public static final BigDecimal MAX_PROVISION = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_PROVISION = true;
	/**
	 * Both primary-key fields must be non-null for validate to pass.
	 */
	public static final String FIELD_HOTEL_CONTINGENT = "hotelContingent";
	public static final boolean NULL_ALLOWED_HOTEL_CONTINGENT = false;
	public static final String FIELD_ROOM_DEFINITION = "roomDefinition";
	public static final boolean NULL_ALLOWED_ROOM_DEFINITION = false;
	public static final String FIELD_LODGE_PRICE = "lodgePrice";
	public static final boolean NULL_ALLOWED_PRICE = false;
	public static final String FIELD_BF_PRICE = "bfPrice";
	public static final boolean NULL_ALLOWED_BF_PRICE = false;
	/**
	 * The two extra-price names may be null; when present they are checked through
	 * checkLanguageString with a limit of 1000.
	 */
	public static final int MAX_LENGTH_ADD1_PRICE_NAME = 1000;
	public static final String FIELD_ADD1_PRICE_NAME = "add1PriceName";
	public static final boolean NULL_ALLOWED_ADD1_PRICE_NAME = true;
	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = false;
	public static final int MAX_LENGTH_ADD2_PRICE_NAME = 1000;
	public static final String FIELD_ADD2_PRICE_NAME = "add2PriceName";
	public static final boolean NULL_ALLOWED_ADD2_PRICE_NAME = true;
	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = false;
	
	/**
	 * Dotted names pair a sub-price field with the matching lodging price field, so validate can
	 * report which two values disagree on currency or gross flag.
	 */
	public static final String FIELD_BF_PRICE_CURRENCY = "bfPrice.currency";
	public static final String FIELD_ADD1_PRICE_CURRENCY = "add1Price.currency";
	public static final String FIELD_ADD2_PRICE_CURRENCY = "add2Price.currency";
	public static final String FIELD_PRICE_CURRENCY = "price.currency";
	public static final String FIELD_BF_PRICE_GROSS = "bfPrice.gross";
	public static final String FIELD_ADD1_PRICE_GROSS = "add1Price.gross";
	public static final String FIELD_ADD2_PRICE_GROSS = "add2Price.gross";
	public static final String FIELD_PRICE_GROSS = "price.gross";
	
	// reset by every setter, set after a successful validation
	private boolean valid = false;
	
	// switches
	protected boolean paymentConditionBookingAmount = true;
	/**
	 * Like the booking-amount switch above, these flags say which payment conditions a booking may
	 * use. All four start enabled, and validate rejects a default condition whose switch is off.
	 */
	protected boolean paymentConditionDeposit = true;
	protected boolean paymentConditionSelfPayPatient = true;
	protected boolean paymentConditionAbsorptionOfCosts = true;
	
	/**
	 * Starts as BOOKING_AMOUNT, whose switch is on by default, so a fresh instance passes the
	 * default-condition check.
	 */
	protected HotelBookingPaymentCondition defaultPaymentCondition = HotelBookingPaymentCondition.BOOKING_AMOUNT;
	
	protected String category; // Kategorie / Roomtype
	/**
	 * Created lazily by getLodgePriceVO. Its currency and gross flag are what getCurrency and
	 * isGross report for the whole offering.
	 */
	protected PriceVO lodgePriceVO;
	
	// breakfast
	protected boolean withBfPrice;
	/**
	 * Created lazily with the lodging currency. In totals it is multiplied by bed count and by
	 * night count whenever withBfPrice is set, with no further switches.
	 */
	protected PriceVO bfPriceVO;
	
	// first additional price
	protected boolean withAdd1Price;
	protected LanguageString add1PriceName;
	protected PriceVO add1PriceVO;
	/**
	 * Unlike breakfast, the first extra price is multiplied by beds or nights only when the
	 * matching switch is true.
	 */
	protected boolean calcAdd1PriceWithGuestCount; // multiply with guest count?
	protected boolean calcAdd1PriceWithNightCount; // multiply with night count?
	
	// second additional price
	protected boolean withAdd2Price;
	protected LanguageString add2PriceName;
	protected PriceVO add2PriceVO;
	/**
	 * The same per-switch multiplication applies to the second extra price.
	 */
	protected boolean calcAdd2PriceWithGuestCount; // multiply with guest count?
	protected boolean calcAdd2PriceWithNightCount; // multiply with night count?
	
	/**
	 * Used as the guest multiplier for breakfast and for extra prices with a guest-count switch; a
	 * count of 0 makes those parts zero.
	 */
	protected Integer bedCount;
	protected BigDecimal deposit; // Anzahlungssumme
	protected BigDecimal provision; // Provision
	protected Long hotelContingentPK;
	protected Long roomDefinitionPK;


	/**
	 * Leaves every price null; each one is created on first access through its getter.
	 */
	public HotelOfferingVO() {
		super();
	}


	/**
	 * Passes the common offering data to the parent and sets the prices through their setters, so
	 * the new object starts with valid false. Nothing is checked here: bad values surface only
	 * when validate is called.
	 */
	public HotelOfferingVO(Date newTime, Date editTime, String newUser, String editUser, Long pk, Long eventPK, String tags,
			String referenceCode, LanguageString description, LanguageString info,
			LabelTextCombinationsVO labelTextCombinationsVO, Date startTime, Date endTime, PriceVO lodgePriceVO,
			boolean withBfPrice, PriceVO bfPriceVO, boolean withAdd1Price, LanguageString add1PriceName, PriceVO add1PriceVO,
			boolean calcAdd1PriceWithGuestCount, boolean calcAdd1PriceWithNightCount, boolean withAdd2Price, LanguageString add2PriceName, PriceVO add2PriceVO,
			boolean calcAdd2PriceWithGuestCount, boolean calcAdd2PriceWithNightCount, 
			boolean useInOnlineForm, LanguageString onlineInfo, boolean disabled,
			boolean paymentConditionBookingAmount, boolean paymentConditionDeposit, boolean paymentConditionSelfPayPatient,
			boolean paymentConditionAbsorptionOfCosts, HotelBookingPaymentCondition defaultPaymentCondition,
			String category, Integer bedCount, BigDecimal deposit,
			BigDecimal provision, Long hotelContingentPK, Long roomDefinitionPK) {
		super(newTime, editTime, newUser, editUser, pk, eventPK, tags, referenceCode, description, info, labelTextCombinationsVO, startTime, endTime, useInOnlineForm, onlineInfo, disabled);
		
		setLodgePriceVO(lodgePriceVO);
		
		this.withBfPrice = withBfPrice;
		setBfPriceVO(bfPriceVO);
		
		this.withAdd1Price = withAdd1Price;
		this.add1PriceName = add1PriceName;
		setAdd1PriceVO(add1PriceVO);
		this.calcAdd1PriceWithGuestCount = calcAdd1PriceWithGuestCount;
		this.calcAdd1PriceWithNightCount = calcAdd1PriceWithNightCount;
		
		this.withAdd2Price = withAdd2Price;
		this.add2PriceName = add2PriceName;
		setAdd2PriceVO(add2PriceVO);
		this.calcAdd2PriceWithGuestCount = calcAdd2PriceWithGuestCount;
		this.calcAdd2PriceWithNightCount = calcAdd2PriceWithNightCount;
		
		this.paymentConditionBookingAmount = paymentConditionBookingAmount;
		this.paymentConditionDeposit = paymentConditionDeposit;
		this.paymentConditionSelfPayPatient = paymentConditionSelfPayPatient;
		this.paymentConditionAbsorptionOfCosts = paymentConditionAbsorptionOfCosts;
		
		this.defaultPaymentCondition = defaultPaymentCondition;
		this.category = category;
		this.bedCount = bedCount;
		this.deposit = deposit;
		this.provision = provision;

		this.hotelContingentPK = hotelContingentPK;
		this.roomDefinitionPK = roomDefinitionPK;
	}


	/**
	 * Replaces the price and name references taken over by super.clone with clones of each
	 * non-null object. A null price or name stays null in the copy and is created lazily there as
	 * well.
	 */
	@Override
	public HotelOfferingVO clone() {
		HotelOfferingVO clone = (HotelOfferingVO) super.clone();
		clone.lodgePriceVO = this.lodgePriceVO != null ? this.lodgePriceVO.clone() : null;
		clone.bfPriceVO = this.bfPriceVO != null ? this.bfPriceVO.clone() : null;
		clone.add1PriceName = this.add1PriceName != null ? this.add1PriceName.clone() : null;
		clone.add1PriceVO = this.add1PriceVO != null ? this.add1PriceVO.clone() : null;
		clone.add2PriceName = this.add2PriceName != null ? this.add2PriceName.clone() : null;
		clone.add2PriceVO = this.add2PriceVO != null ? this.add2PriceVO.clone() : null;
		return clone;
	}

	
	@Override
	public boolean isValid() {
		// Both the parent's validity and this class's flag must hold, so a parent setter that
		// invalidates the parent part also makes this offering invalid.
		if (super.isValid() && valid) {
			return true;
		} else {
			return false;
		}
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Errors from the parent and from every own check are gathered in one exception, so a
		// caller sees all problems at once rather than only the first.
		if (!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();
			// The parent part is re-validated only when it reports itself invalid, and its errors
			// are merged into the same collection.
			if (!super.isValid()) {
				try {
					super.validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}
			// The category is trimmed before the length check, and this happens even when the own
			// checks below are skipped.
			category = trim(category);
			// The own checks are skipped when only the parent part was invalid and valid still
			// holds from an earlier successful run.
			if (!valid) {
				InvalidValue.checkNull(ive, defaultPaymentCondition, FIELD_DEFAULT_PAYMENT_CONDITION, NULL_ALLOWED_DEFAULT_PAYMENT_CONDITION);
				if (defaultPaymentCondition != null) {
					// A default condition is allowed only if its own switch is enabled. For
					// example, a default of DEPOSIT with paymentConditionDeposit false adds an
					// InvalidDefaultBookingCondition error.
					if (
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_BOOKING_AMOUNT && !paymentConditionBookingAmount) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_DEPOSIT && !paymentConditionDeposit) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_SELF_PAY_PATIENT && !paymentConditionSelfPayPatient) ||
							(defaultPaymentCondition == DEFAULT_PAYMENT_CONDITION_ABSORPTION_OF_COSTS && !paymentConditionAbsorptionOfCosts)
					) {
						I18NPattern msg = new I18NPattern(HotelMessage.InvalidDefaultBookingCondition);
						InvalidValue iv = new InvalidValue(msg);
						ive.add(iv);
					}
				}
				InvalidValue.checkString(ive, category, FIELD_CATEGORY, NULL_ALLOWED_CATEGORY, MAX_LENGTH_CATEGORY);
				InvalidValue.checkInteger(ive, bedCount, FIELD_BEDCOUNT, NULL_ALLOWED_BEDCOUNT, MAX_BEDCOUNT, MIN_BEDCOUNT);
				InvalidValue.checkBigDecimal(ive, deposit, FIELD_DEPOSIT, NULL_ALLOWED_DEPOSIT, MAX_DEPOSIT, MIN_DEPOSIT, PriceVO.PRECISION_AMOUNT);
				InvalidValue.checkBigDecimal(ive, provision, FIELD_PROVISION, NULL_ALLOWED_PROVISION, MAX_PROVISION, MIN_PROVISION, 2);
				InvalidValue.checkNull(ive, hotelContingentPK, FIELD_HOTEL_CONTINGENT, NULL_ALLOWED_HOTEL_CONTINGENT);
				InvalidValue.checkNull(ive, roomDefinitionPK, FIELD_ROOM_DEFINITION, NULL_ALLOWED_ROOM_DEFINITION);
				
				// getLodgePriceVO creates an empty price if none exists, so the lodging price is
				// always validated, never skipped as null.
				try {
					getLodgePriceVO().validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
				
				try {
					// A breakfast price without a currency takes over the lodging currency. If it
					// has one, it must equal the lodging currency, and its gross flag must always
					// match. These checks run even when withBfPrice is false.
					if (getBfPriceVO().getCurrency() == null) {
						getBfPriceVO().setCurrency(getCurrency());
					} else {
						InvalidValue.checkEquals(ive, getCurrency(), getBfPriceVO().getCurrency(), FIELD_PRICE_CURRENCY, FIELD_BF_PRICE_CURRENCY);
					}
					InvalidValue.checkEquals(ive, isGross(), getBfPriceVO().isGross(), FIELD_PRICE_GROSS, FIELD_BF_PRICE_GROSS);
					getBfPriceVO().validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}

				// Both extra prices are aligned and checked exactly like breakfast, regardless of
				// their with-flags. The name is checked first, outside the try, so a name error
				// and a price error can both be reported.
				InvalidValue.checkLanguageString(ive, add1PriceName, FIELD_ADD1_PRICE_NAME, NULL_ALLOWED_ADD1_PRICE_NAME, MAX_LENGTH_ADD1_PRICE_NAME);
				try {
					if (getAdd1PriceVO().getCurrency() == null) {
						getAdd1PriceVO().setCurrency(getCurrency());
					} else {
						InvalidValue.checkEquals(ive, getCurrency(), getAdd1PriceVO().getCurrency(), FIELD_PRICE_CURRENCY, FIELD_ADD1_PRICE_CURRENCY);
					}
					InvalidValue.checkEquals(ive, isGross(), getAdd1PriceVO().isGross(), FIELD_PRICE_GROSS, FIELD_ADD1_PRICE_GROSS);
					getAdd1PriceVO().validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}

				InvalidValue.checkLanguageString(ive, add2PriceName, FIELD_ADD2_PRICE_NAME, NULL_ALLOWED_ADD2_PRICE_NAME, MAX_LENGTH_ADD2_PRICE_NAME);
				try {
					if (getAdd2PriceVO().getCurrency() == null) {
						getAdd2PriceVO().setCurrency(getCurrency());
					} else {
						InvalidValue.checkEquals(ive, getCurrency(), getAdd2PriceVO().getCurrency(), FIELD_PRICE_CURRENCY, FIELD_ADD2_PRICE_CURRENCY);
					}
					InvalidValue.checkEquals(ive, isGross(), getAdd2PriceVO().isGross(), FIELD_PRICE_GROSS, FIELD_ADD2_PRICE_GROSS);
					getAdd2PriceVO().validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}
			// Any collected error aborts the call before valid is set, so a failing validate
			// leaves the offering invalid, though currencies already copied into sub-prices
			// remain.
			if (ive.count() != 0) {
				throw ive;
			}
			// Set only after the parent and all own checks have passed; the next setter call
			// clears it again.
			valid = true;
		}
	}


	public String getCategory() {
		return category;
	}


	/**
	 * The value is stored untrimmed; trimming and the length check happen only in validate.
	 */
	public void setCategory(String category) {
		this.valid = false;
		this.category = category;
	}


	public BigDecimal getDeposit() {
		return deposit;
	}


	public void setDeposit(BigDecimal deposit) {
		this.valid = false;
		this.deposit = deposit;
	}


	public BigDecimal getProvision() {
		return provision;
	}


	public void setProvision(BigDecimal provision) {
		this.valid = false;
		this.provision = provision;
	}


	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}


	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}


	public Long getRoomDefinitionPK() {
		return roomDefinitionPK;
	}


	public void setRoomDefinitionPK(Long roomDefinitionPK) {
		this.valid = false;
		this.roomDefinitionPK = roomDefinitionPK;
	}


	public Integer getBedCount() {
		// Replaces a null field with 0 as a side effect, without clearing valid, so later reads of
		// the field see 0.
		if (bedCount == null) {
			bedCount = 0;
		}
		return bedCount;
	}


	public void setBedCount(Integer bedCount) {
		this.valid = false;
		this.bedCount = bedCount;
	}


	public boolean isPaymentConditionBookingAmount() {
		return paymentConditionBookingAmount;
	}


	public void setPaymentConditionBookingAmount(boolean paymentConditionBookingAmount) {
		this.valid = false;
		this.paymentConditionBookingAmount = paymentConditionBookingAmount;
	}


	public boolean isPaymentConditionDeposit() {
		return paymentConditionDeposit;
	}


	public void setPaymentConditionDeposit(boolean paymentConditionDeposit) {
		this.valid = false;
		this.paymentConditionDeposit = paymentConditionDeposit;
	}


	public boolean isPaymentConditionSelfPayPatient() {
		return paymentConditionSelfPayPatient;
	}


	public void setPaymentConditionSelfPayPatient(boolean paymentConditionSelfPayPatient) {
		this.valid = false;
		this.paymentConditionSelfPayPatient = paymentConditionSelfPayPatient;
	}


	public boolean isPaymentConditionAbsorptionOfCosts() {
		return paymentConditionAbsorptionOfCosts;
	}


	public void setPaymentConditionAbsorptionOfCosts(boolean paymentConditionAbsorptionOfCosts) {
		this.valid = false;
		this.paymentConditionAbsorptionOfCosts = paymentConditionAbsorptionOfCosts;
	}


	public HotelBookingPaymentCondition getDefaultPaymentCondition() {
		return defaultPaymentCondition;
	}


	public void setDefaultPaymentCondition(HotelBookingPaymentCondition defaultPaymentCondition) {
		this.valid = false;
		this.defaultPaymentCondition = defaultPaymentCondition;
	}


	/**
	 * Lazily creates an empty PriceVO, so callers and the amount methods never receive null. The
	 * lodging price may therefore have no currency until one is set.
	 */
	public PriceVO getLodgePriceVO() {
		if (lodgePriceVO == null) {
			lodgePriceVO = new PriceVO();
		}
		return lodgePriceVO;
	}


	/**
	 * Passing null is accepted; the next getter call then creates a fresh empty price.
	 */
	public void setLodgePriceVO(PriceVO lodgePriceVO) {
		this.valid = false;
		this.lodgePriceVO = lodgePriceVO;
	}


	public boolean isWithBfPrice() {
		return withBfPrice;
	}


	public void setWithBfPrice(boolean withBfPrice) {
		this.valid = false;
		this.withBfPrice = withBfPrice;
	}


	public PriceVO getBfPriceVO() {
		// A missing breakfast price is created with the current lodging currency, so a newly
		// created one already matches it.
		if (bfPriceVO == null) {
			bfPriceVO = new PriceVO(getCurrency());
		}
		return bfPriceVO;
	}


	public void setBfPriceVO(PriceVO bfPriceVO) {
		this.valid = false;
		this.bfPriceVO = bfPriceVO;
	}


	public boolean isWithAdd1Price() {
		return withAdd1Price;
	}


	public void setWithAdd1Price(boolean withAdd1Price) {
		this.valid = false;
		this.withAdd1Price = withAdd1Price;
	}


	public LanguageString getAdd1PriceName() {
		return add1PriceName;
	}


	/**
	 * Returns the text for the given language, or null when no name is set.
	 */
	public String getAdd1PriceName(String language) {
		String s = null;
		if (add1PriceName != null) {
			s = add1PriceName.getString(language);
		}
		return s;
	}


	public void setAdd1PriceName(LanguageString add1PriceName) {
		this.valid = false;
		this.add1PriceName = add1PriceName;
	}


	/**
	 * A missing extra price is created with the current lodging currency, as for breakfast.
	 */
	public PriceVO getAdd1PriceVO() {
		if (add1PriceVO == null) {
			add1PriceVO = new PriceVO(getCurrency());
		}
		return add1PriceVO;
	}


	public void setAdd1PriceVO(PriceVO add1PriceVO) {
		this.valid = false;
		this.add1PriceVO = add1PriceVO;
	}


	public boolean isCalcAdd1PriceWithNightCount() {
		return calcAdd1PriceWithNightCount;
	}


	public void setCalcAdd1PriceWithNightCount(boolean calcAdd1PriceWithNightCount) {
		this.valid = false;
		this.calcAdd1PriceWithNightCount = calcAdd1PriceWithNightCount;
	}


	public boolean isCalcAdd1PriceWithGuestCount() {
		return calcAdd1PriceWithGuestCount;
	}


	public void setCalcAdd1PriceWithGuestCount(boolean calcAdd1PriceWithGuestCount) {
		this.valid = false;
		this.calcAdd1PriceWithGuestCount = calcAdd1PriceWithGuestCount;
	}


	public boolean isWithAdd2Price() {
		return withAdd2Price;
	}


	public void setWithAdd2Price(boolean withAdd2Price) {
		this.valid = false;
		this.withAdd2Price = withAdd2Price;
	}


	public LanguageString getAdd2PriceName() {
		return add2PriceName;
	}


	/**
	 * Returns the text for the given language, or null when no name is set.
	 */
	public String getAdd2PriceName(String language) {
		String s = null;
		if (add2PriceName != null) {
			s = add2PriceName.getString(language);
		}
		return s;
	}


	public void setAdd2PriceName(LanguageString add2PriceName) {
		this.valid = false;
		this.add2PriceName = add2PriceName;
	}


	public PriceVO getAdd2PriceVO() {
		if (add2PriceVO == null) {
			add2PriceVO = new PriceVO(getCurrency());
		}
		return add2PriceVO;
	}


	public void setAdd2PriceVO(PriceVO add2PriceVO) {
		this.valid = false;
		this.add2PriceVO = add2PriceVO;
	}


	public boolean isCalcAdd2PriceWithGuestCount() {
		return calcAdd2PriceWithGuestCount;
	}


	public void setCalcAdd2PriceWithGuestCount(boolean calcAdd2PriceWithGuestCount) {
		this.valid = false;
		this.calcAdd2PriceWithGuestCount = calcAdd2PriceWithGuestCount;
	}


	public boolean isCalcAdd2PriceWithNightCount() {
		return calcAdd2PriceWithNightCount;
	}


	public void setCalcAdd2PriceWithNightCount(boolean calcAdd2PriceWithNightCount) {
		this.valid = false;
		this.calcAdd2PriceWithNightCount = calcAdd2PriceWithNightCount;
	}

	
	/**
	 * Convenience method
	 * 
	 * @return Lodge price currency
	 */
	@Override
	public String getCurrency() {
		// Reading the currency creates the lodging price if it is missing.
		return getLodgePriceVO().getCurrency();
	}


	/**
	 * Convenience method: Set the currency of all prices
	 * 
	 * @param currency the currency for all prices
	 */
	@Override
	public void setCurrency(String currency) {
		// The lodging price is set first, so any breakfast or extra price created by the following
		// getters already starts with the new currency before it is set again explicitly.
		this.valid = false;
		getLodgePriceVO().setCurrency(currency);
		getBfPriceVO().setCurrency(currency);
		getAdd1PriceVO().setCurrency(currency);
		getAdd2PriceVO().setCurrency(currency);
	}


	/**
	 * Convenience method
	 * 
	 * @return Lodge price gross flag
	 */
	@Override
	public boolean isGross() {
		// The gross flag of the whole offering is the lodging price's flag, which validate
		// requires all other prices to share.
		return getLodgePriceVO().isGross();
	}


	/**
	 * Convenience method to set for all prices the gross or net flag
	 * 
	 * @param gross the gross flag for all prices
	 */
	@Override
	public void setGross(boolean gross) {
		// Each getter creates a missing price before its flag is set, so all four prices exist
		// after this call.
		this.valid = false;
		getLodgePriceVO().setGross(gross);
		getBfPriceVO().setGross(gross);
		getAdd1PriceVO().setGross(gross);
		getAdd2PriceVO().setGross(gross);
	}


	/**
	 * Calculates the gross amount depending on the guest and night count
	 * 
	 * @param nightCount total night count
	 * @return the calculated gross amount
	 */
	public BigDecimal getAmountGross(int nightCount) {
		// Sums the lodging price times nights, plus each enabled optional price multiplied as
		// configured. Example: lodging 80, breakfast 10, bedCount 2, nightCount 3, and first extra
		// price 5 with only the guest switch on gives 80·3 + 10·2·3 + 5·2 = 240 + 60 + 10 = 310.
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());

		// Main amount without additional prices
		BigDecimal lodgeAmount = getLodgePriceVO().getAmountGross();
		// Multiplying by 1 would not change the value, so the multiplication is skipped for one
		// night. A night count of 0 gives a lodging amount of 0, and negative counts are not
		// rejected.
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD); 
		}
		BigDecimal totalAmount = lodgeAmount;

		if (isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountGross();
			// Breakfast always scales with beds and nights; the extra prices below scale only when
			// their switches are on.
			if (bedCount != 1) {
				// We need an amount for each bed
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				// We need an amount for each night
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		
		if (isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountGross();
			if (isCalcAdd1PriceWithGuestCount() && bedCount != 1) {
				add1Amount = add1Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd1PriceWithNightCount() && nightCount != 1) {
				add1Amount = add1Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountGross();
			if (isCalcAdd2PriceWithGuestCount() && bedCount != 1) {
				add2Amount = add2Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd2PriceWithNightCount() && nightCount != 1) {
				add2Amount = add2Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}
	
	
	/**
	 * Returns the lodging share of getAmountGross for the same night count, without any optional
	 * prices.
	 */
	public BigDecimal getLodgeAmountGross(int nightCount) {		
		BigDecimal lodgeAmount = getLodgePriceVO().getAmountGross();
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD);
		}
		return lodgeAmount;
	}
	
	
	/**
	 * Returns zero when breakfast is disabled; otherwise it computes the same breakfast share that
	 * getAmountGross adds. getBfPrice returns the same lazily created object as getBfPriceVO.
	 */
	public BigDecimal getBfAmountGross(int nightCount) {
		BigDecimal bfAmount = BigDecimal.ZERO;
		if (isWithBfPrice()) {
			bfAmount = getBfPrice().getAmountGross();
			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());
			if (bedCount != 1) {
				// We need an amount for each bed
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				// We need an amount for each night
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
		}
		return bfAmount;
	}

	
	/**
	 * Returns zero when the first extra price is disabled; otherwise it applies the guest and
	 * night switches exactly as the total does. For example, 5 with both switches on, 2 beds and 3
	 * nights gives 30.
	 */
	public BigDecimal getAdd1AmountGross(int nightCount) {
		BigDecimal add1Amount = BigDecimal.ZERO;
		if (isWithAdd1Price()) {
			add1Amount = getAdd1PriceVO().getAmountGross();
			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());
			if (isCalcAdd1PriceWithGuestCount() && bedCount != 1) {
				add1Amount = add1Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd1PriceWithNightCount() && nightCount != 1) {
				add1Amount = add1Amount.multiply(nightCountAsBD);
			}
		}
		return add1Amount;		
	}
	
	
	/**
	 * Returns zero when the second extra price is disabled; otherwise it computes the second extra
	 * share of the gross total.
	 */
	public BigDecimal getAdd2AmountGross(int nightCount) {
		BigDecimal add2Amount = BigDecimal.ZERO;
		if (isWithAdd2Price()) {
			add2Amount = getAdd2PriceVO().getAmountGross();
			BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
			int bedCount = getBedCount();
			BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());
			if (isCalcAdd2PriceWithGuestCount() && bedCount != 1) {
				add2Amount = add2Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd2PriceWithNightCount() && nightCount != 1) {
				add2Amount = add2Amount.multiply(nightCountAsBD);
			}
		}
		return add2Amount;		
	}

	
	/**
	 * Calculates the net amount depending on the guest and night count
	 * 
	 * @param nightCount total night count
	 * @return the calculated net amount
	 */
	public BigDecimal getAmountNet(int nightCount) {
		// Same composition as getAmountGross, but from each price's net amount, so the net and
		// gross totals use identical multipliers.
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());
		
		// Main amount without additional prices
		BigDecimal lodgeAmount = getLodgePriceVO().getAmountNet();
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD); 
		}
		BigDecimal totalAmount = lodgeAmount;
		
		if (isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountNet();
			if (bedCount != 1) {
				// We need an amount for each bed
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				// We need an amount for each night
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		if (isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountNet();
			if (isCalcAdd1PriceWithGuestCount() && bedCount != 1) {
				add1Amount = add1Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd1PriceWithNightCount() && nightCount != 1) {
				add1Amount = add1Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountNet();
			if (isCalcAdd2PriceWithGuestCount() && bedCount != 1) {
				add2Amount = add2Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd2PriceWithNightCount() && nightCount != 1) {
				add2Amount = add2Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}
	
	
	/**
	 * Calculates the tax amount depending on the guest and night count
	 * 
	 * @param nightCount total night count
	 * @return the calculated tax amount
	 */
	public BigDecimal getAmountTax(int nightCount) {
		// Same composition again from each price's tax amount. The sub-prices' tax amounts are
		// multiplied by the same counts and summed.
		BigDecimal nightCountAsBD = BigDecimal.valueOf(nightCount);
		int bedCount = getBedCount();
		BigDecimal bedCountAsBD = BigDecimal.valueOf(getBedCount());
		
		// Main amount without additional prices
		BigDecimal lodgeAmount = getLodgePriceVO().getAmountTax();
		if (nightCount != 1) {
			lodgeAmount = lodgeAmount.multiply(nightCountAsBD); 
		}
		BigDecimal totalAmount = lodgeAmount;
		
		if (isWithBfPrice()) {
			BigDecimal bfAmount = getBfPriceVO().getAmountTax();
			if (bedCount != 1) {
				// We need an amount for each bed
				bfAmount = bfAmount.multiply(bedCountAsBD);
			}
			if (nightCount != 1) {
				// We need an amount for each night
				bfAmount = bfAmount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(bfAmount);
		}
		if (isWithAdd1Price()) {
			BigDecimal add1Amount = getAdd1PriceVO().getAmountTax();
			if (isCalcAdd1PriceWithGuestCount() && bedCount != 1) {
				add1Amount = add1Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd1PriceWithNightCount() && nightCount != 1) {
				add1Amount = add1Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add1Amount);
		}
		if (isWithAdd2Price()) {
			BigDecimal add2Amount = getAdd2PriceVO().getAmountTax();
			if (isCalcAdd2PriceWithGuestCount() && bedCount != 1) {
				add2Amount = add2Amount.multiply(bedCountAsBD);
			}
			if (isCalcAdd2PriceWithNightCount() && nightCount != 1) {
				add2Amount = add2Amount.multiply(nightCountAsBD);
			}
			totalAmount = totalAmount.add(add2Amount);
		}
		return totalAmount;
	}
	
	
	/**
	 * The no-argument overrides let parent-level callers get a one-night total that already
	 * includes breakfast and enabled extras.
	 */
	@Override
	public BigDecimal getAmountGross() {
		// With default night count of 1
		return getAmountGross(1);
	}


	@Override
	public BigDecimal getAmountNet() {
		// With default night count of 1
		return getAmountNet(1);
	}


	@Override
	public BigDecimal getAmountTax() {
		// With default night count of 1
		return getAmountTax(1);
	}
	
	
	/**
	 * Get name and price for the Offering
	 * 
	 * @return the shortened description followed by the gross amount
	 */
	public String getLabel() {
	    // Builds text such as the first 20 characters of the description followed by "...", then a
	    // separator and the formatted gross amount. A description of 25 characters is cut to 20
	    // plus "..."; one of 20 or fewer is kept whole.
	    StringBuilder sb = new StringBuilder();
	    LanguageString description = getDescription();
		// An empty or missing description contributes no text, leaving only the amount.
		if (description != null && !description.isEmpty()) {
			String string = description.getString();
			if (string != null) {
				if (string.length() > 20) {
					string = string.substring(0, 20) + "...";  // NOSONAR
				}
				sb.append(string);
			}
		}
		
	    // The separator goes through StringHelper.appendIfNeeded rather than a plain append, and
	    // the gross amount comes from the inherited getCurrencyAmountGross.
	    StringHelper.appendIfNeeded(sb, ", ");
	    
	    // Price in gross part
	    String amount = getCurrencyAmountGross().format(false, true);
	    sb.append(amount);
	    
		return sb.toString();
	}


	public CurrencyAmount getCurrencyAmountDeposit() {
		// A null deposit is replaced by zero and stored, without clearing valid, and the amount is
		// paired with the lodging currency.
		if (deposit == null) {
			deposit = BigDecimal.ZERO;
		}
		return new CurrencyAmount(deposit, getCurrency());
	}


	/**
	 * These accessors return the lazily created price objects, so they never return null.
	 */
	public PriceVO getLodgePrice() {
		return getLodgePriceVO();
	}
	
	
	public PriceVO getBfPrice() {
		return getBfPriceVO();
	}
	

	public PriceVO getAdd1Price() {
		return getAdd1PriceVO();
	}
	
	
	public PriceVO getAdd2Price() {
		return getAdd2PriceVO();
	}
	

	public boolean hasConsistentInvoiceNumberRangeInNonEmptyPrices() {
		// Passes all four prices, creating any missing ones first, to the inherited
		// haveSameInvoiceNumberRangeIfNotZero check. The with-flags are not consulted, so disabled
		// prices are included as well.
		return haveSameInvoiceNumberRangeIfNotZero(getLodgePrice(), getBfPrice(), getAdd1Price(), getAdd2Price());
	}
}
