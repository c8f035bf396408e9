/*
 * Derives a ProgrammePointVO from an integer seed i without a server. buildSmallProgrammePoint
 * sets only the event, name, position and warn email status. buildBigProgrammePoint extends that
 * result with location, type, texts, fixed 2004 times, limits and stream data. Its thirteen flags
 * come from one row of the shared boolean table chosen by i. Most values embed i, so different
 * seeds give distinguishable points, while seeds that differ by a modulus share some values.
 */
package de.brirotra.test.builder;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.email.EmailStatus;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.participant.data.StreamProvider;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;
import com.gallabex.xml.XMLContainer;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Build {@link ProgrammePointVO ProgramPointVOs} without asking the Server
 */
public class ProgrammePointBuilder {

	public static final int BOOLEAN_COUNT = 13;
	/**
	 * Indexes 0 to 8 of each row drive the point flags, and 9 to 12 drive the live and video
	 * stream flags.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	// **************************************************************************
	// * Creation of several variants
	// *

	/**
	 * Build small ProgrammePointVO, i.e. ProgrammePointVO with NULL values for all the fields that may be NULL.
	 * @param i A different value means a different value in the ProgrammePointVO
	 */
	public static ProgrammePointVO buildSmallProgrammePoint(int i, Long eventPK) {
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setEventPK(eventPK);

		programmePointVO.setName( new LanguageString().put("de", "Name de " + i) );
		// The modulo keeps the position below 9999 for non-negative i: i=9899 wraps to 0.
		programmePointVO.setPosition((100 + i) % 9999);

		// The status cycles through the enum constants by seed; buildBigProgrammePoint sets the
		// same value again.
		programmePointVO.setWarnEmailStatus( EmailStatus.values()[ i % EmailStatus.values().length ]);

		return programmePointVO;
	}


