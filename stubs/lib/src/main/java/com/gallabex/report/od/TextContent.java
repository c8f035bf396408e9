package com.gallabex.report.od;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The content of a text document (office:text).
 */
public class TextContent extends ODContent {

	TextContent(ODDocument document) {
		super(document);
	}

}
