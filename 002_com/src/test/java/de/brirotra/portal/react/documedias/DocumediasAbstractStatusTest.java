/*
 * Checks that numeric Documedias abstract status IDs map to DocumediasAbstractStatus constants,
 * and that a constant gives its label for a language code.
 */
package de.brirotra.portal.react.documedias;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The status IDs of Documedias abstracts and their labels.
 */
class DocumediasAbstractStatusTest {

	@Test
	void statusIdsMapToTheirStatusAndLabel() {
		// IDs 1 to 6 map one to one, in this order, onto DRAFT, UNPAID, SUBMITTED, REJECTED,
		// ACCEPTED and WITHDRAWN.
		assertEquals(DocumediasAbstractStatus.DRAFT, DocumediasAbstractStatus.fromAbstractStatusID(1));
		assertEquals(DocumediasAbstractStatus.UNPAID, DocumediasAbstractStatus.fromAbstractStatusID(2));
		assertEquals(DocumediasAbstractStatus.SUBMITTED, DocumediasAbstractStatus.fromAbstractStatusID(3));
		assertEquals(DocumediasAbstractStatus.REJECTED, DocumediasAbstractStatus.fromAbstractStatusID(4));
		assertEquals(DocumediasAbstractStatus.ACCEPTED, DocumediasAbstractStatus.fromAbstractStatusID(5));
		assertEquals(DocumediasAbstractStatus.WITHDRAWN, DocumediasAbstractStatus.fromAbstractStatusID(6));
		// Both 0 and 7, the IDs just below and just above 1..6, are expected to come back as
		// DELETED rather than to fail.
		assertEquals(DocumediasAbstractStatus.DELETED, DocumediasAbstractStatus.fromAbstractStatusID(0));
		assertEquals(DocumediasAbstractStatus.DELETED, DocumediasAbstractStatus.fromAbstractStatusID(7));

		// The label is looked up by an ISO language code, here "en".
		assertEquals("Withdrawn", DocumediasAbstractStatus.WITHDRAWN.getString("en"));
	}

}
