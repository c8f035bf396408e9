/*
 * Builds EventHotelInfoVO test objects that link an event and a hotel by their keys. The small
 * variant stores only the two keys. The big variant starts from the small one and adds room
 * credit, four label/text pairs, and two sets of five cancellation steps, one with the hotel and
 * one with the group. Each step has a date, a percentage and a note, all derived from i.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.hotel.data.EventHotelInfoVO;
import com.gallabex.time.I18NDate;

import java.math.BigDecimal;

public class EventHotelInfoBuilder {

	/**
	 * The keys go straight to the setters with no check.
	 */
	public static EventHotelInfoVO buildSmallEventHotelInfo(int i, Long eventPK, Long hotelPK) {
		EventHotelInfoVO hotelHotelInfoVO = new EventHotelInfoVO();
		
		hotelHotelInfoVO.setEventPK(eventPK);
		
		hotelHotelInfoVO.setHotelPK(hotelPK);
		
		return hotelHotelInfoVO;
	}
	
	/**
	 * Reuses the small variant, so both variants set the keys the same way.
	 */
	public static EventHotelInfoVO buildBigEventHotelInfo(int i, Long eventPK, Long hotelPK) {
		EventHotelInfoVO eventHotelInfoVO = buildSmallEventHotelInfo(i, eventPK, hotelPK);
		
		// Integer
		eventHotelInfoVO.setRoomCreditLimit( 40 + i );
		// BigDecimal
		eventHotelInfoVO.setRoomCreditAmount( new BigDecimal(80 + i) );
		// String
		eventHotelInfoVO.setRoomCreditCurrency("EUR");
		
		// The arguments alternate label and text for pairs 1 to 4, with every string in German and
		// tagged with i.
		eventHotelInfoVO.setLabelTextCombinationVO( 
			new LabelTextCombinationsVO(
				new LanguageString("de", "label1-" + i),
				new LanguageString("de", "text1-" + i),
				new LanguageString("de", "label2-" + i),
				new LanguageString("de", "text2-" + i),
				new LanguageString("de", "label3-" + i),
				new LanguageString("de", "text3-" + i),
				new LanguageString("de", "label4-" + i),
				new LanguageString("de", "text4-" + i)
			)
		);
		
		// Hotel steps 1 to 5 fall on the consecutive days 1 + i to 5 + i of one month, so i = 0
		// gives days 1 through 5. The day 5 + i must be a valid day of that month for I18NDate.of.
		eventHotelInfoVO.setCancelDateWithHotel1( I18NDate.of(2014, 1, 1 + i) );
		eventHotelInfoVO.setCancelDateWithHotel2( I18NDate.of(2014, 1, 2 + i) );
		eventHotelInfoVO.setCancelDateWithHotel3( I18NDate.of(2014, 1, 3 + i) );
		eventHotelInfoVO.setCancelDateWithHotel4( I18NDate.of(2014, 1, 4 + i) );
		eventHotelInfoVO.setCancelDateWithHotel5( I18NDate.of(2014, 1, 5 + i) );
		
		// The percentage is parsed from text. The tens digit numbers the step, the units digit is
		// 1 for hotel and 2 for group, and i is the fraction. For i = 5, step 1 gets 11.5 with the
		// hotel and 12.5 with the group.
		eventHotelInfoVO.setCancelPercentWithHotel1( new BigDecimal( "11." + i ) );
		eventHotelInfoVO.setCancelPercentWithHotel2( new BigDecimal( "21." + i ) );
		eventHotelInfoVO.setCancelPercentWithHotel3( new BigDecimal( "31." + i ) );
		eventHotelInfoVO.setCancelPercentWithHotel4( new BigDecimal( "41." + i ) );
		eventHotelInfoVO.setCancelPercentWithHotel5( new BigDecimal( "51." + i ) );

		// Each note names its own field and step and ends with i, so values from different steps
		// and seeds can be told apart.
		eventHotelInfoVO.setCancelNoteWithHotel1( "cancelNoteWithHotel1-" + i );
		eventHotelInfoVO.setCancelNoteWithHotel2( "cancelNoteWithHotel2-" + i );
		eventHotelInfoVO.setCancelNoteWithHotel3( "cancelNoteWithHotel3-" + i );
		eventHotelInfoVO.setCancelNoteWithHotel4( "cancelNoteWithHotel4-" + i );
		eventHotelInfoVO.setCancelNoteWithHotel5( "cancelNoteWithHotel5-" + i );

		
		// Group steps use the same day pattern as the hotel steps, one month later.
		eventHotelInfoVO.setCancelDateWithGroup1( I18NDate.of(2014, 2, 1 + i) );
		eventHotelInfoVO.setCancelDateWithGroup2( I18NDate.of(2014, 2, 2 + i) );
		eventHotelInfoVO.setCancelDateWithGroup3( I18NDate.of(2014, 2, 3 + i) );
		eventHotelInfoVO.setCancelDateWithGroup4( I18NDate.of(2014, 2, 4 + i) );
		eventHotelInfoVO.setCancelDateWithGroup5( I18NDate.of(2014, 2, 5 + i) );
		
		eventHotelInfoVO.setCancelPercentWithGroup1( new BigDecimal( "12." + i ) );
		eventHotelInfoVO.setCancelPercentWithGroup2( new BigDecimal( "22." + i ) );
		eventHotelInfoVO.setCancelPercentWithGroup3( new BigDecimal( "32." + i ) );
		eventHotelInfoVO.setCancelPercentWithGroup4( new BigDecimal( "42." + i ) );
		eventHotelInfoVO.setCancelPercentWithGroup5( new BigDecimal( "52." + i ) );

		// Group notes follow the same naming pattern as the hotel notes.
		eventHotelInfoVO.setCancelNoteWithGroup1( "cancelNoteWithGroup1-" + i );
		eventHotelInfoVO.setCancelNoteWithGroup2( "cancelNoteWithGroup2-" + i );
		eventHotelInfoVO.setCancelNoteWithGroup3( "cancelNoteWithGroup3-" + i );
		eventHotelInfoVO.setCancelNoteWithGroup4( "cancelNoteWithGroup4-" + i );
		eventHotelInfoVO.setCancelNoteWithGroup5( "cancelNoteWithGroup5-" + i );
		
		return eventHotelInfoVO;
	}
	
}
