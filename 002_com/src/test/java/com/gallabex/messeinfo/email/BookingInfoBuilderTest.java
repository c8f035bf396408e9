/*
 * Builds a participant in memory with programme and hotel bookings and checks the exact HTML that
 * BookingInfoBuilder produces for it. The builder calls select which sections and bookings appear.
 * The helpers add each booking to the participant's lists, so build() sees every booking that a
 * test has added.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.brirotra.FormLabel;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.time.I18NDate;

import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The booking info of e-mail templates: the HTML list of a participant's bookings.
 */
class BookingInfoBuilderTest {

	private static final String LANG = "en";

	/**
	 * This participant is rebuilt before each test, so bookings never carry over from one test to
	 * the next.
	 */
	private ParticipantCVO participant;


	@BeforeEach
	void createParticipant() {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(4711_00L);
		// custom fields 11 and 21: the participant's arrival and departure
		participantVO.setCustomField(11, "2025-05-12");
		// The hotel dates in the tests are compared against these two values: 2025-05-12 for
		// arrival and 2025-05-15 for departure.
		participantVO.setCustomField(21, "2025-05-15");
		participant = new ParticipantCVO(participantVO);
		// The helpers below append to these lists.
		participant.setProgrammeBookingCVOs(new ArrayList<>());
		participant.setHotelBookingCVOs(new ArrayList<>());
	}


	/**
	 * Builds the chain from programme point to offering to booking, with the participant as
	 * benefit recipient. A null description leaves the offering's description null, and then the
	 * expected item is just the point's name.
	 */
	private ProgrammeBookingCVO addProgrammeBooking(String name, String description) {
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setName(new LanguageString(LANG, name));
		ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
		programmePointCVO.setVO(programmePointVO);
		ProgrammeOfferingVO offeringVO = new ProgrammeOfferingVO();
		offeringVO.setDescription(description == null ? null : new LanguageString(LANG, description));
		ProgrammeOfferingCVO offeringCVO = new ProgrammeOfferingCVO();
		offeringCVO.setProgrammeOfferingVO(offeringVO);
		offeringCVO.setProgrammePointCVO(programmePointCVO);

		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setBenefitRecipientPK(participant.getPK());
		ProgrammeBookingCVO booking = new ProgrammeBookingCVO();
		booking.setProgrammeBookingVO(bookingVO);
		booking.setProgrammeOfferingCVO(offeringCVO);
		booking.setBenefitRecipientCVO(participant);
		participant.getProgrammeBookingCVOs().add(booking);
		return booking;
	}


	/**
	 * Builds a hotel booking whose hotel name is reached through offering, contingent and hotel.
	 * The room name comes from the room definition.
	 */
	private HotelBookingCVO addHotelBooking(String hotel, String room, I18NDate arrival, I18NDate departure) {
		HotelVO hotelVO = new HotelVO();
		hotelVO.setName1(hotel);
		HotelContingentCVO contingentCVO = new HotelContingentCVO();
		contingentCVO.setHotelCVO(new HotelCVO(hotelVO));
		HotelOfferingCVO offeringCVO = new HotelOfferingCVO();
		offeringCVO.setHotelContingentCVO(contingentCVO);
		RoomDefinitionVO roomDefinitionVO = new RoomDefinitionVO();
		roomDefinitionVO.setName(new LanguageString(LANG, room));

		HotelBookingVO bookingVO = new HotelBookingVO();
		bookingVO.setArrival(arrival);
		bookingVO.setDeparture(departure);
		HotelBookingCVO booking = new HotelBookingCVO();
		booking.setHotelBookingVO(bookingVO);
		booking.setHotelOfferingCVO(offeringCVO);
		booking.setRoomDefinitionVO(roomDefinitionVO);
		participant.getHotelBookingCVOs().add(booking);
		return booking;
	}


	/**
	 * Expected texts use the same label lookup in LANG as the builder, so they do not depend on
	 * the label wording.
	 */
	private static String label(FormLabel label) {
		return label.getString(LANG);
	}


