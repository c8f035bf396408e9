/*
 * Lists the distinct room-definition names of a recipient's active hotel bookings, one per line,
 * as a LanguageString. getExtendedData loads the bookings with their room definitions and sorts
 * them with the arrival/names comparator. It skips canceled bookings and bookings that do not list
 * the recipient, and it keeps each name only on its first occurrence. It returns null when no
 * booking matches and the exception text when loading fails.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO_Arrival_Names_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomDefinitionsSQLField extends LongIDSQLField {
	
	private static final long serialVersionUID = 1L;

	public RoomDefinitionsSQLField(List<SQLFieldPath> pathList) {
		super("roomDefinitions", "ps.ID", true, false, HotelLabel.RoomDefinitions, pathList);
	}

	
	@Override
	public boolean hasExtendedData() {
		return true;
	}

	@Override
	public Object getExtendedData(final Object value) throws AuthorizationException {
		// The cast is outside the try block, so a non-Long value throws instead of being returned
		// as text.
		Long recipientPK = (Long) value;
		// Stays null until the first distinct name is found, so a recipient without matching
		// bookings gets null.
		LanguageString names = null;
		try {
			HotelBookingCVOSettings hotelBookingCVOSettings = new HotelBookingCVOSettings();
			hotelBookingCVOSettings.hotelOfferingCVOSettings = new HotelOfferingCVOSettings();
			// The room definition is the only booking detail that the loop reads.
			hotelBookingCVOSettings.withRoomDefinition = true;
			List<HotelBookingCVO> hotelBookingCVOs = LookupService.getHotelBookingMgr().getHotelBookingCVOsByRecipient(recipientPK, hotelBookingCVOSettings);
			// Sorting first makes each name appear at the position of its earliest booking in
			// comparator order.
			Collections.sort(hotelBookingCVOs, HotelBookingCVO_Arrival_Names_Comparator.getInstance());
			
			// Duplicates are detected through the equals and hashCode of LanguageString.
			Set<LanguageString> nameSet = new HashSet<LanguageString>(hotelBookingCVOs.size());
			for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
		        HotelBookingVO hotelBookingVO = hotelBookingCVO.getHotelBookingVO();
		        // only non-canceled bookings of this recipient
				if (hotelBookingVO.getBenefitRecipientPKs().contains(recipientPK) && !hotelBookingVO.isCanceled()) {
					// No fallback is applied here: the name always comes from the room definition.
					LanguageString name = hotelBookingCVO.getRoomDefinitionVO().getName();
					// nur wenn nicht schon vorhanden
					if (!nameSet.contains(name)) {
						nameSet.add(name);
						// A copy of the first distinct name becomes the result. Later names
						// are appended to it after a newline.
						if (names == null) {
							names = name.clone();
						}
						else {
							// Room names A, B, A give the text A, newline, B.
							names.append("\n");
							names.append(name);									
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Any failure returns the exception's text in place of the names.
			return e.toString();
		}
		return names;
	}
}
