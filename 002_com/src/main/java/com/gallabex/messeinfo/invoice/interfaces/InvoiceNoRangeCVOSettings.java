package com.gallabex.messeinfo.invoice.interfaces;

import java.io.Serializable;

/**
 * Settings to configure which part of a InvoiceNoRangeCVO is returned by the server. These settings should be used in
 * the serverside InvoiceManagers.
 */
public class InvoiceNoRangeCVOSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/** Whether to load ALL available invoice templates. */
	public boolean withInvoiceTemplates = false;

	/**
	 * False by default, so a fresh instance loads neither templates nor min/max dates.
	 */
	public boolean withMinMaxInvoiceDates = false;

	@Override
	public String toString() {
		// One field per line, with no trailing newline.
		String result = "withInvoiceTemplates = " + withInvoiceTemplates + "\n"
				+ "withMinMaxInvoiceDates = " + withMinMaxInvoiceDates
				;
		return result;
	}

}
