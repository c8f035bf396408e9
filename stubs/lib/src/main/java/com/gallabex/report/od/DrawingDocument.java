package com.gallabex.report.od;

import java.io.IOException;

import org.jdom2.JDOMException;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A drawing (.odg) that can be filled as a report template (see {@link ODDocument}): the texts of
 * its shapes and text boxes.
 */
public class DrawingDocument extends ODDocument {

	private final ODContent content;


	/**
	 * @param language the language of the values the document is filled with, or null
	 * @param classLoader the class loader for filling, or null
	 */
	public DrawingDocument(byte[] data, String language, ClassLoader classLoader) throws IOException, JDOMException {
		super(ODType.DRAWING, data, language, classLoader);
		content = new ODContent(this);
	}


	@Override
	ODContent getContent() {
		return content;
	}

}
