/*
 * Holds one booking's data for invoicing: keys of its event, offering and optional package
 * booking, its dates, a multilingual info text, a position, and two lists of recipient links, one
 * for benefit and one for invoice recipients. Subclasses supply the amounts, currency and tax
 * split, and the getters here wrap them in CurrencyAmount values or choose between gross and net.
 * A recipient link counts as deleted once it has a delete time, and most readers look only at
 * entries whose delete time is null. A valid flag records a passed validate(), which also fills
 * the cached invoice recipient key. Every setter clears the flag, and so does handing out the live
 * invoice recipient list.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Subclasses decide how the totals, tax split and currency are computed; the recipient bookkeeping
 * and validation here are shared.
 */
abstract public class BookingVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 2L;

    public static final String FIELD_BOOKING_NO = "bookingNo";
	public static final int MIN_BOOKING_NO = 0;
	public static final int MAX_BOOKING_NO = 99999999;
	public static final boolean NULL_ALLOWED_BOOKING_NO = true;

    public static final String FIELD_BOOKING_DATE = "bookingDate";
	public static final boolean NULL_ALLOWED_BOOKING_DATE = true;

	public static final String FIELD_CANCELATION_DATE = "cancelationDate";
	public static final boolean NULL_ALLOWED_CANCELATION_DATE = true;

	public static final String FIELD_INFO = "info";
	public static final boolean NULL_ALLOWED_INFO = true;

	public static final String FIELD_PRICE = "price";
	public static final boolean NULL_ALLOWED_PRICE = false;

	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_BENEFIT_RECIPIENTS = "benefitRecipients";

    public static final String FIELD_INVOICE_RECIPIENT = "invoiceRecipient";

	public static final String FIELD_OFFERING = "offering";
	public static final boolean NULL_ALLOWED_OFFERING = false;

	public static final String FIELD_PACKAGE_BOOKING = "packageBooking";
	public static final boolean NULL_ALLOWED_PACKAGE_BOOKING = true;

	public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = 0;


	/**
	 * Set to true only by a validate() run that found no errors, so the next validate() returns at
	 * once until something resets it.
	 */
	private boolean valid = false;

    protected Long id;
	protected Integer bookingNo;
    protected Date bookingDate;
	protected Date cancelationDate;
	protected Date infoEditTime;
	protected LanguageString info;
    protected Long eventPK;

	/**
	 * Entries with a delete time stay in the list as history, so readers filter on getDeleteTime()
	 * instead of relying on list size.
	 */
	protected List<BookingRecipientVO> benefitBookingRecipientVOs;
	protected List<BookingRecipientVO> invoiceBookingRecipientVOs;

	/**
	 * Cached key of the first invoice entry without a delete time; it is filled by validate(),
	 * getInvoiceRecipientPK() or setInvoiceRecipientPK() and cleared wherever the invoice list may
	 * change.
	 */
	protected Long invoiceRecipientPK;

    protected Long offeringPK;
	protected Long packageBookingPK;

	protected Integer position;


    protected BookingVO(){}


	/**
	 * The lists are stored as given, and their entries keep whatever booking key they already
	 * carry, since only setID() rewrites those keys.
	 */
	protected BookingVO(Date newTime, Date editTime, String newUser, String editUser,
					 Long id, Integer bookingNo, Date bookingDate, Date cancelationDate, Date infoEditTime, LanguageString info,
					 Long eventPK,
					 List<BookingRecipientVO> benefitRecipientVOs,
					 List<BookingRecipientVO> invoiceRecipientVOs,
					 Long offeringPK, Long packageBookingPK, Integer position) {
		super(newTime, editTime, newUser, editUser);
        this.id = id;
		this.bookingNo = bookingNo;
        this.bookingDate = bookingDate;
		this.cancelationDate = cancelationDate;
		this.infoEditTime = infoEditTime;
		this.info = info;
        this.eventPK = eventPK;
		this.benefitBookingRecipientVOs = benefitRecipientVOs;
		this.invoiceBookingRecipientVOs = invoiceRecipientVOs;
        this.offeringPK = offeringPK;
		this.packageBookingPK = packageBookingPK;
		this.position = position;
	}


    @Override
    public Long getPrimaryKey() {
        return id;
    }


	/**
	 * Clones the object, especially deep cloning all recipientVOs
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#clone()
	 */
	@Override
    public BookingVO clone() {
		// The mutable Date, LanguageString and list fields are replaced below by their clones, so
		// that changing the clone does not reach this object; the Long and Integer fields are
		// immutable and may be shared.
		BookingVO clone = (BookingVO) super.clone();

		clone.bookingDate = this.bookingDate != null ? (Date) this.bookingDate.clone() : null;
		clone.cancelationDate = this.cancelationDate != null ? (Date) this.cancelationDate.clone() : null;
		clone.infoEditTime = this.infoEditTime != null ? (Date) this.infoEditTime.clone() : null;
		clone.info = this.info != null ? this.info.clone() : null;

		// deep cloning
		clone.benefitBookingRecipientVOs = CloneHelper.deepCloneList(benefitBookingRecipientVOs);
		clone.invoiceBookingRecipientVOs = CloneHelper.deepCloneList(invoiceBookingRecipientVOs);

		return clone;
	}

    abstract public BigDecimal getTotalAmountGross();
    @Deprecated
    public BigDecimal getTotalAmountBrutto() {
        return this.getTotalAmountGross();
    }
	abstract public BigDecimal getTotalAmountNet();
	@Deprecated
	public BigDecimal getTotalAmountNetto() {
		return this.getTotalAmountNet();
	}
    abstract public BigDecimal getTotalAmountTax();

	/**
	 * The total price of the booking.
	 * @return	The total amount
	 */
	abstract public BigDecimal getTotalAmount();

	/**
	 * The already invoiced amount of this booking.
	 * @return	The invoiced amount
	 */
	abstract public BigDecimal getInvoicedAmount();

	/**
	 * Each CurrencyAmount getter pairs one subclass amount with getCurrency() and builds a new
	 * object on every call.
	 */
	public CurrencyAmount getCurrencyAmountGross() {
		return new CurrencyAmount(this.getTotalAmountGross(), this.getCurrency());
	}

    @Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
        return this.getCurrencyAmountGross();
	}

	public CurrencyAmount getCurrencyAmountNet() {
		return new CurrencyAmount(this.getTotalAmountNet(), this.getCurrency());
	}

	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return this.getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax() {
		return new CurrencyAmount(this.getTotalAmountTax(), this.getCurrency());
	}

	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount(this.getTotalAmount(), this.getCurrency());
	}
	
	/**
	 * Returns if the amount of this booking and additional benefits amount to ZERO
	 * @return	true if all amounts are ZERO
	 */
	abstract public boolean isZero();

	public boolean isValid() {
		return this.valid;
	}


    @Override
    public void validate() throws InvalidValuesException {
        // A booking that passed before and has not been changed through a setter is not checked
        // again.
        if (this.isValid()) {
            return;
        }

        // Every check adds to the same exception, so a single throw reports all invalid fields at
        // once instead of only the first.
        InvalidValuesException ive = new InvalidValuesException();

		// Bounds are passed maximum first, then minimum; bookingNo may be null, but position must
		// be present and lie within 0 to 9999.
		InvalidValue.checkInteger(ive, this.bookingNo, FIELD_BOOKING_NO, NULL_ALLOWED_BOOKING_NO, MAX_BOOKING_NO, MIN_BOOKING_NO);
		InvalidValue.checkNull(ive, this.bookingDate, FIELD_BOOKING_DATE, NULL_ALLOWED_BOOKING_DATE);
		InvalidValue.checkNull(ive, this.cancelationDate, FIELD_CANCELATION_DATE, NULL_ALLOWED_CANCELATION_DATE);
		InvalidValue.checkLanguageString(ive, this.info, FIELD_INFO, NULL_ALLOWED_INFO);
		InvalidValue.checkNull(ive, this.offeringPK, FIELD_OFFERING, NULL_ALLOWED_OFFERING);
		InvalidValue.checkNull(ive, this.packageBookingPK, FIELD_PACKAGE_BOOKING, NULL_ALLOWED_PACKAGE_BOOKING);
		InvalidValue.checkInteger(ive, this.position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);

        InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);

		// The cached key is cleared first, so that a stale key cannot satisfy the recipient check
		// below.
		this.invoiceRecipientPK = null;
		if (this.invoiceBookingRecipientVOs != null) {
			// There must be a single non deleted recipient / PK left.
			for (BookingRecipientVO recipientVO : this.invoiceBookingRecipientVOs) {
				if (recipientVO.getDeleteTime() == null) {
					if (this.invoiceRecipientPK == null) {
						this.invoiceRecipientPK = recipientVO.getRecipientPK();
					}
					else {
						ive.add(new InvalidValue(InvoiceMessage.MoreThanOneInvoiceRecipient));
					}
				}
			}
		}

		// A null list, an empty list or a list of only deleted entries ends here as a nullValue
		// error for the invoice recipient.
		if (this.invoiceRecipientPK == null) {
			ive.add(new InvalidValue("nullValue", FIELD_INVOICE_RECIPIENT));
		}

		if (ive.count() > 0) {
			throw ive;
		}

        // Reached only when no check failed; the invoice recipient key found above stays cached.
        this.valid = true;
    }


    public Long getID() {
        return id;
    }


	public Integer getBookingNo() {
		return this.bookingNo;
	}


    public Date getBookingDate() {
        return this.bookingDate;
    }


	public Date getCancelationDate() {
		return this.cancelationDate;
	}

	public Date getInfoEditTime() {
		return this.infoEditTime;
	}

	/**
	 * Any cancellation date counts, whatever its value, so clearing the date is the only way to
	 * undo a cancellation.
	 */
	public boolean isCanceled() {
		if (this.cancelationDate != null) {
			return true;
		}
		else {
			return false;
		}
	}


    public Long getEventPK() {
        return eventPK;
    }


	/**
	 * Creates and keeps an empty list on first use, so callers can add entries to the returned
	 * list directly.
	 */
	public List<BookingRecipientVO> getBenefitRecipientVOs() {
		if (this.benefitBookingRecipientVOs == null) {
			this.benefitBookingRecipientVOs = new ArrayList<>();
		}

		return this.benefitBookingRecipientVOs;
	}


	/**
	 * Only entries without a delete time are taken; list order is kept and duplicate keys are not
	 * merged.
	 */
	public List<Long> getBenefitRecipientPKs() {
		Collection<BookingRecipientVO> recipientVOs = this.getBenefitRecipientVOs();
		List<Long> recipientPKs = new ArrayList<>(recipientVOs.size());
		for (BookingRecipientVO recipientVO: recipientVOs) {
			if (recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}
		return recipientPKs;
	}


	/**
	 * Returns null when the list is null or empty or when every entry has a delete time.
	 */
	public Long getBenefitRecipientPK() {
		Long benefitRecipientPK = null;
		if (this.benefitBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : this.benefitBookingRecipientVOs) {
				if (recipientVO.getDeleteTime() == null) {
					// the first non deleted recipient is taken
					benefitRecipientPK = recipientVO.getRecipientPK();
					break;
				}
			}
		}
		return benefitRecipientPK;
	}


	public List<BookingRecipientVO> getInvoiceRecipientVOs() {
		// The live list may be changed by the caller, so validation and the cached PK must be redone.
		this.valid = false;
		this.invoiceRecipientPK = null;
		if (this.invoiceBookingRecipientVOs == null) {
			this.invoiceBookingRecipientVOs = new ArrayList<>();
		}

		return this.invoiceBookingRecipientVOs;
	}


	/**
	 * Unlike the other readers, this lists the keys of all invoice entries, deleted ones included.
	 * Because it goes through getInvoiceRecipientVOs(), calling it also clears the valid flag and
	 * the cached key.
	 */
	public Collection<Long> getInvoiceRecipientPKs() {
		Collection<BookingRecipientVO> recipientVOs = this.getInvoiceRecipientVOs();
		Collection<Long> recipientPKs = new ArrayList<>(recipientVOs.size());
		for (BookingRecipientVO recipientVO: recipientVOs) {
			recipientPKs.add(recipientVO.getRecipientPK());
		}
		return recipientPKs;
	}


	/**
	 * A null result is not cached, so while no live entry exists the list is scanned again on
	 * every call.
	 */
	public Long getInvoiceRecipientPK() {
		if (this.invoiceRecipientPK == null) {
			if (this.invoiceBookingRecipientVOs != null) {
				for (BookingRecipientVO recipientVO : this.invoiceBookingRecipientVOs) {
					if (recipientVO.getDeleteTime() == null) {
						// the first non deleted recipient is taken and cached
						this.invoiceRecipientPK = recipientVO.getRecipientPK();
						break;
					}
				}
			}

		}
		return this.invoiceRecipientPK;
	}


	/**
	 * Picks the same entry as getInvoiceRecipientPK(), but returns the whole entry and caches
	 * nothing.
	 */
	public BookingRecipientVO getInvoiceBookingRecipientVO() {
		BookingRecipientVO invoiceBookingRecipientVO = null;

		if (this.invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO bookingRecipientVO : this.invoiceBookingRecipientVOs) {
				if (bookingRecipientVO.getDeleteTime() == null) {
					// the first non deleted recipient is taken
					invoiceBookingRecipientVO = bookingRecipientVO;
					break;
				}
			}
		}

		return invoiceBookingRecipientVO;
	}


	/**
	 * Example: deleted entries with delete times t1 < t2 yield the t2 entry; because before() is
	 * strict, on equal times the earlier entry in the list wins.
	 */
	public BookingRecipientVO getFormerInvoiceBookingRecipientVO() {
		BookingRecipientVO formerInvoiceBookingRecipientVO = null;

		if (this.invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO bookingRecipientVO : this.invoiceBookingRecipientVOs) {
				if (bookingRecipientVO.getDeleteTime() != null) {
					// We get the latest deleted entry, if there are multiple
					if (formerInvoiceBookingRecipientVO == null || formerInvoiceBookingRecipientVO.getDeleteTime().before(bookingRecipientVO.getDeleteTime())) {
						formerInvoiceBookingRecipientVO = bookingRecipientVO;
					}
				}
			}
		}

		return formerInvoiceBookingRecipientVO;
	}


	/**
	 * The HashSet drops duplicates, so a key found in both lists, or twice in one list, appears
	 * once, in no set order. The call to getInvoiceRecipientVOs() also clears the valid flag and
	 * the cached key.
	 */
	public Collection<Long> getRecipientPKs(boolean withDeleted) {
		Collection<BookingRecipientVO> benefitRecipientVOs = this.getBenefitRecipientVOs();
		Collection<BookingRecipientVO> invoiceRecipientVOs = this.getInvoiceRecipientVOs();
		Collection<Long> recipientPKs = new HashSet<>(benefitRecipientVOs.size() + invoiceRecipientVOs.size());

		for (BookingRecipientVO recipientVO:benefitRecipientVOs) {
			if (withDeleted || recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}

		for (BookingRecipientVO recipientVO:invoiceRecipientVOs) {
			if (withDeleted || recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}
		return recipientPKs;
	}

    public Long getOfferingPK() {
        return this.offeringPK;
    }

	public Long getPackageBookingPK() {
		return this.packageBookingPK;
	}


	public Integer getPosition() {
		return this.position;
	}


    /**
     * The new key is copied into every entry of both lists, deleted ones included, so that all
     * links point to this booking's key.
     */
    public void setID(Long value) {
		this.valid = false;
		this.id = value;
		if (this.benefitBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : this.benefitBookingRecipientVOs) {
				recipientVO.setBookingPK(this.id);
			}
		}
		if (this.invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : this.invoiceBookingRecipientVOs) {
				recipientVO.setBookingPK(this.id);
			}
		}
    }


	public void setBookingNo(Integer value) {
		this.valid = false;
		this.bookingNo = value;
	}


    public void setBookingDate(Date value) {
		this.valid = false;
		this.bookingDate = value;
    }


	public void setCancelationDate(Date value) {
		this.valid = false;
		this.cancelationDate = value;
	}

	public void setInfoEditTime(Date value) {
		this.valid = false;
		this.infoEditTime = value;
	}


    public void setEventPK(Long value) {
		this.valid = false;
		this.eventPK = value;
    }


	public void setBenefitRecipientVOs(List<BookingRecipientVO> value) {
		this.valid = false;
		this.benefitBookingRecipientVOs = value;
	}


	/**
	 * Sets the benefit recipient of this booking, replacing all existing benefit recipients.
	 *
	 * @param benefitRecipientPK
	 */
	public void setBenefitRecipientPK(Long benefitRecipientPK) {
		this.valid = false;

		// The new entry takes the current id, which may still be null until setID() rewrites it,
		// and the booking's newTime.
		BookingRecipientVO recipientVO = new BookingRecipientVO(this.id, benefitRecipientPK, this.newTime, null);
		// Make sure there is only one benefit recipient
		this.getBenefitRecipientVOs().clear();
		this.getBenefitRecipientVOs().add(recipientVO);
	}


	/**
	 * Sets the benefit recipients of this booking, replacing all existing benefit recipients.
	 *
	 * @param benefitRecipientPKs
	 */
	public void setBenefitRecipientPKs(Collection<Long> benefitRecipientPKs) {
		this.valid = false;

		Collection<BookingRecipientVO> recipientVOs = this.getBenefitRecipientVOs();
		recipientVOs.clear();
		// A null collection leaves the list empty; a key given twice creates two entries.
		if (benefitRecipientPKs != null) {
			for (Long recipientPK : benefitRecipientPKs) {
				BookingRecipientVO recipientVO = new BookingRecipientVO(this.id, recipientPK, this.newTime, null);
				recipientVOs.add(recipientVO);
			}
		}
	}


	/**
	 * Sets the invoice recipient of this booking, replacing all existing invoice recipients.
	 *
	 * @param newInvoiceRecipientPK
	 */
	public void setInvoiceRecipientPK(Long newInvoiceRecipientPK) {
		this.valid = false;

		BookingRecipientVO recipientVO = new BookingRecipientVO(this.id, newInvoiceRecipientPK, this.newTime, null);
		// getInvoiceRecipientVOs clears valid and the cache; the cache is set again below.
		// Make sure there is only one invoice recipient
		this.getInvoiceRecipientVOs().clear();
		this.getInvoiceRecipientVOs().add(recipientVO);
		// The key is known without a scan, but valid stays false until validate() runs again.
		this.invoiceRecipientPK = recipientVO.getRecipientPK();
	}


	/**
	 * The list is stored by reference and may be null, in which case the getters create an empty
	 * one on demand.
	 */
	public void setInvoiceRecipientVOs(List<BookingRecipientVO> value) {
		this.valid = false;
		this.invoiceBookingRecipientVOs = value;
		this.invoiceRecipientPK = null;
	}


	public LanguageString getInfo() {
		return this.info;
	}

    public void setInfo(LanguageString argInfo) {
		this.valid = false;
    	this.info = argInfo;
    }


    public void setOfferingPK(Long value) {
		this.valid = false;
		this.offeringPK = value;
    }


	public void setPackageBookingPK(Long value) {
		this.valid = false;
		this.packageBookingPK = value;
	}


	public void setPosition(Integer value) {
		this.valid = false;
		this.position = value;
	}

    
    abstract public String getCurrency();
    
    abstract public boolean isGross();
    
    abstract public BigDecimal getAmountOrigGross();

    @Deprecated
    public BigDecimal getAmountOrigBrutto() {
        return this.getAmountOrigGross();
    }

    abstract public BigDecimal getAmountOrigNet();

    @Deprecated
    public BigDecimal getAmountOrigNetto() {
        return this.getAmountOrigNet();
    }

	abstract public BigDecimal getAmountOrigTax();
	
	abstract public Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap();

	/**
	 * Chooses the original gross or net amount according to isGross(), going through the
	 * deprecated aliases.
	 */
	public BigDecimal getAmountOrig() {
		if (isGross()) {
			return this.getAmountOrigBrutto();
		}
		else {
			return this.getAmountOrigNetto();
		}
	}

	public CurrencyAmount getOriginalCurrencyAmountGross() {
		CurrencyAmount ca = new CurrencyAmount(this.getAmountOrigGross(), this.getCurrency());
		return ca;
	}

    @Deprecated
	public CurrencyAmount getOriginalCurrencyAmountBrutto() {
        return this.getOriginalCurrencyAmountGross();
	}

    public CurrencyAmount getOriginalCurrencyAmountNet() {
        CurrencyAmount ca = new CurrencyAmount(this.getAmountOrigNet(), this.getCurrency());
        return ca;
    }
    
	@Deprecated
    public CurrencyAmount getOriginalCurrencyAmountNetto() {
        return this.getOriginalCurrencyAmountNet();
    }

	public CurrencyAmount getOriginalCurrencyAmountTax() {
		CurrencyAmount ca = new CurrencyAmount(this.getAmountOrigTax(), this.getCurrency());
		return ca;
	}
	
	public CurrencyAmount getOriginalCurrencyAmount() {
		CurrencyAmount ca = new CurrencyAmount(this.getAmountOrig(), this.getCurrency());
		return ca;
	}
}
