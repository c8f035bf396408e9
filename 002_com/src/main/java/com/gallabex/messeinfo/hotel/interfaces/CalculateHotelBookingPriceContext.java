package com.gallabex.messeinfo.hotel.interfaces;

/**
 * Tells calculateHotelBookingAmount which kind of booking operation the amount is computed for.
 */
public enum CalculateHotelBookingPriceContext {
	/**
	 * The booking is created completely new.
	 */
	CREATE,
	
	/**
	 * The booking exists already but has been cancelled and is re-activated.
	 */
	UNDO_CANCEL,
	
	/**
	 * An existing booking is modified
	 */
	CHANGE,
	
}
