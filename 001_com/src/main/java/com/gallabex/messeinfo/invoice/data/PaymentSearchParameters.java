/*
 * Carries filter values for a payment search: person and event keys, currency, amount bounds,
 * booking and cancelation date bounds, text fields, account, invoice and participant numbers, and
 * a cleared flag. It only stores values and performs no checks. Every field has an object type and
 * may be null, and toString lists all of them one per line.
 */
package com.gallabex.messeinfo.invoice.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PaymentSearchParameters implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	protected Long personPK;
    
    protected Long eventPK;
    
    protected String currency;
  
    /**
     * The amount bounds are stored independently; nothing here requires minAmount to be at most
     * maxAmount, or either to be set.
     */
    protected BigDecimal minAmount;
    
    protected BigDecimal maxAmount;
    
    /**
     * The date setters keep the caller's Date reference, so a later change to that Date object
     * also changes this filter.
     */
    protected Date minBookingDate;
    
    protected Date maxBookingDate; 
    
    protected Date minCancelationDate;
    
    protected Date maxCancelationDate;
    
    protected String documentNo;
    
    protected String payer;
    
    protected String description;
    
    protected String type;
    
    /**
     * The account numbers, invoiceNo and participantNo are Integers, so each can be left null,
     * unlike a primitive int.
     */
    protected Integer creditAccountNo;
    
    protected Integer customerAccountNo;
    
    /**
     * Declared as Boolean rather than boolean, so besides true and false it can also be null.
     */
    protected Boolean cleared;

    protected Integer invoiceNo;

    protected Integer participantNo;
    
    
    public Long getPersonPK() {
		return personPK;
	}

	public void setPersonPK(Long pPersonPK) {
		personPK = pPersonPK;
	}

	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long pEventPK) {
		eventPK = pEventPK;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String pCurrency) {
		currency = pCurrency;
	}

	public BigDecimal getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(BigDecimal pMinAmount) {
		minAmount = pMinAmount;
	}

	public BigDecimal getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(BigDecimal pMaxAmount) {
		maxAmount = pMaxAmount;
	}

	public Date getMinBookingDate() {
		return minBookingDate;
	}

	public void setMinBookingDate(Date pMinBookingDate) {
		minBookingDate = pMinBookingDate;
	}

	public Date getMaxBookingDate() {
		return maxBookingDate;
	}

	public void setMaxBookingDate(Date pMaxBookingDate) {
		maxBookingDate = pMaxBookingDate;
	}

	public Date getMinCancelationDate() {
		return minCancelationDate;
	}

	public void setMinCancelationDate(Date pMinCcancelationDate) {
		minCancelationDate = pMinCcancelationDate;
	}

	public Date getMaxCancelationDate() {
		return maxCancelationDate;
	}

	public void setMaxCancelationDate(Date pMaxCancelationDate) {
		maxCancelationDate = pMaxCancelationDate;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String pDocumentNo) {
		documentNo = pDocumentNo;
	}

	public String getPayer() {
		return payer;
	}

	public void setPayer(String pPayer) {
		payer = pPayer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String pDescription) {
		description = pDescription;
	}

	public String getType() {
		return type;
	}

	public void setType(String pType) {
		type = pType;
	}

	public Integer getCreditAccountNo() {
		return creditAccountNo;
	}

	public void setCreditAccountNo(Integer pCreditAccountNo) {
		creditAccountNo = pCreditAccountNo;
	}

	public Integer getCustomerAccountNo() {
		return customerAccountNo;
	}

	public void setCustomerAccountNo(Integer pCustomerAccountNo) {
		customerAccountNo = pCustomerAccountNo;
	}

	public Boolean getCleared() {
		return cleared;
	}

	public void setCleared(Boolean pCleared) {
		cleared = pCleared;
	}
	
	public Integer getInvoiceNo() {
		return invoiceNo;
	}
	
	public void setInvoiceNo(Integer pInvoiceNo) {
		invoiceNo = pInvoiceNo;
	}

	public Integer getParticipantNo() {
		return participantNo;
	}

	public void setParticipantNo(Integer participantNo) {
		this.participantNo = participantNo;
	}

	@Override
	public String toString() {
		// Each field after the first is preceded by a newline, and null fields are written as the
		// text "null" by append. Example: with only eventPK 7 set, the output starts "personPK:
		// null", then "eventPK: 7", then "currency: null".
		StringBuffer sb = new StringBuffer();
		sb.append( "personPK: ").append(personPK);
		sb.append( "\n").append( "eventPK: ").append(eventPK);
		sb.append( "\n").append( "currency: ").append(currency);
	    sb.append( "\n").append( "minAmount: ").append(minAmount);
		sb.append( "\n").append( "maxAmount: ").append(maxAmount);
	    sb.append( "\n").append( "minBookingDate: ").append(minBookingDate);
	    sb.append( "\n").append( "maxBookingDate: ").append(maxBookingDate);
	    sb.append( "\n").append( "minCancelationDate: ").append(minCancelationDate);
	    sb.append( "\n").append( "maxCancelationDate: ").append(maxCancelationDate);
	    sb.append( "\n").append( "documentNo: ").append(documentNo);
	    sb.append( "\n").append( "payer: ").append(payer);
	    sb.append( "\n").append( "description: ").append(description);
	    sb.append( "\n").append( "type: ").append(type);
	    sb.append( "\n").append( "creditAccountNo: ").append(creditAccountNo);
	    sb.append( "\n").append( "customerAccountNo: ").append(customerAccountNo);
	    sb.append( "\n").append( "cleared: ").append(cleared);
	    sb.append( "\n").append( "invoiceNo: ").append(invoiceNo);
	    sb.append( "\n").append( "participantNo: ").append(participantNo);
	    
		return sb.toString(); 
	}
}
