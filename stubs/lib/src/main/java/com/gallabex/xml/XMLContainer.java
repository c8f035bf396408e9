package com.gallabex.xml;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

/**
 * Holds an XML document, given as source text or as a JDOM document.
 * <p>
 * The source is parsed on the first call of {@link #getDocument()}, not in the constructor, so a
 * container can hold (and hand back by {@link #getSource()}) text that is no valid XML; the parse
 * error comes up when the document is needed. Once parsed, the document is the content: changes
 * made to it show in every source getter, and every parameter object built on this container
 * shares the one document.
 * <p>
 * Whitespace between elements is dropped on parsing, so the content of an element is its child
 * elements and text only.
 */
public class XMLContainer implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String source;

	private Document document;


	/**
	 * @param source XML text; null or blank gives an empty container
	 */
	public XMLContainer(String source) {
		this.source = source;
	}


	/**
	 * Parses the source on the first call.
	 *
	 * @return the document, null for an empty container
	 * @throws JDOMException if the source is no well-formed XML
	 */
	public Document getDocument() throws JDOMException {
		if (document == null && !isBlank(source)) {
			document = parse(source);
		}
		return document;
	}


	/**
	 * Replaces the content. The source given to the constructor is dropped.
	 */
	public void setDocument(Document document) {
		this.document = document;
		this.source = null;
	}


	/**
	 * @return true if the container holds neither a document nor source text
	 */
	public boolean isEmpty() {
		return document == null && isBlank(source);
	}


	/**
	 * @return the XML indented for reading; the source text as given if it can't be parsed; null
	 * for an empty container
	 */
	public String getSource() {
		return output(Format.getPrettyFormat());
	}


	/**
	 * @return the XML without indentation and surrounding whitespace of texts, the form to store; the
	 * source text as given if it can't be parsed; null for an empty container
	 */
	public String getCompactSource() {
		return output(Format.getCompactFormat());
	}


	/**
	 * @return the XML with its texts unchanged; the source text as given if it has not been parsed
	 * or can't be parsed; null for an empty container
	 */
	public String getRawSource() {
		if (document == null) {
			return source;
		}
		return output(Format.getRawFormat());
	}


	/**
	 * Deep copy: a change of the copy's document does not reach this one.
	 */
	@Override
	public XMLContainer clone() {
		try {
			XMLContainer clone = (XMLContainer) super.clone();
			if (document != null) {
				clone.document = document.clone();
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * @return the same as {@link #getSource()}
	 */
	@Override
	public String toString() {
		return getSource();
	}


	// ---------------------------------------------------------------------------------------------

	/**
	 * Writes the document in the given format, without XML declaration. Falls back to the source
	 * text when that can't be parsed.
	 */
	private String output(Format format) {
		Document doc;
		try {
			doc = getDocument();
		}
		catch (JDOMException e) {
			return source;
		}
		if (doc == null) {
			return null;
		}
		format.setOmitDeclaration(true);
		format.setLineSeparator(LineSeparator.UNIX);
		// without the line break after the root element
		return new XMLOutputter(format).outputString(doc).trim();
	}


	private static Document parse(String source) throws JDOMException {
		SAXBuilder builder = new SAXBuilder();
		builder.setIgnoringBoundaryWhitespace(true);
		try {
			return builder.build(new StringReader(source));
		}
		catch (IOException e) {
			throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
		}
	}


	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

}
