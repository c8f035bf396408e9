package com.gallabex.messeinfo.invoice.interfaces;

/**
 * sort InvoiceVO and InvoicePosition: id, no, date
 */
public enum InvoiceOrder {
	/**
	 * The constant names are lowercase, and name() and valueOf() use exactly these spellings.
	 */
	id,
	no,
	date;

}
