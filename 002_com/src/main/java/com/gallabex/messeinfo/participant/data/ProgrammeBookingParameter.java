package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;

/**
 * Parameters to book a programme offering, given by its reference code as the imports do: count
 * bookings, paid by the invoice recipient. The fields are public and may be null where not yet known.
 */
public class ProgrammeBookingParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reference code of the offering.
	 */
	public String programmeOfferingReferenceCode;

	public Long invoiceRecipientPK;

	/**
	 * Number of bookings to create, 1 unless set otherwise.
	 */
	public int count = 1;

}
