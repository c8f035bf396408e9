/*
 * Orders hotel notes by their hotel booking, passing each booking to the shared
 * HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator, and puts null notes first. getInstance
 * lazily creates one instance and returns it to every caller.
 */
package com.gallabex.messeinfo.hotel.data;

import java.util.Comparator;

public class HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator
	implements Comparator<HotelNoteCVO>
{
	private static HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator DEFAULT_INSTANCE;

	// use the parameters of the nested booking
	private Comparator<HotelNoteCVO> comparator = Comparator.comparing(HotelNoteCVO::getHotelBookingCVO,
			HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator.getInstance());


	public static HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private HotelNoteCVO_Hotel_FirstBenefitRecipient_Comparator()
	{
		// The field-initialised comparator is already set when this body runs. Only null notes are
		// handled here; null bookings are left to the booking comparator.
		comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(HotelNoteCVO value1, HotelNoteCVO value2)
	{
		return comparator.compare(value1, value2);
	}

}
