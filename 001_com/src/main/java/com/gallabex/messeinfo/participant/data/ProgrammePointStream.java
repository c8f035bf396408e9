/*
 * Pairs one participant with one programme point, plus per-participant stream URLs and booking and
 * requirement flags that are fixed at construction. From these it works out whether the live and
 * video streams are locked or can be watched right now. Programme point data is read through its
 * wrapped VO, so programmePoint and its VO must be non-null. The live stream window is the
 * programme point's start and end time, while the video stream window uses the VO's separate
 * available-from and available-until values.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NTimestamp;

import de.brirotra.common.File;

import java.io.Serializable;

/**
 * Stream related view of a programme point for a participant.
 */
public class ProgrammePointStream implements Serializable {

	private static final long serialVersionUID = 1L;

	private ParticipantCVO participant;
	private ProgrammePointCVO programmePoint;
	private String personalLiveStreamUrl;
	private String personalVideoStreamUrl;
	private boolean booked;
	private boolean missingPayment;
	private boolean missingRequiredProof;
	private boolean missingRequiredRegistration;
	
	/**
	 * Stores every argument as given, without checks. The caller computes the flags, and this
	 * class offers no way to change them afterwards.
	 */
	public ProgrammePointStream(ParticipantCVO participant, ProgrammePointCVO programmePoint,
		String personalLiveStreamUrl, String personalVideoStreamUrl,
		boolean booked, boolean missingPayment, boolean missingRequiredProof, boolean missingRequiredRegistration
	) {
		this.participant = participant;
		this.programmePoint = programmePoint;
		this.personalLiveStreamUrl = personalLiveStreamUrl;
		this.personalVideoStreamUrl = personalVideoStreamUrl;
		this.booked = booked;
		this.missingPayment = missingPayment;
		this.missingRequiredProof = missingRequiredProof;
		this.missingRequiredRegistration = missingRequiredRegistration;
	}
	
	
	public ParticipantCVO getParticipant() {
		return participant;
	}

	
	public ProgrammePointCVO getProgrammePoint() {
		return programmePoint;
	}


	public boolean isBooked() {
		return booked;
	}


	public boolean isMissingPayment() {
		return missingPayment;
	}


	public boolean isMissingRequiredProof() {
		return missingRequiredProof;
	}


	public boolean isMissingRequiredRegistration() {
		return missingRequiredRegistration;
	}


	public String getName(String language) {
		return programmePoint.getVO().getName(language);
	}


	public String getInfo(String language) {
		return programmePoint.getVO().getInfo(language);
	}


	public String getOnlineInfo(String language) {
		return programmePoint.getVO().getOnlineInfo(language);
	}


	public File getImageFile(String language) {
		return programmePoint.getImageFile(language);
	}
	

	// live stream

