/*
 * Checks ProfileCustomFieldValidator.validate, which checks a profile's custom field values
 * against a list of field definitions. It gathers every problem it finds into one
 * InvalidValuesException instead of stopping at the first. It sets the profile's id on each value,
 * normalises some values, and throws IllegalArgumentException for a value that already belongs to
 * another profile.
 */
package com.gallabex.messeinfo.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * A profile's custom field values checked against the profile custom fields.
 */
class ProfileCustomFieldValidatorTest {

	/**
	 * Only the id, name, type, required flag and maximum length vary; max is the character limit
	 * that the "company" field tests with 10.
	 */
	private static ProfileCustomField field(long id, String name, CustomFieldType type, boolean required, Integer max) {
		return new ProfileCustomField(null, null, null, null, id, 1L, 1, name, null, null, null,
				required, false, false, type, null, max, 0, false, false, null, null);
	}

	/**
	 * "company" and "size" are required and "vip" is optional. A new mutable list is built on
	 * every call.
	 */
	private static List<ProfileCustomField> fields() {
		return new ArrayList<>(List.of(
				field(1, "company", CustomFieldType.SLT, true, 10),
				field(2, "vip", CustomFieldType.BSW, false, null),
				field(3, "size", CustomFieldType.NUM, true, null)));
	}

	private static Profile profile(Long id, ProfileCustomFieldValue... values) {
		Profile profile = new Profile();
		profile.setID(id);
		profile.setCustomFieldValues(new ArrayList<>(List.of(values)));
		return profile;
	}

	/**
	 * The English texts go into a TreeSet, so the comparison ignores the order in which problems
	 * were reported.
	 */
	private static Set<String> messages(InvalidValuesException ive) {
		Set<String> messages = new TreeSet<>();
		for (InvalidValue iv : ive.getInvalidValues()) {
			messages.add(iv.getMessage().getString("en"));
		}
		return messages;
	}


	@Test
	void allProblemsOfTheValuesAreReportedTogether() {
		// There are three problems: "Much too long a name" has 20 characters against a limit of
		// 10, field 4 is not among the definitions, and the required field 3 has no value. The
		// missing optional "vip" is no problem.
		Profile profile = profile(12L,
				new ProfileCustomFieldValue(1L, null, "Much too long a name"),
				new ProfileCustomFieldValue(4L, null, "x"));

		InvalidValuesException ive = assertThrows(InvalidValuesException.class, () -> ProfileCustomFieldValidator.validate(profile, fields()));

		assertEquals(Set.of(
				"company must not be longer than 10 characters.",
				"ProfileCustomField with ID 4 does not exist.",
				"size must not be empty."), messages(ive));
		// The profile's id 12 is set on the value even though validation fails.
		assertEquals(12L, profile.getCustomFieldValues().get(0).getProfilePK());
	}


	@Test
	void newProfileIsValidatedWithoutKeepingAProfilePK() throws InvalidValuesException {
		// All three values are valid. The boolean value "yes" is stored back as "1", and with no
		// profile id the value's profilePK stays null.
		ProfileCustomFieldValue company = new ProfileCustomFieldValue(1L, null, "ACME");
		ProfileCustomFieldValue vip = new ProfileCustomFieldValue(2L, null, "yes");
		ProfileCustomFieldValue size = new ProfileCustomFieldValue(3L, null, "250");

		ProfileCustomFieldValidator.validate(profile(null, company, vip, size), fields());

		assertNull(company.getProfilePK());
		assertEquals("1", vip.getValue());
	}


	@Test
	void valuesWithoutFieldOrTwiceForOneFieldAreRefused() {
		// A value without a field id and two values for field 1 are each reported through
		// InvalidValuesException.
		Profile withoutField = profile(12L, new ProfileCustomFieldValue(null, null, "x"));
		assertEquals("ProfileCustomFieldValue.customFieldPK must not be null.", assertThrows(InvalidValuesException.class,
				() -> ProfileCustomFieldValidator.validate(withoutField, fields())).getMessage("en"));

		Profile twice = profile(12L, new ProfileCustomFieldValue(1L, null, "a"), new ProfileCustomFieldValue(1L, null, "b"));
		assertEquals("There is more than one value for the ProfileCustomField with ID 1.", assertThrows(InvalidValuesException.class,
				() -> ProfileCustomFieldValidator.validate(twice, fields())).getMessage("en"));

		// A value that names profile 13 while the profile is 12 throws IllegalArgumentException
		// instead of being collected with the other problems.
		Profile otherProfile = profile(12L, new ProfileCustomFieldValue(1L, 13L, "a"));
		assertThrows(IllegalArgumentException.class, () -> ProfileCustomFieldValidator.validate(otherProfile, fields()));
	}

}
