/*
 * Tests the certificate policy an event holds as XML. It covers reading certificates with their
 * rules, the default and conditional EFN settings, and refusing unknown result or operator names.
 * It also covers choosing the first EFN settings that fit a participant and writing back lists and
 * elements built in code. A bad value surfaces when a list is read, not in the constructor.
 * Changes made through setters and add methods show up when the XML source is parsed again.
 */
package com.gallabex.messeinfo.participant.certificate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.xml.XMLContainer;

import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The certificate policy of an event: its XML, the EFN settings that apply to a participant and
 * the policy built in code.
 */
class CertificatePolicyTest {

	/**
	 * Results and operators are matched regardless of case (deny, Allow, equal, is_not_null), and
	 * yes means true. ID lists are comma-separated with optional spaces, and cfName and cfValue
	 * are trimmed. The second certificate has nothing but a template.
	 */
	private static final String POLICY =
		"<certificatePolicy demandsEFN='yes' acceptEFN='yes'>"
		+ "<efnSettings participantTypeIDs='3, 17' askForEFN='yes'/>"
		+ "<efnSettings cfName=' role ' cfOperator='equal' cfValue='Arzt ' acceptEFN='yes'/>"
		+ "<certificate template='cert.odt' language='de' userReportID='5' programmePointID='9'>"
		+ "<rule result='deny' notParticipantTypeIDs='4,5'/>"
		+ "<rule result='Allow' participantTypeIDs='1,2' participantTypeID='3' onlyOneCertificate='yes'"
		+ " timeAfter='2024-05-01T08:30:00.000+02:00' hasPaidBooking='yes' cfName='role' cfOperator='is_not_null'/>"
		+ "</certificate>"
		+ "<certificate template='other.odt'/>"
		+ "</certificatePolicy>";


	/**
	 * The participant gets a text field named role with ID 1. A value is added only if role is not
	 * null; otherwise the field has no value.
	 */
	private static ParticipantCVO participant(long participantTypePK, String role) {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setParticipantTypePK(participantTypePK);
		if (role != null) {
			participantVO.getCustomFieldValues().add(new ParticipantCustomFieldValue(1L, null, role));
		}
		ParticipantCustomField roleField = new ParticipantCustomField();
		roleField.setID(1L);
		roleField.setName("role");
		roleField.setCustomFieldType(CustomFieldType.SLT);

		ParticipantCVO participantCVO = new ParticipantCVO(participantVO);
		participantCVO.setParticipantCustomFields(List.of(roleField));
		return participantCVO;
	}


	@Test
	void theEventReadsItsPolicy() throws Exception {
		EventVO event = new EventVO();
		event.setCertificatePolicyXML(new XMLContainer(POLICY));
		CertificatePolicy policy = event.getCertificatePolicy();

		List<Certificate> certificates = policy.getCertificateList();
		// The ID attributes are parsed into long values.
		assertEquals(2, certificates.size());
		Certificate certificate = certificates.get(0);
		assertEquals("cert.odt", certificate.getTemplate());
		assertEquals("de", certificate.getLanguage());
		assertEquals(5L, certificate.getUserReportID());
		assertEquals(9L, certificate.getProgrammePointID());

		List<Rule> rules = certificate.getRuleList();
		assertEquals(Result.DENY, rules.get(0).getResult());
		// A missing participantTypeIDs attribute reads as null rather than an empty list, and a
		// missing flag reads as false.
		assertEquals(List.of(4L, 5L), rules.get(0).getNotParticipantTypeIDs());
		assertNull(rules.get(0).getParticipantTypeIDs());
		assertFalse(rules.get(0).isOnlyOneCertificate());

		Rule allow = rules.get(1);
		assertEquals(Result.ALLOW, allow.getResult());
		// the single type ID is added to the list of type IDs
		assertEquals(List.of(1L, 2L, 3L), allow.getParticipantTypeIDs());
		assertTrue(allow.isOnlyOneCertificate());
		assertTrue(allow.isHasPaidBooking());
		assertFalse(allow.isHasBooking());
		// timeAfter is parsed as an ISO date-time with offset into a Date for the same instant.
		assertEquals(Date.from(OffsetDateTime.parse("2024-05-01T08:30:00+02:00").toInstant()), allow.getTimeAfter());
		assertEquals(Operator.IS_NOT_NULL, allow.getCustomFieldOperator());

		// The root element's own attributes form the default EFN settings.
		assertTrue(policy.getDefaultEFNSettings().isDemandsEFN());
		assertEquals(List.of(3L, 17L), policy.getEFNSettingsList().get(0).getParticipantTypeIDs());
	}


