package de.brirotra.common;

import java.util.Objects;

/**
 * Class to determine a URL for a given internalPath.
 */
public class FileContentUrlHelper {

	public static String buildUrl(String webServiceBaseUrl, String internalPath) {
		Objects.requireNonNull(webServiceBaseUrl);
		Objects.requireNonNull(internalPath);

		StringBuilder url = new StringBuilder();
		url.append(webServiceBaseUrl);
		url.append("/").append("content");
		// Appended unchanged, so internalPath should start with "/". Base B and
		// "/global/imprint/pdf/de" give "B/content/global/imprint/pdf/de".
		url.append(internalPath);

		return url.toString();
	}

}
