/*
 * Holds options, as public mutable fields, for which related data goes with a hotel booking CVO:
 * open amounts, recipient settings, hotel name, offering settings and room definition. The
 * no-argument constructor leaves every option false or null, and the second constructor sets only
 * the offering settings. toString prints each option on its own line.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;

import java.io.Serializable;

public class HotelBookingCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public HotelBookingCVOSettings() {
	}
	
	public HotelBookingCVOSettings(HotelOfferingCVOSettings hotelOfferingCVOSettings) {
		this.hotelOfferingCVOSettings = hotelOfferingCVOSettings;
	}

	/**
	 * Should the open amounts be read and set?
	 */
	public boolean withOpenAmount = false;
	
	public ParticipantCVOSettings recipientCVOSettings = null;
	
	public boolean withHotelName = false;
	
	public HotelOfferingCVOSettings hotelOfferingCVOSettings = null;

	public boolean withRoomDefinition = false;

	@Override
	public String toString() {
		return "withOpenAmount = " + withOpenAmount
				+ "\nrecipientCVOSettings = " + recipientCVOSettings
				+ "\nwithHotelName = " + withHotelName
				+ "\nhotelOfferingCVOSettings = " + hotelOfferingCVOSettings
				+ "\nwithRoomDefinition = " + withRoomDefinition;
	}
}
