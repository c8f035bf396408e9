package com.gallabex.messeinfo.participant.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.data.LeadDirection;
import com.gallabex.messeinfo.participant.data.LeadResponse;
import com.gallabex.messeinfo.participant.data.LeadSource;
import com.gallabex.messeinfo.participant.data.LeadVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Which certificates a participant gets under the certificate policy of the event, evaluated with
 * the participant's data from the server (the stand-in, LOCAL).
 */
class CertificatePolicyEvaluatorTest {

	private static final long DOCTOR = 1, STUDENT = 2;

	private static final long EVENT_PK = 1;

	/** an EFN with its Luhn check digit */
	private static final String CME_NO = "802761600047119";

	private static final String PAST = "2000-01-01T00:00:00.000+00:00";
	private static final String FUTURE = "2999-01-01T00:00:00.000+00:00";


	@BeforeAll
	static void useTheLocalServer() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, null, null, null);
	}


	private static Long createParticipant(long participantTypePK, String cmeNo) throws Exception {
		ParticipantVO participant = new ParticipantVO();
		participant.setEventPK(EVENT_PK);
		participant.setParticipantTypePK(participantTypePK);
		participant.setCmeNo(cmeNo);
		return LookupService.getParticipantMgr().createParticipant(participant, null).getID();
	}


	/**
	 * The templates of the certificates that the participant gets.
	 */
	private static List<String> templates(String policyXML, Long participantPK) throws Exception {
		CertificatePolicyEvaluator evaluator = new CertificatePolicyEvaluator(new CertificatePolicy(policyXML));
		evaluator.evaluate(participantPK);
		List<String> templates = new ArrayList<>();
		for (Certificate certificate : evaluator.getCertificateList()) {
			templates.add(certificate.getTemplate());
		}
		return templates;
	}


	@Test
	void aDoctorGetsTheCertificateOfHisProgrammePoint() throws Exception {
		String policy = "<certificatePolicy demandsEFN='yes'>"
			+ "<certificate template='cme.odt' language='de' userReportID='7' programmePointID='40'>"
			+ "<rule result='allow' participantTypeIDs='" + DOCTOR + "'/>"
			+ "</certificate>"
			+ "</certificatePolicy>";
		Long doctorPK = createParticipant(DOCTOR, CME_NO);

		CertificatePolicyEvaluator evaluator = new CertificatePolicyEvaluator(new CertificatePolicy(policy));
		evaluator.evaluate(doctorPK);
		List<Certificate> certificates = evaluator.getCertificateList();
		assertEquals(1, certificates.size());
		assertEquals("cme.odt", certificates.get(0).getTemplate());
		assertEquals("de", certificates.get(0).getLanguage());
		assertEquals(7L, certificates.get(0).getUserReportID());
		assertEquals(40L, certificates.get(0).getProgrammePointID());

		// the same evaluator for a student: no certificate, and only the student's messages
		evaluator.evaluate(createParticipant(STUDENT, CME_NO));
		assertEquals(0, evaluator.getCertificateList().size());
		assertTrue(evaluator.getMessages().contains("(" + STUDENT + ") is not listed"), evaluator.getMessages());
		assertTrue(! evaluator.getMessages().contains("Rule applied"), evaluator.getMessages());
	}


	@Test
	void theFirstDecidingRuleDecides() throws Exception {
		String policy = "<certificatePolicy>"
			// a fitting DENY ends the certificate
			+ "<certificate template='denied'><rule result='deny' participantTypeIDs='" + DOCTOR + "'/><rule result='allow'/></certificate>"
			// a failing ALLOW moves on to the next rule
			+ "<certificate template='second'><rule result='allow' participantTypeIDs='" + STUDENT + "'/><rule result='allow'/></certificate>"
			// a failing CONTINUE ends the certificate
			+ "<certificate template='and'><rule result='continue' participantTypeIDs='" + STUDENT + "'/><rule result='allow'/></certificate>"
			// a fitting CONTINUE moves on
			+ "<certificate template='passed'><rule result='continue' notParticipantTypeIDs='" + STUDENT + "'/><rule result='allow'/></certificate>"
			// no rule decides
			+ "<certificate template='undecided'><rule result='continue'/></certificate>"
			+ "</certificatePolicy>";

		assertEquals(List.of("second", "passed"), templates(policy, createParticipant(DOCTOR, null)));
	}


	@Test
	void aMissingCmeNumberKeepsTheCertificatesBack() throws Exception {
		String certificate = "<certificate template='cme'><rule result='allow' demandsEFN='yes'/></certificate>"
			+ "<certificate template='plain'><rule result='allow'/></certificate>";
		Long withoutCmeNo = createParticipant(STUDENT, null);

		assertEquals(List.of("plain"), templates("<certificatePolicy>" + certificate + "</certificatePolicy>", withoutCmeNo));
		assertEquals(List.of("cme", "plain"), templates("<certificatePolicy>" + certificate + "</certificatePolicy>", createParticipant(STUDENT, CME_NO)));
		// settings of the policy that demand the EFN hold back every certificate
		assertEquals(List.of(), templates("<certificatePolicy demandsEFN='yes'>" + certificate + "</certificatePolicy>", withoutCmeNo));
		// unless the settings for the participant's type don't
		assertEquals(List.of("plain"), templates("<certificatePolicy demandsEFN='yes'><efnSettings participantTypeIDs='"
			+ STUDENT + "' demandsEFN='no'/>" + certificate + "</certificatePolicy>", withoutCmeNo));
	}


	@Test
	void timesOfTheRuleAndOfTheLastPrint() throws Exception {
		String policy = "<certificatePolicy>"
			+ "<certificate template='open'><rule result='allow' timeAfter='" + PAST + "' timeBefore='" + FUTURE + "'/></certificate>"
			+ "<certificate template='notYet'><rule result='allow' timeAfter='" + FUTURE + "'/></certificate>"
			+ "<certificate template='over'><rule result='allow' timeBefore='" + PAST + "'/></certificate>"
			+ "<certificate template='once'><rule result='allow' onlyOneCertificate='yes'/></certificate>"
			+ "<certificate template='reprint'><rule result='allow' certificatePrintBefore='" + FUTURE + "'/></certificate>"
			+ "<certificate template='printedEarly'><rule result='allow' certificatePrintBefore='" + PAST + "'/></certificate>"
			+ "</certificatePolicy>";
		Long participantPK = createParticipant(DOCTOR, null);

		assertEquals(List.of("open", "once", "reprint", "printedEarly"), templates(policy, participantPK));

		LookupService.getParticipantMgr().updateCertificatePrintDate(new Date(), List.of(participantPK));
		assertEquals(List.of("open", "reprint"), templates(policy, participantPK));
	}


	@Test
	void leadsAndBookingsOfTheProgrammePoint() throws Exception {
		Long participantPK = createParticipant(DOCTOR, null);
		String hasLead = "<certificatePolicy><certificate template='attended' programmePointID='41'>"
			+ "<rule result='allow' hasLead='yes'/></certificate></certificatePolicy>";
		assertEquals(List.of(), templates(hasLead, participantPK));

		// a scan at another programme point or a denied one doesn't count
		LookupService.getLeadMgr().createLead(new LeadVO(new Date(), LeadSource.TAG, LeadDirection.PASS, LeadResponse.ALLOWED, EVENT_PK, participantPK, 42L, null));
		LookupService.getLeadMgr().createLead(new LeadVO(new Date(), LeadSource.TAG, LeadDirection.PASS, LeadResponse.DENIED, EVENT_PK, participantPK, 41L, null));
		assertEquals(List.of(), templates(hasLead, participantPK));

		LookupService.getLeadMgr().createLead(new LeadVO(new Date(), LeadSource.TAG, LeadDirection.PASS, LeadResponse.NOT_REQUIRED, EVENT_PK, participantPK, 41L, null));
		assertEquals(List.of("attended"), templates(hasLead, participantPK));

		// without a programme point the rule is invalid
		assertEquals(List.of(), templates(hasLead.replace(" programmePointID='41'", ""), participantPK));

		// a lead is no booking
		assertEquals(List.of(), templates(hasLead.replace("hasLead", "hasBooking"), participantPK));
	}


	@Test
	void aRuleCreatesTheLeadOfTheProgrammePoint() throws Exception {
		ParticipantVO participant = new ParticipantVO();
		participant.setEventPK(EVENT_PK);
		participant.setParticipantTypePK(DOCTOR);
		Long participantPK = LookupService.getParticipantMgr().importParticipant(participant, null, null, null, null, "4711".getBytes(), null).getID();

		String createLead = "<certificatePolicy><certificate template='scanned' programmePointID='43'>"
			+ "<rule result='allow' createLead='yes'/></certificate></certificatePolicy>";
		assertEquals(List.of("scanned"), templates(createLead, participantPK));

		List<LeadVO> leads = LookupService.getLeadMgr().getLeadVOsByParticipantPK(participantPK);
		assertEquals(1, leads.size());
		LeadVO lead = leads.get(0);
		assertEquals(43L, lead.getProgrammePointPK());
		assertEquals(EVENT_PK, lead.getEventPK());
		assertEquals(LeadSource.TAG, lead.getSource());
		Long badgePK = LookupService.getParticipantMgr().getParticipantCVO(participantPK, CertificatePolicyEvaluator.PARTICIPANT_CVO_SETTINGS)
			.getBadgeCVOs().get(0).getBadgeVO().getID();
		assertEquals(badgePK, lead.getBadgePK());

		// an EIV entry needs the CME number
		String createEIV = "<certificatePolicy><certificate template='eiv' programmePointID='43'>"
			+ "<rule result='allow' createEIV='yes'/></certificate></certificatePolicy>";
		assertEquals(List.of(), templates(createEIV, participantPK));
		assertEquals(List.of("eiv"), templates(createEIV, createParticipant(DOCTOR, CME_NO)));
	}

}
