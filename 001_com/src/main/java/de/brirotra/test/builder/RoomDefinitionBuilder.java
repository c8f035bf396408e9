/*
 * Builds a RoomDefinitionVO for a given hotel, with values derived from the seed i. The room type
 * cycles through its enum, and the room properties are built from a boolean array that BitHelper
 * derives from i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.RoomProperties;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.messeinfo.hotel.data.RoomType;
import com.gallabex.util.BitHelper;

public class RoomDefinitionBuilder {

	public static RoomDefinitionVO buildRoomDefinition(Long hotelPK, int i) {

		// RoomDefinition
		RoomDefinitionVO roomDefinitionVO = new RoomDefinitionVO();
		roomDefinitionVO.setHotelPK(hotelPK);
		roomDefinitionVO.setName(new LanguageString("de", "Deluxe" + i));
		roomDefinitionVO.setDescription(new LanguageString("de", "Schicker Raum"));
		// The guest count cycles 1, 2, 3: i=4 gives 4 % 3 + 1 = 2.
		roomDefinitionVO.setGuestQuantity(i % 3 + 1);
		// The room size stays within 0..998 for non-negative i: i=989 wraps to 0.
		roomDefinitionVO.setRoomSize( (10 + i) % 999);
		// A negative i would give a negative index here and throw.
		roomDefinitionVO.setRoomType(RoomType.values()[ i % RoomType.values().length ]);
		roomDefinitionVO.setRoomProperties(getRoomProperties(i));
		roomDefinitionVO.setDeleted(false);

		return roomDefinitionVO;
	}

	/**
	 * The RoomProperties are built from a boolean array that BitHelper derives from i, so each
	 * seed gets properties that depend on its value.
	 */
	public static RoomProperties getRoomProperties(int i) {
		boolean[] booleanArray = BitHelper.int2ReverseBooleanArray(i);
		RoomProperties result = new RoomProperties(booleanArray);
		return result;
	}

}
