package com.gallabex.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class GZipHelper {

	/**
	 * Inflates GZIP compressed bytes.
	 */
	public static byte[] uncompressBytes(byte[] compressed) throws IOException {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
			return in.readAllBytes();
		}
	}

}
