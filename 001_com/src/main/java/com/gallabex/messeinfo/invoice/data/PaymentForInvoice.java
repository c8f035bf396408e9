/*
 * Wraps one PaymentVO and exposes its currency, amount, dates and type under Pay-prefixed getters,
 * reading the wrapped object on every call. getPayAmount pairs the bare amount with the payment
 * currency in a new CurrencyAmount.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.CurrencyAmount;

import de.brirotra.finance.PaymentType;

import java.util.Date;

/**
 * The data of a Payment within a Invoice
 *
 */
public class PaymentForInvoice {
	
	private PaymentVO paymentVO;
	
	public PaymentForInvoice(PaymentVO paymentVO) {
		this.paymentVO = paymentVO;
	}

	public String getPayCurrency() {
		return paymentVO.getCurrency();
	}
	
	public CurrencyAmount getPayAmount() {
		return new CurrencyAmount(paymentVO.getAmount(), paymentVO.getCurrency());
	}

	public Date getPayDate() {
		// Returns the payment record's newTime, which is separate from the booking and document
		// dates below.
		return paymentVO.getNewTime();
	}
	
	public Date getPayBookingDate() {
		return paymentVO.getBookingDate();
	}
	
	public Date getPayDocumentDate() {
		return paymentVO.getDocumentDate();
	}
	
	public PaymentType getPayType() {
		return paymentVO.getType();
	}
	
	public String getPayTypeText() {
		// The type must be non-null here, since getString is called on it directly; the label text
		// comes from PaymentType.
		return paymentVO.getType().getString();
	}

	public String getPayTypeText(String language) {
		return paymentVO.getType().getString(language);
	}
	
}
