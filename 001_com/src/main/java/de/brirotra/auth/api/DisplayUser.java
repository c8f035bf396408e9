package de.brirotra.auth.api;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * The user who did something, as shown to a reader: the login name and, if known, the full name.
 * <p>
 * The entities store it in its encoded form (see {@link #getEncoded()}): the login name and the
 * full name, each URL-encoded in UTF-8, separated by a blank. A plain login name that needs no
 * encoding is a valid encoded form of its own, so columns holding just the login name are read
 * as well.
 */
public class DisplayUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String SEPARATOR = " ";

	/**
	 * Login name of the user, never null.
	 */
	private String user;

	/**
	 * Full name of the user, or null if unknown.
	 */
	private String name;


	/**
	 * Build a DisplayUser from its encoded form.
	 */
	public DisplayUser(String encodedDisplayUser) {
		Objects.requireNonNull(encodedDisplayUser);

		int separatorPos = encodedDisplayUser.indexOf(SEPARATOR);
		if (separatorPos < 0) {
			user = decode(encodedDisplayUser);
		}
		else {
			user = decode(encodedDisplayUser.substring(0, separatorPos));
			name = decode(encodedDisplayUser.substring(separatorPos + SEPARATOR.length()));
			if (name.isEmpty()) {
				name = null;
			}
		}
	}


	public DisplayUser(String user, String name) {
		this.user = Objects.requireNonNull(user);
		this.name = name;
	}


	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e) {
			// not encoded (e.g. a plain login name containing '%')
			return s;
		}
	}


	public String getUser() {
		return user;
	}


	public String getName() {
		return name;
	}


	/**
	 * @return the encoded form that the constructor {@link #DisplayUser(String)} reads back
	 */
	public String getEncoded() {
		StringBuilder sb = new StringBuilder();
		sb.append( URLEncoder.encode(user, StandardCharsets.UTF_8) );
		if (name != null) {
			sb.append(SEPARATOR);
			sb.append( URLEncoder.encode(name, StandardCharsets.UTF_8) );
		}
		return sb.toString();
	}


	/**
	 * @return the text shown to a reader: "full name (login name)", or the login name alone if
	 * the full name is unknown
	 */
	public String getString() {
		if (name == null) {
			return user;
		}
		return name + " (" + user + ")";
	}


	@Override
	public String toString() {
		return getString();
	}

}
