package com.gallabex.report.od;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The kinds of OpenDocument files: each with its MIME type and the element of office:body that
 * holds its content.
 */
public enum ODType {

	SPREADSHEET("application/vnd.oasis.opendocument.spreadsheet", "spreadsheet"),
	TEXT("application/vnd.oasis.opendocument.text", "text"),
	DRAWING("application/vnd.oasis.opendocument.graphics", "drawing");


	private final String mimeType;

	private final String bodyElementName;


	private ODType(String mimeType, String bodyElementName) {
		this.mimeType = mimeType;
		this.bodyElementName = bodyElementName;
	}


	/**
	 * The MIME type, as the file's entry "mimetype" holds it.
	 */
	public String getMimeType() {
		return mimeType;
	}


	/**
	 * The local name of the child of office:body in content.xml (office namespace).
	 */
	public String getBodyElementName() {
		return bodyElementName;
	}

}
