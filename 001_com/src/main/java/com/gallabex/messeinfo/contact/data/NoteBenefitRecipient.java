/*
 * Groups one participant with three lists of programme notes. Each list is created on first access
 * and returned as the stored list itself, so whatever callers add to it stays with this object.
 * The two NoteBenefitRecipient comparators read the participant through getBenefitRecipient2().
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A benefit recipient together with the lists of programme notes to add, remove and show as info.
 */
public class NoteBenefitRecipient {

	/**
	 * Null after the no-argument constructor until setBenefitRecipient2 is called; the comparators
	 * turn a null participant into a null sort key.
	 */
	protected ParticipantCVO benefitRecipientCVO;
	protected List<ProgrammeNoteCVO> programmeAddNoteCVOs;
	protected List<ProgrammeNoteCVO> programmeRemNoteCVOs;
	protected List<ProgrammeNoteCVO> programmeInfoNoteCVOs;

	public NoteBenefitRecipient() {
		// intentionally empty
	}

	public NoteBenefitRecipient(ParticipantCVO benefitRecipientCVO) {
		this.benefitRecipientCVO = benefitRecipientCVO;
	}

	public ParticipantCVO getBenefitRecipient2() {
		return benefitRecipientCVO;
	}

	/**
	 * A shorter name for getBenefitRecipient2(), returning the same participant.
	 */
	public ParticipantCVO getBr2() {
		return getBenefitRecipient2();
	}

	public void setBenefitRecipient2(ParticipantCVO benefitRecipientCVO) {
		this.benefitRecipientCVO = benefitRecipientCVO;
	}

	public List<ProgrammeNoteCVO> getProgrammeAddNoteList2() {
		// Never returns null; the same list is returned on every call, so changes made through it
		// are kept.
		if (programmeAddNoteCVOs == null) {
			programmeAddNoteCVOs = new ArrayList<>();
		}
		return programmeAddNoteCVOs;
	}

	public List<ProgrammeNoteCVO> getProgrammeRemNoteList2() {
		if (programmeRemNoteCVOs == null) {
			programmeRemNoteCVOs = new ArrayList<>();
		}
		return programmeRemNoteCVOs;
	}

	public List<ProgrammeNoteCVO> getProgrammeInfoNoteList2() {
		if (programmeInfoNoteCVOs == null) {
			programmeInfoNoteCVOs = new ArrayList<>();
		}
		return programmeInfoNoteCVOs;
	}

}
