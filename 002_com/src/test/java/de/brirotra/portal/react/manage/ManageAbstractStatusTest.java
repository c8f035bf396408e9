/*
 * Checks that Manage submission status strings map to ManageAbstractStatus constants, and that any
 * other string is rejected with ErrorMessageException.
 */
package de.brirotra.portal.react.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.util.exception.ErrorMessageException;

import org.junit.jupiter.api.Test;

/**
 * The submission states of Manage abstracts and their labels.
 */
class ManageAbstractStatusTest {

	@Test
	void onlyTheKnownSubmissionStatesMap() throws ErrorMessageException {
		assertEquals(ManageAbstractStatus.SUBMITTED, ManageAbstractStatus.fromSubmissionStatus("Submitted"));
		assertEquals(ManageAbstractStatus.DRAFT, ManageAbstractStatus.fromSubmissionStatus("Draft"));
		assertEquals("Submitted", ManageAbstractStatus.SUBMITTED.getString("en"));

		// Matching is case sensitive: "submitted" fails although "Submitted" maps. A state other
		// than Submitted and Draft, such as "ACCEPTED", fails as well.
		assertThrows(ErrorMessageException.class, () -> ManageAbstractStatus.fromSubmissionStatus("submitted"));
		assertThrows(ErrorMessageException.class, () -> ManageAbstractStatus.fromSubmissionStatus("ACCEPTED"));
	}

}
