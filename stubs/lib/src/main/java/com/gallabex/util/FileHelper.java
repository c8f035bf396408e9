package com.gallabex.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * File names and paths: a path may use '/' or '\' as separator, the name is its last element and
 * the extension is the part of the name after its last '.'.
 */
public class FileHelper {

	/**
	 * Largest array the JVM reliably allocates.
	 */
	private static final long MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;


	/**
	 * The last element of the path, e.g. "cv.pdf" of "/data/files/cv.pdf". Null for null.
	 */
	public static String getName(String path) {
		if (path == null) {
			return null;
		}
		int separatorIndex = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(separatorIndex + 1);
	}


	/**
	 * The extension of the file name without the dot, e.g. "pdf" of "/data/cv.pdf". Null if the
	 * name has no dot.
	 */
	public static String getExtension(String path) {
		String name = getName(path);
		if (name == null) {
			return null;
		}
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex < 0) {
			return null;
		}
		return name.substring(dotIndex + 1);
	}


	/**
	 * The name of the file without its extension, e.g. "cv" of "/data/cv.pdf".
	 */
	public static String getNameWithoutExtension(String path) {
		return removeExtension(getName(path));
	}


	/**
	 * The path without the extension of its file name, e.g. "/data/cv" of "/data/cv.pdf". A path
	 * whose name has no dot is returned unchanged.
	 */
	public static String removeExtension(String path) {
		if (path == null) {
			return null;
		}
		int separatorIndex = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		int dotIndex = path.lastIndexOf('.');
		if (dotIndex <= separatorIndex) {
			return path;
		}
		return path.substring(0, dotIndex);
	}


	/**
	 * The whole content of the file.
	 *
	 * @throws FileTooLargeException if the file does not fit into one byte array
	 */
	public static byte[] readFile(File file) throws IOException {
		long length = file.length();
		if (length > MAX_ARRAY_SIZE) {
			throw new FileTooLargeException("File " + file + " is too large to be read (" + computeReadableFileSize(length) + ")");
		}
		return Files.readAllBytes(file.toPath());
	}


	/**
	 * A size in bytes in the largest unit (base 1024) that keeps the number at least 1, with at
	 * most one decimal, e.g. "512 B", "1.5 KB", "12.3 MB" (see FormatHelper.formatBytes).
	 */
	public static String computeReadableFileSize(long size) {
		return FormatHelper.formatBytes(size);
	}

}
