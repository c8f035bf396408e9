package com.gallabex.report.oo;

import com.gallabex.report.od.DocumentFormat;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Look-ups between format keys and file extensions of the formats in OpenOfficeConstants.
 * Both are compared ignoring case.
 */
public final class OpenOfficeHelper {

	private OpenOfficeHelper() {
	}


	/**
	 * The format by its key, or null if no format has that key.
	 */
	public static DocumentFormat getDocumentFormatByFormatKey(String formatKey) {
		if (formatKey != null) {
			for (DocumentFormat documentFormat : OpenOfficeConstants.DOC_FORMATS) {
				if (documentFormat.getFormatKey().equalsIgnoreCase(formatKey)) {
					return documentFormat;
				}
			}
		}
		return null;
	}


	/**
	 * The format by its key.
	 *
	 * @throws IllegalArgumentException if no format has that key
	 */
	public static DocumentFormat requireDocumentFormat(String formatKey) {
		DocumentFormat documentFormat = getDocumentFormatByFormatKey(formatKey);
		if (documentFormat == null) {
			throw new IllegalArgumentException("Unknown document format: " + formatKey);
		}
		return documentFormat;
	}


	/**
	 * The format by a file extension (with or without leading dot), or null if none has it.
	 */
	public static DocumentFormat getDocumentFormatByFileExtension(String extension) {
		if (extension != null) {
			if (extension.startsWith(".")) {
				extension = extension.substring(1);
			}
			for (DocumentFormat documentFormat : OpenOfficeConstants.DOC_FORMATS) {
				if (documentFormat.getExtension().equalsIgnoreCase(extension)) {
					return documentFormat;
				}
			}
		}
		return null;
	}


	/**
	 * The key of the format with the extension, e.g. "xls" gives "xls97"; null if none has it.
	 */
	public static String getFormatKeyByFileExtension(String extension) {
		DocumentFormat documentFormat = getDocumentFormatByFileExtension(extension);
		return documentFormat != null ? documentFormat.getFormatKey() : null;
	}


	/**
	 * The extension of the format with the key, e.g. "xls97" gives "xls"; null if none has it.
	 */
	public static String getFileExtensionByFormatKey(String formatKey) {
		DocumentFormat documentFormat = getDocumentFormatByFormatKey(formatKey);
		return documentFormat != null ? documentFormat.getExtension() : null;
	}

}
