package com.gallabex.report.ooservice;

import com.gallabex.report.oo.OpenOfficeProxy;

import java.net.URI;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Converts documents with a JODConverter REST service at the configured URL (e.g.
 * <code>http://converter:8080/lool/convert-to</code>): the document is posted there as
 * multipart/form-data, part "data", with the wanted file extension as part "format", and the
 * answer is the converted document.
 */
public class JODConverterService implements OpenOfficeProxy {

	private final URI uri;


	public JODConverterService(String url) {
		Objects.requireNonNull(url, "No URL of the JODConverter service is configured");
		this.uri = URI.create(url.trim());
	}


	@Override
	public byte[] prepareDocument(OOJob ooJob) throws Exception {
		return HttpOpenOfficeProxy.post(uri, ooJob);
	}


	@Override
	public String toString() {
		return "JODConverterService[" + uri + "]";
	}

}
