/*
 * Immutable pair of event and hotel keys that can serve as a map or set key; equality and hash
 * both cover the two values and accept nulls.
 */
package com.gallabex.messeinfo.hotel.data;

public class EventHotelKey {
	private Long eventPK;
	private Long hotelPK;
	public EventHotelKey(Long eventPK, Long hotelPK) {
		super();
		this.eventPK = eventPK;
		this.hotelPK = hotelPK;
	}
	public Long getEventPK() {
		return eventPK;
	}
	public Long getHotelPK() {
		return hotelPK;
	}
	@Override
	public String toString() {
		return "EventHotelKey [eventPK=" + eventPK + ", hotelPK=" + hotelPK + "]";
	}
	/**
	 * Starts at 1 and folds in each key as result*31+hash, using 0 for null; eventPK 1 and hotelPK
	 * 2 give 31*32+2 = 994.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((eventPK == null) ? 0 : eventPK.hashCode());
		result = prime * result + ((hotelPK == null) ? 0 : hotelPK.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact class, so an instance of a subclass never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		EventHotelKey other = (EventHotelKey) obj;
		if (eventPK == null) {
			if (other.eventPK != null)
				return false;
		} else if (!eventPK.equals(other.eventPK))
			return false;
		if (hotelPK == null) {
			if (other.hotelPK != null)
				return false;
		} else if (!hotelPK.equals(other.hotelPK))
			return false;
		return true;
	}
	
	
	
}
