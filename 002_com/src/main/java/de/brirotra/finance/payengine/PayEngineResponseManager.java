/*
 * Declares storage operations for PayEngineResponse records: two create variants, reads by ID,
 * order ID or IDs, event within a date range and pay ID, then update and deletes by ID or by
 * event.
 */
package de.brirotra.finance.payengine;

import com.gallabex.time.I18NTemporal;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Interface of PayEngineResponseManager. 
 * 
 */

public interface PayEngineResponseManager {

	//ejbInterfaceMethods ------------------------------------------------------
	public PayEngineResponse create(PayEngineResponse object) throws ErrorMessageException;
	
	/**
	 * Has the same signature and checked exception as create, so callers choose between the two
	 * variants by name alone.
	 */
	public PayEngineResponse createWithNewTX(PayEngineResponse object) throws ErrorMessageException;
	
	public PayEngineResponse read(Long ID);
	/**
	 * Unlike their counterparts in PayEngineRequestManager, these order-ID and event reads declare
	 * no checked exception.
	 */
	public List<PayEngineResponse> readByOrderID(String orderID);
	public List<PayEngineResponse> readByOrderIDs(Collection<String> orderIDs);
	public List<PayEngineResponse> readByEvent(Long eventID, I18NTemporal fromDate, I18NTemporal toDate);
	
	/**
	 * Looks records up by a numeric pay ID, where the request manager reads by a payer's
	 * participant ID.
	 */
	public List<PayEngineResponse> readByPayID(Long payID);
	public PayEngineResponse update(PayEngineResponse object) throws ErrorMessageException;
	
	public void delete(Long ID) throws AuthorizationException, ErrorMessageException;
	
	/**
	 * deleteByEvent is the only method here that declares a bare Exception.
	 */
	public void deleteByEvent(Long eventID) throws Exception;

}
