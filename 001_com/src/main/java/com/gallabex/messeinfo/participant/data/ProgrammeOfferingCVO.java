package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.invoice.data.OfferingCVO;

import java.util.Collection;

/**
 * Composite value object with programme offering. Which of the parts beside the VO are loaded is
 * chosen by {@link com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings}; parts
 * not loaded stay null.
 */
public class ProgrammeOfferingCVO extends OfferingCVO<ProgrammeOfferingVO> {

	private static final long serialVersionUID = 1L;

	// Attributes -------------------------------------------------------------

	/**
	 * The programme point the offering belongs to.
	 */
	protected ProgrammePointCVO programmePointCVO;

	/**
	 * Name of the participant type the offering is restricted to, or null if it is open to every
	 * participant type.
	 */
	protected LanguageString participantTypeName;

	/**
	 * The cancelation terms of the offering.
	 */
	protected Collection<ProgrammeCancelationTermVO> cancelationTermVOs;

	/**
	 * Number of bookings of the offering.
	 */
	protected Integer numberOfBookings;

	/**
	 * The invoice number range of the offering.
	 */
	protected InvoiceNoRangeVO invoiceNoRangeVO;

	// Getters ----------------------------------------------------------------

	public ProgrammeOfferingVO getProgrammeOfferingVO() {
		return this.getVO();
	}

	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}

	public ProgrammePointCVO getProgrammePoint() {
		return getProgrammePointCVO();
	}

	public LanguageString getParticipantTypeName() {
		return participantTypeName;
	}

	public Collection<ProgrammeCancelationTermVO> getCancelationTermVOs() {
		return cancelationTermVOs;
	}

	public Integer getNumberOfBookings() {
		return numberOfBookings;
	}

	public InvoiceNoRangeVO getInvoiceNoRangeVO() {
		return invoiceNoRangeVO;
	}

	/**
	 * Like the other delegating getters, this needs the VO to be set.
	 */
	public boolean isCancelled() {
		return getVO().isCancelled();
	}

	public boolean isDisabled() {
		return getVO().isDisabled();
	}

	/**
	 * The offering's description, or the programme point's name when the offering has no
	 * description. The pattern is empty if neither is there.
	 */
	@Override
	public I18NPattern getShortLabel() {
		I18NPattern result = new I18NPattern();

		LanguageString description = getVO().getDescription();
		if (description != null) {
			result.add(description);
		}
		else {
			LanguageString name = getProgrammePointName();
			if (name != null) {
				result.add(name);
			}
		}

		return result;
	}

	/**
	 * The programme point's name followed by the offering's description in brackets, e.g. "Dinner
	 * (Vegetarian)". A missing part is left out together with the brackets; the pattern is empty if
	 * both are missing.
	 */
	@Override
	public I18NPattern getLongLabel() {
		I18NPattern result = new I18NPattern();

		LanguageString name = getProgrammePointName();
		LanguageString description = getVO().getDescription();

		if (name != null) {
			result.add(name);
		}
		if (description != null) {
			if (name != null) {
				result.add(" (");
			}
			result.add(description);
			if (name != null) {
				result.add(")");
			}
		}

		return result;
	}

	/**
	 * Same as {@link #getLongLabel()}.
	 */
	public I18NPattern getLabel() {
		return getLongLabel();
	}

	/**
	 * The name of the programme point, or null if the programme point is not loaded.
	 */
	private LanguageString getProgrammePointName() {
		LanguageString name = null;
		if (programmePointCVO != null && programmePointCVO.getProgrammePointVO() != null) {
			name = programmePointCVO.getProgrammePointVO().getName();
		}
		return name;
	}

	// Setters ----------------------------------------------------------------

	public void setProgrammeOfferingVO(ProgrammeOfferingVO programmeOfferingVO) {
		this.setVO(programmeOfferingVO);
	}

	public void setProgrammePointCVO(ProgrammePointCVO programmePointCVO) {
		this.programmePointCVO = programmePointCVO;
	}

	public void setParticipantTypeName(LanguageString participantTypeName) {
		this.participantTypeName = participantTypeName;
	}

	public void setCancelationTermVOs(Collection<ProgrammeCancelationTermVO> cancelationTermVOs) {
		this.cancelationTermVOs = cancelationTermVOs;
	}

	public void setNumberOfBookings(Integer numberOfBookings) {
		this.numberOfBookings = numberOfBookings;
	}

	public void setInvoiceNoRangeVO(InvoiceNoRangeVO invoiceNoRangeVO) {
		this.invoiceNoRangeVO = invoiceNoRangeVO;
	}

}
