/*
 * Tests the validator that checks a participant's custom field values against the fields of its
 * event. It reports every violation together in one InvalidValuesException: a number above its
 * maximum, an unknown list value, or a missing required field. It also sets the participant and
 * event keys on the values and rewrites dates and booleans into a standard form. Duplicate fields,
 * values that belong to another participant and unknown fields throw IllegalArgumentException at
 * once. The field list passed in is changed in place.
 */
package com.gallabex.messeinfo.participant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * A participant's custom field values checked against the fields of its event.
 */
class ParticipantCustomFieldValidatorTest {

	/**
	 * Every field gets the same two list entries, keyed r and g, and event key 9, which matches
	 * the participant's event.
	 */
	static ParticipantCustomField field(long id, String name, CustomFieldType type, boolean required, Integer min, Integer max) {
		List<ParticipantCustomFieldListValue> listValues = new ArrayList<>();
		listValues.add(new ParticipantCustomFieldListValue(new LanguageString("en", "Red"), 1, "r"));
		listValues.add(new ParticipantCustomFieldListValue(new LanguageString("en", "Green"), 2, "g"));
		return new ParticipantCustomField(null, null, null, null, id, 1L, 1, name, new LanguageString("en", name), null, null,
				required, false, false, type, min, max, 2, false, false, null, listValues, 9L);
	}

	/**
	 * The fields are: a required age from 0 to 120, an optional date, a list allowing 1 to 2
	 * entries, a boolean, and a required text with maximum 5.
	 */
	static List<ParticipantCustomField> fields() {
		return new ArrayList<>(List.of(
			field(1, "age", CustomFieldType.NUM, true, 0, 120),
			field(2, "arrival", CustomFieldType.DAT, false, null, null),
			field(3, "colours", CustomFieldType.LIS, false, 1, 2),
			field(4, "vegan", CustomFieldType.BST, false, null, null),
			field(5, "nick", CustomFieldType.SLT, true, null, 5)
		));
	}

	static ParticipantVO participant(Long id) {
		ParticipantVO participant = new ParticipantVO();
		participant.setID(id);
		participant.setEventPK(9L);
		return participant;
	}


	@Test
	void valuesAreCheckedNormalisedAndMissingRequiredFieldsReported() {
		ParticipantVO participant = participant(77L);
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, null, "130"));
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(2L, null, "2024-05-17T14:30"));
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(3L, null, "r,x"));
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(4L, null, "yes"));

		// Validation goes on past the first error, so all three messages arrive in one exception,
		// while the date and boolean values pass.
		InvalidValuesException ive = assertThrows(InvalidValuesException.class,
				() -> ParticipantCustomFieldValidator.validate(participant, fields()));

		// The messages are gathered into a sorted set, so the check does not depend on the order
		// in which they are reported.
		Set<String> messages = new TreeSet<>();
		for (InvalidValue iv : ive.getInvalidValues()) {
			messages.add(iv.getMessage().getString("en"));
		}
		// 130 exceeds 120; r,x as a whole is no list value; nick is required but has no value at
		// all.
		assertEquals(Set.of(
				"age must not be greater than 120.",
				"Custom field colours has no list value r,x.",
				"nick must not be empty."), messages);

		// the values now belong to the participant and its event, date and boolean in standard form
		ParticipantCustomFieldValue arrival = participant.getCustomFieldValue(2L);
		// Values entered with a null participant key receive the participant's ID 77 and its event
		// key 9.
		assertEquals(77L, arrival.getParticipantPK());
		assertEquals(9L, arrival.getEventPK());
		// The date-time input is cut to its date, and yes becomes 1.
		assertEquals("2024-05-17", arrival.getValue());
		assertEquals("1", participant.getCustomFieldValue(4L).getValue());
	}


	@Test
	void valuesOfANewParticipantKeepNoParticipantPK() throws InvalidValuesException {
		ParticipantVO participant = participant(null);
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, null, "42"));
		participant.getCustomFieldValues().add(new ParticipantCustomFieldValue(5L, null, "Bob"));

		List<ParticipantCustomField> fields = fields();
		// No error is found, so validate returns normally, and the list passed in is emptied.
		ParticipantCustomFieldValidator.validate(participant, fields);

		ParticipantCustomFieldValue age = participant.getCustomFieldValue(1L);
		// A participant without an ID leaves the values' participant key null, but the event key
		// is still set.
		assertNull(age.getParticipantPK());
		assertEquals(9L, age.getEventPK());
		// the caller's list is left with the missing required fields: none
		assertEquals(List.of(), fields);
	}


	@Test
	void inconsistentReferencesAreRejectedAtOnce() {
		ParticipantVO twice = participant(77L);
		twice.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, null, "1"));
		twice.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, null, "2"));
		// Two values for field 1 are refused with an IllegalArgumentException instead of being
		// collected as invalid values.
		assertThrows(IllegalArgumentException.class, () -> ParticipantCustomFieldValidator.validate(twice, fields()));

		ParticipantVO other = participant(77L);
		other.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, 78L, "1"));
		// This value names participant 78, while the participant is 77.
		assertThrows(IllegalArgumentException.class, () -> ParticipantCustomFieldValidator.validate(other, fields()));

		ParticipantVO unknownField = participant(77L);
		unknownField.getCustomFieldValues().add(new ParticipantCustomFieldValue(99L, null, "1"));
		// Field 99 is not among the event's fields.
		assertThrows(IllegalArgumentException.class, () -> ParticipantCustomFieldValidator.validate(unknownField, fields()));
	}

}
