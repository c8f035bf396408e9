/*
 * Tests the evaluator that decides whether a participant's custom field value meets a condition
 * made of a field name, an operator and an expected text. It writes a line to a shared
 * StringBuilder for each rule it refuses. Comparison follows the field type: text is trimmed and
 * compared exactly, numbers and dates by value, booleans by yes or no, and checkbox lists by
 * whether all or none of the comma-separated entries are present. A missing value reads as null
 * text, no number, false or an empty list. Operators without meaning for a type never match.
 */
package com.gallabex.messeinfo.participant.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The custom-field condition of certificate rules and EFN settings, per field type.
 */
class CertificateCustomFieldEvaluatorTest {

	/**
	 * These field IDs tie the values built in each test to the fields that participant() declares.
	 */
	private static final long ROLE = 1, AGE = 2, MEMBER = 3, ARRIVAL = 4, TOPICS = 5;

	/**
	 * Receives the evaluator's refusal messages. JUnit creates a new instance for each test
	 * method, so every test starts with an empty builder.
	 */
	private final StringBuilder messages = new StringBuilder();

	private final CertificateCustomFieldEvaluator evaluator = new CertificateCustomFieldEvaluator(messages);


	private static ParticipantCustomField field(long id, String name, CustomFieldType type) {
		ParticipantCustomField field = new ParticipantCustomField();
		field.setID(id);
		field.setName(name);
		field.setCustomFieldType(type);
		return field;
	}


	/**
	 * A participant of an event with the fields role (SLT), age (NUM), member (BST), arrival (DAT)
	 * and topics (CHK), and the given values.
	 */
	private static ParticipantCVO participant(ParticipantCustomFieldValue... values) {
		ParticipantVO participantVO = new ParticipantVO();
		// The values are copied into an ArrayList, so the participant holds a list it can change.
		participantVO.setCustomFieldValues(new ArrayList<>(Arrays.asList(values)));
		ParticipantCVO participantCVO = new ParticipantCVO(participantVO);
		participantCVO.setParticipantCustomFields(Arrays.asList(
			field(ROLE, "role", CustomFieldType.SLT),
			field(AGE, "age", CustomFieldType.NUM),
			field(MEMBER, "member", CustomFieldType.BST),
			field(ARRIVAL, "arrival", CustomFieldType.DAT),
			field(TOPICS, "topics", CustomFieldType.CHK)
		));
		return participantCVO;
	}

	/**
	 * A value for a field with no content yet, so tests can set a typed value such as a number,
	 * boolean, date or list.
	 */
	private static ParticipantCustomFieldValue value(long fieldID) {
		return new ParticipantCustomFieldValue(fieldID);
	}

	private static ParticipantCustomFieldValue text(long fieldID, String text) {
		ParticipantCustomFieldValue value = value(fieldID);
		value.setValue(text);
		return value;
	}


	@Test
	void aRuleNeedsNameAndOperatorTogether() {
		ParticipantCVO participant = participant(text(ROLE, "Arzt"));

		// No name, operator or value means there is no condition, which matches. A name without an
		// operator, an operator without a name, or a value alone is refused, and each refusal
		// writes one line.
		assertTrue(evaluator.isMatching(participant, null, null, null));
		assertFalse(evaluator.isMatching(participant, "role", null, "Arzt"));
		assertFalse(evaluator.isMatching(participant, null, Operator.EQUAL, "Arzt"));
		assertFalse(evaluator.isMatching(participant, null, null, "Arzt"));
		// each refusal is told in the messages, one a line
		assertEquals(3, messages.toString().split("\n").length);
	}


	@Test
	void textIsComparedTrimmedAndWholly() {
		ParticipantCVO participant = participant(text(ROLE, " Arzt "));

		// The stored " Arzt " is trimmed before comparing, and case matters, so "arzt" fails.
		assertTrue(evaluator.isMatching(participant, "role", Operator.EQUAL, "Arzt"));
		assertFalse(evaluator.isMatching(participant, "role", Operator.EQUAL, "arzt"));
		assertTrue(evaluator.isMatching(participant, "role", Operator.NOT_EQUAL, "Pflege"));
		assertTrue(evaluator.isMatching(participant, "role", Operator.IS_NOT_NULL, null));
		// an operator that has no meaning for text never matches, nor does a missing value
		assertFalse(evaluator.isMatching(participant, "role", Operator.GREATER, "A"));
		// EQUAL with a null expected value does not match.
		assertFalse(evaluator.isMatching(participant, "role", Operator.EQUAL, null));

		// a participant without a value has a null text
		assertTrue(evaluator.isMatching(participant(), "role", Operator.IS_NULL, null));
		// With no value the text is null, which is unequal to Arzt, so NOT_EQUAL holds.
		assertTrue(evaluator.isMatching(participant(), "role", Operator.NOT_EQUAL, "Arzt"));
	}


