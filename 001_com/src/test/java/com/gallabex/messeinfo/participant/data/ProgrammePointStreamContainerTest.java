/*
 * Checks which ProgrammePointStream entries a ProgrammePointStreamContainer builds for one
 * participant, and whether each one gives out its personal URLs or is locked. The tests fill the
 * shared points and bookings lists through point and book, then call container(), which wraps the
 * participant, its type and those lists. A container reads the shared state when it is built, so a
 * test that changes the participant, a booking or the type afterwards builds a new container to
 * see the effect. The streams helper keys the result by point PK in the order that getStreams
 * returns, so a List.of of keys also checks the order.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.time.I18NDateMinute;

import de.brirotra.event.ParticipantType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Which stream entries a participant gets and whether their URLs are handed out.
 */
class ProgrammePointStreamContainerTest {

	/**
	 * container() gives the participant PARTICIPANT as its id, so a booking made for
	 * OTHER_PARTICIPANT is someone else's.
	 */
	private static final Long PARTICIPANT = 1L;
	private static final Long OTHER_PARTICIPANT = 2L;
	/**
	 * PAST and FUTURE lie one hour either side of the moment the class is loaded, so the current
	 * time during a test falls between them. Every point built by point() starts at PAST.
	 */
	private static final Date PAST = new Date(System.currentTimeMillis() - 3_600_000L);
	private static final Date FUTURE = new Date(System.currentTimeMillis() + 3_600_000L);

	/**
	 * JUnit 5 makes a new instance for each test method by default, so these lists and value
	 * objects start empty in every test.
	 */
	private final List<ProgrammePointCVO> points = new ArrayList<>();
	private final List<ProgrammeBookingCVO> bookings = new ArrayList<>();
	private final ParticipantType participantType = new ParticipantType();
	private final EventVO event = new EventVO();
	private final ParticipantVO participantVO = new ParticipantVO();


	/**
	 * A participant's streams: paid and free points are open, unpaid and unbooked ones are locked,
	 * points that can't stream for this participant are left out.
	 */
	@Test
	void streamsOfAParticipant() {
		// Point 10 is a paid live stream with a paid booking, 11 is a free live stream, 12 is a
		// paid video stream whose booking still has an amount open, and 13 is a paid live stream
		// without a booking.
		point(10L, true, false, false, false);
		book(10L, PARTICIPANT, true);
		point(11L, true, false, true, false);
		point(12L, false, true, false, false);
		book(12L, PARTICIPANT, false);
		point(13L, true, false, false, false);

		Map<Long, ProgrammePointStream> streams = streams(container());

		// The keys come out in the order in which point() added the points to the list.
		assertEquals(List.of(10L, 11L, 12L, 13L), new ArrayList<>(streams.keySet()));

		ProgrammePointStream paid = streams.get(10L);
		// A booking with nothing left to pay opens the point, and both personal URLs are given
		// out.
		assertEquals("live-10", paid.getPersonalLiveStreamUrl());
		assertEquals("video-10", paid.getPersonalVideoStreamUrl());
		assertTrue(paid.isBooked());
		assertFalse(paid.isLiveStreamLocked());

		// A free live stream opens without any booking.
		ProgrammePointStream free = streams.get(11L);
		assertEquals("live-11", free.getPersonalLiveStreamUrl());
		assertFalse(free.isBooked());
		assertFalse(free.isLiveStreamLocked());

		// The open amount of 25.00 keeps the point booked, but it also marks the payment as
		// missing and withholds the URL.
		ProgrammePointStream unpaid = streams.get(12L);
		assertNull(unpaid.getPersonalVideoStreamUrl());
		assertTrue(unpaid.isBooked());
		assertTrue(unpaid.isMissingPayment());
		assertTrue(unpaid.isVideoStreamLocked());

		// With no booking at all the stream is locked, yet no payment counts as missing.
		ProgrammePointStream notBooked = streams.get(13L);
		assertNull(notBooked.getPersonalLiveStreamUrl());
		assertFalse(notBooked.isBooked());
		assertFalse(notBooked.isMissingPayment());
		assertTrue(notBooked.isLiveStreamLocked());
	}


	@Test
	void pointsThatCannotStreamAreLeftOut() {
		// Points 20 to 25 each fail one condition: 20 is cancelled, 21 has neither stream
		// available although both are free, 22 has its only offering cancelled, 23 has it
		// disabled, 24 has it tied to participant type 99, and 25 has no offering. Point 26 shows
		// that one open offering among several is enough.
		point(20L, true, false, true, false).getVO().setCancelTime(PAST);
		point(21L, false, false, true, true);
		point(22L, true, false, true, false).getProgrammeOfferingCVOs().iterator().next().getVO().setCancelTime(PAST);
		point(23L, true, false, true, false).getProgrammeOfferingCVOs().iterator().next().getVO().setDisabled(true);
		point(24L, true, false, true, false).getProgrammeOfferingCVOs().iterator().next().getVO().setParticipantTypePK(99L);
		ProgrammePointCVO noOffering = point(25L, true, false, true, false);
		noOffering.setProgrammeOfferingCVOs(new ArrayList<>());
		ProgrammePointCVO secondOfferingOpen = point(26L, true, false, true, false);
		ProgrammeOfferingCVO disabled = offering();
		disabled.getVO().setDisabled(true);
		List<ProgrammeOfferingCVO> offerings = new ArrayList<>();
		offerings.add(disabled);
		offerings.add(offering());
		secondOfferingOpen.setProgrammeOfferingCVOs(offerings);

		assertEquals(List.of(26L), new ArrayList<>(streams(container()).keySet()));
	}


