/*
 * Wraps one hotel offering value object together with optional related data (room definition,
 * hotel contingent, cancellation terms, a current cancellation term and a date-to-count map), and
 * builds a display label from it. The static converter makes wrappers that hold only the offering;
 * every other part stays null until its setter is called, so the label code checks each part for
 * null. The label and the description, info, category and bed-count accessors all read the wrapped
 * offering through the inherited getVO, so an offering must be set before they are called.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.OfferingCVO;
import com.gallabex.time.I18NDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Composite value object with hotel offering
 *
 */
public class HotelOfferingCVO extends OfferingCVO<HotelOfferingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns one wrapper per input offering, in the same order, with only the offering set. A
	 * null list throws NullPointerException at size(), and null elements are wrapped as they are.
	 */
	public static List<HotelOfferingCVO> convertOfferingVO2CVO(
			List<HotelOfferingVO> hotelOfferingVOs) {

		// Presized to the input size, since the output always has exactly one entry per input.
		List<HotelOfferingCVO> hotelOfferingCVOs = new ArrayList<HotelOfferingCVO>(
				hotelOfferingVOs.size());

		for (HotelOfferingVO hotelOfferingVO : hotelOfferingVOs) {
			HotelOfferingCVO hotelOfferingCVO = new HotelOfferingCVO();
			hotelOfferingCVO.setHotelOfferingVO(hotelOfferingVO);
			hotelOfferingCVOs.add(hotelOfferingCVO);
		}

		return hotelOfferingCVOs;
	}

	// Attributes -------------------------------------------------------------

	public HotelOfferingVO getHotelOfferingVO() {
		return this.getVO();
	}

	protected RoomDefinitionVO roomDefinitionVO;
	protected HotelContingentCVO hotelContingentCVO;
	protected Collection<HotelCancelationTermVO> hotelCancelationTermVOs;
	protected HotelCancelationTermVO currentHotelCancelationTermVO;
	/**
	 * Filled only through setDay2CountMap and otherwise null, so callers of getDay2CountMap must
	 * handle null.
	 */
	protected Map<I18NDate, Integer> day2CountMap;

	// Getters ----------------------------------------------------------------

	public RoomDefinitionVO getRoomDefinitionVO() {
		return roomDefinitionVO;
	}

	public HotelContingentCVO getHotelContingentCVO() {
		return hotelContingentCVO;
	}

	/**
	 * Alias of getHotelContingentCVO, as is getHc below; all of them return the same field.
	 */
	public HotelContingentCVO getHotelContingent() {
		return getHotelContingentCVO();
	}

	public HotelContingentCVO getHc() {
		return getHotelContingentCVO();
	}

	public Collection<HotelCancelationTermVO> getHotelCancelationTermVOs() {
		return hotelCancelationTermVOs;
	}

	public Map<I18NDate, Integer> getDay2CountMap() {
		return day2CountMap;
	}

	public HotelCancelationTermVO getCurrentHotelCancelationTermVO() {
		return currentHotelCancelationTermVO;
	}

	@Override
	public I18NPattern getShortLabel() {
		// The short label is the same pattern as the long label.
		return getLongLabel();
	}

	@Override
	public I18NPattern getLongLabel() {
		// Each label part may be missing: hotel name and room definition name depend on optional
		// parts being attached.
		String hotelName = null;
		if (this.hotelContingentCVO != null) {
			hotelName = this.hotelContingentCVO.getHotelName();
		}
		LanguageString roomDefinitionName = null;
		if (getRoomDefinitionVO() != null) {
			roomDefinitionName = getRoomDefinitionVO().getName();
		}
		// getVO() is dereferenced without a check, so this throws NullPointerException if no
		// offering was set.
		LanguageString description = getVO().getDescription();

		I18NPattern result = new I18NPattern();

		// empty records whether anything has been added yet, so " - " goes only between parts. For
		// example, room "Double", no contingent and description "Breakfast" give "Double -
		// Breakfast", and three null parts give an empty pattern.
		boolean empty = true;
		if (roomDefinitionName != null) {
			result.add(roomDefinitionName);
			empty = false;
		}
		if (hotelName != null) {
			if (! empty) {
				result.add(" - ");
			}
			result.add(hotelName);
			empty = false;
		}
		if (description != null) {
			if (! empty) {
				result.add(" - ");
			}
			result.add(description);
		}

		return result;
	}

	// Setters ----------------------------------------------------------------

	public void setHotelOfferingVO(HotelOfferingVO hotelOfferingVO) {
		this.setVO(hotelOfferingVO);
	}

	public void setRoomDefinitionVO(RoomDefinitionVO roomDefinitionVO) {
		this.roomDefinitionVO = roomDefinitionVO;
	}

	public void setHotelContingentCVO(HotelContingentCVO hotelContingentCVO) {
		this.hotelContingentCVO = hotelContingentCVO;
	}

	public void setHotelCancelationTermVOs(
			Collection<HotelCancelationTermVO> hotelCancelationTermVOs) {
		this.hotelCancelationTermVOs = hotelCancelationTermVOs;
	}

	public void setDay2CountMap(Map<I18NDate, Integer> day2CountMap) {
		this.day2CountMap = day2CountMap;
	}

	public void setCurrentHotelCancelationTermVO(HotelCancelationTermVO value) {
		this.currentHotelCancelationTermVO = value;
	}

	/**
	 * Alias of getRoomDefinitionVO; getContingent below is likewise an alias of
	 * getHotelContingentCVO.
	 */
	public RoomDefinitionVO getRoomDefinition() {
		return getRoomDefinitionVO();
	}

	public HotelContingentCVO getContingent() {
		return getHotelContingentCVO();
	}

	public LanguageString getDescription() {
		return getVO().getDescription();
	}

	public LanguageString getInfo() {
		return getVO().getInfo();
	}

	public String getCategory() {
		return getVO().getCategory();
	}

	public Integer getBedCount() {
		return getVO().getBedCount();
	}

}
