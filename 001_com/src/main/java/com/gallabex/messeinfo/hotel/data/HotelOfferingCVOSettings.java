/*
 * Holds public flags that choose which optional parts of a hotel offering composite are loaded,
 * plus nested settings for the hotel contingent. All flags start false and the nested settings
 * start null. toString writes each flag on its own line and, when nested settings are present,
 * also lists their fields. clone is the shallow Object.clone, so a copy shares the same
 * HotelContingentCVOSettings instance as the original, and changing nested flags through one
 * affects the other.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

/**
 * Settings that control which parts of a hotel offering composite value object are loaded
 */
public class HotelOfferingCVOSettings
implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	// Attributes -------------------------------------------------------------
	public boolean withRoomDefinitionVO = false;
	public boolean withHotelCancelationTermVOs = false;
	public boolean withDay2CountMap = false;
	/**
	 * Null by default; toString handles the null case separately.
	 */
	public HotelContingentCVOSettings hotelContingentCVOSettings = null;

	// Construction -----------------------------------------------------------
	/**
	 * Empty constructor
	 */
	public HotelOfferingCVOSettings() {
	}

	/**
	 * Constructor with settings for the hotel contingent
	 * @param hotelContingentCVOSettings
	 */
	public HotelOfferingCVOSettings(
			HotelContingentCVOSettings hotelContingentCVOSettings) {

		// Stores the given reference itself, so later changes to that object show up here.
		this.hotelContingentCVOSettings = hotelContingentCVOSettings;
	}



	// Utilities --------------------------------------------------------------

	@Override
	public String toString() {
		String result = "withRoomDefinitionVO = "
				+ this.withRoomDefinitionVO
				+ "\nwithHotelCancelationTermVOs = "
				+ this.withHotelCancelationTermVOs
				+ "\nwithDay2CountMap = "
				+ this.withDay2CountMap;

		// Without nested settings only a literal null line is written, to avoid dereferencing the
		// field.
		if (this.hotelContingentCVOSettings == null) {
			result += "\n";
			result += "hotelContingentCVOSettings = null";
		} else {
			result += "\nhotelContingentCVOSettings.hotelCVOSettings = "
					+ this.hotelContingentCVOSettings.hotelCVOSettings;
			result += "\nhotelContingentCVOSettings.withRoomDefinitionPKs = "
					+ this.hotelContingentCVOSettings.withRoomDefinitionPKs;
			result += "\nhotelContingentCVOSettings.withRoomDefinitionVOs = "
					+ this.hotelContingentCVOSettings.withRoomDefinitionVOs;
			result += "\nhotelContingentCVOSettings.withVolumeVOs = "
					+ this.hotelContingentCVOSettings.withVolumeVOs;
		}

		return result;
	}

	@Override
	public HotelOfferingCVOSettings clone() {
		try {
			// The class implements Cloneable, so Object.clone does not throw here; the catch
			// exists only for the checked exception and would return null.
			return (HotelOfferingCVOSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}


}
