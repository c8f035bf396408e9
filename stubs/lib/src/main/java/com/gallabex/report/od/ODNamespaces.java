package com.gallabex.report.od;

import org.jdom2.Namespace;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The XML namespaces of OpenDocument that this package reads and writes.
 */
final class ODNamespaces {

	static final Namespace OFFICE = Namespace.getNamespace("office", "urn:oasis:names:tc:opendocument:xmlns:office:1.0");

	static final Namespace TABLE = Namespace.getNamespace("table", "urn:oasis:names:tc:opendocument:xmlns:table:1.0");

	static final Namespace TEXT = Namespace.getNamespace("text", "urn:oasis:names:tc:opendocument:xmlns:text:1.0");

	static final Namespace DRAW = Namespace.getNamespace("draw", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");

	static final Namespace XLINK = Namespace.getNamespace("xlink", "http://www.w3.org/1999/xlink");

	static final Namespace MANIFEST = Namespace.getNamespace("manifest", "urn:oasis:names:tc:opendocument:xmlns:manifest:1.0");

	static final Namespace CALCEXT = Namespace.getNamespace("calcext", "urn:org:documentfoundation:names:experimental:calc:xmlns:calcext:1.0");


	private ODNamespaces() {
	}

}
