package de.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.gallabex.util.Version;

import org.junit.jupiter.api.Test;

/**
 * The version of the entities, read from de.brirotra.entity.version.txt. Under Maven the
 * file is filtered to the project's version; on the raw source folder it holds the placeholder.
 */
class ServerEntityVersionFactoryTest {

	@Test
	void versionIsReadFromTheVersionFile() {
		Version version = ServerEntityVersionFactory.getInstance();

		assertEquals("de.brirotra.entity", version.getName());
		assertNotNull(version.getVersion(), "version file not found or without version");
		assertFalse(version.getVersion().isEmpty());
		assertEquals("de.brirotra.entity " + version.getVersion(), version.toString());
	}

}
