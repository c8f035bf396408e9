/*
 * Checks Gender.toGender, which maps words found in imports and forms to a Gender, and the stored
 * key that each Gender maps back from. Surrounding spaces and letter case do not matter, null and
 * "undefined" give UNKNOWN, and an unknown word gives null.
 */
package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Gender words of imports and forms to the Gender, and the Gender back to its stored key.
 */
public class GenderTest {

	@Test
	void toGenderNormalisesWords() {
		assertEquals(Gender.MALE, Gender.toGender(" HERRN "));
		assertEquals(Gender.FEMALE, Gender.toGender("w"));
		assertEquals(Gender.DIVERSE, Gender.toGender("mx."));
		assertEquals(Gender.ORGANIZATION, Gender.toGender("Firma"));
		assertEquals(Gender.UNKNOWN, Gender.toGender(null));
		assertEquals(Gender.UNKNOWN, Gender.toGender("undefined"));
		assertNull(Gender.toGender("Sir"));
	}

	@Test
	void dbKeysRoundTrip() {
		// The stored key of every constant maps back to the same constant through valueOfDbKey,
		// toGender, isDbKey and the map.
		for (Gender gender : Gender.values()) {
			assertEquals(gender, Gender.valueOfDbKey(gender.getDbKey()));
			assertEquals(gender, Gender.toGender(gender.getDbKey()));
			assertTrue(Gender.isDbKey(gender.getDbKey()));
			assertEquals(gender, Gender.getMap().get(gender.getDbKey()));
		}
		// Stored keys are a narrower set than the words toGender accepts: "w" gives FEMALE through
		// toGender but is no stored key.
		assertNull(Gender.valueOfDbKey("M"));
		assertFalse(Gender.isDbKey("w"));
		// Salutations and their abbreviations come in the language that is passed in.
		assertEquals("Fr.", Gender.FEMALE.getGenderAsSalutationAbbreviation("de"));
		assertEquals("Monsieur", Gender.MALE.getGenderAsSalutation("fr"));
	}
}