	@Test
	void anUnknownResultOrOperatorIsRefused() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(POLICY.replace("result='deny'", "result='maybe'"));
		// Constructing the policy succeeds; the unknown result is refused only when the
		// certificate list is read.
		assertThrows(IllegalArgumentException.class, () -> policy.getCertificateList());

		CertificatePolicy other = new CertificatePolicy(POLICY.replace("cfOperator='equal'", "cfOperator='like'"));
		assertThrows(IllegalArgumentException.class, () -> other.getEFNSettingsList());
	}


	@Test
	void theFirstFittingEFNSettingsApply() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(POLICY);
		// Settings are tried in document order and the first that fits wins. assertSame shows that
		// the very objects from this list are returned, not new copies.
		List<EFNSettings> efnSettings = policy.getEFNSettingsList();

		// by participant type
		assertSame(efnSettings.get(0), policy.getMatchingEFNSettings(participant(17, null)));
		// by the custom field, name and value trimmed
		assertSame(efnSettings.get(1), policy.getMatchingEFNSettings(participant(5, "Arzt")));
		// the policy's own settings for all others
		assertSame(policy.getDefaultEFNSettings(), policy.getMatchingEFNSettings(participant(5, "Pflege")));
		// Pflege and a missing role both fall through to the defaults, where demandsEFN is yes.
		assertTrue(policy.getMatchingEFNSettings(participant(5, null)).isDemandsEFN());
	}


	@Test
	void listsPassedBackToTheirSettersKeepCertificatesAndRules() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(POLICY);
		Certificate certificate = policy.getCertificateList().get(0);
		// Passing a certificate's own rule list back to its setter, and then the policy's own
		// certificate list, must leave both counts unchanged in the written XML.
		certificate.setRuleList(certificate.getRuleList());
		policy.setCertificateList(policy.getCertificateList());

		// The XML source is parsed again to check what was written.
		CertificatePolicy reread = new CertificatePolicy(policy.getXMLContainer().getSource());
		assertEquals(2, reread.getCertificateList().size());
		assertEquals(2, reread.getCertificateList().get(0).getRuleList().size());
	}


	@Test
	void aPolicyBuiltInCodeReadsBackFromItsXML() throws Exception {
		CertificatePolicy policy = new CertificatePolicy(POLICY);
		// addCertificate and addRule append new elements and return them, so later setters on them
		// show up in the XML.
		Certificate added = policy.addCertificate();
		added.setTemplate("new.odt");
		added.setProgrammePointID(12L);
		Rule rule = added.addRule();
		rule.setResult(Result.CONTINUE);
		rule.setParticipantTypeID(7L);
		rule.setHasLead(true);
		rule.setDemandsEFN(true);
		rule.setCustomFieldName("Beruf");
		rule.setCustomFieldOperator(Operator.EQUAL);
		rule.setCustomFieldValue("Arzt");
		policy.getDefaultEFNSettings().setDemandsEFN(false);
		policy.getDefaultEFNSettings().setCustomFieldName("Beruf");
		policy.getDefaultEFNSettings().setCustomFieldValue("Pflege");

		assertEquals(3, policy.getCertificateList().size());

		CertificatePolicy reread = new CertificatePolicy(policy.getXMLContainer().getSource());
		// Certificates compare equal after parsing again, so their equality goes by content.
		assertEquals(policy.getCertificateList(), reread.getCertificateList());
		Rule rereadRule = reread.getCertificateList().get(2).getRuleList().get(0);
		assertEquals(Result.CONTINUE, rereadRule.getResult());
		// The single type ID set in code reads back as a one-element list.
		assertEquals(List.of(7L), rereadRule.getParticipantTypeIDs());
		assertTrue(rereadRule.isHasLead());
		assertTrue(rereadRule.isDemandsEFN());
		assertEquals("Beruf", rereadRule.getCustomFieldName());
		assertEquals(Operator.EQUAL, rereadRule.getCustomFieldOperator());
		assertEquals("Arzt", rereadRule.getCustomFieldValue());
		assertFalse(reread.getDefaultEFNSettings().isDemandsEFN());
		assertEquals("Beruf", reread.getDefaultEFNSettings().getCustomFieldName());
		assertEquals("Pflege", reread.getDefaultEFNSettings().getCustomFieldValue());

		// replacing the certificates replaces them in the XML too
		policy.setCertificateList(List.of(added));
		reread = new CertificatePolicy(policy.getXMLContainer().getSource());
		// Only the added certificate remains, and it keeps its template.
		assertEquals(1, reread.getCertificateList().size());
		assertEquals("new.odt", reread.getCertificateList().get(0).getTemplate());
	}

}
