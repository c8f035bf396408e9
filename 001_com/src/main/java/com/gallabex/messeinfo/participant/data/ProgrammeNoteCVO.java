package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.messeinfo.invoice.data.BookingVO;

import java.util.Date;

/**
 * Booking note for a programme booking. It reads booking, offering and programme point data
 * through chains that return null when a link is missing.
 */
public class ProgrammeNoteCVO
	extends BookingNoteCVO
{
	private static final long serialVersionUID = 1L;

	@Override
	public Date getNoteTime()
	{
		// The note time comes from the recipient, not from the booking.
		return this.getRecipientVO().getProgrammeNoteTime();
	}


	/**
	 * Casts the inherited booking. It must be a ProgrammeBookingCVO or null; any other type throws
	 * ClassCastException.
	 */
	public ProgrammeBookingCVO getProgrammeBookingCVO()
	{
		return (ProgrammeBookingCVO)bookingCVO;
	}


	/**
	 * The benefit recipient of the booking, or null when there is no booking or its recipient is
	 * not loaded. A programme booking has at most one benefit recipient.
	 */
	public ParticipantCVO getBenefitRecipient()
	{
		ParticipantCVO benefitRecipient = null;

		ProgrammeBookingCVO programmeBookingCVO = this.getProgrammeBookingCVO();
		if (programmeBookingCVO != null)
		{
			benefitRecipient = programmeBookingCVO.getBenefitRecipientCVO();
		}

		return benefitRecipient;
	}


	/**
	 * The start time of the booked programme point. Walks booking, then offering, then programme
	 * point, and returns null as soon as a link is missing.
	 */
	public Date getStartTime()
	{
		Date startTime = null;

		ProgrammeBookingCVO programmeBookingCVO = this.getProgrammeBookingCVO();
		if (programmeBookingCVO != null)
		{
			ProgrammePointCVO programmePointCVO = programmeBookingCVO.getProgrammePoint();
			if (programmePointCVO != null)
			{
				startTime = programmePointCVO.getPpStartTime();
			}
		}

		return startTime;
	}


	/**
	 * Is this note a wait list note
	 */
	private Boolean isWaitListNote = null;

	/**
	 * True if the booking is on the wait list, the recipient is its benefit or invoice recipient, and
	 * the booking was put on the wait list after the note time (or there is no note time). Like the
	 * other kinds, the result is computed on the first call and kept.
	 */
	public boolean isWaitListNote()
	{
		if (this.isWaitListNote == null)
		{
			Date noteTime = this.getNoteTime();
			BookingVO bookingVO = this.bookingVO;

			// A booking on the wait list has a wait position and neither a booking date nor a
			// cancelation date.
			this.isWaitListNote =
				this.getProgrammeBookingCVO() != null &&
				this.getProgrammeBookingCVO().isWaitList() &&
				(this.isBenefitRecipient() || this.isInvoiceRecipient()) &&
				(
					noteTime == null ||
					(bookingVO.getNewTime() != null && bookingVO.getNewTime().after(noteTime))
				);
		}
		return this.isWaitListNote;
	}

}
