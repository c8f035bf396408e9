package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import de.brirotra.auth.api.DisplayUser;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Transient;

/**
 * Programme offering with a main price plus up to two optional additional prices. The valid flag
 * records a successful validate(), and every setter clears it.
 */
public class ProgrammeOfferingVO extends OfferingVO  {

	private static final long serialVersionUID = 2L;

	public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	/**
	 * New offerings start at position 0, the lower end of the allowed range 0..9999.
	 */
	public static final Integer DEFAULT_POSITION = 0;

	String FIELD_PROGRAMME_POINT = "programmePoint";
	boolean NULL_ALLOWED_PROGRAMME_POINT = false;

	String FIELD_PARTICIPANT_TYPE = "participantType";
	boolean NULL_ALLOWED_PARTICIPANT_TYPE = true;

	public static final String FIELD_MAX_NUMBER = "maxNumber";
	public static final int MIN_MAX_NUMBER = 0;
	/**
	 * When set, maxNumber must lie within 0..99999999; null means no limit.
	 */
	public static final int MAX_MAX_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_MAX_NUMBER = true;

	public static final String FIELD_MAIN_PRICE = "mainPrice";
	public static final boolean NULL_ALLOWED_MAIN_PRICE = false;


	public static final int MAX_LENGTH_ADD1_PRICE_NAME = 1_000;
	public static final String FIELD_ADD1_PRICE_NAME = "add1PriceName";
	public static final boolean NULL_ALLOWED_ADD1_PRICE_NAME = true;

	public static final String FIELD_ADD1_PRICE = "add1Price";
	public static final boolean NULL_ALLOWED_ADD1_PRICE = false;

	public static final int MAX_LENGTH_ADD2_PRICE_NAME = 1_000;
	public static final String FIELD_ADD2_PRICE_NAME = "add2PriceName";
	public static final boolean NULL_ALLOWED_ADD2_PRICE_NAME = true;

	public static final String FIELD_ADD2_PRICE = "add2Price";
	public static final boolean NULL_ALLOWED_ADD2_PRICE = false;

	// Propertynames, eg for ValidationException
	public static final String FIELD_ADD1_PRICE_CURRENCY = "add1Price.currency";
	public static final String FIELD_ADD2_PRICE_CURRENCY = "add2Price.currency";
	public static final String FIELD_PRICE_CURRENCY      = "price.currency";

	// Propertynames, eg for ValidationException
	public static final String FIELD_ADD1_PRICE_BRUTTO = "add1Price.brutto";
	public static final String FIELD_ADD2_PRICE_BRUTTO = "add2Price.brutto";
	public static final String FIELD_PRICE_BRUTTO      = "price.brutto";

	/**
	 * Set only by a successful validate(). Each setter resets it, so changed data is checked
	 * again.
	 */
	private boolean valid = false;

	// Löschinformationen
	protected Date cancelTime;

	protected String cancelUser;


	/**
	 * Price of main price
	 */
	protected PriceVO mainPriceVO;


	/**
	 * Indicator for the existence of a first additional price.
	 */
	protected boolean withAdd1Price;

	/**
	 * Name of first additional price.
	 */
	protected LanguageString add1PriceName;

	/**
	 * Amount of first additional price.
	 */
	protected PriceVO add1PriceVO;



	/**
	 * Indicator for the existence of a second additional price.
	 */
	protected boolean withAdd2Price;

	/**
	 * Name of second additional price.
	 */
	protected LanguageString add2PriceName;

	/**
	 * Amount of second additional price.
	 */
	protected PriceVO add2PriceVO;


	// Position
	protected Integer position;


	protected Long programmePointPK;

	/**
	 * The PK specifies which <code>ParticipantType</code> the ProgrammeOffering is intended for. If it is null, any
	 * participant from any participant type may book this offering.
	 */
	protected Long participantTypePK;

	
	/**
	 * The Maximum number of allowed programme Offerings
	 * If the field is null, the number of allowed programme Offerings is not limited.
	 */
	protected Integer maxNumber;
	protected boolean priceEditable;
	

