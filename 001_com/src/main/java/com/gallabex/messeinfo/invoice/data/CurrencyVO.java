/*
 * Describes a currency by its code, a description and a ratio to the euro, and serves as a
 * CurrencyExchangeRate whose currency is the code and whose reference time is the last edit time.
 * validate checks the code length, the description and the ratio range and sets the valid flag on
 * success. It does not return early when already valid, so each call checks again; setters clear
 * the flag and isValid reports it.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyExchangeRate;

import java.math.BigDecimal;
import java.util.Date;

public class CurrencyVO extends AbstractVO<String> implements CurrencyExchangeRate {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_ID = "id";
	/**
	 * The code is required and may have at most 3 characters.
	 */
	public static final int MAX_LENGTH_ID = 3;
	public static final boolean NULL_ALLOWED_ID = false;

	public static final String FIELD_DESCRIPTION = "description";
	public static final int MAX_LENGTH_DESCRIPTION = 30;
	public static final boolean NULL_ALLOWED_DESCRIPTION = false;
	
	public static final String FIELD_RATIO_TO_EURO = "ratioToEuro";
	public static final BigDecimal MAX_RATIO_TO_EURO = new BigDecimal("99999999.9999");
	/**
	 * The minimum is the negated maximum, so the ratio may range from -99999999.9999 to
	 * 99999999.9999.
	 */
	public static final BigDecimal MIN_RATIO_TO_EURO = MAX_RATIO_TO_EURO.negate();	 
	
	/**
	 * Read by validate; false makes a null ratio an error.
	 */
	boolean NULL_ALLOWED_RATE = false;

	private boolean valid = false;

	protected String id;
	protected String description;
	protected BigDecimal ratioToEuro;

    // ----------------------------------------------------------------------------------------
	
	public CurrencyVO() {
	}

	public CurrencyVO(Date newTime, Date editTime, String newUser, String editUser, String id, String description, BigDecimal ratioToEuro) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.description = description;
		this.ratioToEuro = ratioToEuro;
	}
	
	/**
	 * Leaves description null, which validate rejects, so a description must be set before such an
	 * object passes.
	 */
	public CurrencyVO(String id, BigDecimal ratioToEuro) {
        this(null, null, null, null, id, null, ratioToEuro);
    }

    // ----------------------------------------------------------------------------------------

	@Override
	public CurrencyVO clone() {
		return (CurrencyVO) super.clone();
	}

	@Override
	public String getPrimaryKey() {
		return this.id;
	}
    // ----------------------------------------------------------------------------------------

	public boolean isValid() {
		return this.valid;
	}
	
	// ----------------------------------------------------------------------------------------
	
	@Override
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkString(ive, this.id, FIELD_ID, NULL_ALLOWED_ID, Integer.valueOf(MAX_LENGTH_ID));
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, Integer.valueOf(MAX_LENGTH_DESCRIPTION));
		
		InvalidValue.checkBigDecimal(ive, this.ratioToEuro, FIELD_RATIO_TO_EURO, NULL_ALLOWED_RATE, MAX_RATIO_TO_EURO , MIN_RATIO_TO_EURO);

		// valid is set only when no check failed.
		if (ive.count() == 0) {
			this.valid = true;
		} else {
			throw ive;
		}
	}

    // ----------------------------------------------------------------------------------------

	public String getID() {
		return this.id;
	}

	public void setID(String id) {
		// invalidate when a value was set
		this.valid = false;
		this.id = id;
	}

	// ----------------------------------------------------------------------------------------

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.valid = false;
		this.description = description;
	}
	
	// ----------------------------------------------------------------------------------------

	public BigDecimal getRatioToEuro() {
		return this.ratioToEuro;
	}

	/**
	 * @param ratioToEuro the ratio to Euro to set
	 */
	public void setRatioToEuro(BigDecimal ratioToEuro) {
		this.valid = false;
		this.ratioToEuro = ratioToEuro;
	}
	
	// ----------------------------------------------------------------------------------------

    public String getCurrency() {
        return id;
    }

    /**
     * The edit time kept by AbstractVO is reported as the time the rate refers to.
     */
    public Date getReferenceTime() {
        return editTime;
    }
}
