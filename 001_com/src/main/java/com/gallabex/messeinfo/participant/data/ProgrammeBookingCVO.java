/*
 * Wraps a ProgrammeBookingVO held by BookingCVO and adds the linked benefit recipient, work group
 * and programme offering, from which it derives display text and programme point data. Most
 * programme point getters walk from offering to programme point to its VO and return null as soon
 * as a link is missing. The Pp-named getters are short aliases that return the same values as
 * their long forms. The invoice description and the label both combine the programme point name
 * with the offering description, each in its own format.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProgrammeBookingCVO extends BookingCVO<ProgrammeBookingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Single benefit recipient: getFirstBenefitRecipient returns it, and the remaining-recipient
	 * list stays empty.
	 */
	protected ParticipantCVO benefitRecipientCVO;
	protected WorkGroupCVO workGroupCVO = null;

	/**
	 * Builds one CVO per VO in the collection's iteration order, setting only the VO. Recipient,
	 * work group and offering stay unset and must be filled in separately before the getters that
	 * walk the offering can return non-null values.
	 */
	public static List<ProgrammeBookingCVO> convertProgrammeBookingVO2CVO(Collection<ProgrammeBookingVO> programmeBookingVOs) {
		List<ProgrammeBookingCVO> programmeBookingCVOs = new ArrayList<>(programmeBookingVOs.size());

		for (ProgrammeBookingVO programmeBookingVO : programmeBookingVOs) {
			ProgrammeBookingCVO programmeBookingCVO = new ProgrammeBookingCVO();
			programmeBookingCVO.setProgrammeBookingVO(programmeBookingVO);
			programmeBookingCVOs.add(programmeBookingCVO);
		}

		return programmeBookingCVOs;
	}

	/**
	 * Both getBookingVO and getProgrammeBookingVO return the same VO stored by BookingCVO.
	 */
	@Override
	public ProgrammeBookingVO getBookingVO() {
		return super.getVO();
	}

	public ProgrammeBookingVO getProgrammeBookingVO() {
		return super.getVO();
	}

	public void setProgrammeBookingVO(ProgrammeBookingVO value) {
		super.setVO(value);
	}

	public ParticipantCVO getBenefitRecipientCVO() {
		return benefitRecipientCVO;
	}

	public void setBenefitRecipientCVO(ParticipantCVO value) {
		this.benefitRecipientCVO = value;
	}

	@Override
	public ParticipantCVO getFirstBenefitRecipient() {
		return benefitRecipientCVO;
	}

	/**
	 * Contains an empty list, since there can only be at most one benefit
	 * recipient, not multiple ones.
	 */
	private List<ParticipantCVO> remainingBenefitRecipientCVOs = null;

	/**
	 * Created on the first call and reused afterwards; Collections.emptyList is immutable, so
	 * adding to the returned list throws UnsupportedOperationException.
	 */
	@Override
	public List<ParticipantCVO> getRemainingBenefitRecipientList() {
		if (remainingBenefitRecipientCVOs == null) {
			remainingBenefitRecipientCVOs = Collections.emptyList();
		}
		return remainingBenefitRecipientCVOs;
	}

	/**
	 * Returns null when no benefit recipient is set; otherwise returns that one recipient's name,
	 * with the name order chosen by lastNameFirst.
	 */
	@Override
	public String getBenefitRecipientNames(boolean lastNameFirst) {
		String name = null;
		if (this.benefitRecipientCVO != null) {
			name = this.benefitRecipientCVO.getParticipantVO().getName(lastNameFirst);
		}
		return name;
	}

	public WorkGroupCVO getWorkGroupCVO() {
		return workGroupCVO;
	}

	public void setWorkGroupCVO(WorkGroupCVO value) {
		this.workGroupCVO = value;
	}

	/**
	 * Casts the offering stored in BookingCVO, so that offering must be a ProgrammeOfferingCVO or
	 * a ClassCastException follows. The setter below writes through setOfferingCVO, so both
	 * accessors use the same inherited field.
	 */
	public ProgrammeOfferingCVO getProgrammeOfferingCVO() {
		return (ProgrammeOfferingCVO) offeringCVO;
	}

	public void setProgrammeOfferingCVO(ProgrammeOfferingCVO value) {
		setOfferingCVO(value);
	}

	@Override
	public I18NString getDescription() {
		return getInvoicePositionDescription();
	}

	/**
	 * Puts the programme point name first and the offering description after a single space: "Gala
	 * dinner" and "with shuttle" give "Gala dinner with shuttle". The space is inserted only when
	 * something precedes it, so a missing name gives just the description. Without an offering the
	 * pattern stays empty.
	 */
	@Override
	public I18NString getInvoicePositionDescription() {
		I18NPattern description = new I18NPattern();

		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
			if (programmePointCVO != null) {
				LanguageString name = programmePointCVO.getProgrammePointVO().getName();
				if (name != null) {
					description.append(name);
				}
			}

			LanguageString poDesc = programmeOfferingCVO.getVO().getDescription();
			if (poDesc != null) {
				if (!description.isEmpty()) {
					description.append(" ");
				}
				description.append(poDesc);
			}
		}
		return description;
	}

	/**
	 * Uses the same parts as the invoice description, but puts the offering description in
	 * parentheses after a name, e.g. "Gala dinner (with shuttle)". withName records whether a name
	 * was added, since only then are the parentheses written.
	 */
	@Override
	public I18NString getLabel() {
		I18NPattern label = new I18NPattern();

		boolean withName = false;

		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			ProgrammePointCVO programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
			if (programmePointCVO != null) {
				LanguageString name = programmePointCVO.getProgrammePointVO().getName();
				if (name != null) {
					withName = true;
					label.append(name);
				}
			}

			LanguageString poDesc = programmeOfferingCVO.getVO().getDescription();
			if (poDesc != null) {
				if (withName) {
					label.append(" (");
				}
				label.append(poDesc);
				if (withName) {
					label.append(")");
				}
			}
		}
		return label;
	}

	/**
	 * Recipient ids come straight from the VO's keys; ProgrammeBookingBox compares them with
	 * equals against its participant id.
	 */
	public Long getBenefitRecipientId() {
		return this.getVO().getBenefitRecipientPK();
	}

	public Long getInvoiceRecipientId() {
		return this.getVO().getInvoiceRecipientPK();
	}

	public PriceVO getMainPrice() {
		return this.getVO().getMainPriceVO();
	}

	public PriceVO getAdd1Price() {
		return this.getVO().getAdd1PriceVO();
	}

	public PriceVO getAdd2Price() {
		return this.getVO().getAdd2PriceVO();
	}

	/**
	 * Reads the point key from the offering VO, so it can be non-null even when getProgrammePoint
	 * returns null because no point CVO is attached.
	 */
	public Long getProgrammePointId() {
		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			return programmeOfferingCVO.getVO().getProgrammePointPK();
		} else {
			return null;
		}
	}

	/**
	 * Null when either the offering or its programme point CVO is unset; the name, info, type and
	 * registration getters below build on this.
	 */
	public ProgrammePointCVO getProgrammePoint() {
		ProgrammePointCVO programmePointCVO = null;

		ProgrammeOfferingCVO programmeOfferingCVO = getProgrammeOfferingCVO();
		if (programmeOfferingCVO != null) {
			programmePointCVO = programmeOfferingCVO.getProgrammePointCVO();
		}
		return programmePointCVO;
	}

	public ProgrammePointCVO getPp() {
		return getProgrammePoint();
	}

	public LanguageString getProgrammePointName() {
		LanguageString name = null;

		ProgrammePointCVO programmePointCVO = getProgrammePoint();
		if (programmePointCVO != null) {
			name = programmePointCVO.getVO().getName();
		}
		return name;
	}

	public LanguageString getPpName() {
		return getProgrammePointName();
	}

	/**
	 * @deprecated use {@link #getPpName()}
	 */
	@Deprecated
	public LanguageString getName() {
		return getPpName();
	}

	/**
	 * Picks one language from the point name via LanguageString.getString; null when the point or
	 * its name is missing.
	 */
	public String getProgrammePointName(String language) {
		String name = null;
		LanguageString ls = this.getProgrammePointName();
		if (ls != null) {
			name = ls.getString(language);
		}
		return name;
	}

	public String getPpName(String language) {
		return getProgrammePointName(language);
	}


	public LanguageString getProgrammePointInfo() {
		LanguageString info = null;

		ProgrammePointCVO programmePointCVO = getProgrammePoint();
		if (programmePointCVO != null) {
			info = programmePointCVO.getVO().getInfo();
		}
		return info;
	}

	public LanguageString getPpInfo() {
		return getProgrammePointInfo();
	}

	public String getProgrammePointInfo(String language) {
		String info = null;
		LanguageString ls = getProgrammePointInfo();
		if (ls != null) {
			info = ls.getString(language);
		}
		return info;
	}

	public String getPpInfo(String language) {
		return getProgrammePointInfo(language);
	}

	/**
	 * Converts the point's type key to decimal text, so 12 becomes "12"; null when there is no
	 * point or no key.
	 */
	public String getProgrammePointTypeID() {
		String programmePointTypeID = null;

		ProgrammePointCVO programmePointCVO = getProgrammePoint();
		if (programmePointCVO != null) {
			Long typePK = programmePointCVO.getVO().getTypePK();
			if (typePK != null) {
				programmePointTypeID = typePK.toString();
			}
		}
		return programmePointTypeID;
	}

	public String getPpTypeID() {
		return getProgrammePointTypeID();
	}

	/**
	 * Uses a boxed Boolean so that a missing programme point gives null instead of false.
	 */
	public Boolean isRegistration() {
		Boolean registration = null;

		ProgrammePointCVO programmePointCVO = getProgrammePoint();
		if (programmePointCVO != null) {
			registration = programmePointCVO.getVO().isRegistration();
		}
		return registration;
	}

	public Integer getWaitPosition() {
		Integer waitPosition = this.getVO().getWaitPosition();
		return waitPosition;
	}

	public boolean isWaitList() {
		boolean waitList = this.getVO().isWaitList();
		return waitList;
	}

	@Override
	public Date getCancelationDate() {
		Date cancelationDate = this.getVO().getCancelationDate();
		return cancelationDate;
	}

	/**
	 * For debugging, not for user interface display.
	 */
	@Override
	public String toString() {
		// Reads the label and the VO's currency amount, so the VO must be set before calling this.
		StringBuilder sb = new StringBuilder(500);

		sb.append(this.getClass().getSimpleName());
		sb.append("\n - Long=").append(this.getPK());
		sb.append("\n - label=").append(this.getLabel().getString());
		sb.append("\n - price=").append(this.getBookingVO().getCurrencyAmount().format(false, false));

		sb.append("\n");
		return sb.toString();
	}

}
