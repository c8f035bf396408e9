/*
 * Checks checkOverlap, which compares a work group's start and end times with a list of groups and
 * returns the first listed group that overlaps, or null. All times are minute offsets from one
 * fixed instant T10. The tests cover the order of the list, groups that only touch at an edge,
 * groups without a start time, and input with nothing to compare.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Overlap of a work group with the work groups already booked.
 */
class WorkGroupVOTest {

	/**
	 * MINUTE is in milliseconds. Only offsets from T10 matter to the tests.
	 */
	private static final long MINUTE = 60_000L;
	private static final long T10 = 1_710_064_800_000L; // 10:00


	@Test
	void firstOverlappingWorkGroupIsReturned() {
		// Morning runs 8:00–10:00, lunch 11:30–12:30 and late 10:30–12:00. The candidate,
		// 10:15–11:40, overlaps lunch and late but not morning, so list order decides: lunch comes
		// back for the first list and late for the second.
		WorkGroupVO morning = group(1L, T10 - 120 * MINUTE, T10);
		WorkGroupVO lunch = group(2L, T10 + 90 * MINUTE, T10 + 150 * MINUTE);
		WorkGroupVO late = group(3L, T10 + 30 * MINUTE, T10 + 120 * MINUTE);

		WorkGroupVO candidate = group(4L, T10 + 15 * MINUTE, T10 + 100 * MINUTE);

		assertSame(lunch, candidate.checkOverlap(List.of(morning, lunch, late)));
		assertSame(late, candidate.checkOverlap(List.of(late, lunch)));
	}


	@Test
	void overlapAtTheEdges() {
		WorkGroupVO tenToEleven = group(1L, T10, T10 + 60 * MINUTE);

		// back to back on either side
		assertNull(group(2L, T10 + 60 * MINUTE, T10 + 120 * MINUTE).checkOverlap(List.of(tenToEleven)));
		assertNull(group(3L, T10 - 60 * MINUTE, T10).checkOverlap(List.of(tenToEleven)));

		// one minute into it on either side, inside it, around it, the same time
		assertSame(tenToEleven, group(4L, T10 + 59 * MINUTE, T10 + 120 * MINUTE).checkOverlap(List.of(tenToEleven)));
		assertSame(tenToEleven, group(5L, T10 - 60 * MINUTE, T10 + MINUTE).checkOverlap(List.of(tenToEleven)));
		assertSame(tenToEleven, group(6L, T10 + 10 * MINUTE, T10 + 20 * MINUTE).checkOverlap(List.of(tenToEleven)));
		assertSame(tenToEleven, group(7L, T10 - MINUTE, T10 + 61 * MINUTE).checkOverlap(List.of(tenToEleven)));
		assertSame(tenToEleven, group(8L, T10, T10 + 60 * MINUTE).checkOverlap(List.of(tenToEleven)));
	}


	@Test
	void workGroupsWithoutStartTime() {
		WorkGroupVO nineToEleven = group(1L, T10 - 60 * MINUTE, T10 + 60 * MINUTE);
		WorkGroupVO endsAtTen = group(2L, null, T10);

		// A group with only an end time of 10:00 overlaps 9:00–11:00 in both directions, but it
		// does not overlap 10:30–11:00.
		assertSame(nineToEleven, endsAtTen.checkOverlap(List.of(nineToEleven)));
		assertSame(endsAtTen, nineToEleven.checkOverlap(List.of(endsAtTen)));
		assertNull(group(3L, T10 + 30 * MINUTE, T10 + 60 * MINUTE).checkOverlap(List.of(endsAtTen)));
	}


	@Test
	void nothingToCompare() {
		WorkGroupVO tenToEleven = group(1L, T10, T10 + 60 * MINUTE);
		WorkGroupVO noTimes = group(2L, null, null);

		// A null or empty list gives null, and a group without any times neither overlaps another
		// group nor is overlapped.
		assertNull(tenToEleven.checkOverlap(null));
		assertNull(tenToEleven.checkOverlap(List.of()));
		assertNull(tenToEleven.checkOverlap(List.of(noTimes)));
		assertNull(noTimes.checkOverlap(List.of(tenToEleven)));
	}


	/**
	 * Only the id, the name and the start and end times vary; every other constructor argument
	 * stays fixed.
	 */
	private static WorkGroupVO group(Long id, Long start, Long end) {
		return new WorkGroupVO(null, null, null, null, id, "Group " + id, 7L,
				start != null ? new Date(start) : null, end != null ? new Date(end) : null, null, 20, null);
	}
}
