/*
 * Identifies a hotel city by a country key and a city name, and equality compares both values.
 */
package com.gallabex.messeinfo.hotel.data;

import java.io.Serializable;

public class HotelCityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryPK;
	private String city;
	
	
	public HotelCityPK(String countryPK, String city) {
		this.countryPK = countryPK;
		this.city = city;
	}
	
	@Override
	public int hashCode() {
		// The hash is the sum of the two string lengths, with null counting as zero; for example
		// "DE" and "Berlin" give 2 + 6 = 8. Equal keys have equal strings, so they get equal
		// hashes.
		int hashCode = 0;
		if (countryPK != null) {
			hashCode += countryPK.length();
		}
		if (city != null) {
			hashCode += city.length();
		}
		return hashCode;
	}
	
	@Override
	public boolean equals(Object other) {
		try {
			// An argument of another type fails this cast, and a null argument fails at
			// getCountryPK; either exception is caught below, so the result is false.
			HotelCityPK otherHotelCityPK = (HotelCityPK) other;
			if ((countryPK == null ? otherHotelCityPK.getCountryPK() == null : countryPK.equals(otherHotelCityPK.getCountryPK()))
				&& (city == null ? otherHotelCityPK.getCity() == null : city.equals(otherHotelCityPK.getCity()))
			) {
				return true;
			}
			else {
				return false;
			}
		}
		catch (Exception e) {
			return false;
		}
	}

	public String getCountryPK() {
		return countryPK;
	}

	public String getCity() {
		return city;
	}
	
	@Override
	public String toString() {
		return "countryPK: " + this.countryPK + ", city: " + this.city;
	}

}
