/*
 * Builds a Documedias abstract submission token from a profile, a portal mnemonic, a portal host
 * and an event. It then decodes the token with java-jwt against the public half of a freshly
 * generated RSA key pair. The builder signs with the private key, so a passing verify proves both
 * the signature and the issuer, subject, audience and claim values that the verifier demands.
 * Further tests add a registered participant, and remove mandatory inputs one at a time to see the
 * build fail.
 */
package de.brirotra.portal.react.documedias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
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

import de.brirotra.common.Gender;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The RS256 login token for the Documedias abstract submission, checked with java-jwt's verifier.
 */
public class DocumediasAbstractSubmissionTokenBuilderTest {

	/**
	 * Generated once in keys() and shared by every test: the builder gets the private key and the
	 * verifiers get the public one.
	 */
	private static KeyPair keys;


	@BeforeAll
	static void keys() throws Exception {
		// RS256 signing and verifying need an RSA key pair; 2048 bits is the key size used here.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
	}


	/**
	 * With null as the private key the algorithm can only verify. The cast to BaseVerification
	 * exposes build(Clock), which the expiry check needs.
	 */
	private static BaseVerification verification() {
		return (BaseVerification) JWT.require(Algorithm.RSA256((RSAPublicKey) keys.getPublic(), null));
	}


	/**
	 * Returns a fresh builder on each call, so a test can change one input without affecting the
	 * other tests.
	 */
	private static DocumediasAbstractSubmissionTokenBuilder builder() {
		Profile profile = new Profile();
		profile.setID(4709L);
		profile.setGender(Gender.FEMALE);
		profile.setDegree("Dr.");
		profile.setFirstName("Anna");
		// The padded last name is expected back as "Beispiel", so the builder trims it.
		profile.setLastName(" Beispiel ");
		profile.getCommunication().setEmail1("anna@guest.example");
		profile.getMainAddress().setCity("Bonn");
		profile.getMainAddress().setCountryPK("DE");

		EventVO event = new EventVO();
		event.setID(33L);
		event.setLanguage("de");

		DocumediasAbstractSubmissionTokenBuilder builder = new DocumediasAbstractSubmissionTokenBuilder((RSAPrivateKey) keys.getPrivate());
		builder.setProfile(profile);
		// For the issuer the blanks are trimmed, giving "my portal&co". In the URLs the space is
		// form-encoded as "+" and the ampersand as "%26", giving "my+portal%26co".
		builder.setPortalMnemonic(" my portal&co ");
		// Only the scheme and host are kept: the path /any/path is replaced by /portal/init in
		// backURL and paymentURL.
		builder.setPortalHost("https://portal.example/any/path");
		builder.setEventVO(event);
		return builder;
	}


	/**
	 * Builds a participant with a single booking for a programme point marked as a registration.
	 * The benefit recipient 4800 equals the participant's own ID.
	 */
	private static ParticipantCVO registeredParticipant() {
		ProgrammePointVO pointVO = new ProgrammePointVO();
		pointVO.setRegistration(true);
		ProgrammePointCVO point = new ProgrammePointCVO();
		point.setProgrammePointVO(pointVO);
		ProgrammeOfferingCVO offering = new ProgrammeOfferingCVO();
		offering.setProgrammeOfferingVO(new ProgrammeOfferingVO());
		offering.setProgrammePointCVO(point);
		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setBenefitRecipientPK(4800L);
		ProgrammeBookingCVO booking = new ProgrammeBookingCVO();
		booking.setProgrammeBookingVO(bookingVO);
		booking.setProgrammeOfferingCVO(offering);

		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(4800L);
		participantVO.setParticipantStatePK(2L);
		ParticipantCVO participant = new ParticipantCVO(participantVO);
		participant.setParticipantType(new LanguageString(new String[][] {{"de", "Referent"}, {"en", "Speaker"}}));
		participant.setProgrammeBookingCVOs(Collections.singletonList(booking));
		return participant;
	}


	@Test
	void tokenCarriesProfileEventAndLinks() throws Exception {
		DocumediasAbstractSubmissionTokenBuilder builder = builder();
		// The profile's Vigenere code is read before building, so the expected URLs can embed it
		// as profileCodev1.
		String code = builder.getProfile().getVigenereCode();
		String token = builder.buildToken();

		// Gender FEMALE is sent as "f" and the subject is profile ID 4709 as text. The event ID is
		// a numeric claim, and with no participant set "registered" is false.
		DecodedJWT jwt = verification()
			.withIssuer("my portal&co").withSubject("4709").withAudience("documedias.com")
			.withClaim("gender", "f").withClaim("degree", "Dr.").withClaim("lastName", "Beispiel")
			.withClaim("email1", "anna@guest.example").withClaim("city", "Bonn").withClaim("countryID", "DE")
			.withClaim("eventID", 33L).withClaim("registered", false)
			.build().verify(token);
		assertEquals("https://portal.example/portal/init?mnemonic=my+portal%26co&profileCodev1=" + code, jwt.getClaim("backURL").asString());
		assertEquals("https://portal.example/portal/init?mnemonic=my+portal%26co&profileCodev1=" + code + "&page=DocumediasAbstractPaymentPage",
			jwt.getClaim("paymentURL").asString());
		// With no participant, participantStateID is left out. A middle name that was never set
		// gives no claim at all, not an empty one.
		assertTrue(jwt.getClaim("participantStateID").isMissing());
		assertTrue(jwt.getClaim("middleName").isMissing());
		// The token lives 60 seconds; the delta of 1 absorbs rounding of the second-precision
		// timestamps.
		assertEquals(60, Duration.between(jwt.getIssuedAtAsInstant(), jwt.getExpiresAtAsInstant()).getSeconds(), 1);

		// A clock two minutes ahead lies past the 60-second expiry, so TokenExpiredException is
		// expected.
		BaseVerification later = verification();
		assertThrows(TokenExpiredException.class,
			() -> later.build(Clock.fixed(Instant.now().plus(Duration.ofMinutes(2)), ZoneOffset.UTC)).verify(token));
	}


	/**
	 * The participant's state 2 becomes participantStateID, and the expected type is the German
	 * label "Referent", matching the event language "de". The registration booking turns
	 * "registered" to true.
	 */
	@Test
	void registeredParticipantAddsItsStateAndType() throws Exception {
		DocumediasAbstractSubmissionTokenBuilder builder = builder();
		builder.setParticipantCVO(registeredParticipant());

		DecodedJWT jwt = verification().build().verify(builder.buildToken());
		assertEquals(Long.valueOf(2L), jwt.getClaim("participantStateID").asLong());
		assertEquals("Referent", jwt.getClaim("participantType").asString());
		assertTrue(jwt.getClaim("registered").asBoolean());
	}


	/**
	 * A blank mnemonic, a null profile and a host string with no usable scheme and host each make
	 * buildToken throw ErrorMessageException.
	 */
	@Test
	void missingMandatoryValuesStopTheToken() {
		DocumediasAbstractSubmissionTokenBuilder noMnemonic = builder();
		noMnemonic.setPortalMnemonic("  ");
		assertThrows(ErrorMessageException.class, noMnemonic::buildToken);

		DocumediasAbstractSubmissionTokenBuilder noProfile = builder();
		noProfile.setProfile(null);
		assertThrows(ErrorMessageException.class, noProfile::buildToken);

		DocumediasAbstractSubmissionTokenBuilder noHost = builder();
		noHost.setPortalHost("::no host");
		assertThrows(ErrorMessageException.class, noHost::buildToken);
	}
}
