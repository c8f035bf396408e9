/*
 * Checks that the evaluator takes memberstatus from the JSON body's Member object, gives null when
 * that key or the whole object is missing, and throws the parser's ParseException for malformed
 * text.
 */
package de.brirotra.external.neurosciences.membership;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.json.simple.parser.ParseException;
import org.junit.jupiter.api.Test;

/**
 * The member status read from the membership service's answer.
 */
class NeurosciencesMembershipResponseEvaluatorTest {

	@Test
	void memberStatusIsReadFromTheMemberObject() throws ParseException {
		String body = "{\"Member\": {\"memberno\": \"4711\", \"memberstatus\": \"active\"}}";
		assertEquals("active", new NeurosciencesMembershipResponseEvaluator(body).getMemberStatus());
	}


	@Test
	void missingPartsGiveNoStatus() throws ParseException {
		// A member without a status gives null, not an empty string.
		assertNull(new NeurosciencesMembershipResponseEvaluator("{\"Member\": {\"memberno\": \"4711\"}}").getMemberStatus());
		// A body without Member, such as an error answer, also gives null instead of throwing.
		assertNull(new NeurosciencesMembershipResponseEvaluator("{\"error\": \"unknown\"}").getMemberStatus());
		// The body is parsed in the constructor, so malformed text fails before getMemberStatus
		// can be called.
		assertThrows(ParseException.class, () -> new NeurosciencesMembershipResponseEvaluator("{no json"));
	}

}
