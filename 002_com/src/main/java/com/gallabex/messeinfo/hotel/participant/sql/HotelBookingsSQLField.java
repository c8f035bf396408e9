/*
 * Builds, for one recipient key, a multi-line text that describes each of that recipient's active
 * hotel bookings. getExtendedData loads the bookings with hotel, room definition, offering and
 * contingent details and sorts them with the arrival/names comparator. It writes one line per
 * booking that still lists the recipient as a benefit recipient and is not canceled. Each line
 * joins the dates, the contingent or hotel name, the offering or room name, and the optional
 * arrival info, smoker type and twin-room label with commas.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.ArrivalInfo;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO_Arrival_Names_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.hotel.data.SmokerType;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.time.TimeFormatter;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;

import java.util.Collections;
import java.util.List;

public class HotelBookingsSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * One shared formatter for arrival and departure days, day first with a four-digit year.
	 */
	private static final TimeFormatter TIME_FORMATTER = TimeFormatter.getInstance("dd.MM.yyyy");

	public HotelBookingsSQLField(List<SQLFieldPath> pathList) {
		// The field's value is the participant ID ps.ID, which getExtendedData casts and uses as
		// the recipient primary key.
		super("hotelBookings", "ps.ID", true, false, HotelLabel.HotelBookings, pathList);
	}

	
	@Override
	public boolean hasExtendedData() {
		return true;
	}

	@Override
	public Object getExtendedData(final Object value) throws AuthorizationException {
		// The cast is outside the try block, so a value that is not a Long throws
		// ClassCastException instead of being returned as text.
		Long recipientPK = (Long) value;
		I18NPattern infos = new I18NPattern();
		try {
			// These settings request the hotel name, the room definition and the nested offering
			// and contingent objects that the loop reads through getHotelName, getRoomDefinitionVO
			// and getHotelOfferingCVO().getHotelContingentCVO().
			HotelBookingCVOSettings hotelBookingCVOSettings = new HotelBookingCVOSettings();
			hotelBookingCVOSettings.withHotelName = true;
			hotelBookingCVOSettings.hotelOfferingCVOSettings = new HotelOfferingCVOSettings();
			hotelBookingCVOSettings.withRoomDefinition = true;
			hotelBookingCVOSettings.hotelOfferingCVOSettings.hotelContingentCVOSettings = new HotelContingentCVOSettings();
			List<HotelBookingCVO> hotelBookingCVOs = LookupService.getHotelBookingMgr().getHotelBookingCVOsByRecipient(recipientPK, hotelBookingCVOSettings);
			// Sorting in place fixes the order of the output lines.
			Collections.sort(hotelBookingCVOs, HotelBookingCVO_Arrival_Names_Comparator.getInstance());
			
			// Counts the lines written so far, and bookings that are filtered out are not counted.
			int line = 0;
			for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
		        HotelBookingVO hotelBookingVO = hotelBookingCVO.getHotelBookingVO();
		        // only non-canceled bookings of this recipient
				if (hotelBookingVO.getBenefitRecipientPKs().contains(recipientPK) && !hotelBookingVO.isCanceled()) {
					// The post-increment makes the first match see 0 and get no separator, while
					// the second match sees 1 and is preceded by a newline.
					if (line++ > 0) {
						infos.add("\n");
					}
					
					// arrival - departure, contingent, offering, arrival info, smoker type, twin room
					
			        // 01.10.2017 - 07.10.2017
					infos.add(TIME_FORMATTER.format(hotelBookingVO.getArrival()));
					infos.add(" - ");
					infos.add(TIME_FORMATTER.format(hotelBookingVO.getDeparture()));

					// contingent name or hotel name
					String contingentName = hotelBookingCVO.getHotelOfferingCVO().getHotelContingentCVO().getHcName();
					// If the contingent has no name, the hotel name is shown in its place.
					if (contingentName == null) {
						contingentName = hotelBookingCVO.getHotelName();
					}
					infos.add(", ");
					infos.add(contingentName);

					// EZ Standard Komfort
					LanguageString offeringName = hotelBookingCVO.getHotelOfferingCVO().getDescription();
					if (offeringName == null) {
						// Default-Offering
						offeringName = hotelBookingCVO.getRoomDefinitionVO().getName();
					}
					infos.add(", ");
					infos.add(offeringName);
					
			        // Essen vor Ort
			        ArrivalInfo arrivalInfo = hotelBookingVO.getArrivalInfo();
					// Arrival info and smoker type are optional, and each one adds its comma only
					// when it is present.
					if (arrivalInfo != null) {
						infos.add(", ");
						infos.add(arrivalInfo);
					}
					
					// Nichtraucher
                    SmokerType smokerType = hotelBookingVO.getSmokerType();
					if (smokerType != null) {
						infos.add(", ");
						infos.add(smokerType);
					}
					
					// Twin Room
                    if (hotelBookingVO.isTwinRoom()) {
						// Twin rooms are marked with the localized label and not with a plain
						// string.
						infos.add(", ");
						infos.add(HotelLabel.HotelBooking_TwinRoom);
                    }
				}
			}
			
			// If no booking matches, the result is an empty pattern.
			return infos;
		}
		catch (Exception e) {
			// Any failure while loading or formatting returns the exception's text as a String in
			// place of the pattern.
			return e.toString();
		}
	}
}
