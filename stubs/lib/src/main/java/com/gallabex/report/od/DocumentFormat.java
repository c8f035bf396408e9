package com.gallabex.report.od;

import java.io.Serializable;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A document format that reports are made in: the key that report requests and conversion jobs
 * name it by, the file extension, the MIME type and, where the extension alone does not pick it,
 * the name of the LibreOffice export filter with its options. The known formats are in
 * OpenOfficeConstants.
 */
public class DocumentFormat implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String formatKey;

	private final String extension;

	private final String mimeType;

	private final String filterName;


	public DocumentFormat(String formatKey, String extension, String mimeType, String filterName) {
		this.formatKey = Objects.requireNonNull(formatKey);
		this.extension = Objects.requireNonNull(extension);
		this.mimeType = mimeType;
		this.filterName = filterName;
	}


	public String getFormatKey() {
		return formatKey;
	}


	/**
	 * The file extension without the dot, e.g. "ods".
	 */
	public String getExtension() {
		return extension;
	}


	public String getMimeType() {
		return mimeType;
	}


	/**
	 * The LibreOffice export filter, followed by ":" and its options where it takes any, or null
	 * when LibreOffice picks it by the extension.
	 */
	public String getFilterName() {
		return filterName;
	}


	@Override
	public boolean equals(Object obj) {
		return obj instanceof DocumentFormat && formatKey.equals(((DocumentFormat) obj).formatKey);
	}


	@Override
	public int hashCode() {
		return formatKey.hashCode();
	}


	@Override
	public String toString() {
		return formatKey;
	}

}
