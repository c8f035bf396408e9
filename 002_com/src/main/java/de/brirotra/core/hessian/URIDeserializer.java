/*
 * Rebuilds a URI from its string with the URI constructor, which parses the text strictly and
 * rejects invalid syntax.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Hessian Deserializer for {@link URI}s.
 */
public class URIDeserializer extends AbstractStringValueDeserializer {

	@Override
	public Class<URI> getType() {
		return URI.class;
	}


	@Override
	protected Object create(String uriStr) throws IOException {
		URI uri = null;

		try {
			uri = new URI(uriStr);
		}
		catch (URISyntaxException e) {
			// URISyntaxException is checked but not an IOException, so it is wrapped to fit
			// create.
			throw new IOException(e);
		}

		return uri;
	}

}
