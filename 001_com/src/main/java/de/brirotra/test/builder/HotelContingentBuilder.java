/*
 * Builds HotelContingentVO and VolumeVO test data. buildSmallHotelContingent sets the identity
 * fields and the web flag. buildBigHotelContingent starts from that result and adds the provision,
 * deposit date, info texts, label/text pairs and type. The volume builders create one VolumeVO per
 * day. The range overloads expand a first and last day into a day array and fall back to
 * DEFAULT_VOLUME_SIZE when no size is given.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class HotelContingentBuilder {

	public static final int BOOLEAN_COUNT = 1;
	private static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	public static final int DEFAULT_VOLUME_SIZE = 100;

	public static HotelContingentVO buildSmallHotelContingent(int index, Long eventPK, Long hotelPK) {
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];

		HotelContingentVO hotelContingentVO = new HotelContingentVO();
		hotelContingentVO.setEventPK(eventPK);
		hotelContingentVO.setHotelPK(hotelPK);
		hotelContingentVO.setName("Test" + index);

		// The position wraps at 9999. For example, index 9998 yields 0.
		hotelContingentVO.setPosition((index + 1) % 9999);
		// The flag's position within the row is also chosen by the index, not fixed at zero.
		hotelContingentVO.setWeb(booleans[index % booleans.length]);

		return hotelContingentVO;
	}

	public static HotelContingentVO buildBigHotelContingent(int index, Long eventPK, Long hotelPK) {
		HotelContingentVO hotelContingentVO = buildSmallHotelContingent(index, eventPK, hotelPK);

		// For a non-negative index the provision stays in 0 to MAX_PROVISION - 1. For example,
		// index 4 gives 5 if the maximum exceeds 5.
		hotelContingentVO.setProvision(new BigDecimal((index + 1) % HotelContingentVO.MAX_PROVISION.intValue()));
		// The deposit falls due 50 + index days after the current time.
		hotelContingentVO.setDepositDueDate(DateHelper.addDays(new Date(), 50 + index));
		hotelContingentVO.setParticipantInfo(new LanguageString("de", "Participant Info " + index));
		hotelContingentVO.setHotelInfo(new String("Hotel Info " + index));
		hotelContingentVO.setNote(new String("Note " + index));
		// This relies on the getter returning an existing object, which the following setters fill
		// in place; no new one is set back.
		LabelTextCombinationsVO labelTextCombinationsVO = hotelContingentVO.getLabelTextCombinationsVO();
		labelTextCombinationsVO.setLabel1(new LanguageString("de", "label1-" + index));
		labelTextCombinationsVO.setText1(new LanguageString("de", "text1-" + index));
		labelTextCombinationsVO.setLabel2(new LanguageString("de", "label2-" + index));
		labelTextCombinationsVO.setText2(new LanguageString("de", "text2-" + index));
		labelTextCombinationsVO.setLabel3(new LanguageString("de", "label3-" + index));
		labelTextCombinationsVO.setText3(new LanguageString("de", "text3-" + index));
		labelTextCombinationsVO.setLabel4(new LanguageString("de", "label4-" + index));
		labelTextCombinationsVO.setText4(new LanguageString("de", "text4-" + index));
		hotelContingentVO.setType(HotelContingentType.values()[index % HotelContingentType.values().length]);

		return hotelContingentVO;
	}


	/**
	 * The day is index days after today. The three size arguments take the default, and the last
	 * count argument is 0.
	 */
	public static VolumeVO buildVolume(int index, Long eventPK, Long hotelContingentPK) {
		VolumeVO volumeVO = new VolumeVO(
			hotelContingentPK,
			eventPK,
			I18NDate.now().plusDays(index),
			false,
			DEFAULT_VOLUME_SIZE,
			DEFAULT_VOLUME_SIZE,
			DEFAULT_VOLUME_SIZE,
			0
		);

		return volumeVO;
	}


	/**
	 * The output keeps the order of dateList, one volume per date. Only the day and the two sizes
	 * are set, so the contingent and event keys stay at their defaults. An empty list gives an
	 * empty result.
	 */
	public static List<VolumeVO> buildVolumes(List<I18NDate> dateList, int size) {
		List<VolumeVO> volumeVOs = CollectionsHelper.createArrayList( dateList.size() );
		for (I18NDate date : dateList) {
			VolumeVO volumeVO = new VolumeVO();
			volumeVO.setDay(date);
			volumeVO.setTrueSize(size);
			volumeVO.setBookSize(size);

			volumeVOs.add(volumeVO);
		}
		return volumeVOs;
	}


	public static List<VolumeVO> buildVolumes(I18NDate firstDay, I18NDate lastDay, int size) {
		// Which days are included is decided by DateHelper.getDays; the resulting array becomes
		// the list for the overload above.
		I18NDate[] days = DateHelper.getDays(firstDay, lastDay);
		return buildVolumes(CollectionsHelper.createArrayList(days), size);
	}


	public static List<VolumeVO> buildVolumes(I18NDate firstDay, I18NDate lastDay) {
		return buildVolumes(firstDay, lastDay, DEFAULT_VOLUME_SIZE);
	}

}
