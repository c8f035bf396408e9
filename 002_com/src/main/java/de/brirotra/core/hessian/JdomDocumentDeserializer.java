/*
 * Rebuilds a JDOM Document from XML text, the form JdomDocumentSerializer writes. Hessian's
 * AbstractStringValueDeserializer reads the string and hands it to create. Parsing uses a
 * non-validating SAX builder with external entities and external DTD loading turned off.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;

import java.io.IOException;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;

/**
 * Hessian Deserializer for {@link Document}s.
 */
public class JdomDocumentDeserializer extends AbstractStringValueDeserializer {

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#getType()
	 */
	@Override
	public Class<Document> getType() {
		return Document.class;
	}

	/*
	 * (non-Javadoc)
	 * @see com.caucho.hessian.io.AbstractStringValueDeserializer#create(java.lang.String)
	 */
	@Override
	protected Object create(String xmlSource) throws IOException {
		Document document = null;

		try {

			// A new builder per call keeps feature settings from leaking between parses.
			SAXBuilder builder = new SAXBuilder( XMLReaders.NONVALIDATING );
			// do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			StringReader stringReader = new StringReader( xmlSource );
			// Malformed XML raises JDOMException, caught below, while read errors from the reader
			// already arrive as IOException.
			document = builder.build( stringReader );
		}
		catch (JDOMException e) {
			// Keeps the JDOM error as the cause while meeting the IOException signature of create.
			throw new IOException(e);
		}

		return document;
	}

}
