/*
 * Orders bookings by their programme points, delegating the point comparison to
 * ProgrammePointCVO_Position_Comparator, and puts null bookings before non-null ones. getInstance
 * hands out one shared instance.
 */
package com.gallabex.messeinfo.participant.data;

import java.util.Comparator;

public class ProgrammeBookingCVO_ProgrammePointPosition_Comparator implements Comparator<ProgrammeBookingCVO> {

	private static ProgrammeBookingCVO_ProgrammePointPosition_Comparator DEFAULT_INSTANCE;
	
	/**
	 * Field initializers run before the constructor body, so the constructor can wrap this
	 * key-extracting comparator in nullsFirst. Null bookings therefore never reach
	 * getProgrammePoint.
	 */
	private Comparator<ProgrammeBookingCVO> comparator =
				Comparator.comparing(
						ProgrammeBookingCVO::getProgrammePoint,
						ProgrammePointCVO_Position_Comparator.getInstance()
				);


	public static ProgrammeBookingCVO_ProgrammePointPosition_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammeBookingCVO_ProgrammePointPosition_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * Private constructor, because of Singleton
	 */
	private ProgrammeBookingCVO_ProgrammePointPosition_Comparator() {
		// Sort null bookings first
		this.comparator = Comparator.nullsFirst(this.comparator);
	}
	
	@Override
	public int compare(ProgrammeBookingCVO value1, ProgrammeBookingCVO value2) {
		return this.comparator.compare(value1, value2);
	}

}
