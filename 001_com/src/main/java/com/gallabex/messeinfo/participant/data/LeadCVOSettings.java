package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;

import java.io.Serializable;

/**
 * Settings, if additional object are read from the database
 */
public class LeadCVOSettings  implements Serializable {

	/**
	 * programmePointCVOSettings defaults to null and is a public field set directly, with no
	 * accessors.
	 */
	private static final long serialVersionUID = 1L;

	// default settings

	public ProgrammePointCVOSettings programmePointCVOSettings = null;

}
