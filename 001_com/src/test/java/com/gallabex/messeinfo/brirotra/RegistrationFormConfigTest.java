/*
 * Tests RegistrationFormConfig through its public methods: the defaults a form takes from an
 * EventVO, the checks of validate, and the round trip of the language and hidden-id lists between
 * their list accessors and their space-separated string columns. Dates are built relative to the
 * current clock, so the assertions compare whole days rather than exact times.
 */
package com.gallabex.messeinfo.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.DateHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The configuration of an online registration form.
 */
class RegistrationFormConfigTest {

	/**
	 * Builds an event with ID 5, which the first test expects back as the event PK. The event
	 * begins the given number of days from now, and a negative count gives an event that has
	 * already begun.
	 */
	private static EventVO event(int daysFromToday) {
		EventVO event = new EventVO();
		event.setID(5L);
		event.setBeginDate(I18NDate.now().plusDays(daysFromToday));
		return event;
	}


	/**
	 * Counts whole days at 86,400,000 ms per day and rounds the result. The milliseconds between
	 * calls of new Date() and a 23 or 25 hour day therefore still count as one day: 23 h gives
	 * 0.958, which rounds to 1.
	 */
	private static long days(Date from, Date to) {
		return Math.round((to.getTime() - from.getTime()) / 86_400_000.0);
	}


	@Test
	void newFormOfAnEventOpensFromYesterdayUntilTheDayBeforeTheEvent() {
		EventVO event = event(10);
		RegistrationFormConfig config = new RegistrationFormConfig(event);

		assertEquals(5L, config.getEventPK());
		assertTrue(config.isOnlineFormEnabled());
		assertTrue(config.isBookingEnabled());
		assertFalse(config.isCompanionEnabled());
		assertEquals(Arrays.asList("de"), config.getLanguageCodesList());
		assertEquals(Field.REQ, config.getFieldParticipantLastName());
		assertEquals(Field.INV, config.getFieldParticipantState());
		assertEquals(-1, days(new Date(), config.getStartRegistrationPeriod()));
		assertEquals(-1, days(event.getStartTime(), config.getEndRegistrationPeriod()));

		// an event that has begun: the period ends before it and starts 30 days earlier
		RegistrationFormConfig late = new RegistrationFormConfig(event(-5));
		assertEquals(30, days(late.getStartRegistrationPeriod(), late.getEndRegistrationPeriod()));
		assertTrue(late.getEndRegistrationPeriod().before(new Date()));
	}


	@Test
	void validateNeedsAWebIdAnOrderedPeriodAndAWebLogoutUrl() throws InvalidValuesException {
		RegistrationFormConfig config = new RegistrationFormConfig(event(10));
		// Sets up three faults at once. The assertion below expects their codes in this order: the
		// blank web id as NULL_VALUE, a start one day after the end, and an ftp logout URL.
		config.setWebId("   ");
		config.setStartRegistrationPeriod(DateHelper.addDays(config.getEndRegistrationPeriod(), 1));
		config.setLogoutUrl("ftp://fair.example/bye");

		InvalidValuesException e = assertThrows(InvalidValuesException.class, config::validate);

		List<String> codes = e.getInvalidValues().stream().map(InvalidValue::getErrorCode).collect(Collectors.toList());
		assertEquals(Arrays.asList(InvalidValue.NULL_VALUE, InvalidValue.START_TIME_AFTER_CORRESPONDING_END_TIME, InvalidValue.INVALID_URL), codes);
		// validate stores the blank web id as null, and further down it trims the surrounding
		// spaces of a valid one.
		assertNull(config.getWebId());

		config.setWebId(" fair2030 ");
		config.setStartRegistrationPeriod(DateHelper.addDays(config.getEndRegistrationPeriod(), -1));
		config.setLogoutUrl("https://fair.example/bye");
		config.validate();
		assertEquals("fair2030", config.getWebId());

		// A missing logout URL passes validation.
		config.setLogoutUrl(null);
		config.validate();
	}


	@Test
	void languagesAreAddedOnceAndRemovedWithoutGaps() {
		RegistrationFormConfig config = new RegistrationFormConfig();
		assertEquals(0, config.getLanguageCount());
		assertEquals(0, config.getLanguageCodesArray().length);

		config.setLanguageAvailable("de", true);
		config.setLanguageAvailable("en", true);
		config.setLanguageAvailable("fr", true);
		// Adding en a second time leaves a single entry, and the string keeps the order of adding,
		// with single spaces between the codes.
		config.setLanguageAvailable("en", true);
		assertEquals("de en fr", config.getLanguages());
		assertTrue(config.isGermanAvailable());

		// Removing the middle code leaves the other two next to each other, with no empty entry.
		config.setLanguageAvailable("en", false);
		assertEquals(Arrays.asList("de", "fr"), config.getLanguageCodesList());
		config.setLanguageAvailable("de", false);
		assertEquals("fr", config.getLanguages());
		assertFalse(config.isGermanAvailable());
		config.setLanguageAvailable("fr", false);
		assertEquals(0, config.getLanguageCount());
	}


	@Test
	void hiddenIdListsTravelThroughTheirColumns() {
		RegistrationFormConfig config = new RegistrationFormConfig();
		assertTrue(config.getHiddenParticipantTypesList().isEmpty());

		config.setHiddenParticipantTypesList(1234L, 2345L);
		assertEquals("1234 2345", config.getHiddenParticipantTypes());
		// Parsing skips the double and trailing spaces, so the list holds just the two ids.
		config.setHiddenParticipantTypes("1234  2345 ");
		assertEquals(Arrays.asList(1234L, 2345L), config.getHiddenParticipantTypesList());

		// The given order is kept rather than sorted.
		config.setHiddenCustomFieldsList(Arrays.asList(3, 1));
		assertEquals("3 1", config.getHiddenCustomFields());
		assertEquals(Arrays.asList(3, 1), config.getHiddenCustomFieldsList());

		config.setHiddenParticipantCustomFieldsList(Arrays.asList(77L));
		assertEquals(Arrays.asList(77L), config.getHiddenParticipantCustomFieldsList());
	}

}