	public boolean isLiveStreamAvailable() {
		return programmePoint.getVO().isLiveStreamAvailable();
	}
	
	
	public boolean isLiveStreamFree() {
		return programmePoint.getVO().isLiveStreamFree();
	}

	
	/**
	 * Missing proof or registration locks the stream even when it is free. Otherwise a non-free
	 * stream is locked unless it is both booked and paid. For example, a free stream that is not
	 * booked is unlocked, while a paid stream that is booked but has missingPayment set is locked.
	 */
	public boolean isLiveStreamLocked() {
		if (isMissingRequiredProof() || isMissingRequiredRegistration() || (!isLiveStreamFree() && (!isBooked() || isMissingPayment()))) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public StreamProvider getLiveStreamProvider() {
		return programmePoint.getVO().getLiveStreamProvider();
	}


	public String getPersonalLiveStreamUrl() {
		return personalLiveStreamUrl;
	}
	
	
	/**
	 * Converted from the programme point's start time, so the live window follows the session
	 * itself.
	 */
	public I18NDateMinute getLiveStreamAvailableFrom() {
		return I18NDateMinute.from(programmePoint.getVO().getStartTime());
	}
	
	
	public I18NDateMinute getLiveStreamAvailableUntil() {
		return I18NDateMinute.from(programmePoint.getVO().getEndTime());
	}

	
	/**
	 * True only if the VO offers a live stream, a personal URL exists, and now lies after the
	 * start and before the end as judged by isBefore and isAfter. A null start or end leaves that
	 * side of the window open. The lock state is not checked here, so callers must also consult
	 * isLiveStreamLocked.
	 */
	public boolean isLiveStreamAvailableNow() {
		I18NTimestamp now = I18NTimestamp.now();
		if (programmePoint.getVO().isLiveStreamAvailable()
				&& personalLiveStreamUrl != null
				&& (programmePoint.getVO().getStartTime() == null || I18NTimestamp.from(programmePoint.getVO().getStartTime()).isBefore(now))
				&& (programmePoint.getVO().getEndTime() == null || I18NTimestamp.from(programmePoint.getVO().getEndTime()).isAfter(now))) {
			return true;
		}
		return false;
	}
	
	
	// video stream
	
	public boolean isVideoStreamAvailable() {
		return programmePoint.getVO().isVideoStreamAvailable();
	}


	public boolean isVideoStreamFree() {
		return programmePoint.getVO().isVideoStreamFree();
	}
	

	/**
	 * Applies the same rule as isLiveStreamLocked, but uses whether the video stream is free.
	 */
	public boolean isVideoStreamLocked() {
		if (isMissingRequiredProof() || isMissingRequiredRegistration() || (!isVideoStreamFree() && (!isBooked() || isMissingPayment()))) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public StreamProvider getVideoStreamProvider() {
		return programmePoint.getVO().getVideoStreamProvider();
	}


	public String getPersonalVideoStreamUrl() {
		return personalVideoStreamUrl;
	}
	
	
	public I18NDateMinute getVideoStreamAvailableFrom() {
		return programmePoint.getVO().getVideoStreamAvailableFrom();
	}

	
	public I18NDateMinute getVideoStreamAvailableUntil() {
		return programmePoint.getVO().getVideoStreamAvailableUntil();
	}

	
	/**
	 * Follows the same logic as isLiveStreamAvailableNow, but takes the window from the VO's video
	 * from and until minutes and compares them with now directly.
	 */
	public boolean isVideoStreamAvailableNow() {
		I18NTimestamp now = I18NTimestamp.now();
		if (programmePoint.getVO().isVideoStreamAvailable()
				&& personalVideoStreamUrl != null
				&& (programmePoint.getVO().getVideoStreamAvailableFrom() == null || programmePoint.getVO().getVideoStreamAvailableFrom().isBefore(now))
				&& (programmePoint.getVO().getVideoStreamAvailableUntil() == null || programmePoint.getVO().getVideoStreamAvailableUntil().isAfter(now))) {
			return true;
		}
		return false;
	}

	
	public Integer getVideoStreamDuration() {
		return programmePoint.getVO().getVideoStreamDuration();
	}


	/**
	 * Skips offerings tied to another participant type and remembers each offering without a type
	 * as a fallback, so the last such offering wins. It stops at the first offering whose type
	 * matches the participant's. For offerings [A untyped, B type 5, C untyped], type 5 yields B
	 * and type 3 yields C. The result is null if nothing qualifies.
	 */
	public ProgrammeOfferingCVO getBestMatchingOffering() {
		ProgrammeOfferingCVO bestMatchingOffering = null;
		for (ProgrammeOfferingCVO offering : programmePoint.getProgrammeOfferingCVOs()) {
			Long offeringParticipantTypePK = offering.getVO().getParticipantTypePK();
			// A participant with a null type matches no typed offering, because equals(null) is
			// false.
			if (offeringParticipantTypePK != null && !offeringParticipantTypePK.equals(participant.getParticipantTypePK())) {
				continue;
			}
			bestMatchingOffering = offering;
			if (offeringParticipantTypePK != null) {
				// This is the best offering for this participant type, we don't need to check for others
				break;
			}
		}
		return bestMatchingOffering;
	}


	@Override
	public String toString() {
		// Reads getName3 and getPpName directly, so participant and programmePoint must be
		// non-null.
		return "ProgrammePointStream [participant=" + participant.getName3()
				+ ", programmePoint=" + programmePoint.getPpName()
				 + "]";
	}
	
}
