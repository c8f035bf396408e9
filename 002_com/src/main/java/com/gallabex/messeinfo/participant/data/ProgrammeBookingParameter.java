package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;

/**
 * Parameters to book a programme offering: count bookings of the offering for the benefit
 * recipient, paid by the invoice recipient. The offering is given either by its PK or, as the
 * imports do, by its reference code. The fields are public and may be null where not yet known.
 */
public class ProgrammeBookingParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long programmeOfferingPK;

	/**
	 * Reference code of the offering, used when programmeOfferingPK is null.
	 */
	public String programmeOfferingReferenceCode;

	public Long benefitRecipientPK;

	public Long invoiceRecipientPK;

	/**
	 * Number of bookings to create, 1 unless set otherwise.
	 */
	public int count = 1;


	@Override
	public String toString() {
		return new StringBuilder("ProgrammeBookingParameter")
		.append("\n").append("programmeOfferingPK:").append(programmeOfferingPK)
		.append("\n").append("programmeOfferingReferenceCode:").append(programmeOfferingReferenceCode)
		.append("\n").append("benefitRecipientPK:").append(benefitRecipientPK)
		.append("\n").append("invoiceRecipientPK:").append(invoiceRecipientPK)
		.append("\n").append("count:").append(count)
		.toString();
	}

}
