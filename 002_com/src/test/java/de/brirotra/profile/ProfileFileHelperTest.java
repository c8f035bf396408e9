/*
 * Checks that ProfileFileHelper creates a profile file record and places its internal path under
 * the profile's own folder.
 */
package de.brirotra.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.brirotra.common.File;
import de.brirotra.common.FileManager;

import org.junit.jupiter.api.Test;

/**
 * A profile's file goes into the profile's folder, where readSummaryWithPathLike(folder) finds it.
 */
public class ProfileFileHelperTest {

	@Test
	void fileOfAProfileLiesInTheProfileFolder() {
		File file = ProfileFileHelper.buildFile(709L, "/upload/photo.png", "Photo", null, new byte[] {1});

		assertEquals(FileManager.FILE_TYPE_PROFILE_FILE, file.getFileType());
		assertEquals(Long.valueOf(709L), file.getRefId());
		// The folder path ends with a slash, so a file's path is the folder path followed by the
		// file ID.
		assertEquals("/profile/709/files/", ProfileFileHelper.buildInternalPath(709L));
		// Until the file has an ID, its path ends in the literal "<id>". With ID 12 the same
		// profile gives "/profile/709/files/12".
		assertEquals("/profile/709/files/<id>", file.getInternalPath());
		assertEquals("/profile/709/files/12", ProfileFileHelper.buildInternalPath(709L, 12L));
	}
}
