package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;

import java.io.Serializable;

/**
 * Settings to configure which part of an InvoiceCVO is returned by the server. These settings should be used in
 * the serverside InvoiceManagers so that unnecessary data is not read from the database, but nevertheless a
 * CVO also contains the informations needed on the client. In more complex scenarios the default settings (all
 * booleans set to false and the three member settings objects unset) are overwritten with more detailed sets,
 * and for simple retrieval scenarios default can be used and the methods of InvoiceManager called with
 * just the relevant PK.
 */
public class InvoiceCVOSettings implements Serializable, Cloneable {
	/**
	 * Fixed serial version; change it when the fields change incompatibly, because old serialized
	 * instances otherwise deserialize with default values for the new fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every flag defaults to false and every nested settings object to null. This is the lightest
	 * setting, and each flag that is set adds data to load.
	 */
	public boolean withInvoicePositions = false;
	public boolean withRecipientInfo = false;
	public boolean withTemplateDataStoreVO = false;
	public boolean withReminderTemplateDataStoreVO = false;
	public boolean withEventInfo = false;

	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;

	/**
	 * whether to retrieve all Invoices through {@link InvoiceCVO#getAllInvoiceCVOs()}
	 */
	public boolean withAllInvoices = false;
	/**
	 * whether to retrieve all Payments through {@link InvoiceCVO#getAllPaymentCVOs()}
	 */
	public boolean withAllPayments = false;

	/**
	 * if true the InvoiceCVO will contain a converter from invoice currency to event currency
	 */
	public boolean withCurrencyConverter = false;

	/**
	 * The settings for invoice positions. This is optional. If this is {@code null} no invoice positions are loaded
	 * If this is NOT {@code null} the standard method for the loading of the invoice positions is used which uses the
	 * anemic InvoicePositionVO. The settings will overwrite the withInvoicePositions setting on th InvoiceVO level.
	 */
	public InvoicePositionCVOSettings invoicePositionCVOSettings = null;

	public InvoiceCVOSettings() {
	}

	/**
	 * Sets only invoicePositionCVOSettings; every other field keeps its default.
	 */
	public InvoiceCVOSettings(InvoicePositionCVOSettings invoicePositionCVOSettings) {
		this.invoicePositionCVOSettings = invoicePositionCVOSettings;
	}


	@Override
	public String toString() {
		// Lists every field, so add new fields here too. Nested settings print through their own
		// toString, and unset ones print as "null".
		String result = "withInvoicePositions = " + withInvoicePositions + "\n"
				+ "withRecipientInfo = " + withRecipientInfo + "\n"
				+ "withTemplateDataStoreVO = " + withTemplateDataStoreVO + "\n"
				+ "withReminderTemplateDataStoreVO = " + withReminderTemplateDataStoreVO + "\n"
				+ "withEventInfo = " + withEventInfo + "\n"
				+ "programmeBookingCVOSettings = " + programmeBookingCVOSettings + "\n"
				+ "hotelBookingCVOSettings = " + hotelBookingCVOSettings + "\n"
				+ "withAllInvoices = " + withAllInvoices + "\n"
				+ "withAllPayments = " + withAllPayments + "\n"
				+ "withCurrencyConverter = " + withCurrencyConverter + "\n"
				+ "invoicePositionCVOSettings = " + invoicePositionCVOSettings;

		return result;
	}

}
