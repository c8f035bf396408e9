/*
 * Builds a HotelChain whose only set field is a name numbered by index.
 */
package de.brirotra.test.hotel;

import de.brirotra.hotel.HotelChain;

public class HotelChainBuilder {

	public static HotelChain build(int index) {
		HotelChain hotelChain = new HotelChain();
		
		hotelChain.setName("HotelChain-Test-" + index);
		
		return hotelChain;
	}
	
}
