package com.gallabex.messeinfo.kernel.interfaces;

import java.io.InputStream;

/**
 * Implemented by a callback class that provides an InputStream.
 */
public interface IInputStreamProvider {

	/**
	 * Gets an InputStream.
	 * @return new InputStream object
	 */
	InputStream getInputStream() throws Exception;

}
