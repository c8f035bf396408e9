/*
 * Produces the distinct contingent names, or hotel names where a contingent has none, of a
 * recipient's active bookings as newline-separated text. getExtendedData loads the bookings with
 * hotel name and contingent data and sorts them with the arrival/names comparator. It skips
 * canceled bookings and bookings that no longer list the recipient, and it appends each name only
 * the first time it appears. The result is a plain String: it is empty when nothing matches, or it
 * holds the exception text if loading fails.
 */
package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO_Arrival_Names_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelContingentsSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	public HotelContingentsSQLField(List<SQLFieldPath> pathList) {
		super("hotelContingents", "ps.ID", true, false, HotelLabel.HotelContingents, pathList);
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
		StringBuilder names = new StringBuilder();
		try {
			// The hotel name and the offering's contingent are requested, but room definitions are
			// not needed here.
			HotelBookingCVOSettings hotelBookingCVOSettings = new HotelBookingCVOSettings();
			hotelBookingCVOSettings.withHotelName = true;
			hotelBookingCVOSettings.hotelOfferingCVOSettings = new HotelOfferingCVOSettings();
			hotelBookingCVOSettings.hotelOfferingCVOSettings.hotelContingentCVOSettings = new HotelContingentCVOSettings();
			List<HotelBookingCVO> hotelBookingCVOs = LookupService.getHotelBookingMgr().getHotelBookingCVOsByRecipient(recipientPK, hotelBookingCVOSettings);
			// Because the list is sorted first, each name appears at the position of its earliest
			// booking in comparator order.
			Collections.sort(hotelBookingCVOs, HotelBookingCVO_Arrival_Names_Comparator.getInstance());
	
			// Holds the names already written, and it is sized to the booking count, which is the
			// largest possible number of distinct names.
			Set<String> nameSet = new HashSet<String>(hotelBookingCVOs.size());
			for (HotelBookingCVO hotelBookingCVO : hotelBookingCVOs) {
		        HotelBookingVO hotelBookingVO = hotelBookingCVO.getHotelBookingVO();
		        // only non-canceled bookings of this recipient
				if (hotelBookingVO.getBenefitRecipientPKs().contains(recipientPK) && !hotelBookingVO.isCanceled()) {
					
			        // contingent name or hotel name
					String name = hotelBookingCVO.getHotelOfferingCVO().getHotelContingentCVO().getHotelContingentVO().getName();
					if (name == null) {
						// The hotel name is the fallback when the contingent has no name.
						name = hotelBookingCVO.getHotelName();
					}
					
					// nur wenn nicht schon vorhanden
					if (!nameSet.contains(name)) {
						nameSet.add(name);
						// The newline goes only between names, so contingents A, B, A give the
						// text A, newline, B.
						if (names.length() > 0) {
							names.append("\n");
						}
						names.append(name);
					}
				}
			}
		}
		catch (Exception e) {
			// Any failure returns the exception's text in place of the names.
			return e.toString();
		}
		return names.toString();
	}
}
