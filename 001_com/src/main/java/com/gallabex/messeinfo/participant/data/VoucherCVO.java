/*
 * Pairs a voucher text with the programme point and offering it belongs to. Two extra getter pairs
 * (`getProgrammePoint` and `getPp`, `getProgrammeOffering` and `getPo`) return the same two
 * references under other names.
 */
package com.gallabex.messeinfo.participant.data;

public class VoucherCVO {
	
	private String text;
	private ProgrammePointCVO programmePointCVO;
	private ProgrammeOfferingCVO programmeOfferingCVO;
	
	public VoucherCVO() {
		super();
    }

	public VoucherCVO(String text, ProgrammePointCVO programmePointCVO, ProgrammeOfferingCVO programmeOfferingCVO) {
		super();
	    this.text = text;
	    this.programmePointCVO = programmePointCVO;
	    this.programmeOfferingCVO = programmeOfferingCVO;
    }

	public String getText() {
    	return text;
    }
	public void setText(String text) {
    	this.text = text;
    }
	
	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}

	public void setProgrammePointCVO(ProgrammePointCVO programmePointCVO) {
		this.programmePointCVO = programmePointCVO;
	}

	public ProgrammeOfferingCVO getProgrammeOfferingCVO() {
		return programmeOfferingCVO;
	}

	public void setProgrammeOfferingCVO(ProgrammeOfferingCVO programmeOfferingCVO) {
		this.programmeOfferingCVO = programmeOfferingCVO;
	}

	public ProgrammePointCVO getProgrammePoint() {
		return programmePointCVO;
	}
	public ProgrammePointCVO getPp() {
		return programmePointCVO;
	}
	
	public ProgrammeOfferingCVO getProgrammeOffering() {
		return programmeOfferingCVO;
	}
	public ProgrammeOfferingCVO getPo() {
		return programmeOfferingCVO;
	}
	
	
	@Override
	public String toString() {
		return getText();
	}
	

}