	public ProgrammeOfferingVO() {
		super();
		position = DEFAULT_POSITION;
	}

	
	/**
	 * Constructor to create a ProgrammeOffering with all its values.
	 */
	public ProgrammeOfferingVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		Long eventPK,
		String tags,
		String referenceCode,
		LanguageString description,
		LabelTextCombinationsVO labelTextCombinationsVO,
		Date startTime,
		Date endTime,
		// ------------------
		Integer position,
		PriceVO mainPriceVO,
		boolean withAdd1Price,
		LanguageString add1PriceName,
		PriceVO add1PriceVO,
		boolean withAdd2Price,
		LanguageString add2PriceName,
		PriceVO add2PriceVO,
		Long participantTypePK,
		Long programmePointPK,
		boolean useInOnlineForm,
		LanguageString onlineInfo,
		boolean disabled,
		Integer maxNumber,
		boolean priceEditable
	) {
		super(newTime, editTime, newUser, editUser, id, eventPK, tags, referenceCode, description, null, labelTextCombinationsVO, startTime, endTime, useInOnlineForm, onlineInfo, disabled);

		// Using setters leaves valid false, so a freshly built object is never treated as
		// validated at this level.
		this.setPosition(position);
		this.setMainPriceVO(mainPriceVO);

		this.withAdd1Price = withAdd1Price;
		this.add1PriceName = add1PriceName;
		this.setAdd1PriceVO(add1PriceVO);

		this.withAdd2Price = withAdd2Price;
		this.add2PriceName = add2PriceName;
		this.setAdd2PriceVO(add2PriceVO);

		this.programmePointPK = programmePointPK;
		this.participantTypePK = participantTypePK;
		
		this.maxNumber = maxNumber;
		this.priceEditable = priceEditable;
	}



	@Override
	public ProgrammeOfferingVO clone() {
		// Prices and price names are cloned as well rather than shared by reference with the
		// original.
		ProgrammeOfferingVO clone = (ProgrammeOfferingVO) super.clone();
		clone.mainPriceVO = this.mainPriceVO != null ? this.mainPriceVO.clone() : null;
		clone.add1PriceName = this.add1PriceName != null ? this.add1PriceName.clone() : null;
		clone.add1PriceVO = this.add1PriceVO != null ? this.add1PriceVO.clone() : null;
		clone.add2PriceName = this.add2PriceName != null ? this.add2PriceName.clone() : null;
		clone.add2PriceVO = this.add2PriceVO != null ? this.add2PriceVO.clone() : null;
		return clone;
	}



	public boolean isSuitableFor(IParticipant participant) {
		// The participant must not be null.
		return isSuitableFor(participant.getParticipantTypePK());
	}


	/**
	 * A null participant type on the offering accepts every participant type, including a null
	 * argument. Otherwise the keys must be equal.
	 */
	public boolean isSuitableFor(Long participantTypePK) {
		if (this.participantTypePK != null) {
			if (! this.participantTypePK.equals(participantTypePK)) {
				return false;
			}
		}

		return true;
	}


	@Override
	public boolean isValid() {
		// True only when both the inherited checks and the checks of this class have passed.
		if (super.isValid() && this.valid) {
			return true;
		}
		return false;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// An object already marked valid returns at once without re-running any check.
		if ( ! isValid() ) {
			InvalidValuesException ive = new InvalidValuesException();

			// Superclass errors are collected into the same exception, so the caller sees all
			// problems together.
			if (! super.isValid() ) {
				try {
					super.validate();
				}
				catch (InvalidValuesException e) {
					ive.add(e);
				}
			}

			if (! this.valid) {
				InvalidValue.checkInteger(ive,  position,         FIELD_POSITION,         NULL_ALLOWED_POSITION,         MAX_POSITION   , MIN_POSITION);
				InvalidValue.checkNull   (ive,  programmePointPK, FIELD_PROGRAMME_POINT,  NULL_ALLOWED_PROGRAMME_POINT                             );
				InvalidValue.checkNull   (ive,  participantTypePK,FIELD_PARTICIPANT_TYPE, NULL_ALLOWED_PARTICIPANT_TYPE                            );
				InvalidValue.checkInteger(ive,  maxNumber,        FIELD_MAX_NUMBER       , NULL_ALLOWED_MAX_NUMBER              , MAX_MAX_NUMBER, MIN_MAX_NUMBER);
			}

			try {
				// getMainPriceVO creates an empty PriceVO if none is set, so this check always
				// runs.
				this.getMainPriceVO().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}

			InvalidValue.checkLanguageString (ive, add1PriceName , FIELD_ADD1_PRICE_NAME ,NULL_ALLOWED_ADD1_PRICE_NAME , MAX_LENGTH_ADD1_PRICE_NAME);

			// The add1 price is checked whether or not withAdd1Price is set. getAdd1PriceVO
			// creates it with the main currency if it is missing.
			try {
				// If add1Price currency is null, set to ProgrammOffering currency
				if (this.getAdd1PriceVO().getCurrency() == null) {
					this.getAdd1PriceVO().setCurrency( this.getCurrency() );
				}
				else {
					InvalidValue.checkEquals(ive, this.getCurrency(),               this.getAdd1PriceVO().getCurrency(),               FIELD_PRICE_CURRENCY,      FIELD_ADD1_PRICE_CURRENCY);
				}

				// If add1Price net/gross is different from ProgrammOffering
				InvalidValue.checkEquals(ive, this.isGross(),                   this.getAdd1PriceVO().isGross(),                   FIELD_PRICE_BRUTTO,        FIELD_ADD1_PRICE_BRUTTO);

				this.getAdd1PriceVO().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}

			InvalidValue.checkLanguageString (ive, add2PriceName , FIELD_ADD2_PRICE_NAME ,NULL_ALLOWED_ADD2_PRICE_NAME , MAX_LENGTH_ADD2_PRICE_NAME);
			// Same currency and gross rules as for the add1 price.
			try {
				// If add2Price currency is null, set to ProgrammOffering currency
				if (this.getAdd2PriceVO().getCurrency() == null) {
					this.getAdd2PriceVO().setCurrency( this.getCurrency() );
				}
				else {
					InvalidValue.checkEquals(ive, this.getCurrency(),               this.getAdd2PriceVO().getCurrency(),               FIELD_PRICE_CURRENCY,      FIELD_ADD2_PRICE_CURRENCY);
				}

				// If add2Price net/gross is different from ProgrammOffering
				InvalidValue.checkEquals(ive, this.isGross(),                   this.getAdd2PriceVO().isGross(),                   FIELD_PRICE_BRUTTO,        FIELD_ADD2_PRICE_BRUTTO);

				this.getAdd2PriceVO().validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}

			// The object is marked valid only when no check failed. Otherwise everything found is
			// thrown in one exception.
			if (ive.count() != 0) {
				throw ive;
			}
			else {
				this.valid = true;
			}
		}
	}


	public boolean isCancelled() {
		// An offering counts as cancelled exactly when a cancel time is set; cancelUser is not
		// consulted.
		if ( this.cancelTime != null ) {
			return true;
		}
		return false;
	}


	/**
	 * @return the time and date the Offering has been cancelled
	 */
	public Date getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(Date cancelTime) {
		this.valid = false;
		this.cancelTime = cancelTime;
	}


	/**
	 * @return the user that cancelled the Offering.
	 */
	public String getCancelUser() {
		return cancelUser;
	}


	public void setCancelUser(String cancelUser) {
		this.valid = false;
		this.cancelUser = cancelUser;
	}


	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (this.cancelUser != null) {
			displayUser = new DisplayUser(cancelUser);
		}
		return displayUser;
	}

	@Transient
	public String getCancelDisplayUserStr() {
		// Returns an empty string rather than null when no cancel user is set.
		String result = "";
		DisplayUser displayUser = this.getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}



	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.valid = false;
		this.position = position;
	}

	
	public Long getProgrammePointPK() {
		return programmePointPK;
	}
	
	public void setProgrammePointPK(Long argProgrammePointPK) {
		this.valid = false;
		this.programmePointPK = argProgrammePointPK;
	}

	
	public Long getParticipantTypePK() {
		return participantTypePK;
	}

	
	public void setParticipantTypePK(Long argParticipantTypePK) {
		this.valid = false;
		this.participantTypePK = argParticipantTypePK;
	}

	
	public Integer getMaxNumber() {
		return maxNumber;
	}
	
	
	public void setMaxNumber(Integer value) {
		this.valid = false;
		this.maxNumber = value;
	} 


	/**
	 * Returns the PriceVO holding price information for the Offering.
	 * @return the PriceVO for the Offering.
	 */
	public PriceVO getMainPriceVO() {
		// Lazily creates an empty PriceVO so callers never get null. This changes the object
		// without clearing valid.
		if ( this.mainPriceVO == null ) {
			this.mainPriceVO = new PriceVO();
		}
		return mainPriceVO;
	}

	public void setMainPriceVO(PriceVO priceVO) {
		this.valid = false;
		this.mainPriceVO = priceVO;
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
	
	public String getAdd1PriceName(String language) {
		String s = null;
		if (this.add1PriceName != null) {
			s = this.add1PriceName.getString(language);
		}
		return s;
	}

	public void setAdd1PriceName(LanguageString add1PriceName) {
		this.valid = false;
		this.add1PriceName = add1PriceName;
	}

	public PriceVO getAdd1PriceVO() {
		if (this.add1PriceVO == null) {
			// The lazily created price takes the main currency at the time of first access. A
			// later setCurrency updates it too.
			this.add1PriceVO = new PriceVO( this.getCurrency() );
		}
		return this.add1PriceVO;
	}

	public void setAdd1PriceVO(PriceVO add1PriceVO) {
		this.valid = false;
		this.add1PriceVO = add1PriceVO;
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
	
	public String getAdd2PriceName(String language) {
		String s = null;
		if (this.add2PriceName != null) {
			s = this.add2PriceName.getString(language);
		}
		return s;
	}

	public void setAdd2PriceName(LanguageString add2PriceName) {
		this.valid = false;
		this.add2PriceName = add2PriceName;
	}

	public PriceVO getAdd2PriceVO() {
		if (this.add2PriceVO == null) {
			this.add2PriceVO = new PriceVO( this.getCurrency() );
		}
		return this.add2PriceVO;
	}

	public void setAdd2PriceVO(PriceVO add2PriceVO) {
		this.valid = false;
		this.add2PriceVO = add2PriceVO;
	}





	// Delegates

	/**
	 * Returns the currency set in the underlying Price object.
	 * @return the currency in the Price object.
	 */
	@Override
	public String getCurrency() {
		return getMainPriceVO().getCurrency();
	}

	/**
	 * Sets the currency of the Price object.
	 * <br> <br>
	 * The currency of the Add1Price and Add2Price will also be set.
	 * @param currency	the ISO 4217 code of the currency.
	 */
	@Override
	public void setCurrency(String currency) {
		this.valid = false;
		// The add getters create any missing add prices, so after this call all three prices exist
		// and share the currency.
		getMainPriceVO().setCurrency(currency);
		getAdd1PriceVO().setCurrency(currency);
		getAdd2PriceVO().setCurrency(currency);
	}

	/**
	 * Indicates whether the {@link ProgrammeOfferingVO} prices are gross.
	 * <br> <br>
	 * That is the case if the underlying PriceVO is gross.
	 * @return whether the Price is gross.
	 */
	@Override
	public boolean isGross() {
		return getMainPriceVO().isGross();
	}

	/**
	 * Sets the gross property of all the underlying {@link ProgrammeOfferingVO} prices.
	 * <br> <br>
	 * For the Add1Price, Add2Price, we always keep the same gross flag.
	 * @param gross	indicator for gross price.
	 */
	@Override
	public void setGross(boolean gross) {
		this.valid = false;
		getMainPriceVO().setGross(gross);
		// All three prices share the gross flag, which validate() also requires of the add prices.
		getAdd1PriceVO().setGross(gross);
		getAdd2PriceVO().setGross(gross);
	}


	/**
	 * Returns the total amount including tax of the {@link ProgrammeOfferingVO}.
	 * This is the sum of all amounts including tax of the different 'level' of prices.<br>
	 *
	 * @return	the sum including tax of all Prices.
	 */
	@Override
	public BigDecimal getAmountGross() {
		// Amount Main Price
		BigDecimal result = getMainPriceVO().getAmountGross();

		// Amount Add1 Price
		if (this.withAdd1Price) {
			// The field is read instead of the getter, so an add1 price that was never created is
			// skipped rather than created. Example: main 100 plus add1 20 gives 120 with
			// withAdd1Price set, and 100 without it.
			if (this.add1PriceVO != null) {
				BigDecimal add1AmountBrutto = this.add1PriceVO.getAmountGross();
				result = result.add(add1AmountBrutto);
			}
		}

		// Amount Add2 Price
		if (this.withAdd2Price) {
			if (this.add2PriceVO != null) {
				BigDecimal add2AmountBrutto = this.add2PriceVO.getAmountGross();
				result = result.add(add2AmountBrutto);
			}
		}

		return result;
	}

	/**
	 * Returns the total amount without tax of the {@link ProgrammeOfferingVO}.
	 * This is the sum of all amounts without tax of the different 'level' of prices.<br>
	 *
	 * @return	the sum without tax of all Prices.
	 */
	@Override
	public BigDecimal getAmountNet() {
		// Amount Main Price
		BigDecimal result = getMainPriceVO().getAmountNet();

		// Amount Add1 Price
		if (this.withAdd1Price) {
			// Same inclusion rules as in getAmountGross.
			if (this.add1PriceVO != null) {
				BigDecimal add1AmountNetto = this.add1PriceVO.getAmountNet();
				result = result.add(add1AmountNetto);
			}
		}

		// Amount Add2 Price
		if (this.withAdd2Price) {
			if (this.add2PriceVO != null) {
				BigDecimal add2AmountNetto = this.add2PriceVO.getAmountNet();
				result = result.add(add2AmountNetto);
			}
		}

		return result;
	}

	/**
	 * Returns the total amount of tax of the {@link ProgrammeOfferingVO}.<br>
	 * This is the sum of all tax amounts of the different 'level' of prices.<br>
	 *
	 * @return	the sum of the tax amounts of all Prices.
	 */
	@Override
	public BigDecimal getAmountTax() {
		// Amount Main Price
		BigDecimal result = getMainPriceVO().getAmountTax();

		// Amount Add1 Price
		if (this.withAdd1Price) {
			// Same inclusion rules as in getAmountGross.
			if (this.add1PriceVO != null) {
				BigDecimal add1AmountTax = add1PriceVO.getAmountTax();
				result = result.add(add1AmountTax);
			}
		}

		// Amount Add2 Price
		if (this.withAdd2Price) {
			if (this.add2PriceVO != null) {
				BigDecimal add2AmountTax = add2PriceVO.getAmountTax();
				result = result.add(add2AmountTax);
			}
		}

		return result;
	}


	public boolean isPriceEditable() {
		return priceEditable;
	}

	public void setPriceEditable(boolean argPriceEditable) {
		this.valid = false;
		this.priceEditable = argPriceEditable;
	}


	/**
	 * @see ProgrammeOfferingVO#getMainPriceVO()
	 */
	public PriceVO getMainPrice() {
		return getMainPriceVO();
	}


	/**
	 * @see ProgrammeOfferingVO#getAdd1PriceVO()
	 */
	public PriceVO getAdd1Price() {
			return getAdd1PriceVO();
	}


	/**
	 * @see ProgrammeOfferingVO#getAdd2PriceVO()
	 */
	public PriceVO getAdd2Price() {
			return getAdd2PriceVO();
	}


	/**
	 * @return the PriceVO holding price information for the Offering.
	 * @deprecated use {@link ProgrammeOfferingVO#getMainPriceVO()} instead.
	 */
	@Deprecated
	public PriceVO getPriceVO() {
		return getMainPriceVO();
	}


	/**
	 * Checks if all three prices
	 * <li>main Price</li>
	 * <li>Add1 Price</li>
	 * <li>Add2 Price</li>
	 *
	 * have the same invoice number ranges
	 * if at least two of them are not empty.
	 * If only one or non of the three prices is not empty this will return true.
	 *
	 * @return true if all non empty prices have the same invoice number range.
	 */
	public boolean hasConsistentInvoiceNumberRangeInNonEmptyPrices() {
		// The getters create missing add prices before the comparison.
		return haveSameInvoiceNumberRangeIfNotZero(this.getMainPrice(), this.getAdd1Price(), this.getAdd2Price());
	}


	@Override
	public String toString() {
		return "ProgrammeOfferingVO [id=" + id + ", position=" + position + ", description=" + description + "]";
	}

}
