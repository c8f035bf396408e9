/*
 * Declares payment operations: creating payment IDs for an invoice or a participant, refunding an
 * amount against an invoice, and fetching payment details by payment ID. All methods except
 * getPaymentDetails may throw AuthorizationException as well as ErrorMessageException.
 */
package de.brirotra.finance.easycheckout;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.finance.easycheckout.json.PaymentDetailsBody;

import java.math.BigDecimal;
import java.util.List;

public interface EasyCheckoutManager {

	/** Invoices */

	public String createPaymentIdForInvoice(Long invoiceId) 
			throws AuthorizationException, ErrorMessageException;
	
	
	/** Payer */
	
	public List<String> createPaymentIdsForParticipant(Long participantID, Long eventID) 
			throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Returns a single ID for an explicit amount and currency ID, whereas
	 * createPaymentIdsForParticipant returns a list from the participant and event alone.
	 */
	public String createPaymentIdForParticipant(Long participantID, BigDecimal amount, String currencyID, Long eventID) 
			throws AuthorizationException, ErrorMessageException;
	
	
	/** Refunds */
	
	public void refundPayment(Long invoiceId, BigDecimal amount) 
			throws AuthorizationException, ErrorMessageException;
	
	
	/** Other */
	
	public PaymentDetailsBody getPaymentDetails(String paymentId) throws ErrorMessageException;

}
