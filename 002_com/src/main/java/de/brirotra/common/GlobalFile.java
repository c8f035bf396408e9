package de.brirotra.common;

/**
 * Defines some constants for file path.
 * A global file is identified by a file type (e.g. "global.privacyPolicy") and a
 * root path (e.g. "/global/privacyPolicy").
 */
public enum GlobalFile {

	/**
	 * id for data protection policy
	 */
	PRIVACY_POLICY("privacyPolicy"),

	/**
	 * id for conditions
	 */
	CONDITIONS("conditions"),

	/**
	 * id for imprint
	 */
	IMPRINT("imprint");

	// --------------------------------------------------------------------------------------
	private String id;

	private GlobalFile(String id) {
        this.id = id;
    }

	/**
	 * Returns the file type for this file, for example, "global.privacyPolicy".
	 *
	 * @return
	 */
	public String getFileType() {
		// For example, IMPRINT gives "global.imprint", equal to FileManager.FILE_TYPE_IMPRINT.
		return "global" + '.' + id;
	}

	/**
	 * Returns the path for this file, for example, "/global/privacyPolicy"
	 *
	 * @return
	 */
	public String getRootPath() {
		// For example, CONDITIONS gives "/global/conditions", equal to
		// FileManager.ROOT_PATH_CONDITIONS.
		return "/global/" + id;
	}

	/**
	 * Returns a path to store this file, for example "/global/privacyPolicy/txt/en_US"
	 * @param extension extension of the file
	 * @param localeString locale
	 * @return
	 */
	public String getInternalPath(String extension, String localeString) {
		// Arguments are not checked, and a null is appended as "null". ("pdf", "de") on IMPRINT
		// gives "/global/imprint/pdf/de", which starts with the root path.
		return new StringBuilder(64)
				.append('/').append("global").append('/')
				.append(id).append('/')
				.append(extension).append('/')
				.append(localeString)
				.toString();
	}
}
