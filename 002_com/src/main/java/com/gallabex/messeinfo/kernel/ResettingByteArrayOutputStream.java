package com.gallabex.messeinfo.kernel;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose content can be fetched and reset in one call.
 */
public class ResettingByteArrayOutputStream extends ByteArrayOutputStream {

	/**
	 * Returns a byte array and resets the Stream.
	 * @return The byte array from the content of this output stream, and prepares
     *         the stream for reusing.
	 */
	public byte[] getData() {
		// toByteArray returns a copy, so the returned array stays valid after reset.
		byte[] data  = toByteArray();

		// Must follow the copy. reset keeps the buffer's capacity for the next use.
		reset();

		return data;
	}

}
