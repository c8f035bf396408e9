/*
 * Builds a LocationVO for the given event with a name and description suffixed by index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.LocationVO;

public class LocationBuilder {

	public static LocationVO buildLocation(int index, Long eventPK) {
		LocationVO locationVO = new LocationVO();
		locationVO.setName("Location name" + index);
		locationVO.setDescription("Location description " + index);
		locationVO.setEventPK(eventPK);
		return locationVO;
	}

}
