package com.gallabex.messeinfo.kernel;

/**
 * Each constant's offset is the value of pk % 100 that getBookingTypeByPK maps back to it.
 */
public enum BookingType {

	PROGRAMME_BOOKING (1L),
	HOTEL_BOOKING     (2L);
	
	private Long pkOffset;

	/**
	 * Enum Constructor
	 * 
	 * @param pkOffset  The number that is returned from getPKOffset().
	 */
	BookingType(long pkOffset) {
		this.pkOffset = pkOffset;
	}
	
	
	/**
	 * Returns the number that is stored in the last two digits of a PK.
	 * 
	 * @return  The offset.
	 */
	public Long getPKOffset() {
		return pkOffset;
	}
	

	/**
	 * The method returns the BookingType for a Long.
	 * Example: Is the Long a ProgrammeBooking or HotelBooking?  
	 * 
	 * @param pk  The Long for whom we're searching the corresponding BookingType
	 * @return   The BookingType for the given Long pk. Returns never <tt>null</tt>.
	 * @throws IllegalArgumentException  If pk is <tt>null</tt> or no BookingType matches the given Long pk.
	 */
	public static BookingType getBookingTypeByPK(Long pk) {
		if (pk == null) {
			throw new IllegalArgumentException("Parameter 'Long' must not be null.");
		}

		// The remainder lies in -99..99, so the int cast loses nothing. For example, pk 1234502
		// gives 2, which is HOTEL_BOOKING. A negative pk gives a negative remainder and always
		// throws.
		int typeOffset = (int) (pk % 100);
		switch (typeOffset) {
			case 1:
				return PROGRAMME_BOOKING;
			case 2:
				return HOTEL_BOOKING;
			
			default:
				throw new IllegalArgumentException("Parameter 'Long' has unknown typeOffset: " + typeOffset + ".");
		}
	}
}
