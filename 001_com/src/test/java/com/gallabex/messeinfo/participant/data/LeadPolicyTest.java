/*
 * Tests how LeadPolicy is read from XML, both through its constructor and through
 * ProgrammePointVO. The constructor throws on bad input, either InvalidValuesException or
 * JDOMException. ProgrammePointVO.validate instead reports the problem as errors on the lead
 * policy field or on an element attribute. The tests also cover yes/no flags, the parsed
 * attributes of each rule type, how empty attributes are handled, and when two policies count as
 * equal. Two helpers are used: policy parses XML directly, and leadPolicyErrors collects only the
 * validation errors that concern the policy.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.AccessControlRule.RuleType;
import com.gallabex.xml.XMLContainer;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.JDOMException;
import org.junit.jupiter.api.Test;

/**
 * The lead (access) policy of a programme point and its access control rules.
 */
class LeadPolicyTest {

	/**
	 * Rule types appear as 'deny', 'Allow' and 'continue', but all three read as RuleType
	 * constants, so the type is matched regardless of case. The third rule holds only an empty
	 * badgeType, and the second has an empty badgeNo beside its full set of conditions.
	 */
	private static final String POLICY =
		"<leadPolicy checkDirection='yes' denySuccessiveIns='no' evaluator='de.example.Ranking'>"
		+ "<rule type='deny' participantStateID='3'/>"
		+ "<rule type='Allow' badgeType='2' participantTypeID='5' startTime='2024-05-01T08:00:00.000+02:00'"
		+ " endTime='2024-05-01T18:00:00.000+02:00' demandsBooking='yes' demandsPaidBooking='no'"
		+ " programmePointBookingID='40' programmeOfferingBookingID='41' paidProgrammePointBookingID='42'"
		+ " paidProgrammeOfferingBookingID='43' workGroupID='44' maxAllow='1' badgeNo=''/>"
		+ "<rule type='continue' badgeType=''/>"
		+ "</leadPolicy>";


	/**
	 * Parsing in the constructor throws at once, unlike validation, which turns failures into
	 * field errors.
	 */
	private static LeadPolicy policy(String xml) throws Exception {
		return new LeadPolicy(new XMLContainer(xml));
	}

	/**
	 * The fields of the errors that the validation of a programme point with this policy reports.
	 */
	private static List<String> leadPolicyErrors(String xml) {
		ProgrammePointVO programmePoint = new ProgrammePointVO();
		programmePoint.setLeadPolicyXML(new XMLContainer(xml));
		List<String> fields = new ArrayList<>();
		try {
			programmePoint.validate();
		}
		catch (InvalidValuesException e) {
			for (InvalidValue invalidValue : e.getInvalidValues()) {
				// The null check matters because an InvalidValue may have no field, and startsWith
				// would fail on it.
				if (invalidValue.getField() != null && (invalidValue.getField().startsWith("Element")
						|| ProgrammePointVO.FIELD_LEAD_POLICY.equals(invalidValue.getField()))) {
					fields.add(invalidValue.getField());
				}
			}
		}
		return fields;
	}


	@Test
	void theProgrammePointReadsItsPolicy() throws Exception {
		ProgrammePointVO programmePoint = new ProgrammePointVO();
		programmePoint.setLeadPolicyXML(new XMLContainer(POLICY));
		LeadPolicy policy = programmePoint.getLeadPolicy();

		assertTrue(policy.isCheckDirection());
		assertFalse(policy.isDenySuccessiveIns());
		assertEquals("de.example.Ranking", policy.getEvaluator());

		List<AccessControlRule> rules = policy.getAccessControlRules();
		assertEquals(List.of(RuleType.DENY, RuleType.ALLOW, RuleType.CONTINUE),
			List.of(rules.get(0).getRuleType(), rules.get(1).getRuleType(), rules.get(2).getRuleType()));
		assertEquals(3L, rules.get(0).getParticipantStateId());
		assertNull(rules.get(0).getParticipantTypeId());

		AccessControlRule allow = rules.get(1);
		assertEquals(2, allow.getBadgeType());
		assertEquals(5L, allow.getParticipantTypeId());
		// The XML times carry milliseconds and an offset. They must match the same instant parsed
		// without milliseconds, so only the point in time is compared.
		assertEquals(Date.from(OffsetDateTime.parse("2024-05-01T08:00:00+02:00").toInstant()), allow.getStartTime());
		assertEquals(Date.from(OffsetDateTime.parse("2024-05-01T18:00:00+02:00").toInstant()), allow.getEndTime());
		assertEquals(Boolean.TRUE, allow.isDemandsBooking());
		assertEquals(Boolean.FALSE, allow.isDemandsPaidBooking());
		assertEquals(40L, allow.getProgrammePointBookingId());
		assertEquals(41L, allow.getProgrammeOfferingBookingId());
		assertEquals(42L, allow.getPaidProgrammePointBookingId());
		assertEquals(43L, allow.getPaidProgrammeOfferingBookingId());
		assertEquals(44L, allow.getWorkGroupId());
		assertEquals(1, allow.getMaxAllow());

		// an empty attribute sets no condition
		assertNull(rules.get(2).getBadgeType());
		assertNull(rules.get(2).isDemandsBooking());

		// a new XML gives a new policy
		programmePoint.setLeadPolicyXML(new XMLContainer("<leadPolicy/>"));
		// With no attributes, checkDirection reads false and the policy has an empty rule list,
		// not null.
		assertFalse(programmePoint.getLeadPolicy().isCheckDirection());
		assertEquals(0, programmePoint.getLeadPolicy().getAccessControlRules().size());
	}


