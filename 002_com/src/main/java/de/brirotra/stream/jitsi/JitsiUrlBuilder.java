package de.brirotra.stream.jitsi;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.gallabex.messeinfo.participant.data.StreamProvider;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Builds a Jitsi room URL whose jwt query parameter carries an HMAC-SHA256 signed token. Host and
 * secret are fixed at construction; the other values come from the setters or the chained methods.
 */
public class JitsiUrlBuilder {

	private static final String ROOM_KEY = "room";
	private static final String CONTEXT_KEY = "context";
	private static final String USER_KEY = "user";
	private static final String NAME_KEY = "name";
	private static final String EMAIL_KEY = "email";


	private Algorithm algorithm;
	private String host;
	private String clientID;
	private String room;
	private String name;
	private String email;
	private String subject;


	/**
	 * Both arguments must be non-null, or a NullPointerException is thrown. The signing key is
	 * derived once here and reused for every token this builder signs.
	 */
	public JitsiUrlBuilder(String host, String secret) {
		this.host = Objects.requireNonNull(host);
		Objects.requireNonNull(secret);
		this.algorithm = Algorithm.HMAC256(secret);
	}

	/**
	 * @return Url with JWT token in a parameter.
	 * @throws ErrorMessageException If host or room is empty.
	 */
	public String build() throws ErrorMessageException {
		// host cannot be null after the constructor, but an empty string still gets past it.
		if (StringHelper.isEmpty(host)) {
			// If no host is given then we cannot compose a meaningful url.
			throw new ErrorMessageException("Cannot build itsi url because of missing host.");
		}
		// room starts unset and must be given through room(...) or setRoom before build is called.
		if (StringHelper.isEmpty(room)) {
			// Without a room no url can be created.
			throw new ErrorMessageException("Cannot build itsi url because of missing room.");
		}

		// 256 is only the starting capacity; longer URLs grow the buffer.
		StringBuilder url = new StringBuilder(256);
		url.append(host);
		// Inserts exactly one slash: host "meet" or "meet/" with room "r1" both give
		// "meet/r1?jwt=...".
		if (!host.endsWith("/")) {
			url.append("/");
		}
		url.append(room);

		// A new token is signed on every call, using the field values at that moment.
		String token = buildToken();
		url.append("?jwt=");
		url.append(token);

		return url.toString();
	}

	/**
	 * Creates the JWT token for the Jitsi url, signed with the secret given in the constructor.
	 *
	 * <p>
	 * Claims:
	 * <dl>
	 *   <dt>aud</dt>
	 *   <dd>The audience of {@link StreamProvider#JITSI}.</dd>
	 *   <dt>iss</dt>
	 *   <dd>The client ID.</dd>
	 *   <dt>sub</dt>
	 *   <dd>The subject.</dd>
	 *   <dt>room</dt>
	 *   <dd>The room name.</dd>
	 *   <dt>context.user.name</dt>
	 *   <dd>The user name.</dd>
	 *   <dt>context.user.email</dt>
	 *   <dd>The user's email address.</dd>
	 * </dl>
	 *
	 * @return Token that can be inserted as a parameter into jitsi room url.
	 */
	private String buildToken() {

		// Claims are taken from the current fields. clientID, subject, name and email are not
		// checked here.
		JWTCreator.Builder builder = JWT.create();

		builder.withAudience(StreamProvider.JITSI.getAudience());
		builder.withIssuer(clientID);
		builder.withSubject(subject);
		builder.withClaim(ROOM_KEY, room);

		Map<String, Object> context = new HashMap<>();
		builder.withClaim(CONTEXT_KEY, context);

		Map<String, String> user = new HashMap<>();
		user.put(NAME_KEY, name);
		user.put(EMAIL_KEY, email);
		context.put(USER_KEY, user);

		String token = builder.sign(algorithm);
		return token;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	/**
	 * The chained variants return this, so calls can be combined, e.g. new JitsiUrlBuilder(host,
	 * secret).room(r).name(n).build().
	 */
	public JitsiUrlBuilder clientID(String clientID) {
		setClientID(clientID);
		return this;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public JitsiUrlBuilder room(String room) {
		setRoom(room);
		return this;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public JitsiUrlBuilder name(String name) {
		setName(name);
		return this;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public JitsiUrlBuilder email(String email) {
		setEmail(email);
		return this;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public JitsiUrlBuilder subject(String subject) {
		setSubject(subject);
		return this;
	}

}
