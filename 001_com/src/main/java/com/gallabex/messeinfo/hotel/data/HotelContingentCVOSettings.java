/*
 * Flags telling a loader which parts of a HotelContingentCVO to fill, plus nested settings for the
 * hotel and for the offerings. All flags default to false and both nested settings to null. clone
 * copies the flags and clones the nested settings so the copy can be changed on its own.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

public class HotelContingentCVOSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public HotelContingentCVOSettings() {
	}		

	/**
	 * Creates a new {@link HotelContingentCVOSettings} with the given HotelOfferingCVOSettings
	 *  
	 * @param hotelOfferingCVOSettings
	 */
	public HotelContingentCVOSettings(HotelOfferingCVOSettings hotelOfferingCVOSettings) {
		// Only the offering settings are set; hotelCVOSettings stays null.
		this.hotelOfferingCVOSettings = hotelOfferingCVOSettings;
	}
	
	public boolean withRoomDefinitionPKs = false;
	public boolean withRoomDefinitionVOs = false;
	public boolean withVolumeVOs = false;
	public boolean withOptionalHotelBookingVOs = false;

	public boolean withNumberOfBookings = false; 
	
	public boolean withEventHotelInfoVO = false;
	
	
	
	
	
	/**
	 * HotelCVOSettings 
	 */
	public HotelCVOSettings hotelCVOSettings = null;
	
	
	
	
	/**
	 * HotelOfferingCVOSettings 
	 */
	public HotelOfferingCVOSettings hotelOfferingCVOSettings = null;
	
		
	
	@Override
	public String toString() {
		return "withRoomDefinitionPKs = " + withRoomDefinitionPKs 
			+ "\nwithRoomDefinitionVOs = " + withRoomDefinitionVOs
			+ "\nwithVolumeVOs = " + withVolumeVOs
			+ "\nwithOptionalHotelBookingVOs = " + withOptionalHotelBookingVOs
			+ "\nwithNumberOfBookings = " + withNumberOfBookings
			+ "\nwithEventHotelInfoVO = " + withEventHotelInfoVO
			+ "\nhotelCVOSettings = " + hotelCVOSettings
			+ "\nhotelOfferingCVOSettings = " + hotelOfferingCVOSettings;
	}

	
	@Override
	public HotelContingentCVOSettings clone() {
		try {
			// The flags come across through super.clone; since the class implements Cloneable and
			// extends Object, the catch branch is not reached here.
			HotelContingentCVOSettings clone = (HotelContingentCVOSettings) super.clone();
			
			// Nested settings are cloned rather than shared, and null stays null.
			clone.hotelCVOSettings = hotelCVOSettings != null ? hotelCVOSettings.clone() : null;
			clone.hotelOfferingCVOSettings = hotelOfferingCVOSettings != null ? hotelOfferingCVOSettings.clone() : null;
			
			return clone;
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
