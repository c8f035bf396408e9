/*
 * Declares storage operations for PayEngineRequest records: create, reads by ID, by one or many
 * order IDs, by event within a date range and by payer, and deletes by ID or by whole event.
 */
package de.brirotra.finance.payengine;

import com.gallabex.time.I18NTemporal;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Interface of PayEngineRequestManager. 
 * 
 */

public interface PayEngineRequestManager {

	//ejbInterfaceMethods ------------------------------------------------------
	public PayEngineRequest create(PayEngineRequest object) throws ErrorMessageException;
	
	public PayEngineRequest read(Long ID);
	/**
	 * The order-ID reads, readByEvent and deleteByEvent declare a bare Exception, so callers must
	 * catch Exception itself.
	 */
	public List<PayEngineRequest> readByOrderID(String orderID) throws Exception;

	public List<PayEngineRequest> readByOrderIDs(Collection<String> orderIDs) throws Exception;

	public List<PayEngineRequest> readByEvent(Long eventID, I18NTemporal fromDate, I18NTemporal toDate) throws Exception;
	
	/**
	 * The payer is given as a participant ID.
	 */
	public List<PayEngineRequest> readByPayer(Long participantID);
	
	/**
	 * Only delete declares AuthorizationException in addition to ErrorMessageException.
	 */
	public void delete(Long ID) throws AuthorizationException, ErrorMessageException;
	
	public void deleteByEvent(Long eventID) throws Exception;
}
