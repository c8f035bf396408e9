/*
 * Builds Manage abstract submission tokens for a participant with programme bookings and verifies
 * them with one java-jwt verifier on the public half of a generated RSA key. buildToken(true) adds
 * the participant's private claims: IDs, labels, contact data, links and a virtualOnly flag taken
 * from the bookings. buildToken(false) sends only the registered claims and needs no participant.
 * The booking and builder helpers let each test vary only the booking list.
 */
package de.brirotra.portal.react.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.util.Vigenere;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Gender;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The RS256 login token for the Manage abstract submission, with and without the participant's
 * claims, checked with java-jwt's verifier.
 */
public class ManageAbstractSubmissionTokenBuilderTest {

	/**
	 * Serves both as the participant's ID and as each booking's benefit recipient, so every
	 * booking belongs to the participant.
	 */
	private static final long PARTICIPANT = 5100L;

	private static KeyPair keys;

	/**
	 * Built once with a fixed issuer, subject and audience, so each verify also checks that the
	 * builder wrote "congress", "4709" and "manage.com".
	 */
	private static JWTVerifier verifier;


	@BeforeAll
	static void keys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		// A null private key gives an algorithm that can only verify.
		verifier = JWT.require(Algorithm.RSA256((RSAPublicKey) keys.getPublic(), null))
			.withIssuer("congress").withSubject("4709").withAudience("manage.com").build();
	}


	/**
	 * Returns a booking for a programme point that carries the given physical and virtual flags.
	 */
	private static ProgrammeBookingCVO booking(boolean physical, boolean virtual) {
		ProgrammePointVO pointVO = new ProgrammePointVO();
		pointVO.setPhysical(physical);
		pointVO.setVirtual(virtual);
		ProgrammePointCVO point = new ProgrammePointCVO();
		point.setProgrammePointVO(pointVO);
		ProgrammeOfferingCVO offering = new ProgrammeOfferingCVO();
		offering.setProgrammeOfferingVO(new ProgrammeOfferingVO());
		offering.setProgrammePointCVO(point);
		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setBenefitRecipientPK(PARTICIPANT);
		ProgrammeBookingCVO booking = new ProgrammeBookingCVO();
		booking.setProgrammeBookingVO(bookingVO);
		booking.setProgrammeOfferingCVO(offering);
		return booking;
	}


	/**
	 * The bookings are passed on unchanged, so null and empty lists reach the builder as they are.
	 * Profile ID 4709 is set both on the participant and on the builder.
	 */
	private static ManageAbstractSubmissionTokenBuilder builder(List<ProgrammeBookingCVO> bookings) {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(PARTICIPANT);
		participantVO.setParticipantStatePK(2L);
		participantVO.setParticipantTypePK(15L);
		participantVO.setGender(Gender.MALE);
		// The padded first name is expected back trimmed, as "Bert".
		participantVO.setFirstName(" Bert ");
		participantVO.getCommunicationVO().setEmail1("bert@guest.example");
		participantVO.getMainAddressVO().setOrganisation("Uni Bonn");
		ParticipantCVO participant = new ParticipantCVO(participantVO);
		participant.setProfileID(4709L);
		participant.setParticipantState(new LanguageString(new String[][] {{"de", "Angemeldet"}, {"en", "Registered"}}));
		participant.setParticipantType(new LanguageString(new String[][] {{"de", "Referent"}, {"en", "Speaker"}}));
		participant.setProgrammeBookingCVOs(bookings);

		ManageAbstractSubmissionTokenBuilder builder = new ManageAbstractSubmissionTokenBuilder((RSAPrivateKey) keys.getPrivate());
		builder.setProfileId(4709L);
		builder.setPortalMnemonic("congress");
		builder.setPortalHost("https://portal.example");
		builder.setParticipantCVO(participant);
		return builder;
	}


	@Test
	void tokenCarriesTheParticipant() throws Exception {
		// Both bookings are purely virtual, so virtualOnly is expected to be true.
		String token = builder(Arrays.asList(booking(false, true), booking(false, true))).buildToken(true);

		DecodedJWT jwt = verifier.verify(token);
		// The expected profile code is Vigenere.toVigenereString of profile ID 4709.
		String code = Vigenere.toVigenereString(4709L);
		assertEquals("https://portal.example/portal/init?mnemonic=congress&profileCodev1=" + code, jwt.getClaim("backURL").asString());
		assertEquals("https://portal.example/portal/init?mnemonic=congress&profileCodev1=" + code + "&page=ManageAbstractPaymentPage",
			jwt.getClaim("paymentURL").asString());
		assertEquals(Long.valueOf(PARTICIPANT), jwt.getClaim("participantID").asLong());
		assertEquals(Long.valueOf(2L), jwt.getClaim("participantStateID").asLong());
		// The state and type names are expected in English ("Registered", "Speaker"), while their
		// IDs come from the ParticipantVO.
		assertEquals("Registered", jwt.getClaim("participantStateName").asString());
		assertEquals(Long.valueOf(15L), jwt.getClaim("participantTypeID").asLong());
		assertEquals("Speaker", jwt.getClaim("participantTypeName").asString());
		assertTrue(jwt.getClaim("virtualOnly").asBoolean());
		// Gender MALE is sent as "m".
		assertEquals("m", jwt.getClaim("gender").asString());
		assertEquals("Bert", jwt.getClaim("firstName").asString());
		assertEquals("bert@guest.example", jwt.getClaim("email1").asString());
		assertEquals("Uni Bonn", jwt.getClaim("organisation").asString());
		// No last name was set, so that claim is absent.
		assertTrue(jwt.getClaim("lastName").isMissing());
		// The token lives 60 seconds, within one second of rounding.
		assertEquals(60, Duration.between(jwt.getIssuedAtAsInstant(), jwt.getExpiresAtAsInstant()).getSeconds(), 1);
	}


	/**
	 * virtualOnly: true when every booking is purely virtual, false with any other booking, left out
	 * without bookings; unloaded bookings stop the token.
	 */
	@Test
	void virtualOnlyFollowsTheBookings() throws Exception {
		// A second booking that is also physical makes virtualOnly false.
		DecodedJWT jwt = verifier.verify(builder(Arrays.asList(booking(false, true), booking(true, true))).buildToken(true));
		assertFalse(jwt.getClaim("virtualOnly").asBoolean());

		// A booking that is neither physical nor virtual does not count as purely virtual, so the
		// flag is false here too.
		jwt = verifier.verify(builder(Arrays.asList(booking(false, false))).buildToken(true));
		assertFalse(jwt.getClaim("virtualOnly").asBoolean());

		// An empty booking list leaves the claim out instead of sending true.
		jwt = verifier.verify(builder(new ArrayList<>()).buildToken(true));
		assertTrue(jwt.getClaim("virtualOnly").isMissing());

		// A null booking list makes buildToken(true) throw.
		assertThrows(ErrorMessageException.class, () -> builder(null).buildToken(true));
	}


	/**
	 * Calls builder(null) and then removes the participant. buildToken(false) still succeeds, so
	 * in that mode neither the participant nor its bookings are read. backURL belongs to the
	 * private claims and is missing too.
	 */
	@Test
	void withoutPrivateClaimsOnlyTheRegisteredOnesAreSent() throws Exception {
		ManageAbstractSubmissionTokenBuilder builder = builder(null);
		builder.setParticipantCVO(null);

		DecodedJWT jwt = verifier.verify(builder.buildToken(false));
		assertTrue(jwt.getClaim("participantID").isMissing());
		assertTrue(jwt.getClaim("backURL").isMissing());

		// The profile ID is required even without private claims; the verifier expects it as the
		// subject.
		builder.setProfileId(null);
		assertThrows(ErrorMessageException.class, () -> builder.buildToken(false));
	}
}
