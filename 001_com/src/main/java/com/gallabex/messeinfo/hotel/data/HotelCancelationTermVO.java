package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.invoice.data.CancelationTermVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.StringHelper;

import java.text.DateFormat;
import java.util.Date;

/**
 * A hotel cancelation term, which specifies when and how much one need pay when
 * canceling a booking.
 * 
 * Additionally to a CancelationTermVO, a HotelCancelationTermVO 
 * knows to be priced nightly or for the whole booking.  
 */
public class HotelCancelationTermVO extends CancelationTermVO {

	private static final long serialVersionUID = 2L;

	public static final Long CURRENT_CANCELATION_TERM = 0L;


	public HotelCancelationTermVO() {
		super();
	}

	
	public HotelCancelationTermVO(
		Date newTime, Date editTime,
		String newUser, String editUser,
		Long id, Long offeringPK,
		Date startTime, Date endTime,
		boolean isPriceEditable,
		PriceVO priceVO,
		boolean isPricePerNight
	) {
		super(
			newTime, editTime,
			newUser, editUser,
			id, offeringPK,
			startTime, endTime, 
			isPriceEditable,
			priceVO
		);
		// Runs after the field initializer, so the argument replaces the default true.
		this.setPricePerNight(isPricePerNight);
	}


	@Override
	public HotelCancelationTermVO clone() {
		// Shallow clone, references to objects are copied
		HotelCancelationTermVO clone = (HotelCancelationTermVO) super.clone();
		
		return clone;
	}
	

	/**
	 * Indicates whether the price is charged nightly or for the whole booking. 
	 */
	private boolean isPricePerNight = true;

	/**
	 * @return true when the price is charged nightly, false when it is charged for the whole booking.
	 */ 
	public boolean isPricePerNight() {
		return isPricePerNight;
	}

	/**
	 * Set to true when the price is charged nightly, false when it is charged for the whole booking.
	 */
	public void setPricePerNight(boolean isPricePerNight) {
		this.isPricePerNight = isPricePerNight;
	}

	
	/**
	 * Returns a label for this hotel cancelation term consisting of a price (if not null) 
	 * and the date range.
	 * @param dateFormat to convert dates
	 */
	@Override
	public String getLabel(DateFormat dateFormat) {
		// Label shape: "<gross price> <per night>, <start>...<end>". An open start gives
		// "...<end>" and an open end gives "<start>...". With neither date, no date part is added.
		StringBuilder sb = new StringBuilder();
		
		PriceVO priceVO = getPriceVO();
		if (priceVO != null) {
			CurrencyAmount currencyAmount = priceVO.getCurrencyAmountGross();
			
			String currency = currencyAmount.format(false, true);
			sb.append(currency);
		}
		
		// The per-night text is added whether or not a price is present.
		if (isPricePerNight) {
			sb.append(' ');
			sb.append(HotelLabel.perNight.getString());
		}
		
		String dates = null;
		Date startTime = getStartTime();
		if (startTime != null) {
			dates = dateFormat.format(startTime);
			dates = dates + "...";
		}
		Date endTime = getEndTime();
		if (endTime != null) {
			// A term with only an end date still shows the leading "..." to mark the open start.
			if (dates == null) {
				dates = "...";
			}
			dates = dates + dateFormat.format(endTime);
		}
		
		if (dates != null) {
			StringHelper.appendIfNeeded(sb, ", ");
			sb.append(dates);
		}

		return sb.toString();
	}

}
