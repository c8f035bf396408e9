/*
 * Rebuilds a URL from its string with the URL constructor, which rejects text without a known
 * protocol.
 */
package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractStringValueDeserializer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Hessian Deserializer for {@link URL}s.
 */
public class URLDeserializer extends AbstractStringValueDeserializer {

	@Override
	public Class<URL> getType() {
		return URL.class;
	}


	@Override
	protected Object create(String urlStr) throws IOException {
		URL url = null;

		try {
			url = new URL(urlStr);
		}
		catch (MalformedURLException e) {
			// MalformedURLException is already an IOException but is wrapped here so the original
			// remains as the cause.
			throw new IOException(e);
		}

		return url;
	}

}
