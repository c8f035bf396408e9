/*
 * Checks the name forms that Profile builds from its parts, along with ContactHelper.formatName.
 * It also checks Names, which splits a full name into degree, first, middle and last name and
 * mandate, and joins them back. Equality of Names shows that a joined name splits into the same
 * parts.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.messeinfo.profile.Profile;

import org.junit.jupiter.api.Test;

/**
 * Splitting a full name into its parts, and the formatted names of a person.
 */
public class NamesTest {

	@Test
	void personNamesAreFormattedWithDegreeNobilityAndMandate() {
		Profile person = new Profile();
		person.setDegree(" Prof. Dr. ");
		person.setNobility("Graf");
		person.setFirstName("Otto");
		person.setMiddleName("Eduard");
		person.setNobilityPrefix("von");
		person.setLastName("Bismarck");
		person.setMandate("MdB");

		// name 1 with the middle name, name 2 without, name 3 without degree too
		assertEquals("Prof. Dr. Otto Eduard Graf von Bismarck, MdB", person.getName());
		assertEquals("Prof. Dr. Otto Eduard Graf von Bismarck", person.getName1());
		assertEquals("Prof. Dr. Otto Graf von Bismarck", person.getName2());
		assertEquals("Otto Graf von Bismarck", person.getName3());
		person.setMandate(null);
		// With the mandate cleared, getName(true) puts the last name first, followed by a comma
		// and the rest.
		assertEquals("Bismarck, Prof. Dr. Otto Eduard Graf von", person.getName(true));
		// a prince has neither first nor middle name in it
		person.setNobility("Prinz");
		assertEquals("Prof. Dr. Prinz Bismarck", person.getName1());
	}

	@Test
	void formatNameKeepsChineseOrder() {
		assertEquals("王小明医生", ContactHelper.formatName(true, "Dr.", null, "小明", null, null, "王", null));
		// With the same flag, Latin names come out last name first with a comma, and the spaces
		// around the last name are trimmed.
		assertEquals("Lee, Dr. Ann", ContactHelper.formatName(true, "Dr.", null, "Ann", null, null, " Lee ", null));
		assertEquals("Lee", ContactHelper.formatName(true, null, null, null, null, null, "Lee", null));
	}

	@Test
	void setNameSplitsDegreeNamesAndMandate() {
		// Double spaces and the space before the comma are dropped, and every word between the
		// first and the last name goes into the middle name.
		Names names = new Names("  Prof. Dr.  Ann Lee Mary Smith , PhD");
		assertEquals("Prof. Dr.", names.getDegree());
		assertEquals("Ann", names.getFirstName());
		assertEquals("Lee Mary", names.getMiddleName());
		assertEquals("Smith", names.getLastName());
		assertEquals("PhD", names.getMandate());
		assertEquals("Prof. Dr. Ann Lee Mary Smith, PhD", names.getName());
		assertEquals(names, new Names(names.getName()));

		// A single word becomes the last name, and a trailing comma with nothing after it gives no
		// mandate.
		Names single = new Names("Smith,");
		assertEquals("Smith", single.getLastName());
		assertNull(single.getFirstName());
		assertNull(single.getMandate());

		// a person takes the parts over and gives them back
		Profile person = new Profile();
		person.setNames(new Names("Dr. Ann Smith"));
		assertEquals("Dr.", person.getDegree());
		assertEquals("Ann", person.getFirstName());
		assertEquals(new Names("Dr. Ann Smith"), person.getNames());

		// setName(null) clears every part, so the joined name is empty rather than null.
		names.setName(null);
		assertEquals(new Names(), names);
		assertEquals("", names.getName());
	}

	@Test
	void setNameReplacesEveryPartOfAnEarlierName() {
		Names names = new Names("Prof. Dr. Ann Lee Smith, PhD");
		names.setName("Bob Miller");
		assertEquals(new Names("Bob Miller"), names);
		assertEquals("Bob Miller", names.getName());
	}
}
