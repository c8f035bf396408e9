/*
 * Tests how ParticipantLeadsCVO works out a participant's presence from gate scans (LeadVO). It
 * replays the leads by collect time, whatever order they come in. It keeps a location or programme
 * point as present when an allowed in isn't followed by an out, and as passed when any counted
 * scan was made there. Scans with a refusing response or a PASS direction don't make a participant
 * present, although a PASS still counts as passed. The grouping by location and by programme point
 * keeps every lead. Each call to setLeadVOs replaces the earlier result.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Presence of a participant in locations and programme points from the scans at the gates.
 */
class ParticipantLeadsCVOTest {

	/**
	 * Base collect time in epoch milliseconds. Each lead adds its minute number to it.
	 */
	private static final long T0 = 1_710_064_800_000L;
	/**
	 * Location PKs and programme point PKs are separate keys. A lead carries one of each, either
	 * of which may be null.
	 */
	private static final Long HALL = 100L;
	private static final Long ROOM = 200L;
	private static final Long KEYNOTE = 1L;
	private static final Long WORKSHOP = 2L;


	@Test
	void presenceFollowsTheScansInTimeOrder() {
		List<LeadVO> leads = new ArrayList<>();
		// given out of order: the leads are replayed by collect time
		leads.add(lead(3, LeadDirection.PHYSICAL_IN, LeadResponse.ALLOWED, HALL, KEYNOTE));
		leads.add(lead(1, LeadDirection.PHYSICAL_IN, LeadResponse.ALLOWED, HALL, KEYNOTE));
		leads.add(lead(2, LeadDirection.PHYSICAL_OUT, LeadResponse.ALLOWED, HALL, KEYNOTE));
		leads.add(lead(4, LeadDirection.LOGICAL_IN, LeadResponse.NOT_REQUIRED, ROOM, WORKSHOP));
		leads.add(lead(5, LeadDirection.LOGICAL_OUT, LeadResponse.ALLOWED, ROOM, WORKSHOP));

		ParticipantLeadsCVO cvo = new ParticipantLeadsCVO();
		cvo.setLeadVOs(leads);

		// Set.copyOf compares the contents only, ignoring the order of the returned collections.
		assertEquals(Set.of(HALL), Set.copyOf(cvo.getPresentLocationPKs()));
		assertEquals(Set.of(KEYNOTE), Set.copyOf(cvo.getPresentProgrammePointPKs()));
		assertEquals(Set.of(HALL, ROOM), Set.copyOf(cvo.getPassedLocationPKs()));
		assertEquals(Set.of(KEYNOTE, WORKSHOP), Set.copyOf(cvo.getPassedProgrammePointPKs()));
	}


	@Test
	void outAfterInEndsThePresence() {
		ParticipantLeadsCVO cvo = new ParticipantLeadsCVO();
		List<LeadVO> leads = new ArrayList<>();
		// Added with the out first, but the out is later in time, so the replay sees in then out
		// and presence ends.
		leads.add(lead(2, LeadDirection.PHYSICAL_OUT, LeadResponse.ALLOWED, HALL, KEYNOTE));
		leads.add(lead(1, LeadDirection.PHYSICAL_IN, LeadResponse.ALLOWED, HALL, KEYNOTE));
		cvo.setLeadVOs(leads);
		assertTrue(cvo.getPresentLocationPKs().isEmpty());
		assertTrue(cvo.getPresentProgrammePointPKs().isEmpty());
		assertEquals(Set.of(HALL), Set.copyOf(cvo.getPassedLocationPKs()));

		// new leads replace the old presence
		List<LeadVO> newLeads = new ArrayList<>();
		newLeads.add(lead(3, LeadDirection.LOGICAL_IN, LeadResponse.ALLOWED, ROOM, WORKSHOP));
		cvo.setLeadVOs(newLeads);
		assertEquals(Set.of(ROOM), Set.copyOf(cvo.getPresentLocationPKs()));
		// Passed locations are rebuilt from the new leads too, so HALL from the old list is gone.
		assertEquals(Set.of(ROOM), Set.copyOf(cvo.getPassedLocationPKs()));
	}


	@Test
	void refusedScansAndPassesDoNotMakePresent() {
		List<LeadVO> leads = new ArrayList<>();
		// None of the refusing responses count: HALL shows neither as present nor as passed, even
		// though four in-scans were made there.
		leads.add(lead(1, LeadDirection.PHYSICAL_IN, LeadResponse.DENIED, HALL, KEYNOTE));
		leads.add(lead(2, LeadDirection.PHYSICAL_IN, LeadResponse.UNKNOWN_UID, HALL, KEYNOTE));
		leads.add(lead(3, LeadDirection.PHYSICAL_IN, LeadResponse.DEACTIVATED, HALL, KEYNOTE));
		leads.add(lead(4, LeadDirection.PHYSICAL_IN, LeadResponse.INVALID_LEAD_POLICY, HALL, KEYNOTE));
		// The PASS at minute 5 marks ROOM and WORKSHOP as passed but not present.
		leads.add(lead(5, LeadDirection.PASS, LeadResponse.ALLOWED, ROOM, WORKSHOP));
		// a scan without location still counts for its programme point
		leads.add(lead(6, LeadDirection.PHYSICAL_IN, LeadResponse.ALLOWED, null, KEYNOTE));

		ParticipantLeadsCVO cvo = new ParticipantLeadsCVO();
		cvo.setLeadVOs(leads);

		assertTrue(cvo.getPresentLocationPKs().isEmpty());
		assertEquals(Set.of(KEYNOTE), Set.copyOf(cvo.getPresentProgrammePointPKs()));
		assertEquals(Set.of(ROOM), Set.copyOf(cvo.getPassedLocationPKs()));
		assertEquals(Set.of(WORKSHOP, KEYNOTE), Set.copyOf(cvo.getPassedProgrammePointPKs()));

		assertEquals(1, cvo.getLeadVOsByLocationPK(ROOM).size());
		// The grouping keeps refused leads: HALL holds leads 1 to 4 and the null key holds lead 6,
		// 5 in all. KEYNOTE likewise holds leads 1 to 4 and 6.
		assertEquals(5, cvo.getLeadVOsByLocationPK(HALL).size() + cvo.getLeadVOsByLocationPK(null).size());
		assertEquals(5, cvo.getLeadVOsByProgrammePointPK(KEYNOTE).size());
	}


	@Test
	void noScansNoPresence() {
		ParticipantLeadsCVO cvo = new ParticipantLeadsCVO();
		// Before any setLeadVOs call the getters give empty collections, not null.
		assertTrue(cvo.getPresentLocationPKs().isEmpty());
		assertTrue(cvo.getPassedProgrammePointPKs().isEmpty());

		cvo.setLeadVOs(new ArrayList<>());
		assertTrue(cvo.getPresentProgrammePointPKs().isEmpty());
		assertTrue(cvo.getLeadVOs().isEmpty());
	}


	/**
	 * Collect time is T0 plus the given minutes, and the minute also becomes the lead ID.
	 * Multiplying by 60_000L does the arithmetic in long.
	 */
	private static LeadVO lead(int minute, LeadDirection direction, LeadResponse response, Long location, Long programmePoint) {
		LeadVO leadVO = new LeadVO(new Date(T0 + minute * 60_000L), LeadSource.AUTO, direction, response,
				10L, 7L, null, null, location, programmePoint, null);
		leadVO.setID((long) minute);
		return leadVO;
	}
}
