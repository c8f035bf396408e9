/*
 * Declares a lookup from an ISO code and a language to a country name.
 */
package com.gallabex.messeinfo.contact;

public interface ICountryNameProvider {

	public String getCountryName(String isoCode, String language) throws Exception;

}
