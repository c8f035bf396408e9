/*
 * Options for loading a work group CVO: a bookings flag and optional programme point settings.
 */
package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

public class WorkGroupCVOSettings implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;


	/**
	 * See {@link WorkGroupCVO#bookings}
	 */
	public boolean withNumberOfBookings = false;


	/**
	 * See {@link WorkGroupCVO#programmePointCVO}
	 */
	public ProgrammePointCVOSettings programmePointCVOSettings;



	/**
	 * The programme point settings are left out of this text.
	 */
	@Override
	public String toString() {
		String result =
				"withNumberOfBookings = " + withNumberOfBookings
				;
		return result;
	}
	@Override
	public WorkGroupCVOSettings clone() {
		try {
			// The copy is shallow, so the clone shares programmePointCVOSettings with the
			// original.
			return (WorkGroupCVOSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
