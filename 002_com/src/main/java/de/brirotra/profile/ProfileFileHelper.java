/*
 * Builds internal storage paths of the form /profile/<profileID>/files/<fileID> and prefills
 * FileSummary and File objects for a profile's file; buildFile wraps buildFileSummary, which in
 * turn uses buildInternalPath for its path.
 */
package de.brirotra.profile;

import de.brirotra.common.File;
import de.brirotra.common.FileSummary;

public class ProfileFileHelper {

	//@formatter:off
	public static String buildInternalPath(Long profileID, Object fileID) {
		StringBuilder internalPath = new StringBuilder(128)
			.append("/profile/")
			.append(profileID)
			.append("/files/")			
		;
		// A null fileID leaves the path ending in the slash, so profile 42 gives
		// /profile/42/files/, which the one-argument overload relies on.
		if (fileID != null) {
			internalPath.append(fileID);
		}

		return internalPath.toString();
	}
	//@formatter:on

	public static String buildInternalPath(Long profileID) {
		return buildInternalPath(profileID, null);
	}

	public static FileSummary buildFileSummary(Long profileID, String externalPath, String name, String description) {
		FileSummary fileSummary = new FileSummary();
		fileSummary.setRefId(profileID);
		fileSummary.setExternalPath(externalPath);
		fileSummary.setName(name);
		fileSummary.setDescription(description);

		fileSummary.setFileType("profile.file");
		// The literal "<id>" is written as the file part, so profile 42 gets the internal path
		// /profile/42/files/<id> rather than a real file ID.
		fileSummary.setInternalPath(buildInternalPath(profileID, "<id>"));

		return fileSummary;
	}

	public static File buildFile(Long profileID, String externalPath, String name, String description, byte[] content) {
		FileSummary fileSummary = buildFileSummary(profileID, externalPath, name, description);
		File file = fileSummary.toFile();
		file.setContent(content);
		return file;
	}

}
