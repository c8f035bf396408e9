/*
 * Checks that IParticipantDeleteComparator orders participants for deletion: companions first,
 * then other participants, then group managers. The list mixes value objects, Participant entities
 * and search rows. The two static factories, vo and searchData, build participants from an ID, a
 * group manager PK and a companion-of PK, and ParticipantRoleTest reuses them.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.participant.Participant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Delete order of participants: companions, then participants, then group managers.
 */
class IParticipantDeleteComparatorTest {

	/**
	 * A group (manager 1, member 2 with companion 3) and an individual 4 with companion 5, as value
	 * objects, entities and search rows.
	 */
	@Test
	void companionsFirstGroupManagersLast() {
		// Ranks by input position: 1 manages its own group, 2 is a member of group 1, 3
		// accompanies 2, 4 is an individual and 5 accompanies 4.
		List<IParticipant> participants = new ArrayList<>();
		participants.add(vo(1L, 1L, null));
		participants.add(new Participant(vo(2L, 1L, null)));
		participants.add(searchData(3L, 1L, 2L));
		participants.add(vo(4L, null, null));
		participants.add(new Participant(vo(5L, null, 4L)));

		// List.sort is stable, so equal ranks stay in input order: companions 3, 5, then 2, 4,
		// then manager 1.
		participants.sort(IParticipantDeleteComparator.getInstance());

		// equal ranks keep their order
		assertEquals(Arrays.asList(3L, 5L, 2L, 4L, 1L), Participant.getIParticipantPKs(participants));
	}


	@Test
	void nullsComeFirstAndEqualRanksCompareEqual() {
		IParticipantDeleteComparator comparator = IParticipantDeleteComparator.getInstance();

		// Only the sign of the result is checked for null; for equal ranks the exact 0 is checked.
		assertEquals(-1, Integer.signum(comparator.compare(null, vo(1L, 1L, null))));
		assertEquals(1, Integer.signum(comparator.compare(vo(1L, 1L, null), null)));
		// A group member and an individual search row share the middle rank, so the result is 0
		// and the input type doesn't matter.
		assertEquals(0, comparator.compare(vo(2L, 1L, null), searchData(4L, null, null)));
		assertEquals(0, comparator.compare(vo(3L, 1L, 2L), vo(5L, null, 4L)));
	}


	/**
	 * A groupManagerPK equal to id makes a group manager; any other non-null value makes a group
	 * member.
	 */
	static ParticipantVO vo(Long id, Long groupManagerPK, Long companionOfPK) {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setID(id);
		participantVO.setGroupManagerPK(groupManagerPK);
		participantVO.setCompanionOfPK(companionOfPK);
		return participantVO;
	}


	/**
	 * Sets the fields directly because the test shares the package of ParticipantSearchData.
	 */
	static ParticipantSearchData searchData(Long id, Long groupManagerPK, Long companionOfPK) {
		ParticipantSearchData searchData = new ParticipantSearchData(id);
		searchData.groupManagerPK = groupManagerPK;
		searchData.companionOfPK = companionOfPK;
		return searchData;
	}
}
