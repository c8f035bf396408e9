/*
 * Declares storage and lookup of Datatrans request and response records, both addressed by a
 * String transaction ID. Requests can also be listed by person, by event, or by event and date
 * range. Responses can be listed by a set of IDs, by transaction ID or by status code. Create
 * methods return a String and declare SQLException and InvalidValuesException, while delete
 * methods declare only InvalidValuesException.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.DatatransRequestVO;
import com.gallabex.messeinfo.invoice.data.DatatransResponseVO;

import de.brirotra.auth.AuthorizationException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface IDatatransManager {
	
	DatatransRequestVO getDatatransRequestVO(String transactionID)
	throws AuthorizationException;
	
	List<DatatransRequestVO> getDatatransRequestVOsByPersonPK(Long personPK)
	throws AuthorizationException;
	
	List<DatatransRequestVO> getDatatransRequestVOsByEventPK(Long eventPK)
	throws AuthorizationException;
	
	List<DatatransRequestVO> getDatatransRequestVOs(Long eventPK, Date fromDate, Date toDate)
	throws AuthorizationException;
	
	String createDatatransRequestVO(DatatransRequestVO requestVO) 
	throws SQLException, AuthorizationException, InvalidValuesException;
	
	/**
	 * Variant that takes a mandator UID and a sequence number in addition to the request.
	 */
	String createDatatransRequestVO(DatatransRequestVO requestVO, String mandatorUID, Integer sequenceNo) 
	throws SQLException, AuthorizationException, InvalidValuesException;
	
	void deleteDatatransRequest(String transactionID) 
	throws InvalidValuesException;
	
	DatatransResponseVO getDatatransResponseVO(String transactionID)
	throws AuthorizationException;
	
	List<DatatransResponseVO> getDatatransResponseVOs(Collection<String> transactionIDs) 
	throws AuthorizationException;
	
	/**
	 * Returns a list, unlike getDatatransResponseVO, so callers must handle zero or several
	 * responses for one transaction ID.
	 */
	List<DatatransResponseVO> getDatatransResponseVOsByTransactionID(String transactionID)
	throws AuthorizationException;
	
	List<DatatransResponseVO> getDatatransResponseVOsByStatus(String statusCode) 
	throws AuthorizationException;
	
	String createDatatransResponseVO(DatatransResponseVO responseVO) 
	throws SQLException, AuthorizationException, InvalidValuesException;
	
	void deleteDatatransResponse(String transactionID) 
	throws InvalidValuesException;
	
}
