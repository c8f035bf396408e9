/*
 * Tests run validation on entities and on plain beans through ValidationHelper. Each time they
 * expect every violated constraint to land in one InvalidValuesException, as an InvalidValue with
 * a type and an English message that names the property's label. The two messagesOf helpers reduce
 * that exception to a map from type to English text, so a test can check one message per
 * constraint type. The last test covers buildI18NMessage, which turns an "enum:" message into the
 * enum constant and leaves any other text as it is.
 */
package de.brirotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;

import de.brirotra.core.validation.Email;
import de.brirotra.event.Event;
import de.brirotra.event.validation.EventValidationMessage;
import de.brirotra.exception.InvalidValue;
import de.brirotra.exception.InvalidValueType;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.Portal;
import de.brirotra.portal.Section;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Field validation with localised messages, through validate() of the entities and
 * ValidationHelper with the custom constraints.
 */
class ValidationHelperTest {

	/**
	 * The messages in English by the type of the invalid value (one value per type here).
	 */
	private static Map<InvalidValueType, String> messagesOf(Persistable entity) {
		// assertThrows both demands that validate fails and returns the exception, so a valid
		// entity fails the test here instead of yielding an empty map.
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, entity::validate);
		return messagesOf(ive);
	}

	private static Map<InvalidValueType, String> messagesOf(InvalidValuesException ive) {
		// The TreeMap keys follow the order of InvalidValueType. put replaces an earlier message
		// of the same type, so two violations of one type would keep only the last; the tests
		// therefore use at most one value per type.
		Map<InvalidValueType, String> messages = new TreeMap<>();
		for (InvalidValue iv : ive.getInvalidValues()) {
			messages.put(iv.getType(), iv.getMessage("en"));
		}
		return messages;
	}


	@Test
	void eventValidateReportsEveryViolationWithItsLabel() {
		// blank name, mnemonic over 10 characters, begin before 1900 and after the end
		Event event = new Event("   ", "MNEMONIC-TOO-LONG", I18NDate.of(1899, 12, 31), I18NDate.of(1890, 1, 1));

		// The event breaks five constraints at once, and all of them must be collected instead of
		// stopping at the first.
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, event::validate);

		Map<InvalidValueType, String> messages = messagesOf(ive);
		assertEquals("Name must not be empty.", messages.get(InvalidValueType.NOT_NULL));
		assertEquals("Mnemonic must not be longer than 10 characters.", messages.get(InvalidValueType.STRING_SIZE_MAX));
		// Only the start is compared, because the rest of the message carries the formatted lower
		// bound.
		assertTrue(messages.get(InvalidValueType.MIN_DATE).startsWith("Begin must not be before "));
		assertEquals("End must be a contemporary date.", messages.get(InvalidValueType.CONTEMPORARY));
		// the "enum:" message of the class-level @Compare replaces the default text
		assertEquals("The begin must not be after the end.", messages.get(InvalidValueType.COMPARE));
		// The five are NOT_NULL, STRING_SIZE_MAX, MIN_DATE, CONTEMPORARY and COMPARE, so count
		// shows that no violation was dropped or doubled.
		assertEquals(5, ive.count());
		// The combined message opens with the count and a line break before the single messages.
		assertTrue(ive.getMessage("en").startsWith("5 invalid values:\n"));

		// the blank name was trimmed to null
		assertNull(event.getName());
	}


	@Test
	void eventWithinItsBoundsIsValid() throws InvalidValuesException {
		// equal begin and end pass (orEqual), both bounds are inclusive
		new Event("Congress", "CON", I18NDate.of(1900, 1, 1), I18NDate.of(1900, 1, 1)).validate();
		// 2100-12-31 is the last begin that passes, and an end in 2115 still passes the
		// contemporary check.
		new Event("Congress", "CON", I18NDate.of(2100, 12, 31), I18NDate.of(2115, 12, 31)).validate();

		// Each date is one day later: the begin passes MAX_DATE's bound and the end fails
		// CONTEMPORARY. The begin stays before the end, so no COMPARE value joins them.
		Event tooLate = new Event("Congress", "CON", I18NDate.of(2101, 1, 1), I18NDate.of(2116, 1, 1));
		Map<InvalidValueType, String> messages = messagesOf(tooLate);
		assertEquals(Set.of(InvalidValueType.MAX_DATE, InvalidValueType.CONTEMPORARY), messages.keySet());
		assertTrue(messages.get(InvalidValueType.MAX_DATE).startsWith("Begin must not be after "));
	}


	@Test
	void portalChecksMnemonicAndOnlineWindowWithDateWording() throws InvalidValuesException {
		// The space and the "!" break the mnemonic rule, and the begin lies one day after the end.
		Portal portal = new Portal(null, null, "bad mnemonic!", "Portal", List.of("en"));
		portal.setOnlineBegin(I18NDateMinute.of(2030, 5, 2, 10, 0));
		portal.setOnlineEnd(I18NDateMinute.of(2030, 5, 1, 10, 0));

		Map<InvalidValueType, String> messages = messagesOf(portal);
		assertEquals("Mnemonic is not a valid mnemonic: bad mnemonic!", messages.get(InvalidValueType.MNEMONIC));
		// default message on dates: "or equal" wording for dates, both labels filled in
		assertEquals("Online begin must not be after Online end.", messages.get(InvalidValueType.COMPARE));
		// Exactly the two expected violations, with no message for other properties of the portal.
		assertEquals(2, messages.size());

		// Lowercase letters, digits, underscore and hyphen make a valid mnemonic. Equal begin and
		// end pass the comparison, so validate must now return without throwing.
		portal.setMnemonic("reg_2030-a");
		portal.setOnlineEnd(I18NDateMinute.of(2030, 5, 2, 10, 0));
		portal.validate();
	}


	@Test
	void htmlIdMustStartWithALetter() throws InvalidValuesException {
		// The HTML ID starts with a digit.
		Section section = Section.build("1st-section", new LanguageString("en", "Header"));
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(section));
		// With one invalid value the exception's message is that value's message alone, without
		// the count line seen for five values.
		assertEquals("Not a valid HTML ID: 1st-section", ive.getMessage("en"));
		assertEquals(InvalidValueType.HTML_ID, ive.getInvalidValues().get(0).getType());

		// After a leading letter, digits, hyphen, colon, dot and underscore are accepted, and a
		// null header raises no violation.
		ValidationHelper.validate(Section.build("section-1:a.b_c", null));
	}


	/**
	 * A caller's bean with the e-mail constraint (no entity of the code base carries it).
	 */
	static class Contact {
		@Email
		String email;

		/**
		 * The field has no getter; validation still reads and reports it.
		 */
		Contact(String email) {
			this.email = email;
		}
	}


	@Test
	void emailConstraintReportsTheInvalidAddress() throws InvalidValuesException {
		// The message begins with the field name "email" as written, since this bean has no label
		// for it.
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, () -> ValidationHelper.validate(new Contact("no-address")));
		assertEquals(InvalidValueType.EMAIL, ive.getInvalidValues().get(0).getType());
		assertEquals("email is not a valid e-mail address: no-address", ive.getMessage("en"));

		ValidationHelper.validate(new Contact("guest@example.org"));
		// A null address passes, so the constraint checks only values that are present.
		ValidationHelper.validate(new Contact(null));
	}


	@Test
	void enumMessagesResolveToTheConstantElseStayText() {
		// assertSame requires the very enum constant to come back, which then serves as the
		// localised message.
		assertSame(EventValidationMessage.BeginNotAfterEnd,
				ValidationHelper.buildI18NMessage("enum:de.brirotra.event.validation.EventValidationMessage:BeginNotAfterEnd"));
		assertEquals("The begin must not be after the end.", ValidationHelper.buildI18NMessage("enum:de.brirotra.event.validation.EventValidationMessage:BeginNotAfterEnd").getString("en"));

		// Text without the prefix, and an "enum:" text whose class cannot be found, are kept
		// verbatim as the message.
		assertEquals("plain text", ValidationHelper.buildI18NMessage("plain text").getString("en"));
		assertEquals("enum:no.such.Enum:X", ValidationHelper.buildI18NMessage("enum:no.such.Enum:X").getString("en"));
	}

}
