/*
 * Builds an RS256 profile token from a profile, a portal mnemonic, an audience, a nonce and a
 * participant list, then verifies it with java-jwt against the public half of a generated key
 * pair. Each participant becomes one entry of the events claim. The entry carries the event
 * mnemonic, the participant type and only those bookings that are not canceled and have nothing
 * left to pay. A second test blanks the optional inputs to see their claims dropped, and removes
 * the name to see the build fail.
 */
package de.brirotra.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.JWTVerifier.BaseVerification;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.exception.ErrorMessageException;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The RS256 token of a profile with its events and paid bookings, checked with java-jwt's verifier.
 */
public class ProfileTokenBuilderTest {

	/**
	 * Created once in keys(): the private key signs and the public key verifies.
	 */
	private static KeyPair keys;


	@BeforeAll
	static void keys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
	}


	/**
	 * Builds a verify-only algorithm with a null private key. The BaseVerification cast exposes
	 * build(Clock) for the expiry check.
	 */
	private static BaseVerification verification() {
		return (BaseVerification) JWT.require(Algorithm.RSA256((RSAPublicKey) keys.getPublic(), null));
	}


	/**
	 * Returns a fresh profile on each call, so the name claim can be compared with
	 * profile().getName().
	 */
	private static Profile profile() {
		Profile profile = new Profile();
		profile.setID(4711L);
		profile.setFirstName("Anna");
		profile.setLastName("Beispiel");
		profile.getCommunication().setEmail1(" anna@guest.example ");
		return profile;
	}


	/**
	 * The programme point gets the German name and an English name with " (en)" added. A
	 * cancelation date is set only when canceled is true. The work group PK is set as given,
	 * including null.
	 */
	private static ProgrammeBookingCVO booking(long ppId, String name, BigDecimal openAmount, boolean canceled, Long workGroupId) {
		ProgrammePointVO pointVO = new ProgrammePointVO();
		pointVO.setID(ppId);
		pointVO.setName(new LanguageString(new String[][] {{"de", name}, {"en", name + " (en)"}}));
		ProgrammePointCVO point = new ProgrammePointCVO();
		point.setProgrammePointVO(pointVO);
		ProgrammeOfferingCVO offering = new ProgrammeOfferingCVO();
		offering.setProgrammeOfferingVO(new ProgrammeOfferingVO());
		offering.setProgrammePointCVO(point);

		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setWorkGroupPK(workGroupId);
		if (canceled) {
			bookingVO.setCancelationDate(new Date());
		}
		ProgrammeBookingCVO booking = new ProgrammeBookingCVO();
		booking.setProgrammeBookingVO(bookingVO);
		booking.setProgrammeOfferingCVO(offering);
		// The open amount decides whether a booking counts as paid: zero or negative keeps it,
		// positive drops it.
		booking.setOpenAmount(openAmount);
		return booking;
	}


	@Test
	void tokenCarriesTheProfileAndItsPaidBookings() throws Exception {
		EventVO event = new EventVO();
		event.setMnemonic("hybrid");
		event.setLanguage("de");
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setParticipantTypePK(15L);
		ParticipantCVO participant = new ParticipantCVO(participantVO);
		participant.setEventVO(event);
		participant.setParticipantType(new LanguageString(new String[][] {{"de", "Teilnehmer"}, {"en", "Participant"}}));
		// Of the four bookings, only 21 (nothing open) and 22 (a credit of 5.00) are expected in
		// the token. Booking 23 still owes 40.00, and booking 24 is canceled although nothing is
		// open.
		participant.setProgrammeBookingCVOs(Arrays.asList(
			booking(21L, "Plenum", BigDecimal.ZERO, false, 789L),
			booking(22L, "Doktorandentag", new BigDecimal("-5.00"), false, null),
			booking(23L, "Dinner", new BigDecimal("40.00"), false, null),       // not paid
			booking(24L, "Workshop", BigDecimal.ZERO, true, null)));            // canceled

		ProfileTokenBuilder builder = new ProfileTokenBuilder((RSAPrivateKey) keys.getPrivate());
		builder.setProfile(profile());
		builder.setPortalMnemonic("congress");
		builder.setAudience("app.example");
		builder.setNonce("n-1");
		builder.setParticipantList(Collections.singletonList(participant));
		String token = builder.buildToken();

		// The verifier itself checks issuer, subject, audience and nonce; the remaining claims are
		// read below.
		DecodedJWT jwt = verification()
			.withIssuer("congress").withSubject("4711").withAudience("app.example").withClaim("nonce", "n-1")
			.build().verify(token);
		assertEquals(profile().getName(), jwt.getClaim("name").asString());
		assertEquals("anna@guest.example", jwt.getClaim("email").asString());
		// The profile token lives five minutes, i.e. 300 seconds, within one second.
		assertEquals(Duration.ofMinutes(5).getSeconds(), Duration.between(jwt.getIssuedAtAsInstant(), jwt.getExpiresAtAsInstant()).getSeconds(), 1);

		// The claims decode into plain maps and lists, so numbers are read through Number,
		// whatever type the decoder picked.
		List<Map> events = jwt.getClaim("events").asList(Map.class);
		assertEquals(1, events.size());
		Map<?, ?> hybrid = events.get(0);
		assertEquals("hybrid", hybrid.get("mnemonic"));
		assertEquals(15, ((Number) hybrid.get("typeID")).intValue());
		// The German names "Teilnehmer" and, below, "Plenum" are expected, matching the event
		// language "de" rather than the English labels.
		assertEquals("Teilnehmer", hybrid.get("typeName"));
		List<?> bookings = (List<?>) hybrid.get("bookings");
		// The kept bookings keep their list order, 21 before 22.
		assertEquals(2, bookings.size());
		Map<?, ?> plenum = (Map<?, ?>) bookings.get(0);
		assertEquals(21, ((Number) plenum.get("ppID")).intValue());
		assertEquals("Plenum", plenum.get("ppName"));
		assertEquals(789, ((Number) plenum.get("wgID")).intValue());
		Map<?, ?> doctoral = (Map<?, ?>) bookings.get(1);
		assertEquals("Doktorandentag", doctoral.get("ppName"));
		// A booking without a work group has no wgID key at all, not a null value.
		assertFalse(doctoral.containsKey("wgID"));

		// Six minutes ahead lies past the five-minute expiry.
		JWTVerifier later = verification().build(Clock.fixed(Instant.now().plus(Duration.ofMinutes(6)), ZoneOffset.UTC));
		assertThrows(TokenExpiredException.class, () -> later.verify(token));
	}


	/**
	 * Blank optional values leave their claims out; a blank name stops the token.
	 */
	@Test
	void blankValuesLeaveClaimsOutButTheNameIsMandatory() throws Exception {
		Profile profile = profile();
		profile.getCommunication().setEmail1("  ");
		ProfileTokenBuilder builder = new ProfileTokenBuilder((RSAPrivateKey) keys.getPrivate());
		builder.setProfile(profile);
		builder.setPortalMnemonic("congress");
		// Leaves the nonce and email blank and sets no audience.
		builder.setNonce(" ");

		DecodedJWT jwt = verification().build().verify(builder.buildToken());
		// With no audience set, the claim may be absent or empty.
		assertTrue(jwt.getAudience() == null || jwt.getAudience().isEmpty());
		assertTrue(jwt.getClaim("nonce").isMissing());
		assertTrue(jwt.getClaim("email").isMissing());
		// With no participant list set, events is still sent, as an empty list.
		assertEquals(new ArrayList<>(), jwt.getClaim("events").asList(Map.class));

		// A profile that has only an ID and no name.
		Profile nameless = new Profile();
		nameless.setID(4712L);
		builder.setProfile(nameless);
		ErrorMessageException e = assertThrows(ErrorMessageException.class, builder::buildToken);
		// The exception message names the missing claim as 'name'.
		assertTrue(e.getMessage().contains("'name'"), e.getMessage());
	}
}
