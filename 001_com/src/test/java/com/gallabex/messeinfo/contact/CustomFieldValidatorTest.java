/*
 * Checks CustomFieldValidator.validateCustomFieldValue against definitions built by one helper
 * from a type, a required flag, a min and a max. Every definition has the list values r, g and b.
 * A failure is read as the English message of the expected InvalidValuesException, and a passing
 * value must not throw. Date and boolean values are also rewritten in place, which the tests read
 * back through getValue.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldListValue;
import com.gallabex.messeinfo.profile.ProfileCustomFieldValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules of one custom field value against its definition, by type.
 */
class CustomFieldValidatorTest {

	/**
	 * As the tests show, min and max bound the number for NUM, the count of selections for CHK and
	 * the length for MLT.
	 */
	private static ProfileCustomField field(CustomFieldType type, boolean required, Integer min, Integer max) {
		List<ProfileCustomFieldListValue> listValues = new ArrayList<>();
		listValues.add(new ProfileCustomFieldListValue(new LanguageString("en", "Red"), 1, "r"));
		listValues.add(new ProfileCustomFieldListValue(new LanguageString("en", "Green"), 2, "g"));
		listValues.add(new ProfileCustomFieldListValue(new LanguageString("en", "Blue"), 3, "b"));
		return new ProfileCustomField(null, null, null, null, 1L, 1L, 1, "field", null, null, null,
				required, false, false, type, min, max, 2, false, false, null, listValues);
	}

	private static ProfileCustomFieldValue value(String value) {
		return new ProfileCustomFieldValue(1L, 5L, value);
	}

	/**
	 * Fails the test if nothing is thrown; otherwise returns the English message.
	 */
	private static String failure(CustomField field, CustomFieldValue value) {
		InvalidValuesException ive = assertThrows(InvalidValuesException.class, () -> CustomFieldValidator.validateCustomFieldValue(field, value));
		return ive.getMessage("en");
	}


	@Test
	void numbersMustParseAndKeepToBoundsAndPrecision() throws InvalidValuesException {
		ProfileCustomField number = field(CustomFieldType.NUM, false, 0, 10);

		assertEquals("The value of custom field field does not match its type Number.", failure(number, value("ten")));
		// With bounds 0 to 10, -1 falls below the minimum and 1.005 has three decimal places. 9.50
		// with two places passes, and null passes because the field is not required.
		assertEquals("field must not be less than 0.", failure(number, value("-1")));
		assertEquals("field has too many decimal places.", failure(number, value("1.005")));

		CustomFieldValidator.validateCustomFieldValue(number, value("9.50"));
		CustomFieldValidator.validateCustomFieldValue(number, value(null));
	}


	@Test
	void datesAndBooleansAreRewrittenToTheirStandardForm() throws InvalidValuesException {
		// For DAT a date with a time is cut to yyyy-MM-dd. For DTM an ISO date-time with seconds
		// becomes yyyy-MM-dd HH:mm, and for BSW the word no becomes 0.
		ProfileCustomFieldValue date = value("2024-05-17 14:30");
		CustomFieldValidator.validateCustomFieldValue(field(CustomFieldType.DAT, false, null, null), date);
		assertEquals("2024-05-17", date.getValue());

		ProfileCustomFieldValue dateTime = value("2024-05-17T14:30:59");
		CustomFieldValidator.validateCustomFieldValue(field(CustomFieldType.DTM, false, null, null), dateTime);
		assertEquals("2024-05-17 14:30", dateTime.getValue());

		ProfileCustomFieldValue no = value("no");
		CustomFieldValidator.validateCustomFieldValue(field(CustomFieldType.BSW, false, null, null), no);
		assertEquals("0", no.getValue());

		assertEquals("The value of custom field field does not match its type Date.", failure(field(CustomFieldType.DAT, false, null, null), value("17 May")));
		assertEquals("The value of custom field field does not match its type Yes/no checkbox.", failure(field(CustomFieldType.BST, false, null, null), value("maybe")));
		// Null fails here only because this field is required, unlike the NUM case above.
		assertEquals("field must not be empty.", failure(field(CustomFieldType.DAT, true, null, null), value(null)));
	}


	@Test
	void multipleChoicesAreCountedAndMustBeKnownAndDistinct() throws InvalidValuesException {
		// A min and max of 2 demand exactly two selections: r,b passes, one is too few and three
		// are too many.
		ProfileCustomField list = field(CustomFieldType.CHK, true, 2, 2);

		CustomFieldValidator.validateCustomFieldValue(list, value("r,b"));
		assertEquals("Too few list values are selected for custom field field.", failure(list, value("r")));
		assertEquals("Too many list values are selected for custom field field.", failure(list, value("r,g,b")));
		// The unknown-key message quotes the whole value r,x, not just x.
		assertEquals("Custom field field has no list value r,x.", failure(list, value("r,x")));
		// Null on this required list is checked by the NULL_VALUE code of the first invalid value
		// rather than by message.
		assertEquals(InvalidValue.NULL_VALUE, assertThrows(InvalidValuesException.class,
				() -> CustomFieldValidator.validateCustomFieldValue(list, value(null))).getInvalidValues().get(0).getErrorCode());

		// A repeated key fails with error code CustomFieldInvalidType and a message in a different
		// wording.
		InvalidValuesException twice = assertThrows(InvalidValuesException.class, () -> CustomFieldValidator.validateCustomFieldValue(list, value("g,g")));
		assertEquals(ContactMessage.CustomFieldInvalidType.name(), twice.getErrorCode());
		assertEquals("CustomField 'field' contains the value 'g' more than once.", twice.getMessage("en"));
	}


	@Test
	void singleChoiceMustBeOneKnownValue() throws InvalidValuesException {
		ProfileCustomField combo = field(CustomFieldType.COM, false, null, null);

		CustomFieldValidator.validateCustomFieldValue(combo, value("g"));
		// Only keys count: the label Green of key g is rejected.
		assertEquals("Custom field field has no list value Green.", failure(combo, value("Green")));

		// the looser check of a stored value: empty fits, two values don't
		CustomFieldValidator.checkSingleList(combo, value(null));
		assertThrows(InvalidValuesException.class, () -> CustomFieldValidator.checkSingleList(combo, value("r,g")));
	}


	@Test
	void textKeepsToTheMaximumLength() throws InvalidValuesException {
		// Max 5 is a length limit here: five characters pass and six fail.
		ProfileCustomField text = field(CustomFieldType.MLT, true, null, 5);

		CustomFieldValidator.validateCustomFieldValue(text, value("12345"));
		assertEquals("field must not be longer than 5 characters.", failure(text, value("123456")));
		assertEquals("field must not be empty.", failure(text, value(null)));
	}

}
