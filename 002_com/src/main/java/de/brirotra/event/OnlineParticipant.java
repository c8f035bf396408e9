package de.brirotra.event;

import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingParameter;

import java.io.Serializable;
import java.util.Collection;

/**
 * OnlineParticipant is a container class that contains, in addition to the calling participant object,
 * various parameters that are required for program processing,
 * and that are specified only by online registration and not by editor.
 *
 */
public class OnlineParticipant implements Serializable {

	/**
	 * Fixed serialization version. Change it when the serialized fields change incompatibly, so
	 * old streams are rejected instead of misread.
	 */
	private static final long serialVersionUID = 1L;
	
	/** Special value for invoiceRecipientId-parameter.
	 * When this value is used the participant itself must be the invoice recipient. */
	public static final Long INVOICE_RECIPIENT_HIMSELF = -1L;


	private ParticipantVO participantVO;
	/**
	 * The booking and cancellation collections stay null until their setter is called. Readers
	 * must handle null, unlike OnlineRegistrationResult, whose getters create empty lists.
	 */
	private Collection<ProgrammeBookingParameter> programmeBookingParameters;
	private Collection<Long> cancelProgrammeBookingIds;
	private Collection<HotelBookingParameter> hotelBookingParameters;
	private Collection<Long> cancelHotelBookingIds;

	
	/**
	 * participantVO may be null. The delegate getters then return null instead of throwing.
	 */
	public OnlineParticipant(ParticipantVO participantVO) {
		super();
		this.participantVO = participantVO;
	}
	
	
	//--------------------------------------------------------------------------
	// getter for parameter attributes 
	//--------------------------------------------------------------------------
	
	public ParticipantVO getParticipantVO() {
		return participantVO;
	}

	/**
	 * Replacing the VO also changes what getId and getEventId return.
	 */
	public void setParticipantVO(ParticipantVO participantVO) {
		this.participantVO = participantVO;
	}

	public Collection<ProgrammeBookingParameter> getProgrammeBookingParameters() {
		return programmeBookingParameters;
	}

	public void setProgrammeBookingParameters(Collection<ProgrammeBookingParameter> programmeBookingParameters) {
		this.programmeBookingParameters = programmeBookingParameters;
	}

	public Collection<Long> getCancelProgrammeBookingIds() {
		return cancelProgrammeBookingIds;
	}

	public void setCancelProgrammeBookingIds(Collection<Long> cancelProgrammeBookingIds) {
		this.cancelProgrammeBookingIds = cancelProgrammeBookingIds;
	}

	public Collection<HotelBookingParameter> getHotelBookingParameters() {
		return hotelBookingParameters;
	}

	public void setHotelBookingParameters(Collection<HotelBookingParameter> hotelBookingParameters) {
		this.hotelBookingParameters = hotelBookingParameters;
	}

	public Collection<Long> getCancelHotelBookingIds() {
		return cancelHotelBookingIds;
	}

	public void setCancelHotelBookingIds(Collection<Long> cancelHotelBookingIds) {
		this.cancelHotelBookingIds = cancelHotelBookingIds;
	}
	
	
	//--------------------------------------------------------------------------
	//  (Delegate methods for participantVO)
	//--------------------------------------------------------------------------
	
	public Long getId() {
		if (participantVO != null) {
			// The cast assumes getId() holds a Long. Any other type fails here with
			// ClassCastException.
			return participantVO.getId();
		}
		return null;
	}
	
	
	public Long getEventId() {
		if (participantVO != null) {
			return participantVO.getEventId();
		}
		return null;
	}
	
}
