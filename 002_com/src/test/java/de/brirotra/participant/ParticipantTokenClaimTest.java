/*
 * Checks that toString joins claim names with ";" in argument order, that fromString splits them
 * back into a set, and that DEFAULT_CLAIMS holds the basic claims and cannot be changed.
 */
package de.brirotra.participant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The claims of a participant token, kept as one separated string.
 */
class ParticipantTokenClaimTest {

	@Test
	void claimsSurviveTheRoundTripThroughTheirString() {
		// A custom-field claim is CUSTOM_FIELD_PREFIX followed by the field name, "cf.diet" here.
		String claims = ParticipantTokenClaim.toString(ParticipantTokenClaim.ID, ParticipantTokenClaim.FIRST_NAME,
				ParticipantTokenClaim.CUSTOM_FIELD_PREFIX + "diet", ParticipantTokenClaim.BOOKING_LIST);

		assertEquals("id;firstName;cf.diet;bookings", claims);
		assertEquals(Set.of("id", "firstName", "cf.diet", "bookings"), ParticipantTokenClaim.fromString(claims));
	}


	@Test
	void separatedStringRules() {
		// No claims give an empty string, without a separator.
		assertEquals("", ParticipantTokenClaim.toString(new String[0]));
		// duplicates collapse, a trailing separator adds nothing, an empty part is kept
		assertEquals(Set.of("id", "name"), ParticipantTokenClaim.fromString("id;name;id;"));
		// Set equality ignores order, so these checks cover which names come back but not their
		// order.
		assertEquals(Set.of("id", "", "name"), ParticipantTokenClaim.fromString("id;;name"));
		// A null string is not accepted as an empty set.
		assertThrows(NullPointerException.class, () -> ParticipantTokenClaim.fromString(null));

		assertTrue(ParticipantTokenClaim.DEFAULT_CLAIMS.containsAll(Set.of("id", "name", "email", "bookings", "ppID", "wgID")));
		// The default set cannot be modified, so no caller can change the defaults that others
		// share.
		assertThrows(UnsupportedOperationException.class, () -> ParticipantTokenClaim.DEFAULT_CLAIMS.add("x"));
	}

}
