package com.gallabex.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class UrlHelper {

	/**
	 * Encodes a text for use as a query value (UTF-8, application/x-www-form-urlencoded). Null
	 * gives null.
	 */
	public static String encodeURL(String s) {
		if (s == null) {
			return null;
		}
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

}
