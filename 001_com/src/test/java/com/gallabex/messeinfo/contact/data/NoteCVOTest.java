/*
 * Checks NoteCVO, which turns a recipient's programme notes into booking confirmation data: added,
 * removed and info-changed lists, gross, net and tax totals, one record per day, and merged equal
 * bookings. The note helper builds the whole chain of point, offering, booking with a 19 percent
 * price, and note. Each test therefore varies only dates, position and gross amount.
 */
package com.gallabex.messeinfo.contact.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingNoteCVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.report.od.ODList;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The data of a booking confirmation, built from the programme notes of a recipient.
 */
class NoteCVOTest {

	/**
	 * Used as both benefit and invoice recipient of every booking, so each note is the recipient's
	 * booking for itself.
	 */
	private static final Long RECIPIENT_PK = 1L;

	/**
	 * The last confirmation was sent at this time.
	 */
	private static final Date NOTE_TIME = date(2024, 5, 1, 12, 0);


	private static Date date(int year, int month, int day, int hour, int minute) {
		return Date.from(LocalDateTime.of(year, month, day, hour, minute).atZone(ZoneId.systemDefault()).toInstant());
	}


	private static ParticipantVO recipient() {
		ParticipantVO recipient = new ParticipantVO();
		recipient.setID(RECIPIENT_PK);
		recipient.setProgrammeNoteTime(NOTE_TIME);
		return recipient;
	}


	/**
	 * A programme booking of the recipient for itself.
	 *
	 * @param booked when it was booked
	 * @param canceled when it was canceled, or null
	 * @param position the position of the programme point
	 * @param start the start of the programme point
	 */
	private static ProgrammeNoteCVO note(Date booked, Date canceled, int position, Date start, String gross) {
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setPosition(position);
		programmePointVO.setStartTime(start);
		ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
		programmePointCVO.setVO(programmePointVO);

		ProgrammeOfferingVO offeringVO = new ProgrammeOfferingVO();
		offeringVO.setDescription(new LanguageString("de", "Workshop " + position));
		ProgrammeOfferingCVO offeringCVO = new ProgrammeOfferingCVO();
		offeringCVO.setProgrammeOfferingVO(offeringVO);
		offeringCVO.setProgrammePointCVO(programmePointCVO);

		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setNewTime(booked);
		bookingVO.setBookingDate(booked);
		bookingVO.setCancelationDate(canceled);
		// The price is gross with 19 percent tax, as the totals test shows: 119.00 gross gives
		// 100.00 net. The extra amounts are zero.
		bookingVO.setMainPriceVO(new PriceVO(new BigDecimal(gross), "EUR", new BigDecimal("19"), true));
		bookingVO.setMainAmountOrig(new BigDecimal(gross));
		bookingVO.setAdd1AmountOrig(BigDecimal.ZERO);
		bookingVO.setAdd2AmountOrig(BigDecimal.ZERO);
		bookingVO.setBenefitRecipientPK(RECIPIENT_PK);
		bookingVO.setInvoiceRecipientPK(RECIPIENT_PK);
		ProgrammeBookingCVO bookingCVO = new ProgrammeBookingCVO();
		bookingCVO.setProgrammeBookingVO(bookingVO);
		bookingCVO.setProgrammeOfferingCVO(offeringCVO);

		ProgrammeNoteCVO note = new ProgrammeNoteCVO();
		note.setRecipientVO(recipient());
		note.setBookingCVO(bookingCVO);
		return note;
	}


	@Test
	void confirmationListsAddedRemovedAndChangedBookingsWithTotalsAndDays() {
		ProgrammeNoteCVO lecture = note(date(2024, 5, 2, 9, 0), null, 2, date(2024, 6, 3, 9, 0), "100.00");
		ProgrammeNoteCVO dinner = note(date(2024, 5, 3, 9, 0), null, 1, date(2024, 6, 2, 19, 0), "50.00");
		ProgrammeNoteCVO breakfast = note(date(2024, 5, 3, 10, 0), null, 4, date(2024, 6, 2, 8, 0), "10.00");
		ProgrammeNoteCVO canceled = note(date(2024, 4, 1, 9, 0), date(2024, 5, 4, 9, 0), 3, date(2024, 6, 2, 10, 0), "20.00");
		ProgrammeNoteCVO changedInfo = note(date(2024, 4, 1, 9, 0), null, 5, date(2024, 6, 4, 10, 0), "30.00");
		changedInfo.getProgrammeBookingCVO().getBookingVO().setInfoEditTime(date(2024, 5, 5, 9, 0));
		ProgrammeNoteCVO unchanged = note(date(2024, 4, 1, 9, 0), null, 6, date(2024, 6, 4, 11, 0), "40.00");

		// Against the note time of 1 May 12:00: the first three notes were booked after it and
		// count as added. The canceled note was canceled after it and counts as removed.
		// changedInfo had its info edited after it, and unchanged fits none of these.
		NoteCVO noteCVO = new NoteCVO();
		// The notes are given out of order; the added list comes back by position, as dinner 1,
		// lecture 2, breakfast 4.
		noteCVO.setProgrammeNoteCVOs(Arrays.asList(lecture, canceled, dinner, changedInfo, breakfast, unchanged));
		noteCVO.setHotelNoteCVOs(Collections.emptyList());

		// added bookings in the order of the programme
		assertEquals(Arrays.asList(dinner, lecture, breakfast), noteCVO.getProgrammeAddNoteCVOs());
		assertEquals(Arrays.asList(canceled), noteCVO.getProgrammeRemoveNoteCVOs());
		assertEquals(Arrays.asList(changedInfo), noteCVO.getProgrammeInfoNoteCVOs());
		// Added gross is 100 + 50 + 10 = 160.00; removed gross is the canceled 20.00.
		assertEquals(new CurrencyAmount(new BigDecimal("160.00"), "EUR"), noteCVO.getProgrammeAddNotesTotalBrutto());
		assertEquals(new CurrencyAmount(new BigDecimal("20.00"), "EUR"), noteCVO.getProgrammeRemoveNotesTotalBrutto());

		assertTrue(noteCVO.isContainsAddNotes());
		assertTrue(noteCVO.isContainsRemNotes());
		assertTrue(noteCVO.isContainsProgrammeInfoNotes());
		// Not only added notes, since a removed note and an info note exist; no hotel notes were
		// given.
		assertFalse(noteCVO.isContainsOnlyAddNotes());
		assertFalse(noteCVO.isContainsHotelAddNotes());

		// one record per day of the added bookings, their notes by start time
		ODList days = noteCVO.getDayList();
		// There are two days, 2 and 3 June. The canceled point on 2 June and the two bookings on 4
		// June are not added, so they make no day. On 2 June breakfast at 8:00 comes before dinner
		// at 19:00, although dinner has the lower position.
		assertEquals(2, days.size());
		assertEquals(I18NDate.of(2024, 6, 2), days.get(0).get("ppDay"));
		assertEquals(Arrays.asList(breakfast, dinner), days.get(0).get("dayProgrammeNoteList"));
		assertEquals(I18NDate.of(2024, 6, 3), days.get(1).get("ppDay"));
		assertEquals(Arrays.asList(lecture), days.get(1).get("dayProgrammeNoteList"));
	}


