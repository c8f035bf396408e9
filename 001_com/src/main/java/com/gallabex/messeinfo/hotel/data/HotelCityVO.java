/*
 * Groups the hotel composites that belong to one city under a HotelCityPK, and that key also
 * serves as the value object's primary key.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;

import java.util.Collection;

public class HotelCityVO extends AbstractVO<HotelCityPK> {
	private static final long serialVersionUID = 1L;

	private HotelCityPK hotelCityPK;
	private Collection<HotelCVO> hotelCVOs;

	public HotelCityVO() {
		super();
	}

	public HotelCityVO(HotelCityPK hotelCityPK, Collection<HotelCVO> hotelCVOs) {
		this.hotelCityPK = hotelCityPK;
		this.hotelCVOs = hotelCVOs;
	}

	@Override
	public HotelCityVO clone() {
		HotelCityVO clone = (HotelCityVO) super.clone();
		// Deep-clones the hotels so the clone's collection is independent. For a null
		// collection, the field stays as super.clone left it.
		if (this.hotelCVOs != null) {
			clone.setHotelCVOs(CloneHelper.deepCloneCollection(this.hotelCVOs));
		}
		return clone;
	}

	@Override
	public HotelCityPK getPrimaryKey() {
		// The stored key is the primary key, so an instance made with the no-argument constructor
		// has a null primary key until setHotelCityPK is called.
		return hotelCityPK;
	}

	public HotelCityPK getHotelCityPK() {
		return hotelCityPK;
	}

	public void setHotelCityPK(HotelCityPK hotelCityPK) {
		this.hotelCityPK = hotelCityPK;
	}

	public Collection<HotelCVO> getHotelCVOs() {
		return hotelCVOs;
	}

	public void setHotelCVOs(Collection<HotelCVO> hotelCVOs) {
		this.hotelCVOs = hotelCVOs;
	}

	
	@Override
	public String toString() {
		// The hotels appear in the collection's own string form, and each HotelCVO in it shows as
		// its first name line or as null.
		return "hotelCityPK: " + this.hotelCityPK + ", hotelCVOs: " + this.hotelCVOs;		
	}
}
