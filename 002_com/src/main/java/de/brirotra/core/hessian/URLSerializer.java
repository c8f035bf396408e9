/*
 * Writes a URL as the string from TypeHelper.toString, read back by URLDeserializer through the
 * URL constructor.
 */
package de.brirotra.core.hessian;

import com.gallabex.util.TypeHelper;

import java.net.URL;

/**
 * Hessian Serializer for {@link URL}s.
 */
public class URLSerializer extends AbstractStringSerializer<URL> {

	@Override
	protected String toString(URL url) {
		final String str = TypeHelper.toString(url);
		return str;
	}

}
