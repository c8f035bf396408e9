package com.gallabex.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * MIME types of files by their extension. Callers pass file names, paths, bare extensions ("pdf")
 * and MIME types they got from here before; a known MIME type is returned as it is.
 */
public class MimeTypeHelper {

	public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

	private static final Map<String, String> MIME_TYPES_BY_EXTENSION = new HashMap<>();

	private static final Set<String> MIME_TYPES = new HashSet<>();

	static {
		put("application/pdf", "pdf");
		put("image/jpeg", "jpg", "jpeg", "jpe");
		put("image/png", "png");
		put("image/gif", "gif");
		put("image/bmp", "bmp");
		put("image/tiff", "tif", "tiff");
		put("image/svg+xml", "svg");
		put("image/webp", "webp");
		put("image/x-icon", "ico");
		put("text/plain", "txt", "text", "log");
		put("text/csv", "csv");
		put("text/html", "html", "htm");
		put("text/css", "css");
		put("text/calendar", "ics");
		put("text/vcard", "vcf");
		put("text/xml", "xml");
		put("application/javascript", "js");
		put("application/json", "json");
		put("application/rtf", "rtf");
		put("application/zip", "zip");
		put("application/gzip", "gz");
		put("message/rfc822", "eml");
		put("application/vnd.oasis.opendocument.text", "odt");
		put("application/vnd.oasis.opendocument.text-template", "ott");
		put("application/vnd.oasis.opendocument.spreadsheet", "ods");
		put("application/vnd.oasis.opendocument.spreadsheet-template", "ots");
		put("application/vnd.oasis.opendocument.presentation", "odp");
		put("application/vnd.oasis.opendocument.graphics", "odg");
		put("application/msword", "doc");
		put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
		put("application/vnd.ms-excel", "xls");
		put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
		put("application/vnd.ms-powerpoint", "ppt");
		put("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
		put("audio/mpeg", "mp3");
		put("audio/wav", "wav");
		put("video/mp4", "mp4");
		put("video/mpeg", "mpeg", "mpg");
		put("video/quicktime", "mov");
		put("video/x-msvideo", "avi");
	}

	private static void put(String mimeType, String... extensions) {
		MIME_TYPES.add(mimeType);
		for (String extension : extensions) {
			MIME_TYPES_BY_EXTENSION.put(extension, mimeType);
		}
	}


	/**
	 * The MIME type of a file name or path by its extension; a name without a dot is taken as the
	 * extension itself, e.g. "pdf". A known MIME type is returned unchanged. Unknown extensions
	 * give {@link #DEFAULT_MIME_TYPE}, null gives null.
	 */
	public static String getMimeType(String fileName) {
		if (fileName == null) {
			return null;
		}
		String lowerCase = fileName.trim().toLowerCase(Locale.ROOT);
		if (MIME_TYPES.contains(lowerCase)) {
			return lowerCase;
		}
		String extension = FileHelper.getExtension(lowerCase);
		if (extension == null) {
			extension = FileHelper.getName(lowerCase);
		}
		return getMimeTypeByExtension(extension);
	}


	/**
	 * The MIME type of an extension without dot, e.g. "image/png" of "png". Unknown extensions give
	 * {@link #DEFAULT_MIME_TYPE}, null gives null.
	 */
	public static String getMimeTypeByExtension(String extension) {
		if (extension == null) {
			return null;
		}
		String mimeType = MIME_TYPES_BY_EXTENSION.get(extension.trim().toLowerCase(Locale.ROOT));
		return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
	}

}
