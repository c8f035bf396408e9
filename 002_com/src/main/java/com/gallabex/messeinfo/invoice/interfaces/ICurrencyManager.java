/*
 * Declares currency operations keyed by String currency code: reading one, several or all
 * CurrencyVOs, creating, updating and deleting them, and obtaining a CurrencyConverter. Each
 * method declares both AuthorizationException and ErrorMessageException, so callers handle a
 * refused authorization separately from other errors.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.invoice.data.CurrencyVO;
import com.gallabex.util.CurrencyConverter;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

public interface ICurrencyManager {
	
	CurrencyVO getCurrencyVO(String currencyCode) throws AuthorizationException, ErrorMessageException;
	
	List<CurrencyVO> getCurrencyVOs(Collection<String> currencyCodes) throws AuthorizationException, ErrorMessageException;
	
	List<CurrencyVO> getCurrencyVOs() throws AuthorizationException, ErrorMessageException;
	
	CurrencyConverter getCurrencyConverter() throws AuthorizationException, ErrorMessageException;
	
	CurrencyVO createCurrency(CurrencyVO currencyVO) throws AuthorizationException, ErrorMessageException;
	
	CurrencyVO updateCurrency(CurrencyVO currencyVO) throws AuthorizationException, ErrorMessageException;
	
	void deleteCurrency(String currencyCode) throws AuthorizationException, ErrorMessageException;
}
