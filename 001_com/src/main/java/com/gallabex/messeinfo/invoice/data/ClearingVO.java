/*
 * Records an amount of a payment cleared against an invoice position, optionally tied to an event.
 * validate checks the required keys and the amount, and caches success in a private flag so later
 * calls return at once; each setter clears that flag so the next validate checks again. equals
 * compares the key fields and amount, while hashCode uses only the id.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class ClearingVO extends AbstractVO<Long> {
	
	private static final long serialVersionUID = 1L;
	
	public static final String FIELD_PAYMENT = "payment";
	public static final boolean NULL_ALLOWED_PAYMENT = false;
	
	public static final String FIELD_INVOICE_POSITION = "invoicePosition";
	public static final boolean NULL_ALLOWED_INVOICE_POSITION = false;
	
	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;
	
	public static final String FIELD_AMOUNT = "clearingAmount";
	/**
	 * The amount bounds and, in validate, the precision come from PriceVO, so a clearing accepts
	 * the same amount range as a price.
	 */
	public static final BigDecimal MIN_AMOUNT = PriceVO.MIN_AMOUNT;
	public static final BigDecimal MAX_AMOUNT = PriceVO.MAX_AMOUNT;
	public static final boolean NULL_ALLOWED_AMOUNT = false;
	
	protected Long id;
	protected Long paymentPK;
	protected Long invoicePositionPK;
	protected Long eventPK;
	protected BigDecimal amount;

	/**
	 * Set only by a successful validate and cleared by every setter.
	 */
	private boolean valid = false;
	
	// ----------------------------------------------------------------------------------------
	
	
	public ClearingVO() {
	}

	public ClearingVO(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser, String deleteUser,
			Long id, Long paymentPK, Long invoicePositionPK, Long eventPK, BigDecimal amount) {
		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser);
		this.id = id;
		this.paymentPK = paymentPK;
		this.invoicePositionPK = invoicePositionPK;
		this.eventPK = eventPK;
		this.amount = amount;
	}

	/**
	 * Sets only payment, position and amount, the values validate requires; id, eventPK and all
	 * audit values stay null.
	 */
	public ClearingVO(Long paymentPK, Long invoicePositionPK, BigDecimal amount) {
		this(null, null, null, null, null, null, null, paymentPK, invoicePositionPK, null, amount);
	}

	// ----------------------------------------------------------------------------------------

	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	// ----------------------------------------------------------------------------------------
	
	@Override
	public ClearingVO clone() {
		ClearingVO clone = (ClearingVO) super.clone();
		return clone;
	}

	
	// ----------------------------------------------------------------------------------------
	@Override
	public void validate() throws InvalidValuesException {

		// Skips every check once the object has passed and no setter has run since.
		if (this.valid) {
			return;
		}
		
		InvalidValuesException ive = new InvalidValuesException();
		
		// Payment and invoice position must be non-null; the amount must be non-null, within
		// MIN_AMOUNT and MAX_AMOUNT and fit PriceVO.PRECISION_AMOUNT. checkBigDecimal takes the
		// maximum before the minimum.
		InvalidValue.checkNull(ive, paymentPK, ClearingVO.FIELD_PAYMENT, ClearingVO.NULL_ALLOWED_PAYMENT);
		InvalidValue.checkNull(ive, invoicePositionPK, ClearingVO.FIELD_INVOICE_POSITION, ClearingVO.NULL_ALLOWED_INVOICE_POSITION);
		InvalidValue.checkBigDecimal(ive, amount, ClearingVO.FIELD_AMOUNT, ClearingVO.NULL_ALLOWED_AMOUNT, ClearingVO.MAX_AMOUNT, ClearingVO.MIN_AMOUNT, Integer.valueOf(PriceVO.PRECISION_AMOUNT));
		
		if (ive.count()>0)
			throw ive;

		this.valid = true;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * @return the id
	 */
	public Long getID() {
		return this.id;
	}

	/**
	 * @param value the id to set
	 */
	public void setID(Long value) {
		// invalidate when a value was set
		this.valid = false;
		this.id = value;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * @return the paymentPK
	 */
	public Long getPaymentPK() {
		return this.paymentPK;
	}

	/**
	 * @param value the paymentPK to set
	 */
	public void setPaymentPK(Long value) {
		// invalidate when a value was set
		this.valid = false;
		this.paymentPK = value;
	}
	
	// ----------------------------------------------------------------------------------------

	/**
	 * @return the invoicePositionPK
	 */
	public Long getInvoicePositionPK() {
		return this.invoicePositionPK;
	}

	/**
	 * @param value the invoicePositionPK to set
	 */
	public void setInvoicePositionPK(Long value) {
		// invalidate when a value was set
		this.valid = false;
		this.invoicePositionPK = value;
	}
	
	// ----------------------------------------------------------------------------------------


	/**
	 * @return the eventPK
	 */
	public Long getEventPK() {
		return this.eventPK;
	}

	/**
	 * @param eventPK the eventPK to set
	 */
	public void setEventPK(Long eventPK) {
		// invalidate when a value was set
		this.valid = false;
		this.eventPK = eventPK;
	}

	/**
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return this.amount;
	}

	/**
	 * @param value the amount to set
	 */
	public void setAmount(BigDecimal value) {
		// invalidate when a value was set
		this.valid = false;
		this.amount = value;
	}

	// ----------------------------------------------------------------------------------------

	@Override
	public String toString() {
		return "id: " + this.id 
				+ "\npaymentPK: " + this.paymentPK 
				+ "\ninvoicePositionPK: " + this.invoicePositionPK 
				+ "\neventPK: " + this.eventPK
				+ "\namount: " + this.amount
				; 
	}

	public boolean equals(ClearingVO other) {
		try {
			// id is compared null-safely, but paymentPK, invoicePositionPK and amount call equals
			// on this object's value, so a null there or a null other throws and the catch returns
			// false; eventPK and audit data are not compared. Amounts must match in scale too: 5.0
			// and 5.00 differ under BigDecimal.equals.
			if (Objects.equals(this.id, other.id) &&
					this.paymentPK.equals(other.paymentPK) &&
					this.invoicePositionPK.equals(other.invoicePositionPK) &&
					this.amount.equals(other.amount)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Every clearing without an id hashes to 0.
		if (this.id != null) {
			return this.id.hashCode();
		}
		return 0;
	}

}