	@Test
	void flagsAreYesOrNo() throws Exception {
		assertTrue(policy("<leadPolicy denySuccessiveIns='yes'/>").isDenySuccessiveIns());
		// A top-level flag that is neither yes nor no is reported on the whole lead policy field,
		// not on an element attribute.
		assertEquals(List.of(ProgrammePointVO.FIELD_LEAD_POLICY), leadPolicyErrors("<leadPolicy checkDirection='perhaps'/>"));

		// the booking demands of a rule take exactly "yes" or "no"
		InvalidValuesException e = assertThrows(InvalidValuesException.class,
			() -> policy("<leadPolicy><rule type='allow' demandsPaidBooking='Yes'/></leadPolicy>"));
		// The error on a rule attribute carries LeadPolicy.BOOLEAN_VALUES as its valid values. So
		// 'Yes' fails even though rule types ignore case.
		InvalidValue invalidValue = e.getInvalidValues().get(0);
		assertEquals("Element: rule, Attribute: demandsPaidBooking", invalidValue.getField());
		assertArrayEquals(LeadPolicy.BOOLEAN_VALUES, invalidValue.getValidValues());
	}


	@Test
	void aPolicyThatCanNotBeReadFailsTheValidation() {
		// The full sample policy passes validation without any policy error, which sets the
		// baseline for the failing cases below.
		assertEquals(List.of(), leadPolicyErrors(POLICY));
		// A root element other than leadPolicy is rejected by the constructor.
		assertThrows(InvalidValuesException.class, () -> policy("<accessPolicy/>"));
		// a rule needs its type
		assertEquals(List.of("Element: rule, Attribute: type"), leadPolicyErrors("<leadPolicy><rule badgeType='1'/></leadPolicy>"));
		// an unknown type, a number or time that can't be read, XML that isn't well formed
		assertEquals(List.of(ProgrammePointVO.FIELD_LEAD_POLICY), leadPolicyErrors("<leadPolicy><rule type='grant'/></leadPolicy>"));
		assertEquals(List.of(ProgrammePointVO.FIELD_LEAD_POLICY), leadPolicyErrors("<leadPolicy><rule type='allow' maxAllow='many'/></leadPolicy>"));
		assertEquals(List.of(ProgrammePointVO.FIELD_LEAD_POLICY), leadPolicyErrors("<leadPolicy><rule type='allow' startTime='soon'/></leadPolicy>"));
		assertEquals(List.of(ProgrammePointVO.FIELD_LEAD_POLICY), leadPolicyErrors("<leadPolicy>"));
		// The same unclosed XML throws JDOMException from the constructor but yields a
		// FIELD_LEAD_POLICY error from validate.
		assertThrows(JDOMException.class, () -> policy("<leadPolicy>"));
	}


	@Test
	void policiesAreEqualWhenTheirRulesAre() throws Exception {
		// Equality depends on the parsed values, so switching the attribute quotes from single to
		// double keeps the policies equal.
		assertEquals(policy(POLICY), policy(POLICY.replace("'", "\"")));
		assertNotEquals(policy(POLICY), policy(POLICY.replace("checkDirection='yes'", "checkDirection='no'")));
		assertNotEquals(policy(POLICY), policy(POLICY.replace("type='deny'", "type='allow'")));
		assertNotEquals(policy(POLICY), policy(POLICY.replace("maxAllow='1'", "maxAllow='2'")));
		assertNotEquals(policy(POLICY), policy(POLICY.replace("demandsPaidBooking='no'", "demandsPaidBooking='yes'")));
		assertNotEquals(policy(POLICY), policy(POLICY.replace("workGroupID='44'", "workGroupID='45'")));
		// Dropping the last rule breaks equality, so the number of rules is compared as well as
		// their content.
		assertNotEquals(policy(POLICY), policy(POLICY.replace("<rule type='continue' badgeType=''/>", "")));
		// Comparing with an object of another type gives false rather than an exception.
		assertNotEquals(policy(POLICY), "leadPolicy");
	}

}
