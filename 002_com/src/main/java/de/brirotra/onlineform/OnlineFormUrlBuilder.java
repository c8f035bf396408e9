/*
 * Collects a base URL, a web page ID and a code string, then assembles them into one query URL in
 * build. The with-methods return the builder itself so calls can be chained; build needs the base
 * URL to be set and adds the other parts only when they are not empty.
 */
package de.brirotra.onlineform;

import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.nio.charset.Charset;

public class OnlineFormUrlBuilder {


	/**
	 * ISO-8859-1 encodes each character as one byte, so the hex code has exactly two digits per
	 * character; characters outside this set are replaced by getBytes.
	 */
	private static final Charset CHARSET = Charset.forName("ISO-8859-1");


	private String onlineFormUrl;

	private String webId;

	private String vigenere2;



	public String build() throws ErrorMessageException {
		StringBuilder url = new StringBuilder();

		if (StringHelper.isEmpty(onlineFormUrl)) {
			throw new ErrorMessageException("Field onlineFormUrl must not be empty." );
		}
		url.append(onlineFormUrl);

		// The web ID is appended without URL encoding.
		if (StringHelper.isNotEmpty(webId)) {
			url.append("?");
			url.append(OnlineFormConstants.WEB_ID);
			url.append("=");
			url.append(webId);
		}

		if (StringHelper.isNotEmpty(vigenere2)) {
			String vigenere2Hex = StringHelper.bytesToHexString(vigenere2.getBytes(CHARSET));
			// The separator depends on whether webid was written: with web ID "7" the URL becomes
			// base?webid=7&code=hex, and without it base?code=hex.
			url.append(StringHelper.isNotEmpty(webId) ? "&" : "?").append(OnlineFormConstants.CODE).append("=").append(vigenere2Hex);
		}

		return url.toString();
	}



	public OnlineFormUrlBuilder withOnlineFormUrl(String onlineFormUrl) {
		this.onlineFormUrl = onlineFormUrl;
		return this;
	}



	public OnlineFormUrlBuilder withWebId(String webId) {
		this.webId = webId;
		return this;
	}


	public OnlineFormUrlBuilder withVigenere2(String vigenere2) {
		this.vigenere2 = vigenere2;
		return this;
	}

}
