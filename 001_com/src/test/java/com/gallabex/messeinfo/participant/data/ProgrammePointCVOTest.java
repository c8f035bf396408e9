/*
 * Checks how a programme point compares its booking count against its maximum and its warn number,
 * and what each flag gives when a limit or the count is missing. The point helper sets the limits
 * on a ProgrammePointVO and the count on the ProgrammePointCVO that wraps it.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Fully booked and warn number of a programme point.
 */
class ProgrammePointCVOTest {

	@Test
	void fullyBookedFromTheMaximumOn() {
		// Both flags count as reached at the limit, not only above it: 49 of 50 is not fully
		// booked and 50 of 50 is.
		assertEquals(Boolean.FALSE, point(50, 20, 49).isFullyBooked());
		assertEquals(Boolean.TRUE, point(50, 20, 50).isFullyBooked());
		// booked beyond the maximum, e.g. by an administrator
		assertEquals(Boolean.TRUE, point(50, 20, 51).isFullyBooked());
		// A maximum of 0 is fully booked already at 0 bookings, and it needs no warn number for
		// that.
		assertEquals(Boolean.TRUE, point(0, null, 0).isFullyBooked());
	}


	@Test
	void warnNumberFromTheWarnNumberOn() {
		assertEquals(Boolean.FALSE, point(50, 20, 19).isWarnNumberExceeded());
		assertEquals(Boolean.TRUE, point(50, 20, 20).isWarnNumberExceeded());
		assertEquals(Boolean.TRUE, point(50, 20, 60).isWarnNumberExceeded());
	}


	@Test
	void noLimitOrNoCount() {
		assertEquals(Boolean.FALSE, point(null, null, 1000).isFullyBooked());
		assertEquals(Boolean.FALSE, point(null, null, 1000).isWarnNumberExceeded());
		// With limits but no known count, both flags give null rather than false, while a missing
		// limit gives false even for 1000 bookings.
		assertNull(point(50, 20, null).isFullyBooked());
		assertNull(point(50, 20, null).isWarnNumberExceeded());
	}


	private static ProgrammePointCVO point(Integer maxNumber, Integer warnNumber, Integer numberOfBookings) {
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setMaxNumber(maxNumber);
		programmePointVO.setWarnNumber(warnNumber);

		ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
		programmePointCVO.setProgrammePointVO(programmePointVO);
		programmePointCVO.setNumberOfBookings(numberOfBookings);
		return programmePointCVO;
	}
}
