package com.gallabex.messeinfo.kernel;

public enum PersonType {

	/**
	 * Each constant's offset is the value of pk % 100 expected for that type's PKs.
	 */
	PARTICIPANT         (0L),
	PERSON              (1L),
	ORGANISATION        (2L),
	EVENT_ORGANISATION  (3L),
	HOTEL               (4L),
	PROFILE             (9L);
	
	private Long pkOffset;

	/**
	 * Enum Constructor
	 * 
	 * @param pkOffset  The number that is returned from getPKOffset().
	 */
	PersonType(long pkOffset) {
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
	 * The method returns the PersonType for a PK.
	 * Example: Is the PK a Participant or Hotel?  
	 * 
	 * @param pk  The PK for whom we're searching the corresponding PersonType
	 * @return   The PersonType for the given PK. Returns never <tt>null</tt>.
	 * @throws IllegalArgumentException  If pk is <tt>null</tt> or no PersonType matches the given PK.
	 */
	public static PersonType getPersonTypeByPK(Long pk) {
		if (pk == null) {
			throw new IllegalArgumentException("Parameter 'pk' must not be null.");
		}

		// The remainder lies in -99..99, so the int cast loses nothing. For example, pk 5009 gives
		// 9, which is PROFILE. Negative PKs and offsets of no type throw.
		int typeOffset = (int) (pk % 100);
		switch (typeOffset) {
			case 0:
				return PARTICIPANT;
			case 1:
				return PERSON;
			case 2:
				return ORGANISATION;
			case 3:
				return EVENT_ORGANISATION;
			case 4:
				return HOTEL;
			case 9:
				return PROFILE;
			
			default:
				throw new IllegalArgumentException("Parameter 'pk' has unknown typeOffset: " + typeOffset + ".");
		}
	}

}
