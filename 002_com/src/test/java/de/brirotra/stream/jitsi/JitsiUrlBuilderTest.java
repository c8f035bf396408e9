/*
 * Builds a Jitsi room URL whose jwt query parameter is an HS256 token signed with a shared secret,
 * then verifies the token with java-jwt using the same secret.
 */
package de.brirotra.stream.jitsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The Jitsi room URL with its HS256 token, checked with java-jwt's verifier.
 */
public class JitsiUrlBuilderTest {

	/**
	 * The shared HMAC key, used both to build the token and to verify it.
	 */
	private static final String SECRET = "jitsi-secret";


	@Test
	void roomUrlCarriesASignedToken() throws Exception {
		String url = new JitsiUrlBuilder("https://meet.example/", SECRET)
			.clientID("congress").subject("meet.example").room("hall-3")
			.name("Anna Beispiel").email("anna@guest.example")
			.build();

		String prefix = "https://meet.example/hall-3?jwt=";
		assertTrue(url.startsWith(prefix), url);
		String token = url.substring(prefix.length());

		// The audience is fixed as "jitsi". The issuer comes from clientID, the subject from
		// subject() and the room claim from room().
		DecodedJWT jwt = JWT.require(Algorithm.HMAC256(SECRET))
			.withAudience("jitsi").withIssuer("congress").withSubject("meet.example").withClaim("room", "hall-3")
			.build().verify(token);
		// Name and email are nested under context.user, not placed at the top level.
		Map<String, Object> context = jwt.getClaim("context").asMap();
		Map<?, ?> user = (Map<?, ?>) context.get("user");
		assertEquals("Anna Beispiel", user.get("name"));
		assertEquals("anna@guest.example", user.get("email"));
	}


	@Test
	void hostAndRoomAreNeeded() throws Exception {
		// Without a trailing slash one is added. clientID, subject, name and email may all be left
		// unset.
		assertTrue(new JitsiUrlBuilder("https://meet.example", SECRET).room("r1").build().startsWith("https://meet.example/r1?jwt="));
		// A missing room, and on the next line an empty host, each make build throw.
		assertThrows(ErrorMessageException.class, () -> new JitsiUrlBuilder("https://meet.example", SECRET).build());
		assertThrows(ErrorMessageException.class, () -> new JitsiUrlBuilder("", SECRET).room("r1").build());
	}
}
