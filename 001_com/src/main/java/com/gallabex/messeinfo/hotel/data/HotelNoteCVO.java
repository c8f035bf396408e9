/*
 * Specialises a booking note for hotel bookings by treating the inherited booking as a
 * HotelBookingCVO. Most accessors walk from that booking through the hotel offering to the hotel
 * contingent and hotel, and return null at the first missing link. isGroupable lets two hotel
 * notes group only when the superclass rules hold and the price per night, hotel, contingent name
 * and info, arrival, departure and booking hotel info all match. Short aliases such as getHcName
 * or getOffInfo return the same values as the long-named accessors.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.util.Date;

public class HotelNoteCVO
	extends BookingNoteCVO
{
	private static final long serialVersionUID = 1L;

	@Override
	public Date getNoteTime()
	{
		// The note time comes from the recipient VO's hotel-specific note time, not from the
		// booking.
		return this.getRecipientVO().getHotelNoteTime();
    }

	@Override
	public boolean isGroupable(BookingNoteCVO otherBookingNoteCVO)
	{
		// Each check returns false at the first mismatch, so the later chain walks run only for
		// candidates that passed the earlier checks.
		if (!super.isGroupable(otherBookingNoteCVO))
		{
			return false;
		}

		// Guards the cast below; a plain BookingNoteCVO never groups with a hotel note.
		if (!(otherBookingNoteCVO instanceof HotelNoteCVO))
		{
			return false;
		}

		HotelNoteCVO other = (HotelNoteCVO)otherBookingNoteCVO;

		// check if the amount brutto per night is equal
		CurrencyAmount myAmountPerNight = this.getAmountPerNightBrutto();
		CurrencyAmount otherAmountPerNight = other.getAmountPerNightBrutto();
		// getAmountPerNightBrutto needs a booking on both notes, whereas the hotel and contingent
		// accessors used below can cope with a missing booking.
		if (!EqualsHelper.isEqual(myAmountPerNight, otherAmountPerNight))
		{
			return false;
		}

		// check if the hotel is equal
		if (this.getHotel() == null || other.getHotel() == null)
		{
			// Unlike the fields compared through EqualsHelper, two notes that both lack a hotel
			// are not groupable.
			return false;
		}
		Long myHotelPK = this.getHotel().getPK();
		Long otherHotelPK = other.getHotel().getPK();
		if (!EqualsHelper.isEqual(myHotelPK, otherHotelPK))
		{
			return false;
		}

		// check if the HC name is equal
		String myHotelContingentName = this.getHotelContingentName();
		String otherHotelContingentName = other.getHotelContingentName();
		if (!EqualsHelper.isEqual(myHotelContingentName, otherHotelContingentName))
		{
			return false;
		}

		// check if the HC info is equal
		LanguageString myHotelContingentInfo = this.getHotelContingentInfo();
		LanguageString otherHotelContingentInfo = other.getHotelContingentInfo();
		if (!EqualsHelper.isEqual(myHotelContingentInfo, otherHotelContingentInfo))
		{
			return false;
		}

		// check if the arrival is equal
		I18NDate myArrival = this.getArrival();
		I18NDate otherArrival = other.getArrival();
		if (!EqualsHelper.isEqual(myArrival, otherArrival))
		{
			return false;
		}

		// check if the departure is equal
		I18NDate myDeparture = this.getDeparture();
		I18NDate otherDeparture = other.getDeparture();
		if (!EqualsHelper.isEqual(myDeparture, otherDeparture))
		{
			return false;
		}

		// check if the hotel info is equal
		String myBookingHotelInfo = this.getBookingHotelInfo();
		String otherBookingHotelInfo = other.getBookingHotelInfo();
		if (!EqualsHelper.isEqual(myBookingHotelInfo, otherBookingHotelInfo))
		{
			return false;
		}

		return true;
	}
	
	
	public HotelBookingCVO getHotelBookingCVO()
	{
		// Casts the inherited booking field; a booking of another type raises ClassCastException,
		// while a null booking gives null.
		return (HotelBookingCVO)bookingCVO;
	}

	/**
	 * Unlike the accessors further down, these three delegate without a null check, so a booking
	 * must be set before they are called.
	 */
	public CurrencyAmount getAmountPerNightNetto()
	{
		return this.getHotelBookingCVO().getAmountPerNightNetto();
	}

	public CurrencyAmount getAmountPerNightTax()
	{
		return this.getHotelBookingCVO().getAmountPerNightTax();
	}

	public CurrencyAmount getAmountPerNightBrutto()
	{
		return this.getHotelBookingCVO().getAmountPerNightBrutto();
	}

	/**
	 * Walks from booking to offering to contingent to hotel, checking each step for null, so the
	 * result is null if any link is missing.
	 */
	public HotelCVO getHotel()
	{
		HotelCVO hotelCVO = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null)
		{
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null)
			{
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null)
				{
					hotelCVO = hotelContingentCVO.getHotelCVO();
				}
			}
		}

		return hotelCVO;
	}

	/**
	 * Follows the same null-checked chain as getHotel but ends at the contingent's name.
	 */
	public String getHotelContingentName()
	{
		String name = null;

		HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
		if (hotelBookingCVO != null)
		{
			HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
			if (hotelOfferingCVO != null)
			{
				HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
				if (hotelContingentCVO != null)
				{
					name = hotelContingentCVO.getHotelContingentVO().getName();
				}
			}
		}

		return name;
	}


	/**
	 * A short alias with the same result as getHotelContingentName; the deprecated getHCName below
	 * also returns the same value.
	 */
	public String getHcName()
	{
		return this.getHotelContingentName();
	}


	@Deprecated
	public String getHCName()
	{
		return this.getHotelContingentName();
	}

	
	/**
	 * Reads the HotelContingentVO's participantInfo through the same null-checked chain.
	 */
	public LanguageString getHotelContingentInfo()
	{
		LanguageString hcInfo = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
    		if (hotelOfferingCVO != null)
    		{
    			HotelContingentCVO hotelContingentCVO = hotelOfferingCVO.getHotelContingentCVO();
    			if (hotelContingentCVO != null)
    			{
    				hcInfo = hotelContingentCVO.getHotelContingentVO().getParticipantInfo();
    			}
    		}
    	}

		return hcInfo;
	}


	public LanguageString getHcInfo()
	{
		return this.getHotelContingentInfo();
	}
	
	/**
	 * Null when no contingent info can be reached; otherwise the LanguageString does the lookup
	 * for the given language.
	 */
	public String getHotelContingentInfo(String language)
	{
		String hcInfo = null;
		LanguageString ls = this.getHotelContingentInfo();
		if (ls != null)
		{
			hcInfo = ls.getString(language);
		}
		return hcInfo;
	}

	public String getHcInfo(String language)
	{
		return this.getHotelContingentInfo(language);
	}

	@Deprecated
	public String getHCInfo(String language)
	{
		return this.getHotelContingentInfo(language);
	}

	/**
	 * Arrival and departure are read from the booking's VO, and the result is null when no booking
	 * is set.
	 */
	public I18NDate getArrival()
	{
		I18NDate arrival = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		arrival = hotelBookingCVO.getHotelBookingVO().getArrival();
    	}

    	return arrival;
	}

	public I18NDate getDeparture()
	{
		I18NDate departure = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		departure = hotelBookingCVO.getHotelBookingVO().getDeparture();
    	}

    	return departure;
	}

	/**
	 * Delegates to the booking's own night count, and returns null when there is no booking.
	 */
	public Integer getNumberOfNights()
	{
		Integer numberOfNights = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		numberOfNights = hotelBookingCVO.getNumberOfNights();
    	}

    	return numberOfNights;
	}

	/**
	 * Returns the booking's first benefit recipient, or null without a booking; getFirstBr and the
	 * deprecated getFirstBR return the same value.
	 */
	public ParticipantCVO getFirstBenefitRecipient()
	{
		ParticipantCVO benefitRecipient = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
			benefitRecipient = hotelBookingCVO.getFirstBenefitRecipient();
    	}

		return benefitRecipient;
	}

	public ParticipantCVO getFirstBr()
	{
		return this.getFirstBenefitRecipient();
	}

	@Deprecated
	public ParticipantCVO getFirstBR()
	{
		return this.getFirstBenefitRecipient();
	}

	/**
	 * Reads the hotel info held by the booking rather than the contingent's; isGroupable compares
	 * this value.
	 */
	public String getBookingHotelInfo()
	{
		String info = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		info = hotelBookingCVO.getHotelInfo();
    	}

    	return info;
	}

	/**
	 * Goes from the booking to the offering and reads the offering VO's info, so no contingent is
	 * needed; the result is null if the booking or the offering is missing.
	 */
	public LanguageString getOfferingInfo()
	{
		LanguageString info = null;

    	HotelBookingCVO hotelBookingCVO = this.getHotelBookingCVO();
    	if (hotelBookingCVO != null)
    	{
    		HotelOfferingCVO hotelOfferingCVO = hotelBookingCVO.getHotelOfferingCVO();
    		if (hotelOfferingCVO != null)
    		{
    			info = hotelOfferingCVO.getOfferingVO().getInfo();
    		}
    	}

    	return info;
	}


	public LanguageString getOffInfo()
	{
		return this.getOfferingInfo();
	}


	/**
	 * Null whenever getOfferingInfo gives null; getOffInfo(String) below is a short alias for this
	 * method.
	 */
	public String getOfferingInfo(String language)
	{
		String info = null;
		LanguageString ls = this.getOfferingInfo();
		if (ls != null)
		{
			info = ls.getString(language);
		}
		return info;
	}

	public String getOffInfo(String language)
	{
		return this.getOfferingInfo(language);
	}

}
