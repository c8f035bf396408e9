/*
 * Holds the shared data of a priced offering tied to an event: descriptive texts, tags, a
 * reference code, a time window, an online flag and a disabled flag. Subclasses supply the
 * currency, the gross/net mode and the gross, net and tax amounts, which the getters here wrap
 * into CurrencyAmount values. A validity flag caches the outcome of validate(), and every setter
 * defined here clears it, so the next validate() reruns all checks and gathers every failure into
 * one InvalidValuesException. Tags are kept as one space-separated string that getTagSet() parses
 * on each call.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public abstract class OfferingVO extends AbstractVO<Long> {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;
	
	/**
	 * Each FIELD_ name is passed to the InvalidValue checks in validate() together with its
	 * NULL_ALLOWED_ flag and, for strings, its MAX_LENGTH_ limit.
	 */
	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;
	
	public static final int MAX_LENGTH_TAGS = 1000;
	public static final String FIELD_TAGS = "tags";
	public static final boolean NULL_ALLOWED_TAGS = true;
	
	public static final int MAX_LENGTH_REFERENCE_CODE = 50;
	public static final String FIELD_REFERENCE_CODE = "referenceCode";
	public static final boolean NULL_ALLOWED_REFERENCE_CODE = true;
	
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	
	public static final String FIELD_INFO = "info";
	public static final boolean NULL_ALLOWED_INFO = true;
	
	public static final String FIELD_START_TIME = "startTime";
    public static final boolean NULL_ALLOWED_START_TIME = true;
    
    public static final String FIELD_END_TIME = "endTime";
    public static final boolean NULL_ALLOWED_END_TIME = true;
    
    public static final String FIELD_PRICE_EDITABLE = "priceEditable";
	public static final boolean NULL_ALLOWED_PRICE_EDITABLE = false;

	/**
	 * The string matches the field name onlineAvailbale exactly as that field is spelled below.
	 */
	public static final String FIELD_ONLINE_AVAILABLE = "onlineAvailbale";
	public static final boolean NULL_ALLOWED_ONLINE_AVAILABLE = false;

	public static final String FIELD_ONLINE_INFO = "onlineInfo";
	public static final boolean NULL_ALLOWED_ONLINE_INFO = true;
	
	public static final String FIELD_DISABLED = "disabled";
	public static final boolean NULL_ALLOWED_DISABLED = false;



	/**
	 * Becomes true only at the end of a validate() that collected no errors. Each setter here
	 * resets it to false, and neither constructor sets it, so a new instance is always checked on
	 * its first validate().
	 */
	private boolean valid = false;
    
    protected Long id;
    
    protected Long eventPK;
    
    protected String tags;

	protected String referenceCode;

	protected LanguageString description;
	
	protected LanguageString info;
	
	protected LabelTextCombinationsVO labelTextCombinationsVO;
	
	protected Date startTime;
	
	protected Date endTime;

	protected boolean onlineAvailbale;

	protected LanguageString onlineInfo;

	protected boolean disabled;


	public OfferingVO() {
    }
    
    
    /**
     * Stores each argument as given, without copying the LanguageString or Date arguments, and
     * hands the creation and edit times and users to the superclass; the instance starts
     * unvalidated.
     */
    public OfferingVO(
		Date newTime,
		Date editTime,
    	String newUser,
	    String editUser,
		Long id,
		Long eventPK,
	    String tags,
		String referenceCode,
	    LanguageString description,
    	LanguageString info,
    	LabelTextCombinationsVO labelTextCombinationsVO,
    	Date startTime,
    	Date endTime,
    	boolean onlineAvailbale,
    	LanguageString onlineInfo,
    	boolean disabled
	){
        super(newTime, editTime, newUser, editUser);
        this.id = id;
        this.eventPK = eventPK;
	    this.tags = tags;
		this.referenceCode = referenceCode;
	    this.description = description;
    	this.info = info;
    	this.labelTextCombinationsVO = labelTextCombinationsVO;
    	this.startTime = startTime;
    	this.endTime = endTime;
    	this.onlineAvailbale = onlineAvailbale;
    	this.onlineInfo = onlineInfo;
    	this.disabled = disabled;
    }

    
    public abstract String getCurrency();
	public abstract void setCurrency(String currency);
	
	
	public abstract boolean isGross();
	public abstract void setGross(boolean gross);
	
	/**
	 * True exactly when isGross() is false, so the subclass's gross flag alone decides both modes.
	 */
	public boolean isNet() {
    	return !isGross();
    }
	
	
	public abstract BigDecimal getAmountGross();
	public CurrencyAmount getCurrencyAmountGross() {
		return new CurrencyAmount(getAmountGross(), getCurrency());
	}
	
	
	public abstract BigDecimal getAmountNet();
	public CurrencyAmount getCurrencyAmountNet() {
		return new CurrencyAmount(getAmountNet(), getCurrency());
	}

	
	public abstract BigDecimal getAmountTax();
	public CurrencyAmount getCurrencyAmountTax() {
		return new CurrencyAmount(getAmountTax(), getCurrency());
	}
	
	
	/**
	 * Chooses the amount that matches the mode: the gross amount when isGross() is true, otherwise
	 * the net amount; the tax amount is never chosen here. Example: gross flag true, gross 119 and
	 * net 100 give 119.
	 */
	public BigDecimal getAmount() {
    	BigDecimal amount = null;
    	if (isGross()) {
    		amount = getAmountGross();
    	}
    	else {
    		amount = getAmountNet();
    	}
    	return amount;
    }
	/**
	 * Pairs the mode-dependent amount from getAmount() with the subclass's currency.
	 */
	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount( getAmount(), getCurrency() );
	}
	
	
	@Override
	public Long getPrimaryKey() {
        return id;
    }
	


    @Override
	public OfferingVO clone() {
    	// Replaces the mutable members with copies so the clone and the original share no
    	// LanguageString, label-text or Date object; the remaining fields are Strings, Longs and
    	// booleans, which are immutable.
    	OfferingVO clone =  (OfferingVO) super.clone();
    	clone.description = description != null ? description.clone() : null;
    	clone.info = info != null ? info.clone() : null;
    	clone.labelTextCombinationsVO = labelTextCombinationsVO != null ? labelTextCombinationsVO.clone() : null;
    	clone.startTime = startTime != null ? (Date) startTime.clone() : null;
    	clone.endTime = endTime != null ? (Date) endTime.clone() : null;
    	clone.onlineInfo = onlineInfo != null ? onlineInfo.clone() : null;
    	return clone;
    }
    
    
	public boolean isValid() {
    	return valid;
    }
    

    @Override
	public void validate() throws InvalidValuesException {
        // Skips all checks while the cached flag is set, so a repeated call with no setter in
        // between does nothing and throws nothing.
        if (!isValid()) {
        	InvalidValuesException ive = new InvalidValuesException();

        	// Tags and reference code are replaced by their trim() results before the checks, so
        	// the stored values are the ones measured against MAX_LENGTH_TAGS (1000) and
        	// MAX_LENGTH_REFERENCE_CODE (50).
        	tags = trim(tags);
	    	referenceCode = trim(referenceCode);
	    	
        	// Each check adds to ive instead of throwing, so one call reports all invalid fields
        	// together.
        	InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
        	InvalidValue.checkString(ive, tags, FIELD_TAGS, NULL_ALLOWED_TAGS, MAX_LENGTH_TAGS);
	    	InvalidValue.checkString(ive, referenceCode, FIELD_REFERENCE_CODE, NULL_ALLOWED_REFERENCE_CODE, MAX_LENGTH_REFERENCE_CODE);
        	InvalidValue.checkLanguageString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);
        	InvalidValue.checkLanguageString(ive, info, FIELD_INFO, NULL_ALLOWED_INFO);
        	// Goes through the getter so that a missing label-text object is created empty before
        	// it adds its own errors to ive.
        	getLabelTextCombinationsVO().validate( ive );
        	InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
        	InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
        	// Start and end may each be null on their own, but the pair also goes to the
        	// consecutive-dates check, which reports under the start-time field.
        	InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);
        	InvalidValue.checkLanguageString(ive, onlineInfo, FIELD_ONLINE_INFO, NULL_ALLOWED_ONLINE_INFO);
        	
        	// Throws with every collected error; valid stays false, so the next call checks again.
        	if (ive.count() != 0) {
            	throw ive;
            }
            valid = true;
        }
    }

    
    public Long getID() {
        return id;
    }


    public void setID(Long id) {
    	valid = false;
        this.id = id;
    }


	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		valid = false;
		this.eventPK = eventPK;
	}


	public String getTags() {
		return tags;
	}


	public void setTags(String tags) {
		valid = false;
		this.tags = tags;
	}

	/**
	 * Rebuilds the set from the tag string on every call. Splitting is on single spaces, each
	 * piece is trimmed and empty pieces from repeated spaces are dropped, so "a  b a" yields {a,
	 * b}; a null tag string yields an empty set.
	 */
	public Set<String> getTagSet() {
		Set<String> tagSet = new HashSet<>(32);

		if (tags != null) {
			String[] tagArray = tags.split(" ");
			if (tagArray != null) {
				for (String tag : tagArray) {
					tag = tag.trim();
					if (!tag.isEmpty()) {
						tagSet.add(tag);
					}
				}
			}
		}
		return tagSet;
	}

	/**
	 * A null argument returns false without parsing the tags.
	 */
	public boolean containsTag(String tag) {
		if (tag != null && getTagSet().contains(tag)) {
			return true;
		}
		return false;
	}


	/**
	 * Parses the tag string once for the whole loop and returns true at the first match; a null or
	 * empty collection returns false.
	 */
	public boolean containsAnyTag(Collection<String> tags) {
		if (tags != null) {
			Set<String> tagSet = getTagSet();

			for (String tag : tags) {
				if (tagSet.contains(tag)) {
					return true;
				}
			}
		}

		return false;
	}


	public String getReferenceCode() {
		return referenceCode;
	}


	public void setReferenceCode(String argReferenceCode) {
		valid = false;
		this.referenceCode = argReferenceCode;
	}
	
	public LanguageString getDescription() {
    	return description;
    }
    
    /**
     * Returns null when no description is set; otherwise the lookup for the language is left to
     * LanguageString.getString.
     */
    public String getDescription(String language) {
    	String s = null;
    	if (description != null) {
    		s = description.getString(language);
    	}
    	return s;
    }
    
    public void setDescription(LanguageString argDescription) {
    	valid = false;
        description = argDescription;
    }

    
    public LanguageString getInfo() {
		return info;
	}
	public void setInfo(LanguageString value) {
		valid = false;
		info = value;
	}

	
    /**
     * Creates and keeps an empty LabelTextCombinationsVO on first access, so this getter never
     * returns null; creating it does not reset the valid flag.
     */
    public LabelTextCombinationsVO getLabelTextCombinationsVO() {
       	if(labelTextCombinationsVO == null){
    		labelTextCombinationsVO = new LabelTextCombinationsVO();
       	}
		return labelTextCombinationsVO;
	}
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}
	

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date argStartTime) {
    	valid = false;
        this.startTime = argStartTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date argEndTime) {
    	valid = false;
        this.endTime = argEndTime;
    }


	public boolean isDisabled() {
		return disabled;
	}


	public void setDisabled(boolean argDisabled) {
		valid = false;
		disabled = argDisabled;
	}


	public LanguageString getOnlineInfo() {
		return onlineInfo;
	}
	
	public void setOnlineInfo(LanguageString string) {
		valid = false;
		this.onlineInfo = string;
	}
	
	/**
	 * Returns null when no online info is set, like getDescription(String).
	 */
	public String getOnlineInfo(String language) {
    	String s = null;
    	if (onlineInfo != null) {
    		s = onlineInfo.getString(language);
    	}
    	return s;
    }

	public boolean isOnlineAvailable() {
		return onlineAvailbale;
	}


	public void setOnlineAvailable(boolean onlineAvailable) {
		valid = false;
		this.onlineAvailbale = onlineAvailable;
	}


	/**
	 * Collects the invoice number range keys of all non-zero prices and returns true when at most
	 * one distinct key remains. A missing key counts as -1, so a price with no range differs from
	 * one with a range. Example: ranges 5, null and a zero price on 7 give {5, -1}, so false; no
	 * arguments, or only zero prices, give true.
	 */
	protected boolean haveSameInvoiceNumberRangeIfNotZero(PriceVO ...price){
    	Set<Long> inrIDSet = new HashSet<>();
    	for(PriceVO priceVO : price){
    		if(!priceVO.isZero()){
    			Long inr = priceVO.getInvoiceNoRangePK();
    			if(inr == null){
    				inr = -1L;
    			}
    			inrIDSet.add(inr);
    		}
    	}
    	if(inrIDSet.size() < 2){
    		return true;
    	}
    	return false;
    }
}