	/**
	 * A cancelled booking and a booking only paid for someone else don't count as booked.
	 */
	@Test
	void onlyActiveBookingsAsBenefitRecipientCount() {
		// Point 30's booking was cancelled at PAST. Point 31's booking names PARTICIPANT only as
		// invoice recipient, with OTHER_PARTICIPANT as benefit recipient.
		point(30L, true, false, false, false);
		book(30L, PARTICIPANT, true).getVO().setCancelationDate(PAST);
		point(31L, true, false, false, false);
		ProgrammeBookingCVO forOther = book(31L, OTHER_PARTICIPANT, true);
		forOther.getVO().setInvoiceRecipientPK(PARTICIPANT);

		Map<Long, ProgrammePointStream> streams = streams(container());

		assertFalse(streams.get(30L).isBooked());
		assertNull(streams.get(30L).getPersonalLiveStreamUrl());
		assertFalse(streams.get(31L).isBooked());
		assertNull(streams.get(31L).getPersonalLiveStreamUrl());
	}


	@Test
	void missingProofLocksEvenFreeStreams() {
		// When proof is required and has not been provided, even the free point 40 and the paid,
		// booked point 41 stay locked. Marking the proof as provided on the shared participantVO
		// and building a new container opens both.
		participantType.setProofRequired(true);
		point(40L, true, false, true, false);
		point(41L, true, false, false, false);
		book(41L, PARTICIPANT, true);

		Map<Long, ProgrammePointStream> streams = streams(container());
		for (ProgrammePointStream stream : streams.values()) {
			assertNull(stream.getPersonalLiveStreamUrl());
			assertTrue(stream.isMissingRequiredProof());
			assertTrue(stream.isLiveStreamLocked());
		}

		participantVO.setProofProvided(true);
		streams = streams(container());
		assertEquals("live-40", streams.get(40L).getPersonalLiveStreamUrl());
		assertEquals("live-41", streams.get(41L).getPersonalLiveStreamUrl());
	}


	@Test
	void streamsOfAnEventRequiringAPaidRegistration() {
		// Point 51 is the registration point, and its booking still has 25.00 open, so the free
		// point 50 is locked as well.
		event.setStreamRequiresPaidRegistration(true);
		point(50L, true, false, true, false);
		ProgrammePointCVO registration = point(51L, false, false, false, false);
		registration.getVO().setRegistration(true);
		ProgrammeBookingCVO registrationBooking = book(51L, PARTICIPANT, false);

		ProgrammePointStream free = streams(container()).get(50L);
		assertNull(free.getPersonalLiveStreamUrl());
		assertTrue(free.isMissingRequiredRegistration());
		assertTrue(free.isLiveStreamLocked());

		// Setting the open amount on the same booking object, which is still in the bookings list,
		// counts the registration as paid in the next container.
		registrationBooking.setOpenAmount(BigDecimal.ZERO);
		free = streams(container()).get(50L);
		assertEquals("live-50", free.getPersonalLiveStreamUrl());
		assertFalse(free.isMissingRequiredRegistration());
		assertFalse(free.isLiveStreamLocked());
	}


	@Test
	void filtersOfTheContainer() {
		point(60L, true, false, true, false);
		point(61L, true, false, false, false);
		point(62L, true, false, true, false);

		ProgrammePointStreamContainer container = container();
		// omitLocked drops point 61, which is neither free nor booked.
		container.setOmitLocked(true);
		assertEquals(List.of(60L, 62L), new ArrayList<>(streams(container).keySet()));

		// The filter lets only listed points through, and 61 is still dropped as locked, so only
		// 62 remains.
		container.setProgrammePointFilter(List.of(62L, 61L));
		assertEquals(List.of(62L), new ArrayList<>(streams(container).keySet()));

		// an empty filter lets every point pass again
		container.setProgrammePointFilter(new ArrayList<>());
		assertNull(container.getProgrammePointFilter());
		assertEquals(2, container.getStreams().size());
	}


