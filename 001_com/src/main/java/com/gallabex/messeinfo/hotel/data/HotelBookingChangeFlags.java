/*
 * Holds one public boolean per hotel booking attribute that a change should touch, all false by
 * default, plus a check for whether any of them is set.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

/**
 * Flags which define which attributes of a hotel booking are to be changed
 */
public class HotelBookingChangeFlags implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean changeArrival;
	public boolean changeArrivalInfo;
	public boolean changeArrivalNote;
	public boolean changeDeparture;
	public boolean changeGuestInfo;
	public boolean changeHotelInfo;
	public boolean changeHotelPaymentInfo;
	public boolean changeAdditionalGuests;
	public boolean changeHotelOffering;
	public boolean changePaymentCondition;
	public boolean changeDepositAmount;
	public boolean changeSmoker;
	public boolean changeTwinRoom;
	
	
	/**
	 * Ors together all thirteen flags. A new flag must be added to this expression as well, or
	 * setting it alone will not count as a change.
	 */
	public boolean isAnyChangeSet() {
		
		boolean anyChangeSet = changeArrival || changeArrivalInfo || changeArrivalNote || changeDeparture
				|| changeGuestInfo || changeHotelInfo || changeHotelPaymentInfo || changeAdditionalGuests
				|| changeHotelOffering || changePaymentCondition || changeDepositAmount || changeSmoker
				|| changeTwinRoom;
		
		return anyChangeSet;
	}
	
}
