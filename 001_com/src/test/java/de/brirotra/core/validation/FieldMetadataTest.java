/*
 * The tests read the static metadata constants of entities, such as Event.NAME or BaseFile.SIZE,
 * and check what each tells a form. That covers label and description from the bundle,
 * nullability, length limits, numeric bounds and digits, date bounds and the getter and setter.
 * getI18NLabel builds labels for dotted property paths, and applyTo fills a plain widget class
 * through its setters.
 */
package de.brirotra.core.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;

import de.brirotra.common.BaseFile;
import de.brirotra.event.Event;
import de.brirotra.portal.Portal;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/**
 * What the metadata of an entity property tells a form, read from its constraints and
 * its bundle.
 */
class FieldMetadataTest {

	@Test
	void textPropertyGivesLabelLengthAndAccessors() {
		assertEquals("Name", Event.NAME.getLabel("en"));
		// The bundle has no description for this property, which gives null and not an empty text.
		assertNull(Event.NAME.getDescription("en"));
		assertTrue(Event.NAME.isNotNull());
		// Without a lower length bound the minimum is 0; the maximum of 200 comes from the length
		// constraint.
		assertEquals(0, Event.NAME.getMinLength());
		assertEquals(200, Event.NAME.getMaxLength());
		assertEquals(String.class, Event.NAME.getPropertyClass());
		assertEquals("getName", Event.NAME.getGetterMethod().getName());
		assertEquals("setName", Event.NAME.getSetterMethod().getName());

		// a boolean property has an "is" getter
		assertEquals("isSendEmail", Portal.SEND_EMAIL.getGetterMethodName());
		assertFalse(Portal.SEND_EMAIL.isNotNull());
		// A property without a length constraint reports Integer.MAX_VALUE as its maximum length.
		assertEquals(Integer.MAX_VALUE, Portal.SEND_EMAIL.getMaxLength());
	}


	@Test
	void numberBoundsCombineTypeAndAnnotations() {
		// Long with @Min(0) @Max(2^30)
		assertEquals(BigDecimal.ZERO, BaseFile.SIZE.getMin());
		// 1L << 30 is 1073741824.
		assertEquals(BigDecimal.valueOf(1L << 30), BaseFile.SIZE.getMax());
		// 1073741824 has ten digits, and a whole-number type has no fraction digits.
		assertEquals(10, BaseFile.SIZE.getIntegerDigits());
		assertEquals(0, BaseFile.SIZE.getFractionDigits());

		// Integer with @Min(0) @Max(Integer.MAX_VALUE)
		assertEquals(BigDecimal.ZERO, ProgrammePointVO.VIDEO_STREAM_DURATION.getMin());
		// Integer.MAX_VALUE, 2147483647, also has ten digits.
		assertEquals(10, ProgrammePointVO.VIDEO_STREAM_DURATION.getIntegerDigits());
	}


	@Test
	void dateBoundsComeFromMinDateMaxDateAndContemporary() {
		// These are the same inclusive bounds that the Event validation test probes from either
		// side.
		assertEquals(LocalDate.of(1900, 1, 1), Event.BEGIN.getMinDate());
		assertEquals(LocalDate.of(2100, 12, 31), Event.BEGIN.getMaxDate());
		assertFalse(Event.BEGIN.isContemporary());

		assertTrue(Event.END.isContemporary());
		// END is only contemporary and has no fixed lower date.
		assertNull(Event.END.getMinDate());
		assertTrue(ProgrammePointVO.VIDEO_STREAM_AVAILABLE_FROM.isContemporary());
	}


	@Test
	void labelOfAPathNamesTheInnerPropertyOfItsOwner() {
		Participant participant = new Participant();

		// For a path the inner property's label comes first, then " of ", then the owner
		// property's label.
		assertEquals("Number of nights of Hotel cost coverage",
				FieldMetadata.getI18NLabel("hotelCostCoverage.numberOfNights", Participant.class, participant).getString("en"));
		// A path of one segment gives back the property's metadata constant itself.
		assertSame(Participant.HOTEL_COST_COVERAGE, FieldMetadata.getI18NLabel("hotelCostCoverage", Participant.class, null));
		// without an object the declared types lead the way
		assertEquals("Number of nights of Hotel cost coverage",
				FieldMetadata.getI18NLabel("hotelCostCoverage.numberOfNights", Participant.class, null).getString("en"));
		// a property without metadata keeps its name
		assertEquals("unknown", FieldMetadata.getI18NLabel("unknown", Participant.class, null).getString("en"));
	}



	/**
	 * A widget as a form toolkit offers it (a spinner with separate bounds and a text limit).
	 */
	public static class Spinner {
		/**
		 * The fields are boxed, so a setter that applyTo never calls leaves null.
		 */
		String text;
		Integer textLimit;
		Integer minimum;
		Integer maximum;

		public void setText(String text) {
			this.text = text;
		}

		public void setTextLimit(int textLimit) {
			this.textLimit = textLimit;
		}

		public void setMinimum(int minimum) {
			this.minimum = minimum;
		}

		public void setMaximum(int maximum) {
			this.maximum = maximum;
		}
	}


	@Test
	void applyToSetsLabelLimitAndBothBoundsOfAWidget() {
		// The main address number is bounded from 1 to 4 and has no text limit.
		Spinner spinner = AbstractPerson.MAIN_ADDRESS_NUMBER.applyTo(new Spinner());

		assertEquals("Main address number", spinner.text);
		assertEquals(1, spinner.minimum);
		assertEquals(4, spinner.maximum);
		assertEquals(Integer.MAX_VALUE, spinner.textLimit);

		// For a text property the text limit is its maximum length of 200.
		assertEquals(200, Event.NAME.applyTo(new Spinner()).textLimit);

		// the bounds of a Long are cut to the int range of the widget
		Spinner longSpinner = Portal.EVENT.applyTo(new Spinner());
		// Long bounds outside the int range are clamped to Integer.MIN_VALUE and
		// Integer.MAX_VALUE.
		assertEquals(Integer.MIN_VALUE, longSpinner.minimum);
		assertEquals(Integer.MAX_VALUE, longSpinner.maximum);
	}

}