	/**
	 * Builds a maximally filled ProgrammePointVO
	 */
	public static ProgrammePointVO buildBigProgrammePoint(int i, Long eventPK, Long locationPK, Long programmePointTypePK) {
		ProgrammePointVO programmePointVO = buildSmallProgrammePoint(i, eventPK);

		// Location, type and external ID
		programmePointVO.setLocationPK(locationPK);
		programmePointVO.setTypePK(programmePointTypePK);
		programmePointVO.setExternalId("ExternalID-" + i);


		// The row is chosen by remainder, so i must be non-negative to give a valid index.
		boolean[] boolCombi = booleanCombinations[i % booleanCombinations.length];
		programmePointVO.setOpen( boolCombi[0] );
		programmePointVO.setRequiredAll( boolCombi[1] );
		programmePointVO.setRequiredGroup( boolCombi[2] );
		programmePointVO.setWithNote( boolCombi[3] );
		programmePointVO.setWithVoucher( boolCombi[4] );
		programmePointVO.setRegistration( boolCombi[5] );
		programmePointVO.setDemandsWorkGroup( boolCombi[6] );
		programmePointVO.setWaitList( boolCombi[7] );
		programmePointVO.setAutoMoveUp( boolCombi[8] );


		programmePointVO.setInfo(          new LanguageString().put("de", "Info de " + i) );
		programmePointVO.setOnlineInfo(    new LanguageString().put("de", "Online Info de " + i) );
		programmePointVO.setMeetingPoint(  new LanguageString().put("de", "Meeting Point de " + i) );
		programmePointVO.setEndPoint(      new LanguageString().put("de", "End Point de " + i) );

		programmePointVO.setVoucherText1( "Voucher Text 1." + i );
		programmePointVO.setVoucherText2( "Voucher Text 2." + i );
		programmePointVO.setVoucherText3( "Voucher Text 3." + i );
		programmePointVO.setVoucherText4( "Voucher Text 4." + i );
		programmePointVO.setVoucherText5( "Voucher Text 5." + i );

		// The day is (1 + i) % 30: i=29 gives 0, and i=30 gives 1 again, so the day repeats every
		// 30 seeds. Every other time is an offset from this start: end +2h, entrance -1h, exit
		// +3h, real start +15min, real end +140min.
		Date startTime = DateHelper.getDate( 2004, 8, (1 + i) % 30, 10, 0 );
		programmePointVO.setStartTime( startTime );
		programmePointVO.setEndTime( DateHelper.addHours(startTime, 2) );
		programmePointVO.setEntranceTime( DateHelper.addHours(startTime, -1) );
		programmePointVO.setExitTime( DateHelper.addHours(startTime, 3) );
		programmePointVO.setRealStartTime( DateHelper.addMinutes(startTime, 15) );
		programmePointVO.setRealEndTime( DateHelper.addMinutes(startTime, 140) );

		// The minimum is i itself for small seeds, and the warn level of 105 + i falls between it
		// and the maximum of 120 + i.
		programmePointVO.setMinNumber( i % 99999999 );
		programmePointVO.setMaxNumber( (120 + i) % 99999999 );
		programmePointVO.setWarnNumber( (105 + i) % 99999999 );

		programmePointVO.setWarnEmail( "test" + i + "@mail-one.example" );
		programmePointVO.setWarnEmailStatus( EmailStatus.values()[ i % EmailStatus.values().length ]);
		programmePointVO.setWarnEmailMessage( "WarnEmailMessage - " + i );
		programmePointVO.setLeadPolicyXML( new XMLContainer("<leadPolicy checkDirection=\"no\" test=\""+i+"\"/>") );

		// The remainder keeps credit points below ProgrammePointVO.MAX_CREDIT_POINTS; i=3 gives
		// 30.
		programmePointVO.setCreditPoints( new BigDecimal(i*10).remainder(ProgrammePointVO.MAX_CREDIT_POINTS) );
		// Multiplication binds before %, so i=3 gives (5 * 10) % 9999 = 50.
		programmePointVO.setCreditDuration( (i+2)*10 % 9999 );
		programmePointVO.setCmeEventNo("cmeEventNo" + i);

		programmePointVO.setLabelTextCombinationVO(new LabelTextCombinationsVO(
				  new LanguageString("de", "label1-" + i)
				, new LanguageString("de", "text1-" + i)
				, new LanguageString("de", "label2-" + i)
				, new LanguageString("de", "text2-" + i)
				, new LanguageString("de", "label3-" + i)
				, new LanguageString("de", "text3-" + i)
				, new LanguageString("de", "label4-" + i)
				, new LanguageString("de", "text4-" + i)
		));

		programmePointVO.setLiveStreamAvailable(boolCombi[9]);
		programmePointVO.setLiveStreamFree(boolCombi[10]);
		// Live and video use neighbouring provider indexes (i and i+1), so the two providers
		// differ whenever the enum has more than one constant.
		programmePointVO.setLiveStreamProvider(StreamProvider.values()[(i+0) % StreamProvider.values().length]);
		programmePointVO.setLiveStreamUrl("http://live.stream.provider.net/" + i);

		programmePointVO.setVideoStreamAvailable(boolCombi[11]);
		programmePointVO.setVideoStreamFree(boolCombi[12]);
		programmePointVO.setVideoStreamProvider(StreamProvider.values()[(i+1) % StreamProvider.values().length]);
		programmePointVO.setVideoStreamUrl("http://video.stream.provider.net/" + i);
		// The minute wraps within 0..59: i=55 gives (65 % 60) = 5 for the start and (75 % 60) = 15
		// for the end.
		programmePointVO.setVideoStreamAvailableFrom   (I18NDateMinute.of(2020, 5, 1, 10, (i+10)%60));
		programmePointVO.setVideoStreamAvailableUntil  (I18NDateMinute.of(2020, 6, 30, 20, (i+20)%60));
		programmePointVO.setVideoStreamDuration(60 + i);

		return programmePointVO;
	}

}
