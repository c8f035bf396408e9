package de.brirotra.portal;

import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.FileContentUrlHelper;

import java.util.Objects;

/**
 * Builds and parses internal paths of the form
 * /portal/<portalId>/file[/<fileMnemonic>[/<language>]], and builds URLs from them.
 */
public class PortalFileHelper {

	/**
	 * Type of files that belong to a portal
	 */
	public static final String PORTAL_FILE_TYPE = "portal.file";

	/**
	 * 1. path element of an internal path (not part of the URL) to a portal file
	 */
	public static final String INTERNAL_PATH_ELEM_PORTAL = "portal";

	/**
	 * 3. path element of an internal path (not part of the URL) to a portal file
	 */
	public static final String INTERNAL_PATH_ELEM_FILE = "file";



	/**
	 * Build the internal path (not a part of the URL) for a portal file
	 *
	 * @param language might be null
	 */
	public static String buildInternalPath(Long portalId, String fileMnemonic, String language) {
		// Only portalId is required here; mnemonic and language are left out when null or empty.
		// Example: (7, "logo", "de") gives "/portal/7/file/logo/de".
		Objects.requireNonNull(portalId);

		StringBuilder path = new StringBuilder();
		// 1. element
		path.append("/").append(INTERNAL_PATH_ELEM_PORTAL);
		// 2. element
		path.append("/").append(portalId);
		// 3. element
		path.append("/").append(INTERNAL_PATH_ELEM_FILE);

		// 4. element (optional)
		if (StringHelper.isNotEmpty(fileMnemonic)) {
			// Without a mnemonic the path has only 3 elements, which validateInternalPath does not
			// accept.
			path.append("/").append(fileMnemonic);
		}

		// 5. element (optional)
		if (StringHelper.isNotEmpty(fileMnemonic) && StringHelper.isNotEmpty(language)) {
			path.append("/").append(language);
		}

		return path.toString();
	}



	/**
	 * Extract the fileMnemonic from a validated internal path
	 */
	public static String extractFileMnemonic(String internalPath) throws ErrorMessageException {
		Objects.requireNonNull(internalPath);

		String[] pathElements = validateInternalPath(internalPath);
		// Validation guarantees 4 or 5 elements, so index 3 always exists.
		return pathElements[3];  // 4. element (fileMnemonic)
	}


	/**
	 * Extract the language from a validated internal path
	 */
	public static String extractLanguage(String internalPath) throws ErrorMessageException {
		Objects.requireNonNull(internalPath);

		String[] pathElements = validateInternalPath(internalPath);
		String language = null;
		// A 4-element path has no language, so null is returned.
		if (pathElements.length == 5) {
			language = pathElements[4];  // 5. element (language)
		}
		return language;
	}


	private static String[] validateInternalPath(String internalPath) throws ErrorMessageException {
		Objects.requireNonNull(internalPath);

		// trim slashes
		int beginIndex = 0;
		int endIndex = internalPath.length();
		if (internalPath.startsWith("/")) {
			beginIndex++;
		}
		if (internalPath.endsWith("/")) {
			endIndex--;
		}
		internalPath = internalPath.substring(beginIndex, endIndex);

		//The internalPath is structured with slashes:
		String[] pathElements = internalPath.split("/");

		// String.split drops trailing empty strings, but empty elements in the middle are kept and
		// counted.
		if (pathElements.length != 4 && pathElements.length != 5) {
			throw new ErrorMessageException(
					"Internal path is not valid, because it contains "
					+ pathElements.length
					+ " path elements instead of 4 or 5."
					);
		}

		if (!pathElements[0].equals(INTERNAL_PATH_ELEM_PORTAL)) {
			throw new ErrorMessageException(
					"Internal path is not valid, because its 1st path element ("
					+ pathElements[0]
					+ ") is not "
					+ INTERNAL_PATH_ELEM_PORTAL
					+ "."
					);
		}

		try {
			// The number is only checked, not kept. Any value Long accepts passes, including
			// negative ones; digits beyond the Long range fail.
			Long.valueOf(pathElements[1]);
		}
		catch (NumberFormatException e) {
			throw new ErrorMessageException(
					"Internal path is not valid, because its 2nd path element ("
					+ pathElements[1]
					+ ") is not a valid number."
					);
		}


		if (!pathElements[2].equals(INTERNAL_PATH_ELEM_FILE)) {
			throw new ErrorMessageException(
					"Internal path is not valid, because its 3rd path element ("
					+ pathElements[2]
					+ ") is not "
					+ INTERNAL_PATH_ELEM_FILE
					+ "."
					);
		}

		if (pathElements.length == 5) {
			// Only the length is checked, so any two characters are accepted as a language code.
			if (pathElements[4].length() != 2) {
				throw new ErrorMessageException(
						"Internal path is not valid, because its 5th path element ("
						+ pathElements[4]
						+ ") is not a valid language code."
						);
			}
		}

		return pathElements;
	}



	/**
	 * Build the URL for a portal file
	 */
	public static String buildUrl(String webServiceBaseUrl, Long portalId, String fileMnemonic, String language) {
		Objects.requireNonNull(webServiceBaseUrl);
		Objects.requireNonNull(portalId);
		// Unlike buildInternalPath, this method requires a mnemonic.
		Objects.requireNonNull(fileMnemonic);
		// language may be null

		String internalPath = buildInternalPath(portalId, fileMnemonic, language);
		// The internal path becomes the part of the URL after webServiceBaseUrl; joining the two
		// is left to FileContentUrlHelper.
		String url = FileContentUrlHelper.buildUrl(webServiceBaseUrl, internalPath);
		return url;
	}
}
