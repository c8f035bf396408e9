package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The id placeholder of an internal path, filled in once persisting has given the file its id.
 */
public class BaseFileTest {

	@Test
	void persistingFillsTheIdIntoThePath() {
		FileSummary unsaved = new FileSummary("/participant/5/files/" + BaseFile.ID_VARIABLE);
		unsaved.propagateIdToInternalPath();
		assertEquals("/participant/5/files/<id>", unsaved.getInternalPath());

		File file = new File("/participant/5/files/<id>", new byte[] {1});
		file.id = 42L;
		file.propagateIdToInternalPath();
		assertEquals("/participant/5/files/42", file.getInternalPath());

		File copy = file.copy();
		assertNull(copy.getId());
		assertEquals(Long.valueOf(1L), copy.getSize());
	}
}
