package com.gallabex.util;

import java.io.IOException;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Thrown by {@link FileHelper#readFile(java.io.File)} when a file is too large to be held in one
 * byte array.
 */
public class FileTooLargeException extends IOException {

	private static final long serialVersionUID = 1L;


	public FileTooLargeException(String message) {
		super(message);
	}

}
