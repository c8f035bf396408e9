/*
 * Builds a WorkGroupVO for a programme point. The five leading constructor arguments are null, and
 * the name, location, count and speaker embed the seed i. The start and end dates are fixed, so
 * the result does not depend on the clock.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.participant.data.WorkGroupVO;
import com.gallabex.util.DateHelper;

/**
 * Build work group
 */
public class WorkGroupBuilder {

	public static WorkGroupVO buildWorkGroup(int i, Long programmePointPK) {
		WorkGroupVO workGroupVO = new WorkGroupVO(
			   null // programmePointVO,
			 , null // participationsVO
			 , null // leadedByString,
			 , null // guidedByString
			 , null // programmeName

			 , "WG-Name" + i
			 , programmePointPK
			 , DateHelper.getDate(2004, 8, 12, 10, 30, 0)
			 , DateHelper.getDate(2004, 8, 12, 12, 45, 30)
			 , "Location "   + i
			 , 10 + i
			 , "Mr. Miller the Speaker " + i
		);

		return workGroupVO;
	}

}
