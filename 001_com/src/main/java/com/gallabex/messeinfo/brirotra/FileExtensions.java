/*
 * Holds the file-name patterns that upload types accept; each array has one element, a
 * semicolon-separated list of wildcard patterns.
 */
package com.gallabex.messeinfo.brirotra;

class FileExtensions {

	final static String[] PDF_IMAGE = {"*.pdf;*.png;*.jpg;*.jpeg;*.gif"};

	final static String[] IMAGE = {"*.png;*.jpg;*.jpeg;*.gif"};

	final static String[] FAVICON_IMAGE = {"*.ico;*.png;*.jpg;*.jpeg;*.gif"};

	final static String[] PDF_HTML = {"*.pdf;*.html"};

	final static String[] PDF = {"*.pdf"};

	final static String[] HTML = {"*.html"};

}
