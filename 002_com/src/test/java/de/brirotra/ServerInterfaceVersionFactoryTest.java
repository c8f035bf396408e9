package de.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.gallabex.util.Version;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The version of the server interfaces, read from de.brirotra.ejb.intf.version.txt, by
 * getInstance and by main as a caller runs it. Under Maven the file is filtered to the project's
 * version; on the raw source folder it holds the placeholder.
 */
class ServerInterfaceVersionFactoryTest {

	@Test
	void versionIsReadFromTheVersionFile() {
		Version version = ServerInterfaceVersionFactory.getInstance();

		assertEquals("de.brirotra.ejb.intf", version.getName());
		assertNotNull(version.getVersion(), "version file not found or without version");
		assertFalse(version.getVersion().isEmpty());
		assertEquals("de.brirotra.ejb.intf " + version.getVersion(), version.toString());
	}


	@Test
	void mainPrintsTheVersion() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream systemOut = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ServerInterfaceVersionFactory.main(new String[0]);
		}
		finally {
			System.setOut(systemOut);
		}

		String version = ServerInterfaceVersionFactory.getInstance().getVersion();
		assertEquals("Version: de.brirotra.ejb.intf " + version, out.toString(StandardCharsets.UTF_8).trim());
	}

}
