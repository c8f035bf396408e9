/*
 * Extends the organisation settings with one flag, withRoomDefinitionVOs, which the second
 * constructor copies from a HotelCVOSettings.
 */
package com.gallabex.messeinfo.hotel;

import com.gallabex.messeinfo.contact.OrganisationSettings;
import com.gallabex.messeinfo.hotel.data.HotelCVOSettings;

public class HotelSettings extends OrganisationSettings {
	private static final long serialVersionUID = 1L;

	// same as in HotelCVOSettings
	public boolean withRoomDefinitionVOs = false;

	
	public HotelSettings() {
	}

	
	public HotelSettings(HotelCVOSettings hotelCVOSettings) {
		super(hotelCVOSettings);
		
		// A null argument is still passed to the superclass constructor, and the flag stays false.
		if (hotelCVOSettings != null) {
			this.withRoomDefinitionVOs = hotelCVOSettings.withRoomDefinitionVOs;
		}
	}
	
}