	@Test
	void onlyFlagsNeedTheOtherKindsOfTheSameSortToBeAbsent() {
		NoteCVO noteCVO = new NoteCVO();
		// One booking falls after the note time and one before it, and neither has a cancel or an
		// info edit.
		noteCVO.setProgrammeNoteCVOs(Arrays.asList(
			note(date(2024, 5, 2, 9, 0), null, 1, date(2024, 6, 3, 9, 0), "100.00"),
			note(date(2024, 4, 1, 9, 0), null, 2, date(2024, 6, 3, 10, 0), "40.00")));
		noteCVO.setHotelNoteCVOs(Collections.emptyList());

		// the unchanged booking is of no kind, so the one added booking is all there is
		assertTrue(noteCVO.isContainsOnlyProgrammeAddNotes());
		assertTrue(noteCVO.isContainsOnlyAddNotes());
		assertFalse(noteCVO.isContainsOnlyHotelAddNotes());
		assertFalse(noteCVO.isContainsRemNotes());
	}


	@Test
	void totalsTakeTheCurrencyOfTheFirstBookingAndAreNullWithoutBookings() {
		List<BookingNoteCVO> notes = new ArrayList<>();
		// An empty list and null both give null rather than a zero amount.
		assertNull(NoteCVO.getTotalAmountBrutto(notes, false));
		assertNull(NoteCVO.getTotalAmountBrutto(null, false));

		// A bare note without a booking comes first. The totals are still in EUR, so it adds
		// nothing and the currency comes from the first real booking.
		notes.add(new ProgrammeNoteCVO());
		notes.add(note(date(2024, 5, 2, 9, 0), null, 1, date(2024, 6, 3, 9, 0), "119.00"));
		notes.add(note(date(2024, 5, 2, 9, 0), null, 2, date(2024, 6, 3, 9, 0), "11.90"));

		// Worked: gross 119.00 + 11.90 = 130.90, net 100.00 + 10.00 = 110.00, tax 19.00 + 1.90 =
		// 20.90.
		assertEquals(new CurrencyAmount(new BigDecimal("130.90"), "EUR"), NoteCVO.getTotalAmountBrutto(notes, false));
		assertEquals(new CurrencyAmount(new BigDecimal("110.00"), "EUR"), NoteCVO.getTotalAmountNetto(notes, false));
		assertEquals(new CurrencyAmount(new BigDecimal("20.90"), "EUR"), NoteCVO.getTotalAmountTax(notes, false));
		assertEquals(new CurrencyAmount(new BigDecimal("130.90"), "EUR"), NoteCVO.getTotalAmountBrutto(notes, true));
	}


	@Test
	void groupCountsEqualBookingsOnceWithoutTouchingTheGivenNotes() {
		// first and same differ only in booking date, while other has a different position.
		ProgrammeNoteCVO first = note(date(2024, 5, 2, 9, 0), null, 1, date(2024, 6, 3, 9, 0), "25.00");
		ProgrammeNoteCVO same = note(date(2024, 5, 3, 9, 0), null, 1, date(2024, 6, 3, 9, 0), "25.00");
		ProgrammeNoteCVO other = note(date(2024, 5, 3, 9, 0), null, 2, date(2024, 6, 3, 9, 0), "25.00");

		// Groups keep the order of first occurrence: first's group, which takes in same, and then
		// other.
		List<BookingNoteCVO> groups = NoteCVO.group(Arrays.asList(first, other, same));

		assertEquals(2, groups.size());
		// The group shares first's booking and counts 2, so its gross is 2 × 25.00 = 50.00. Since
		// first itself still counts 1, the group entry is a new note.
		assertSame(first.getBookingCVO(), groups.get(0).getBookingCVO());
		assertEquals(2, groups.get(0).getCount());
		assertEquals(new CurrencyAmount(new BigDecimal("50.00"), "EUR"), groups.get(0).getAmountBrutto());
		assertEquals(1, groups.get(1).getCount());
		assertEquals(1, first.getCount());
	}

}
