/*
 * Declares storage operations for EasyCheckoutResponse records: create, read by ID, event,
 * participant, payment ID, or payment ID with a WebhookEvent, then update and delete by ID.
 */
package de.brirotra.finance.easycheckout;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
 * Interface of EasyCheckoutResponseManager methods. 
 *
 */

public interface EasyCheckoutResponseManager {

	/**
	 * Create and update exist only in WithNewTransaction form, and only these two declare
	 * ErrorMessageException.
	 */
	public EasyCheckoutResponse createWithNewTransaction(EasyCheckoutResponse easyCheckoutResponse) throws ErrorMessageException;
	
	public EasyCheckoutResponse read(Long ID);
	
	public List<EasyCheckoutResponse> readByEvent(Long eventID);
	
	public List<EasyCheckoutResponse> readByParticipant(Long participantID);
	
	public List<EasyCheckoutResponse> readByPaymentId(String paymentId);

	/**
	 * Takes the same payment ID as readByPaymentId and adds a WebhookEvent argument.
	 */
	public List<EasyCheckoutResponse> readByPaymentIdAndWebhookEvent(String paymentId, WebhookEvent webhookEvent);

	public EasyCheckoutResponse updateWithNewTransaction(EasyCheckoutResponse easyCheckoutResponse) throws ErrorMessageException;
	
	public void delete(Long ID);

}
