/*
 * Groups a collection of hotel cities under a country key, and that key is also the primary key.
 * clone deep-copies the city collection through CloneHelper, so the copy gets its own city
 * objects.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;

import java.util.Collection;

public class HotelCountryVO extends AbstractVO<String> {

	private static final long serialVersionUID = 1L;

	private String countryPK;
	private Collection<HotelCityVO> hotelCityVOs;


	public HotelCountryVO() {
	}

	/**
	 * Stores the given collection reference as it is, without copying it.
	 */
	public HotelCountryVO(String countryPK, Collection<HotelCityVO> hotelCityVOs) {
		this.countryPK = countryPK;
		this.hotelCityVOs = hotelCityVOs;
	}

	@Override
	public HotelCountryVO clone()
	{
		HotelCountryVO clone = (HotelCountryVO) super.clone();

		// Only a non-empty collection is deep-cloned; a null or empty one is left as super.clone
		// produced it.
		if (this.hotelCityVOs != null && !this.hotelCityVOs.isEmpty())
		{
			clone.setHotelCityVOs(CloneHelper.deepCloneCollection(this.hotelCityVOs));
		}

		return clone;
	}

	@Override
	public String getPrimaryKey() {
		return this.countryPK;
	}

	public String getCountryPK() {
		return countryPK;
	}

	public void setCountryPK(String countryPK) {
		this.countryPK = countryPK;
	}

	public Collection<HotelCityVO> getHotelCityVOs() {
		return hotelCityVOs;
	}

	public void setHotelCityVOs(Collection<HotelCityVO> hotelCityVOs) {
		this.hotelCityVOs = hotelCityVOs;
	}

	@Override
	public String toString() {
		return "countryPK: " + countryPK + ", hotelCityVOs: " + hotelCityVOs;
	}
}
