package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.invoice.data.CancelationTermVO;

/**
 * A programme cancelation term, which specifies when and how much one need pay when canceling a
 * programme booking. Its offeringPK is the PK of a programme offering.
 */
public class ProgrammeCancelationTermVO extends CancelationTermVO {

	private static final long serialVersionUID = 1L;


	public ProgrammeCancelationTermVO() {
		super();
	}


	@Override
	public ProgrammeCancelationTermVO clone() {
		// Copies as CancelationTermVO.clone() does: own dates and own price.
		ProgrammeCancelationTermVO clone = (ProgrammeCancelationTermVO) super.clone();

		return clone;
	}

}
