package com.gallabex.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * None of the methods closes a stream: callers read single zip entries this way and close their
 * streams themselves.
 */
public class StreamHelper {

	/**
	 * Copies everything the input stream delivers to the output stream.
	 *
	 * @return the number of bytes copied
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		return in.transferTo(out);
	}


	/**
	 * Everything the stream delivers.
	 *
	 * @throws IOException also if the stream is null, e.g. for a missing resource
	 */
	public static byte[] getByteArray(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("No input stream");
		}
		return in.readAllBytes();
	}


	/**
	 * Everything the stream delivers, read as UTF-8 text.
	 */
	public static String getString(InputStream in) throws IOException {
		return new String(getByteArray(in), StandardCharsets.UTF_8);
	}

}
