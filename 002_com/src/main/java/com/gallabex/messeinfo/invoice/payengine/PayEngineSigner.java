/*
 * Builds a SHA-1 signature over request parameters for the pay engine. Callers set a pass phrase
 * and call add for each key/value pair, then call getSignatur. That call sorts the pairs by key
 * and feeds each one as KEY=value followed by the pass phrase into a shared MessageDigest, then
 * returns the digest as hex. In debug mode the same text is also collected in a StringBuffer so it
 * can be read back with getDebugString.
 */
package com.gallabex.messeinfo.invoice.payengine;

import com.gallabex.util.StringHelper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PayEngineSigner {

	/**
	 * "SHA" is the standard Java name for SHA-1. The digest resets itself after each digest()
	 * call.
	 */
	private MessageDigest md;
	/**
	 * Only created in debug mode, so it stays null otherwise.
	 */
	private StringBuffer sb;

	private boolean debug = false;

	public String passPhrase;
	/**
	 * Bytes appended after every pair in update. It must be non-null before getSignatur runs with
	 * any collected pair.
	 */
	private byte[] passPhraseBytes;

	/**
	 * Pairs kept as {upper-cased key, value}, and sorted in place by getSignatur.
	 */
	private List<String[]> valueList = new ArrayList <String[]>();

	public PayEngineSigner(){
		this(null, false);
	}

	public PayEngineSigner(boolean debug){
		this(null, debug);
	}

	public PayEngineSigner(String passPhrase){
		this(passPhrase, false);
	}

	public PayEngineSigner(String passPhrase, boolean debug) {
		setPassPhrase(passPhrase);
		this.debug = debug;
		try {
			md = MessageDigest.getInstance("SHA");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		if (debug) {
			sb = new StringBuffer();
		}
	}

	public void setPassPhrase(String passPhrase) {
		this.passPhrase = passPhrase;
		if (passPhrase != null) {
			passPhraseBytes = passPhrase.getBytes(Charset.forName("UTF-8"));
		}
	}

	/**
	 * Clears only the digest and the debug text; the pairs collected by add stay in valueList.
	 */
	public void reset() {
		md.reset();
		if (sb != null) {
			sb.setLength(0);
		}
	}

	public void add(String key, String value) {
		// Pairs that StringHelper.isNotEmpty rejects in either part are dropped and never signed.
		if (StringHelper.isNotEmpty(key) && StringHelper.isNotEmpty(value)) {
			// Locale.ENGLISH keeps the upper-casing the same on every platform locale, so the
			// signed key text does not change.
			key = key.toUpperCase(Locale.ENGLISH);
			String[] tuple = new String[]{key, value};
			valueList.add(tuple);
		}
	}

	public String getSignatur() {
		// sort list
		Collections.sort(valueList, StringArrayIndex0Comparator.getInstance());
		// add entries to md
		for (String[] tuple : valueList) {
			update(tuple[0], tuple[1]);
		}

		// For pairs AMOUNT/100 and CURRENCY/EUR with pass phrase P, the hashed bytes are
		// "AMOUNT=100P" followed by "CURRENCY=EURP", in sorted key order.
		byte[] digest = md.digest();
		String s = StringHelper.bytesToHexString(digest);
		return s;
	}

	private void update(String key, String value) {
		try {
			if (StringHelper.isNotEmpty(value)) {
				md.update(key.getBytes("UTF-8"));
				md.update("=".getBytes("UTF-8"));
				md.update(value.getBytes("UTF-8"));
				md.update(passPhraseBytes);
				if(debug) {
					sb.append(key);
					sb.append("=");
					sb.append(value);
					sb.append(passPhrase);
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("Encoding UTF-8 is not supported");
		}
	}

	public String getDebugString() {
		String s = null;
		if (debug && sb != null) {
			s = sb.toString();
		}
		return s;
	}

}
