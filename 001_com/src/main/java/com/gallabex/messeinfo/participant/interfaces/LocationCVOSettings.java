package com.gallabex.messeinfo.participant.interfaces;

import java.io.Serializable;

/**
 * Helper class to  configure the behavior / information of a
 * /gallabex/participant/LocationBL.getLocationCVO() CVO.
 */
public class LocationCVOSettings implements Serializable {
	private static final long serialVersionUID = 1L;


	/**
	 * See {@link LocationCVO#gateCVOs}
	 */
	public boolean withGateCVOs = false;



	@Override
	public String toString() {
		// There is a single option, so the result is one line such as "withGateCVOs = false".
		String result =
				  "withGateCVOs = " + withGateCVOs
				;
		return result;
	}


}
