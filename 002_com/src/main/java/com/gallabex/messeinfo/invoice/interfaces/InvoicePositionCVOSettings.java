package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;

import java.io.Serializable;

/**
 * Unlike InvoiceCVOSettings, this class is not Cloneable. Both nested settings default to null.
 */
public class InvoicePositionCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public ProgrammeBookingCVOSettings programmeBookingCVOSettings = null;
	public HotelBookingCVOSettings hotelBookingCVOSettings = null;

	/** Be aware that the invoicePositionCVOSettings will overwrite the InvoiceCVOSettings settings */
	public boolean withInvoiceVOs = false;

	/** Has to be set to {@code true} if the related InvoiceVO is needed, for example in the client. */
	public boolean withRelatedInvoiceVO = false;

	@Override
	public String toString() {
		// Unset nested settings print as "null"; keep every field listed here when adding one.
		String result = "programmeBookingCVOSettings = " + programmeBookingCVOSettings + "\n"
				+ "hotelBookingCVOSettings = " + hotelBookingCVOSettings + "\n"
				+ "withInvoiceVOs = " + withInvoiceVOs + "\n"
				+ "withRelatedInvoiceVO = " + withRelatedInvoiceVO
				;
		return result;
	}
}
