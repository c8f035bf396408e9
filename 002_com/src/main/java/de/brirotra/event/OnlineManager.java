/*
 * Declares the online registration entry points: creating or updating a registration from a main
 * participant with group members and companions, and booking programme items and a hotel for a
 * main participant and companions. Each call takes a sendEmails flag.
 */
package de.brirotra.event;

import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingParameter;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingResult;
import com.gallabex.util.Tuple;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

public interface OnlineManager {
	
	OnlineRegistrationResult createOnlineRegistration(OnlineParticipant mainParticipant, List<OnlineParticipant> groupMembers, List<OnlineParticipant> companions, boolean sendEmails) throws ErrorMessageException;
	
	OnlineRegistrationResult updateOnlineRegistration(OnlineParticipant mainParticipant, List<OnlineParticipant> groupMembers, List<OnlineParticipant> companions, boolean sendEmails) throws ErrorMessageException;	
	
	/**
	 * Unlike the registration methods, this takes participant and invoice recipient IDs rather
	 * than OnlineParticipant objects, and returns the booking result paired with a Long.
	 */
	Tuple<ProgrammeBookingResult, Long> createBookings(
		Long mainParticipantId,
		List<Long> companionIds,
		Collection<ProgrammeBookingParameter> programmeBookingParameters,
		boolean sendEmails,
		HotelBookingParameter hotelBookingParameters,
		Long invoiceRecipientId) throws ErrorMessageException;
	
}
