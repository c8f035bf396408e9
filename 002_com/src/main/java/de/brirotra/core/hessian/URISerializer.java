/*
 * Writes a URI as the string from TypeHelper.toString, read back by URIDeserializer through the
 * URI constructor.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.net.URI;

/**
 * Hessian Serializer for {@link URI}s.
 */
public class URISerializer extends AbstractStringSerializer<URI> {

	@Override
	protected String toString(URI url) {
		final String str = TypeHelper.toString(url);
		return str;
	}

}
