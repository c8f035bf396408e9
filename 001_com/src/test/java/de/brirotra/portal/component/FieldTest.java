/*
 * Tests that a Field built from one or more property metadata constants takes its property path,
 * type, labels and numeric limits from the last constant. It covers an Integer property with only
 * a minimum and an int property with both bounds.
 */
package de.brirotra.portal.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.HotelCostCoverage;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * A form field described by the metadata of its entity property.
 */
class FieldTest {

	@Test
	void fieldTakesLabelAndLimitsFromTheLastMetadata() {
		// Two metadata constants give the nested property path, joined with a dot as checked
		// below.
		Field field = new Field(Participant.HOTEL_COST_COVERAGE, HotelCostCoverage.NUMBER_OF_NIGHTS);

		assertEquals("hotelCostCoverage.numberOfNights", field.getProperty());
		assertEquals(Integer.class, field.getType());
		assertEquals("Number of nights", field.getComboLabel().getString("en"));
		assertEquals("Number of nights", field.getDefaultLabel().getString("en"));
		assertNull(field.getDefaultDescription());

		// @Min(1) on an Integer
		assertEquals(BigDecimal.ONE, field.getMin());
		// With no maximum, Integer.MAX_VALUE (2147483647) serves as the maximum, and its ten
		// digits give the 10 integer digits below.
		assertEquals(BigDecimal.valueOf(Integer.MAX_VALUE), field.getMax());
		assertTrue(field.isMinInclusive());
		assertEquals(10, field.getIntegerDigits());
		assertEquals(0, field.getFractionDigits());
		assertEquals(0, field.getMinSize());
		assertEquals(Integer.MAX_VALUE, field.getMaxSize());
	}


	@Test
	void integerDigitsFollowTheAnnotatedRange() {
		// @Min(1) @Max(4) on an int
		Field field = new Field(AbstractPerson.MAIN_ADDRESS_NUMBER);

		assertEquals(int.class, field.getType());
		assertEquals(BigDecimal.valueOf(1), field.getMin());
		assertEquals(BigDecimal.valueOf(4), field.getMax());
		// A maximum of 4 needs one integer digit.
		assertEquals(1, field.getIntegerDigits());
		assertEquals(0, field.getFractionDigits());
	}

}
