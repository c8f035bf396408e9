package com.gallabex.messeinfo.hotel.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.ArrivalInfo;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO_Arrival_Comparator;
import com.gallabex.messeinfo.hotel.data.SmokerType;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.util.StringHelper;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;

import java.util.Collections;
import java.util.List;

/**
 * Display-only column. The row carries the participant ID, and getExtendedData turns it into a
 * text summary of that participant's active bookings, one line per booking.
 */
@SuppressWarnings({"rawtypes"})
public class HotelBookingInfosSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;


	public HotelBookingInfosSQLField(List<SQLFieldPath> pathList) {
		super(
			"hotelBookingInfos",
			"ps.ID",
			true, 
			false, 
			HotelLabel.HotelBookingInfos, 
			pathList);
	}


	@Override
	public boolean hasExtendedData() {
		return true;
	}


	@Override
	public Object getExtendedData(Object value)	throws AuthorizationException {
		// value must be the Long ID from ps.ID. The cast sits outside the try, so a
		// ClassCastException is thrown, not returned as text.
		Long recipientPK = (Long) value;
		I18NPattern infos = new I18NPattern();

		try {
			List<HotelBookingVO> hotelBookingVOs = LookupService.getHotelBookingMgr().getHotelBookingVOsByRecipientPK(recipientPK);
			// Sorts the returned list in place, so lines appear in arrival order.
			Collections.sort(hotelBookingVOs, HotelBookingVO_Arrival_Comparator.getInstance());

			int lineCount = 0;
			for (HotelBookingVO hotelBookingVO : hotelBookingVOs) {
				// Only bookings that name this recipient as beneficiary and are not canceled
				// produce a line.
				if (hotelBookingVO.getBenefitRecipientPKs().contains(recipientPK) && !hotelBookingVO.isCanceled()) {
					// A newline goes before every line except the first.
					if (lineCount++ > 0) {
						infos.add("\n");
					}

					// Marks where this booking's line starts. A separator is added only after
					// something was appended for this booking, so arrival plus twin room gives
					// "arrival, twin room". A booking with no details yields an empty line.
					int infoSize = infos.size();

					// arrival
					ArrivalInfo arrivalInfo = hotelBookingVO.getArrivalInfo();
					if (arrivalInfo != null) {
						infos.add(arrivalInfo);
					}

					// smoker type
					SmokerType smokerType = hotelBookingVO.getSmokerType();
					if (smokerType != null) {
						if (infos.size() > infoSize) {
							// add Separator only there are elements before
							// and not all elements are null
							infos.add(", ");
						}
						infos.add(smokerType);
					}

					// twin room
					if (hotelBookingVO.isTwinRoom()) {
						if (infos.size() > infoSize) {
							// add Separator only there are elements before
							// and not all elements are null
							infos.add(", ");
						}
						infos.add(HotelLabel.HotelBooking_TwinRoom);
					}

					// info from hotel
					if ( StringHelper.isNotEmpty( hotelBookingVO.getHotelInfo() ) ) {
						if ( infos.size() > infoSize ) {
							// add Separator only there are elements before
							// and not all elements are null
							infos.add(", ");
						}

						infos.add( hotelBookingVO.getHotelInfo() );
					}

					// payment info from hotel
					if ( StringHelper.isNotEmpty( hotelBookingVO.getHotelPaymentInfo() ) ) {
						if ( infos.size() > infoSize ) {
							// add Separator only there are elements before
							// and not all elements are null
							infos.add(", ");
						}

						infos.add( hotelBookingVO.getHotelPaymentInfo() );
					}
				}
			}

			return infos;
		}
		catch (Exception e) {
			// Any exception in the lookup is shown as its text in place of the summary, not
			// thrown.
			return e.toString();
		}
	}
}
