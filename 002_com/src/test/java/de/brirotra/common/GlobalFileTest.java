package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Types, paths and content URLs of the global files (privacy policy, conditions, imprint).
 */
public class GlobalFileTest {

	@Test
	void pathsAndUrlOfAGlobalFile() {
		String path = GlobalFile.IMPRINT.getInternalPath("pdf", "de");
		assertEquals("/global/imprint/pdf/de", path);
		assertEquals("https://ws.example/api/content/global/imprint/pdf/de",
			FileContentUrlHelper.buildUrl("https://ws.example/api", path));

		// the file manager finds them by these types and root paths
		assertEquals(FileManager.FILE_TYPE_PRIVACY_POLICY, GlobalFile.PRIVACY_POLICY.getFileType());
		assertEquals(FileManager.FILE_TYPE_CONDITIONS, GlobalFile.CONDITIONS.getFileType());
		assertEquals(FileManager.FILE_TYPE_IMPRINT, GlobalFile.IMPRINT.getFileType());
		assertEquals(FileManager.ROOT_PATH_PRIVACY_POLICY, GlobalFile.PRIVACY_POLICY.getRootPath());
		assertEquals(FileManager.ROOT_PATH_CONDITIONS, GlobalFile.CONDITIONS.getRootPath());
		assertEquals(FileManager.ROOT_PATH_IMPRINT, GlobalFile.IMPRINT.getRootPath());
	}
}
