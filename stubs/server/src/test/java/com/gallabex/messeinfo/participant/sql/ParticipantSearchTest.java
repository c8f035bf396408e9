package com.gallabex.messeinfo.participant.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.ParticipantState;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.PreferredPaymentType;
import com.gallabex.messeinfo.participant.interfaces.IParticipantManager;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.test.ITestManager;
import de.brirotra.test.TestEnvironmentSettings;
import de.brirotra.test.proxy.TestEnvironmentProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The participant catalogue of an event (its data from the server stand-in, LOCAL).
 */
class ParticipantSearchTest {

	@BeforeAll
	static void useTheLocalServer() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, null, null, null);
	}

	@Test
	void simpleCustomFieldsOfTheEventReadTheirNumberedColumns() throws Exception {
		TestEnvironmentProxy environment = new TestEnvironmentProxy(new TestEnvironmentSettings(getClass()).withEvent(1).bigEvent());
		try {
			ParticipantSearch search = new ParticipantSearch(environment.getEventId());
			String[] names = environment.getEvent().getCustomFieldNames();

			assertEquals("CUSTOM_FIELD_09", search.getSQLField("customField9").getSelectTerm("en"));
			assertEquals("CUSTOM_FIELD_10", search.getSQLField("customField10").getSelectTerm("en"));
			assertEquals("CUSTOM_FIELD_" + names.length, search.getSQLField("customField" + names.length).getSelectTerm("en"));
			assertNull(search.getSQLField("customField" + (names.length + 1)));
			SQLField asDate = search.getSQLField("customDateField10");
			assertTrue(asDate.getLabel("en").startsWith(names[9]), asDate.getLabel("en"));
			assertEquals(java.util.Date.class, asDate.getExtendedData("2024-05-17").getClass());
			assertNotNull(search.getSQLField("mainAddressLabel"));
			assertNotNull(search.getSQLField("hasProgrammePoint"));

			// rebuilding the event's fields leaves no stale or doubled field behind
			int whereFields = search.getWhereFields().size();
			search.initEvent();
			assertEquals(whereFields, search.getWhereFields().size());
		}
		finally {
			environment.tearDown();
		}
	}


	@Test
	void preferredPaymentTypeShowsTheLabelOfTheStoredValue() throws Exception {
		SQLField field = ParticipantSearch.PREFERRED_PROGRAMME_PAYMENT_TYPE;
		StringBuilder expected = new StringBuilder("(case ");
		for (PreferredPaymentType type : PreferredPaymentType.values()) {
			expected.append(" when (PREFERRED_PROGRAMME_PAYMENT_TYPE) = ('").append(type.name()).append("') then ('").append(type.getString("de")).append("')");
		}
		expected.append(" else ('') end)");

		assertEquals(expected.toString(), field.getSelectTerm("de"));
		assertEquals("(PREFERRED_PROGRAMME_PAYMENT_TYPE is not null and PREFERRED_PROGRAMME_PAYMENT_TYPE = ?)",
				field.getSQLParameter(PreferredPaymentType.values()[0].name(), SQLOperator.EQUAL).getWhereTerm(new ArrayList<>()));
		assertEquals(PreferredPaymentType.values().length, field.getValues().size());
	}



	@Test
	void paymentSystemFilterTakesTheOfferedYesEntryAsText() throws Exception {
		SQLField field = ParticipantSearch.HAS_PAYMENT_SYSTEM;
		String yes = field.getValues().keySet().iterator().next().toString();
		String where = field.getSQLParameter(yes, SQLOperator.EQUAL).getWhereTerm(new ArrayList<>());
		assertTrue(where.endsWith("PAYMENT.PAYMENT_SYSTEM is not null)"), where);
	}


	@Test
	void companionsFieldNamesTheCompanionsOfTheChosenTypesWithoutNarrowingTheRows() throws Exception {
		IParticipantManager manager = LookupService.getParticipantMgr();
		ParticipantVO main = manager.createParticipant(new ParticipantVO(), null);
		List<Long> created = new ArrayList<>();
		created.add(main.getID());
		try {
			created.add(companion(manager, main, 2, null, "Cole", 12L, ParticipantState.REGISTRATION));
			created.add(companion(manager, main, 1, "Anna", "Berg", 11L, ParticipantState.REGISTRATION));
			created.add(companion(manager, main, 3, "Dora", "Ernst", 11L, ParticipantState.CANCEL_PART));
			SQLField companions = new ParticipantSearch().getSQLField("companions");

			assertEquals("Anna Berg, Cole", companions.getExtendedData(main.getID()));

			List<Object> values = new ArrayList<>();
			assertEquals("0=0", companions.getSQLParameter(11L, SQLOperator.EQUAL).getWhereTerm(values));
			assertTrue(values.isEmpty());
			assertEquals("Anna Berg", companions.getExtendedData(main.getID()));
		}
		finally {
			for (Long id : created) {
				manager.deleteParticipant(id, true);
			}
		}
	}


	@Test
	void hotelOfferingAndRoomFieldsNameEachBookedRoomOnce() throws Exception {
		ITestManager testMgr = LookupService.getTestMgr();
		EventVO event = testMgr.createEvent(24, "HOF24", false, Arrays.asList(testMgr.createParticipantTypes(1, 24).get(0).getId()), Collections.emptyList());
		try {
			Long hotelPK = testMgr.createHotels(1, 24, null).get(0).getID();
			Long contingentPK = testMgr.createHotelContingents(1, 24, false, event, Arrays.asList(hotelPK)).get(0).getID();
			List<HotelOfferingVO> offerings = testMgr.createHotelOfferings(2, 24, false, null, Arrays.asList(contingentPK));
			Long a = offerings.get(0).getID();
			Long b = offerings.get(1).getID();
			ParticipantVO participant = new ParticipantVO();
			participant.setEventPK(event.getID());
			// rooms A, B, A in the order of arrival
			Long pk = LookupService.getParticipantMgr().importParticipant(participant, null,
					Arrays.asList(hotelBooking(a, 24), hotelBooking(b, 25), hotelBooking(a, 26)), null, null, null, null).getID();

			// the small offerings have no description, so both fields name the room definitions
			LanguageString expected = new LanguageString("de", "Deluxe24\nDeluxe25");
			assertEquals(expected, ParticipantSearch.HOTEL_OFFERINGS.getExtendedData(pk));
			assertEquals(expected, ParticipantSearch.ROOM_DEFINITIONS.getExtendedData(pk));
		}
		finally {
			LookupService.getEventMgr().deleteEvent(event.getID(), true);
		}
	}


	@Test
	void salutationOfAParticipantThatIsNotStoredIsAnErrorAndNoText() {
		assertThrows(ErrorMessageException.class, () -> PersonSearch.SALUTATION.getExtendedData(-1L));
	}


	private static HotelBookingParameter hotelBooking(Long offeringPK, int arrivalDay) {
		HotelBookingParameter booking = new HotelBookingParameter();
		booking.setHotelOfferingPK(offeringPK);
		booking.setArrival(I18NDate.of(2015, 8, arrivalDay));
		booking.setDeparture(I18NDate.of(2015, 8, arrivalDay + 1));
		return booking;
	}


	private static Long companion(IParticipantManager manager, ParticipantVO main, int number, String firstName, String lastName,
			Long participantTypePK, Long participantStatePK) throws Exception {
		ParticipantVO companion = new ParticipantVO();
		companion.setCompanionOfPK(main.getID());
		companion.setNumber(number);
		companion.setFirstName(firstName);
		companion.setLastName(lastName);
		companion.setParticipantTypePK(participantTypePK);
		companion.setParticipantStatePK(participantStatePK);
		return manager.createParticipant(companion, null).getID();
	}

}
