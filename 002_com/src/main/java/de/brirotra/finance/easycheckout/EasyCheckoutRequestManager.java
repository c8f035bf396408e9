package de.brirotra.finance.easycheckout;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;

/**
* This is the interface of the class implementing the EasyCheckoutRequestManager Local EJB. 
*/

public interface EasyCheckoutRequestManager {
	
	public EasyCheckoutRequest create(EasyCheckoutRequest pp) throws ErrorMessageException;
	
	public EasyCheckoutRequest read(Long ID);
	
	public List<EasyCheckoutRequest> readByEvent(Long eventID);
	
	public List<EasyCheckoutRequest> readByParticipant(Long participantID);

	/**
	 * This also filters by type, whereas EasyCheckoutResponseManager.readByPaymentId takes only
	 * the payment ID.
	 */
	public List<EasyCheckoutRequest> readByPaymentId(String paymentId, EasyCheckoutRequestType type);
	
	public EasyCheckoutRequest update(EasyCheckoutRequest pp) throws ErrorMessageException;
	
	/**
	 * Declares no checked exception, unlike create and update.
	 */
	public void delete(Long ID);

	/** Transactionally lock the given EasyCheckoutRequest until the end of the transaction.
	 *
	 * Should be run at the beginning of the transaction, otherwise the DB might lock it before waiting
	 */
	public void lock(EasyCheckoutRequest r);
}