	@Test
	void availableNowByLiveTimesOrVideoWindow() {
		// Point 70 runs live from PAST to FUTURE, 71 ended at PAST, 72 starts only at FUTURE, 73
		// has a video window around now, 74 has a video window that ended at PAST, and 75 has no
		// live provider. omitUnavailableNow keeps only 70 and 73.
		point(70L, true, false, true, false).getVO().setEndTime(FUTURE);
		ProgrammePointCVO liveOver = point(71L, true, false, true, false);
		liveOver.getVO().setEndTime(PAST);
		ProgrammePointCVO liveNotYet = point(72L, true, false, true, false);
		liveNotYet.getVO().setStartTime(FUTURE);
		liveNotYet.getVO().setEndTime(new Date(FUTURE.getTime() + 3_600_000L));
		ProgrammePointCVO videoOpen = point(73L, false, true, true, true);
		videoOpen.getVO().setVideoStreamAvailableFrom(I18NDateMinute.from(PAST));
		videoOpen.getVO().setVideoStreamAvailableUntil(I18NDateMinute.from(FUTURE));
		ProgrammePointCVO videoOver = point(74L, false, true, true, true);
		videoOver.getVO().setVideoStreamAvailableUntil(I18NDateMinute.from(PAST));
		ProgrammePointCVO noProvider = point(75L, true, false, true, false);
		noProvider.getVO().setLiveStreamProvider(null);

		ProgrammePointStreamContainer container = container();
		container.setOmitUnavailableNow(true);
		Map<Long, ProgrammePointStream> streams = streams(container);

		assertEquals(List.of(70L, 73L), new ArrayList<>(streams.keySet()));
		assertTrue(streams.get(70L).isLiveStreamAvailableNow());
		assertTrue(streams.get(73L).isVideoStreamAvailableNow());
	}


	// ---------------------------------------------------------------------------------------------

	private ProgrammePointStreamContainer container() {
		// The participant id is set on every call, and the same bookings list object is handed in,
		// so bookings changed after an earlier call are seen by the next container.
		participantVO.setID(PARTICIPANT);
		ParticipantCVO participantCVO = new ParticipantCVO(participantVO);
		participantCVO.setEventVO(event);
		participantCVO.setProgrammeBookingCVOs(bookings);
		return new ProgrammePointStreamContainer(participantCVO, participantType, points);
	}


	/**
	 * The LinkedHashMap keeps the order that getStreams returns. Two streams for the same point PK
	 * would leave only the later one.
	 */
	private static Map<Long, ProgrammePointStream> streams(ProgrammePointStreamContainer container) {
		Map<Long, ProgrammePointStream> streams = new LinkedHashMap<>();
		for (ProgrammePointStream stream : container.getStreams()) {
			streams.put(stream.getProgrammePoint().getPK(), stream);
		}
		return streams;
	}


	/**
	 * A point that started an hour ago with one open offering, live and video stream as given.
	 */
	private ProgrammePointCVO point(Long id, boolean live, boolean video, boolean liveFree, boolean videoFree) {
		// The URLs carry the point id, such as "live-10", so each assertion can tell which point's
		// URL was given out. No end time is set unless a test adds one.
		ProgrammePointVO programmePointVO = new ProgrammePointVO();
		programmePointVO.setID(id);
		programmePointVO.setStartTime(PAST);
		programmePointVO.setLiveStreamAvailable(live);
		programmePointVO.setLiveStreamFree(liveFree);
		programmePointVO.setLiveStreamProvider(StreamProvider.ZOOM);
		programmePointVO.setLiveStreamUrl("live-" + id);
		programmePointVO.setVideoStreamAvailable(video);
		programmePointVO.setVideoStreamFree(videoFree);
		programmePointVO.setVideoStreamProvider(StreamProvider.YOUTUBE);
		programmePointVO.setVideoStreamUrl("video-" + id);

		ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
		programmePointCVO.setProgrammePointVO(programmePointVO);
		List<ProgrammeOfferingCVO> offerings = new ArrayList<>();
		offerings.add(offering());
		programmePointCVO.setProgrammeOfferingCVOs(offerings);
		points.add(programmePointCVO);
		return programmePointCVO;
	}


	/**
	 * The offering's value object is left at its defaults: not cancelled, not disabled and without
	 * a participant type.
	 */
	private static ProgrammeOfferingCVO offering() {
		ProgrammeOfferingCVO programmeOfferingCVO = new ProgrammeOfferingCVO();
		programmeOfferingCVO.setProgrammeOfferingVO(new ProgrammeOfferingVO());
		return programmeOfferingCVO;
	}


	/**
	 * The booking has the same participant as benefit and invoice recipient. Paid means an open
	 * amount of zero; otherwise 25.00 stays open.
	 */
	private ProgrammeBookingCVO book(Long programmePointId, Long benefitRecipient, boolean paid) {
		ProgrammeBookingVO programmeBookingVO = new ProgrammeBookingVO();
		programmeBookingVO.setProgrammePointPK(programmePointId);
		programmeBookingVO.setBenefitRecipientPK(benefitRecipient);
		programmeBookingVO.setInvoiceRecipientPK(benefitRecipient);

		ProgrammeBookingCVO programmeBookingCVO = new ProgrammeBookingCVO();
		programmeBookingCVO.setProgrammeBookingVO(programmeBookingVO);
		programmeBookingCVO.setOpenAmount(paid ? BigDecimal.ZERO : new BigDecimal("25.00"));
		bookings.add(programmeBookingCVO);
		return programmeBookingCVO;
	}
}
