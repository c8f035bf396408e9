/*
 * Holds one cancellation term of an offering: the offering key, an optional validity window, a
 * price-editable flag and a PriceVO carrying amount, currency and gross flag. validate gathers
 * null, date-order and price errors into one InvalidValuesException rather than stopping at the
 * first. The price is created on demand by getPriceVO and by validate, so the price delegates, the
 * comparators and getLabel work on a PriceVO even when none was set; getLabel joins the formatted
 * gross price with the time window.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;

public class CancelationTermVO extends AbstractVO<Long>  {

	private static final long serialVersionUID = 1L;

	/**
	 * validate reads the offering, start and end flags, and a false flag turns on the null check
	 * for that field, so of these only the offering key is required.
	 */
	String FIELD_OFFERING = "offering";
	boolean NULL_ALLOWED_OFFERING = false;

	String FIELD_START_TIME = "startTime";
	boolean NULL_ALLOWED_START_TIME = true;
	
	String FIELD_END_TIME = "endTime";
	boolean NULL_ALLOWED_END_TIME = true;
	
	String FIELD_PRICE_EDITABLE = "priceEditable";
	boolean NULL_ALLOWED_PRICE_EDITABLE = false;
	
	protected Long id;		
	protected Long offeringPK;    
	protected Date startTime;
	protected Date endTime;
	protected boolean isPriceEditable;
	
    protected PriceVO priceVO;

  //----------------------------------------------------------------------------------------
	public CancelationTermVO() {    
	}
  //----------------------------------------------------------------------------------------
	public CancelationTermVO(Date newTime, Date editTime, String newUser, String editUser, 
					Long id, Long offeringPK, Date startTime, Date endTime, 
					boolean isPriceEditable, PriceVO priceVO) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.offeringPK = offeringPK;
		this.startTime = startTime;
		this.endTime = endTime;
		this.isPriceEditable = isPriceEditable;
		this.priceVO = priceVO;
	}
  //----------------------------------------------------------------------------------------  
	@Override
	public Long getPrimaryKey() {
		return this.id;
	}
  //----------------------------------------------------------------------------------------
	@Override
	public void validate() throws InvalidValuesException {
		// One exception collects every problem so the caller learns all invalid fields at once; it
		// is thrown only at the end if anything was added.
		InvalidValuesException ive = new InvalidValuesException(); 
	    if (!this.NULL_ALLOWED_OFFERING) 
	    	ive.addInvalidValue(InvalidValue.checkNull(this.offeringPK, this.FIELD_OFFERING));
	    if (!this.NULL_ALLOWED_START_TIME)
	    	ive.addInvalidValue(InvalidValue.checkNull(this.startTime, this.FIELD_START_TIME));
	    if (!this.NULL_ALLOWED_END_TIME)
	    	ive.addInvalidValue(InvalidValue.checkNull(this.endTime, this.FIELD_END_TIME));
	    
	    InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);
	    
	    // A missing price is replaced by an empty PriceVO that stays on this object, so validate
	    // changes state; its errors are merged instead of thrown.
	    if (priceVO == null) {
	    	priceVO = new PriceVO();
	     }
	    try {
			priceVO.validate();
		} catch (InvalidValuesException e) {
			ive.add(e);
		}

		// No valid flag is cached here, so each call runs every check again.
		if (ive.count() > 0)
			throw ive;
	}
  //----------------------------------------------------------------------------------------
	@Override
	public CancelationTermVO clone() {
		// Date and PriceVO are mutable, so the clone gets its own copies; otherwise changing a
		// Date in place or the price on one object would show in the other.
		CancelationTermVO clone = (CancelationTermVO) super.clone();
		clone.startTime = (this.startTime != null) ? (Date) this.startTime.clone() : null;
		clone.endTime = (this.endTime != null) ? (Date) this.endTime.clone() : null;
		
		clone.priceVO = (this.priceVO != null) ? this.priceVO.clone() : null;
		
		return clone;
	}
  //----------------------------------------------------------------------------------------
    /**
     * @return the id
     */
    public Long getID() {
    	return this.id;
    }

    /**
     * @param value
     *            the id to set
     */
    public void setID(Long value) {
    	this.id = value;
    }

  //----------------------------------------------------------------------------------------
    /**
     * @return the offeringPK
     */
    public Long getOfferingPK() {
    	return this.offeringPK;
    }

    /**
     * @param value the offeringPK to set
     */
    public void setOfferingPK(Long value) {
    	this.offeringPK = value;
    }
  //----------------------------------------------------------------------------------------
    /**
     * @return the startTime
     */
    public Date getStartTime() {
    	return this.startTime;
    }

    /**
     * @param value the startTime to set
     */
    public void setStartTime(Date value) {
    	this.startTime = value;
    }
  //----------------------------------------------------------------------------------------
    /**
     * @return the endTime
     */
    public Date getEndTime() {
    	return this.endTime;
    }

    /**
     * @param value the endTime to set
     */
    public void setEndTime(Date value) {
    	this.endTime = value;
    }
    
  //----------------------------------------------------------------------------------------
    /**
     * @return the isPriceEditable
     */
    public boolean isPriceEditable() {
    	return this.isPriceEditable;
    }

    /**
     * @param value the isPriceEditable to set
     */
    public void setPriceEditable(boolean  value) {
    	this.isPriceEditable = value;
    }
  //----------------------------------------------------------------------------------------
    /**
     * @return the priceVO
     */
    public PriceVO getPriceVO() {
    	// Never returns null: a missing price is created and stored on first access, so even this
    	// getter changes state, and setPriceVO(null) is undone on the next call.
    	if (this.priceVO == null)
    		this.priceVO = new PriceVO();
    	return this.priceVO;
    }

    /**
     * @param value the priceVO to set
     */
    public void setPriceVO(PriceVO value) {
    	this.priceVO = value;
    }
  //----------------------------------------------------------------------------------------
    public boolean isBrutto() {
		// These delegates go through getPriceVO, so reading or writing brutto, currency or gross
		// amount creates an empty price when none is set.
		return getPriceVO().isGross();
	}
	public void setBrutto(boolean brutto) {
		getPriceVO().setGross(brutto);
	}
	public String getCurrency() {
		return getPriceVO().getCurrency();
	}
	public void setCurrency(String currency) {
		getPriceVO().setCurrency(currency);
	}
	public BigDecimal getAmountGross() {		
		return getPriceVO().getAmountGross();		
	}
   // ----------------------------------------------------------------------------------------
	/**
	 * creates the cancellation label with price (gross) and information about the valid time window
	 */
	public String getLabel(DateFormat dateFormat) {
		StringBuilder sb = new StringBuilder();
		
		// getPriceVO never returns null, so the formatted gross amount is always written first.
		PriceVO priceVO = getPriceVO();
		if (priceVO != null) {
			CurrencyAmount currencyAmount = priceVO.getCurrencyAmountGross();

			String currency = currencyAmount.format(false, true);
			sb.append(currency);
		}

		// With S and E formatted by dateFormat, start only gives "S...", end only gives "...E" and
		// both give "S...E"; with neither, dates stays null and the label is just the price.
		String dates = null;
		Date startTime = this.getStartTime();
        if (startTime != null) {
            dates = dateFormat.format(startTime);
            dates = dates + "...";
        }

        Date endTime = this.getEndTime();
        if (endTime != null) {
        	if (dates ==null) {
        		dates = "...";
        	}
            dates = dates + dateFormat.format(endTime);
        }
        
        if (dates != null)
        {
        	// appendIfNeeded decides whether the separator goes in before the window.
        	StringHelper.appendIfNeeded(sb, ", ");
        	sb.append(dates);
        }       

		return sb.toString();
	}

}
