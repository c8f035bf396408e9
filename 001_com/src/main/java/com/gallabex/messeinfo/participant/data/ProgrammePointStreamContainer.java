/*
 * Builds the list of live and video streams that one participant may see, together with the
 * booking, payment, proof and registration state of each stream. The constructor takes the
 * participant, its participant type and the candidate programme points, and keeps only the
 * participant's non-canceled bookings. Optional filters can be set before `getStreams` is called:
 * omit locked points, omit points not playable right now, and restrict to a set of programme point
 * keys. `getStreams` walks the programme points and consults the private lock, payment and
 * availability checks, which all read the same filtered booking list and the event.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.event.ParticipantType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ProgrammePointStreamContainer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must not be null; all its bookings and its event are read once in the constructor.
	 */
	private ParticipantCVO participantCVO;
	private ParticipantType participantType;
	private List<ProgrammePointCVO> programmePointList;

	private Long participantId;
	private EventVO event;

	private List<ProgrammeBookingCVO> programmeBookingList;

	private boolean omitLocked;
	private boolean omitUnavailableNow;
	private Set<Long> programmePointFilter;


	public ProgrammePointStreamContainer(ParticipantCVO participantCVO, ParticipantType participantType, List<ProgrammePointCVO> programmePointList) {
		this.participantCVO = Objects.requireNonNull( participantCVO );
		this.participantType = Objects.requireNonNull(participantType);
		this.programmePointList = Objects.requireNonNull(programmePointList);

		// Cached because every booking lookup compares against it as benefit or invoice recipient.
		this.participantId = participantCVO.getID();
		this.event = Objects.requireNonNull(participantCVO.getEvent());

		// Null is rejected here. The copy below holds only non-canceled bookings, so a canceled
		// booking never counts as booked or paid.
		List<ProgrammeBookingCVO> allProgrammeBookings = Objects.requireNonNull( participantCVO.getProgrammeBookingCVOs() );
		this.programmeBookingList = new ArrayList<>(allProgrammeBookings.size());

		// keep only bookings that are not canceled
		for (ProgrammeBookingCVO programmeBooking : allProgrammeBookings) {
			if (!programmeBooking.isCanceled()) {
				programmeBookingList.add(programmeBooking);
			}
		}
	}



	public boolean isOmitLocked() {
		return omitLocked;
	}

	public void setOmitLocked(boolean onlyUnlocked) {
		this.omitLocked = onlyUnlocked;
	}

	public boolean isOmitUnavailableNow() {
		return omitUnavailableNow;
	}

	public void setOmitUnavailableNow(boolean onlyAvailableNow) {
		this.omitUnavailableNow = onlyAvailableNow;
	}

	/**
	 * Returns null rather than an empty list when no filter is active, so callers can test for
	 * null alone. Otherwise it returns a new list copied from the set, so changes to it do not
	 * reach the filter.
	 */
	public Collection<Long> getProgrammePointFilter() {
		if ( programmePointFilter == null || programmePointFilter.isEmpty() ) {
			return null;
		}
		else {
			return new ArrayList<>(programmePointFilter);
		}
	}

	/**
	 * Replaces the whole filter. Passing null or an empty collection leaves an empty set, which
	 * `getStreams` treats as no filter. Duplicate keys collapse because the filter is a set.
	 */
	public void setProgrammePointFilter(Collection<Long> programmePointFilter) {
		if ( this.programmePointFilter == null ) {
			this.programmePointFilter = new HashSet<>();
		}
		else {
			this.programmePointFilter.clear();
		}

		if ( programmePointFilter != null ) {
			this.programmePointFilter.addAll(programmePointFilter);
		}
	}


	/**
	 * Builds one stream per programme point, keeping the order of the list given to the
	 * constructor.
	 */
	public List<ProgrammePointStream> getStreams() {
		List<ProgrammePointStream> streamList = new ArrayList<>( programmePointList.size() );
		for (ProgrammePointCVO programmePoint : programmePointList) {

			// These are hard exclusions: the point is cancelled, has neither stream type, or has
			// no active offering for this participant type. The optional filters below cannot
			// bring such a point back.
			if (    programmePoint.isCancelled()
				|| !(programmePoint.isLiveStreamAvailable() || programmePoint.isVideoStreamAvailable())
				|| !hasMatchingOffering(programmePoint)
				) {

				continue;
			}

			// Each optional filter passes when it is switched off. For example, with omitLocked
			// false, a locked point is still listed, but its URLs stay null.
			if (    (!isOmitLocked() || isUnlocked(programmePoint) )
				&&  (!isOmitUnavailableNow() || isAvailableNow(programmePoint) )
				&& (   CollectionsHelper.empty(programmePointFilter)
					|| programmePointFilter.contains(programmePoint.getPK())
				   )
				) {

				// stream URLs are only handed out for unlocked programme points
				String personalLiveStreamUrl = null;
				String personalVideoStreamUrl = null;
				// This is checked again even after the filter above, because with omitLocked false
				// a locked point gets here. The stream then carries the missing-payment, proof and
				// registration flags, so the caller can show why it is locked.
				if ( isUnlocked(programmePoint) ) {
					personalLiveStreamUrl = programmePoint.getLiveStreamUrl();
					personalVideoStreamUrl = programmePoint.getVideoStreamUrl();
				}

				ProgrammePointStream stream = new ProgrammePointStream(
						participantCVO,
						programmePoint,
						personalLiveStreamUrl,
						personalVideoStreamUrl,
						isBooked(programmePoint),
						isMissingPayment(programmePoint),
						isMissingRequiredProof(),
						isMissingRequiredRegistration()
				);
				streamList.add(stream);
			}
		}
		return streamList;
	}


	private boolean isStreamRequiresPaidRegistration() {
		return event.isStreamRequiresPaidRegistration();
	}

	/**
	 * True once any paid booking for this participant points at a programme point in the list that
	 * is a registration.
	 */
	private boolean hasPaidRegistrationBooking() {
		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
			if ( programmeBooking.getVO().getBenefitRecipientPK().equals(participantId) ) {
				if ( programmeBooking.isPaid() ) {
					Long programmePointPK = programmeBooking.getVO().getProgrammePointPK();
					ProgrammePointCVO programmePoint = getProgrammePoint(programmePointPK);

					if ( programmePoint.isRegistration() ) {
						return true;
					}
				}
			}
		}

		return false;
	}


	private boolean hasUnpaidBenefitRecipientBooking() {

		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
			if ( programmeBooking.getVO().getBenefitRecipientPK().equals(participantId) ) {
				if ( !programmeBooking.isPaid() ) {
					return true;
				}
			}
		}

		return false;
	}


	private boolean hasUnpaidInvoiceRecipientBooking() {
		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
			if ( programmeBooking.getVO().getInvoiceRecipientPK().equals(participantId) ) {
				if ( ! programmeBooking.isPaid() ) {
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Only offerings that are neither cancelled nor disabled count. One match is enough; a point
	 * with no offerings never matches.
	 */
	private boolean hasMatchingOffering(ProgrammePointCVO programmePoint) {
		Collection<ProgrammeOfferingCVO> programmeOfferingCVOs = programmePoint.getProgrammeOfferingCVOs();
		for (ProgrammeOfferingCVO offering : programmeOfferingCVOs) {
			if (   offering.isCancelled()
				|| offering.isDisabled()
				) {
				continue;
			}

			// an offering without participant type matches every participant type
			Long offeringParticipantTypePK = offering.getVO().getParticipantTypePK();
			if (   offeringParticipantTypePK != null
				&& !offeringParticipantTypePK.equals(participantType.getId())
				) {
				continue;
			}

			return true;
		}

		return false;
	}


	/**
	 * Gates are checked in this order: proof and paid registration first, then free, then booked
	 * and paid. For example, a free point is still locked while a required proof is missing.
	 */
	private boolean isUnlocked(ProgrammePointCVO programmePoint) {
		if (    isMissingRequiredProof()
			 || (isStreamRequiresPaidRegistration() && !hasPaidRegistrationBooking())
		) {

			return false;
		}

		if (isFree(programmePoint)) {
			return true;
		}

		if (isBooked(programmePoint) && !isMissingPayment(programmePoint)) {
			return true;
		}

		return false;
	}


	private boolean isBooked(ProgrammePointCVO programmePoint) {
		if (getBookingAsBenefitRecipient(programmePoint.getPK()) != null) {
			return true;
		}

		return false;
	}


	/**
	 * Yields false when there is no booking at all, so "not booked" is never reported as "unpaid".
	 */
	private boolean isMissingPayment(ProgrammePointCVO programmePoint) {
		ProgrammeBookingCVO booking = getBookingAsBenefitRecipient(programmePoint.getPK());
		if (booking != null) {
			return !booking.isPaid();
		}
		else {
			return false;
		}
	}


	private boolean isMissingRequiredProof() {
		if (   participantType.isProofRequired()
			&& !participantCVO.getParticipantVO().isProofProvided()
			) {
			return true;
		}

		return false;
	}


	private boolean isMissingRequiredRegistration() {
		if (   isStreamRequiresPaidRegistration()
			&& !hasPaidRegistrationBooking()
			) {
			return true;
		}

		return false;
	}


	/**
	 * A point counts as free when either its live stream or its video stream is free.
	 */
	private boolean isFree(ProgrammePointCVO programmePoint) {
		if (    !programmePoint.getVO().isLiveStreamFree()
			 && !programmePoint.getVO().isVideoStreamFree()
		) {
			return false;
		}
		return true;
	}


	/**
	 * Live and video windows are checked on their own; either one being open now is enough. A null
	 * start or end leaves that side of the window open. Both bounds are exclusive, so a stream
	 * starting exactly now is not yet available.
	 */
	private boolean isAvailableNow(ProgrammePointCVO programmePoint) {
		I18NTimestamp now = I18NTimestamp.now();
		boolean available = false;

		if (    programmePoint.getVO().isLiveStreamAvailable()

			&& programmePoint.getVO().getLiveStreamProvider() != null

			&& programmePoint.getVO().getLiveStreamUrl() != null

			&& (	 programmePoint.getVO().getStartTime() == null
				 || I18NTimestamp.from( programmePoint.getVO().getStartTime() ).isBefore( now )
				 )

			&& (	 programmePoint.getVO().getEndTime() == null
				 || I18NTimestamp.from( programmePoint.getVO().getEndTime() ).isAfter( now )
				 )
		) {
			available = true;
		}

		if (    programmePoint.getVO().isVideoStreamAvailable()

			&& programmePoint.getVO().getVideoStreamProvider() != null

			&& programmePoint.getVO().getVideoStreamUrl() != null

			&& (   programmePoint.getVO().getVideoStreamAvailableFrom() == null
				|| programmePoint.getVO().getVideoStreamAvailableFrom().isBefore( now )
				)

			&& (   programmePoint.getVO().getVideoStreamAvailableUntil() == null
				|| programmePoint.getVO().getVideoStreamAvailableUntil().isAfter( now )
				)
		) {
			available = true;
		}

		return available;
	}




	/**
	 * Linear search by primary key; returns null when the key is not in the list.
	 */
	private ProgrammePointCVO getProgrammePoint(Long programmePointId) {
		for (ProgrammePointCVO programmePoint : programmePointList) {
			if (programmePoint.getPK().equals(programmePointId)) {
				return programmePoint;
			}
		}
		return null;
	}


	/**
	 * Returns the first non-canceled booking of this point where the participant is the benefit
	 * recipient, or null if there is none.
	 */
	private ProgrammeBookingCVO getBookingAsBenefitRecipient(Long programmePointId) {
		for (ProgrammeBookingCVO programmeBooking : programmeBookingList) {
			if (programmeBooking.getVO().getProgrammePointPK().equals(programmePointId)) {
				if (programmeBooking.getVO().getBenefitRecipientPK().equals( participantId )) {
					return programmeBooking;
				}
			}
		}
		return null;
	}


}
