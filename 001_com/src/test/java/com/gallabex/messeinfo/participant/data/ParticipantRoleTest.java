/*
 * Tests how a participant's role, flags and root PK follow from two links: the group manager PK
 * and the companion-of PK. The own ID also counts, because a participant whose group manager PK
 * equals its own ID manages the group. The tests use the vo and searchData factories from
 * IParticipantDeleteComparatorTest. They also check that a value object, a Participant entity and
 * a search row built from the same links agree on role, on isCompanion, isGroupManager and
 * isInGroup, and on getRootPK.
 */
package com.gallabex.messeinfo.participant.data;

import static com.gallabex.messeinfo.participant.data.IParticipantDeleteComparatorTest.searchData;
import static com.gallabex.messeinfo.participant.data.IParticipantDeleteComparatorTest.vo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.participant.Participant;

import org.junit.jupiter.api.Test;

/**
 * Role of a participant from its group manager and companion links.
 */
class ParticipantRoleTest {

	@Test
	void roleFromTheLinks() {
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_INDIVIDUAL, vo(5L, null, null).getRole());
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_COMPANION_OF_INDIVIDUAL, vo(5L, null, 4L).getRole());
		// ID 5 with group manager 5 is a group manager; with group manager 1 (next line) it is a
		// group member.
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_GROUP_MANAGER, vo(5L, 5L, null).getRole());
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_GROUP_MEMBER, vo(5L, 1L, null).getRole());
		// A companion-of link inside a group gives the group-member companion role rather than the
		// individual one.
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_COMPANION_OF_GROUP_MEMBER, vo(5L, 1L, 2L).getRole());
		// a participant not saved yet can't manage a group
		assertEquals(ParticipantVO.PARTICIPANT_ROLE_GROUP_MEMBER, vo(null, 1L, null).getRole());
	}


	@Test
	void sameRoleAsValueObjectEntityAndSearchRow() {
		// Each pair is {group manager PK, companion-of PK}, always for ID 5. So {5L, null} builds
		// a manager and covers all five roles.
		Long[][] links = { { null, null }, { null, 4L }, { 5L, null }, { 1L, null }, { 1L, 2L } };
		for (Long[] link : links) {
			ParticipantVO participantVO = vo(5L, link[0], link[1]);
			Participant participant = new Participant(participantVO);
			ParticipantSearchData searchData = searchData(5L, link[0], link[1]);

			assertEquals(participantVO.getRole(), participant.getRole());
			assertEquals(participantVO.getRole(), searchData.getRole());
			for (IParticipant p : new IParticipant[] { participantVO, participant, searchData }) {
				assertEquals(participantVO.isCompanion(), p.isCompanion());
				assertEquals(participantVO.isGroupManager(), p.isGroupManager());
				assertEquals(participantVO.isInGroup(), p.isInGroup());
				assertEquals(participantVO.getRootPK(), p.getRootPK());
			}
		}
	}


	@Test
	void groupAndCompanionFlags() {
		ParticipantVO manager = vo(1L, 1L, null);
		ParticipantVO member = vo(2L, 1L, null);
		ParticipantVO companionOfMember = vo(3L, 1L, 2L);
		ParticipantVO individual = vo(4L, null, null);
		ParticipantVO companionOfIndividual = vo(5L, null, 4L);

		assertTrue(manager.isGroupManager() && manager.isInGroup() && !manager.isCompanion());
		assertTrue(member.isSingleGroupMember() && member.isInGroup() && !member.isGroupManager());
		assertTrue(companionOfMember.isCompanion() && companionOfMember.isInGroup());
		// A companion in a group is in the group but doesn't count as a single group member.
		assertFalse(companionOfMember.isSingleGroupMember());
		assertFalse(individual.isInGroup() || individual.isCompanion() || individual.isGroupManager());
		assertTrue(companionOfIndividual.isCompanion());
		assertFalse(companionOfIndividual.isInGroup());
	}


	@Test
	void rootIsGroupManagerThenAccompaniedThenSelf() {
		// The root is the group manager PK if set, else the companion-of PK, else the
		// participant's own ID. So companion 3 of member 2 in group 1 has root 1.
		assertEquals(1L, vo(3L, 1L, 2L).getRootPK());
		assertEquals(1L, vo(1L, 1L, null).getRootPK());
		assertEquals(4L, vo(5L, null, 4L).getRootPK());
		assertEquals(4L, vo(4L, null, null).getRootPK());
	}
}