	@Test
	void listsProgrammeAndHotelBookingsAsHtml() throws Exception {
		// The "&" in the description must come out as "&amp;" in the HTML.
		addProgrammeBooking("Workshop", "Room A & B");
		// A wait position moves this booking into the wait list section, where it is shown with
		// its position, 3.
		addProgrammeBooking("Dinner", null).getVO().setWaitPosition(3);
		// A booking with a cancelation date does not appear in the output.
		addProgrammeBooking("Excursion", null).getVO().setCancelationDate(new Date());
		HotelBookingCVO hotel = addHotelBooking("Hotel Rose", "Single", I18NDate.of(2025, 5, 12), I18NDate.of(2025, 5, 15));
		// The hotel info is shown after the Sonderwuensche label, inside a br element.
		hotel.getHotelBookingVO().setHotelInfo("Quiet room");

		// style("margin:0") is applied to every p, li and br element in the result.
		String html = new BookingInfoBuilder(participant).setLanguage(LANG).style("margin:0").withHotelBookings().build();

		assertEquals("<p style=\"margin:0\">" + label(FormLabel.ProgrammBuchungen) + "</p>"
			+ "<ul><li style=\"margin:0\">Workshop (Room A &amp; B)</li></ul>"
			+ "<p style=\"margin:0\">" + label(FormLabel.WartelistenBuchungen) + "</p>"
			+ "<ul><li style=\"margin:0\">Dinner, " + label(FormLabel.WartelistenPosition) + ": 3</li></ul>"
			+ "<p style=\"margin:0\">" + label(FormLabel.HotelWunsch) + "</p>"
			+ "<ul><li style=\"margin:0\">Hotel Rose - Single"
			+ "<br style=\"margin:0\">" + label(FormLabel.Sonderwuensche) + ": Quiet room</br></li></ul>", html);
	}


	/**
	 * The hotel's dates are shown only where they differ from the participant's travel dates.
	 */
	@Test
	void hotelDatesOnlyWhereTheyDifferFromTheTravelDates() throws Exception {
		// Hotel Rose has the same dates as custom fields 11 and 21, so no dates are shown for it.
		// Hotel Lilie arrives on the 13th instead of the 12th, so both of its dates are shown in
		// the form dd.MM.yyyy.
		addHotelBooking("Hotel Rose", "Single", I18NDate.of(2025, 5, 12), I18NDate.of(2025, 5, 15));
		addHotelBooking("Hotel Lilie", "Double", I18NDate.of(2025, 5, 13), I18NDate.of(2025, 5, 15));

		// Without style(), the tags are written with no style attribute.
		String html = new BookingInfoBuilder(participant).setLanguage(LANG).noProgrammeBookings().withHotelBookings().build();

		assertEquals("<p>" + label(FormLabel.HotelWunsch) + "</p>"
			+ "<ul><li>Hotel Rose - Single</li>"
			+ "<li>Hotel Lilie - Double<br>" + label(FormLabel.Anreise) + ": 13.05.2025, " + label(FormLabel.Abreise) + ": 15.05.2025</br></li></ul>", html);
	}


	/**
	 * Without wait list bookings and with only bookings that have an invoice number range; a
	 * participant without an accepted hotel booking gets the "no hotel" line.
	 */
	@Test
	void filtersWaitListAndBookingsWithoutInvoice() throws Exception {
		// Workshop has invoice number range 7 and is kept. Lunch has no range and is dropped by
		// onlyBookingWithInvoice.
		addProgrammeBooking("Workshop", null).getMainPrice().setInvoiceNoRangePK(7L);
		addProgrammeBooking("Lunch", null);
		ProgrammeBookingCVO waiting = addProgrammeBooking("Dinner", null);
		waiting.getMainPrice().setInvoiceNoRangePK(7L);
		// Dinner has a range, but its wait position makes noWaitlistBookings drop it.
		waiting.getVO().setWaitPosition(1);
		// This hotel booking is not listed; the expected output has the KeinHotelWunsch line
		// instead.
		addHotelBooking("Hotel Rose", "Single", I18NDate.of(2025, 5, 12), I18NDate.of(2025, 5, 15));

		String html = new BookingInfoBuilder(participant).setLanguage(LANG)
			.noWaitlistBookings().onlyBookingWithInvoice().withHotelBookings().build();

		assertEquals("<p>" + label(FormLabel.ProgrammBuchungen) + "</p><ul><li>Workshop</li></ul>"
			+ "<p>" + label(FormLabel.KeinHotelWunsch) + "</p>", html);
	}

}
