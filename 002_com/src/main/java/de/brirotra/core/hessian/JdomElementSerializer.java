/*
 * Writes a single JDOM Element with its content as XML text, which JdomElementDeserializer parses
 * back as the root of a new document.
 */
package de.brirotra.core.hessian;

import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Hessian Serializer for {@link Element}s.
 */
public class JdomElementSerializer extends AbstractStringSerializer<Element> {

	/*
	 * (non-Javadoc)
	 * @see de.brirotra.core.hessian.AbstractStringSerializer#toString(java.lang.Object)
	 */
	@Override
	protected String toString(Element element) {
		// Raw format adds no indentation or line breaks, so mixed content and whitespace are sent
		// unchanged.
		Format format = Format.getRawFormat();
		format.setOmitDeclaration( true );

		XMLOutputter xmlOutputter = new XMLOutputter( format );
		String xmlSource = xmlOutputter.outputString( element );

		return xmlSource;
	}

}
