/*
 * Writes a JDOM Document as XML text without the XML declaration, the string
 * AbstractStringSerializer sends and JdomDocumentDeserializer parses back.
 */
package de.brirotra.core.hessian;

import org.jdom2.Document;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Hessian Serializer for {@link Document}s.
 */
public class JdomDocumentSerializer extends AbstractStringSerializer<Document> {

	/*
	 * (non-Javadoc)
	 * @see de.brirotra.core.hessian.AbstractStringSerializer#toString(java.lang.Object)
	 */
	@Override
	protected String toString(Document document) {
		// Raw format adds no indentation or line breaks, so text content is written as it stands.
		Format format = Format.getRawFormat();
		format.setOmitDeclaration( true );

		XMLOutputter xmlOutputter = new XMLOutputter( format );
		String xmlSource = xmlOutputter.outputString( document );

		return xmlSource;
	}

}