	@Test
	void numbersAreComparedByValue() {
		ParticipantCustomFieldValue age = value(AGE);
		age.setValue(new BigDecimal("10"));
		ParticipantCVO participant = participant(age);

		// 10 > 9 as numbers, though not as texts
		assertTrue(evaluator.isMatching(participant, "age", Operator.GREATER, "9"));
		// The expected text is parsed as a number, so 10.00 equals 10 whatever the scale. A text
		// that is no number, such as ten, fails, and so does the list operator CONTAINS.
		assertFalse(evaluator.isMatching(participant, "age", Operator.LESS, "9"));
		assertTrue(evaluator.isMatching(participant, "age", Operator.EQUAL, "10.00"));
		assertTrue(evaluator.isMatching(participant, "age", Operator.GREATER_OR_EQUAL, "10"));
		assertTrue(evaluator.isMatching(participant, "age", Operator.LESS_OR_EQUAL, "10"));
		assertFalse(evaluator.isMatching(participant, "age", Operator.LESS_OR_EQUAL, "9.5"));
		assertFalse(evaluator.isMatching(participant, "age", Operator.GREATER, "ten"));
		assertFalse(evaluator.isMatching(participant, "age", Operator.CONTAINS, "1"));

		// without a value every comparison fails
		assertFalse(evaluator.isMatching(participant(), "age", Operator.LESS, "9"));
		assertTrue(evaluator.isMatching(participant(), "age", Operator.IS_NULL, null));
	}


	@Test
	void booleansKnowEqualAndNotEqual() {
		ParticipantCustomFieldValue member = value(MEMBER);
		member.setValue(Boolean.TRUE);

		// yes reads as true and no as false; an unknown word such as maybe never matches.
		assertTrue(evaluator.isMatching(participant(member), "member", Operator.EQUAL, "yes"));
		assertFalse(evaluator.isMatching(participant(member), "member", Operator.NOT_EQUAL, "yes"));
		// a missing value reads as false
		assertTrue(evaluator.isMatching(participant(), "member", Operator.EQUAL, "no"));
		assertFalse(evaluator.isMatching(participant(member), "member", Operator.EQUAL, "maybe"));
	}


	@Test
	void datesAreComparedInTime() {
		ParticipantCustomFieldValue arrival = value(ARRIVAL);
		arrival.setValue(LocalDate.of(2024, 5, 1));
		ParticipantCVO participant = participant(arrival);

		// The expected text is read as an ISO date and compared in time with the stored LocalDate.
		assertTrue(evaluator.isMatching(participant, "arrival", Operator.LESS, "2024-05-02"));
		assertTrue(evaluator.isMatching(participant, "arrival", Operator.EQUAL, "2024-05-01"));
		assertFalse(evaluator.isMatching(participant, "arrival", Operator.GREATER, "2024-05-01"));
		assertTrue(evaluator.isMatching(participant(), "arrival", Operator.IS_NULL, null));
	}


	@Test
	void listsContainAllOrNoneOfTheExpectedEntries() {
		ParticipantCustomFieldValue topics = value(TOPICS);
		topics.setValue(List.of("cardio", "neuro", "onko"));
		ParticipantCVO participant = participant(topics);

		// The expected text is split on commas and trimmed, in any order. onko and cardio are both
		// present, but derma is missing in the next check.
		assertTrue(evaluator.isMatching(participant, "topics", Operator.CONTAINS, "onko, cardio"));
		assertFalse(evaluator.isMatching(participant, "topics", Operator.CONTAINS, "cardio,derma"));
		// NOT_CONTAINS holds only when none of the entries is present; neuro is present in the
		// next check, so it fails there.
		assertTrue(evaluator.isMatching(participant, "topics", Operator.NOT_CONTAINS, "derma, pneumo"));
		assertFalse(evaluator.isMatching(participant, "topics", Operator.NOT_CONTAINS, "derma,neuro"));
		// EQUAL has no meaning for a list and fails. A text of only a comma and spaces yields no
		// entries and does not match.
		assertFalse(evaluator.isMatching(participant, "topics", Operator.EQUAL, "cardio"));
		assertFalse(evaluator.isMatching(participant, "topics", Operator.CONTAINS, " , "));
		assertTrue(evaluator.isMatching(participant, "topics", Operator.IS_NOT_NULL, null));

		// a participant without a value has an empty list
		assertTrue(evaluator.isMatching(participant(), "topics", Operator.IS_NULL, null));
		assertFalse(evaluator.isMatching(participant(), "topics", Operator.CONTAINS, "cardio"));
	}


}
