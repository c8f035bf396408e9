package com.gallabex.util;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The converter between currencies that ICurrencyManager.getCurrencyConverter returns and
 * InvoiceCVO carries. No caller in this code base builds one or converts with it, so it has no
 * members.
 */
public class CurrencyConverter implements Serializable {

	private static final long serialVersionUID = 1L;

}
