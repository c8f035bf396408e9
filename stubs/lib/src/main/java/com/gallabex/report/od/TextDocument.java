package com.gallabex.report.od;

import java.io.IOException;

import org.jdom2.JDOMException;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A text document (.odt) that can be filled as a report template (see {@link ODDocument}).
 */
public class TextDocument extends ODDocument {

	private final TextContent textContent;


	/**
	 * @param language the language of the values the document is filled with, or null
	 * @param classLoader the class loader for filling, or null
	 */
	public TextDocument(byte[] data, String language, ClassLoader classLoader) throws IOException, JDOMException {
		super(ODType.TEXT, data, language, classLoader);
		textContent = new TextContent(this);
	}


	public TextContent getTextContent() {
		return textContent;
	}


	@Override
	ODContent getContent() {
		return textContent;
	}

}
