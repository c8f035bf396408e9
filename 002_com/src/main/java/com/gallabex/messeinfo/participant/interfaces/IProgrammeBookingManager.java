package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.IParticipant;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingParameter;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingResult;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Manager for registration/booking of participants to programme points.
 *
 */
public interface IProgrammeBookingManager {

	// ---------------------------------------------------------------------------------------
	// 
	// Programme Booking query methods
	// 
	// ---------------------------------------------------------------------------------------

	/**
	 * Get a ProgrammeBookingVO
	 * @param programmeBookingPK
	 * @return ProgrammeBookingVO
	 * @throws AuthorizationException
	 */
	ProgrammeBookingVO getProgrammeBookingVO(Long programmeBookingPK) throws AuthorizationException;


	/**
	 * Get a List of ProgrammeBookingVOs. Only the accessible ProgrammeBookingVOs according to the authentication 
	 * @param programmeBookingPKs
	 * @return
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOs(Collection<Long> programmeBookingPKs) throws AuthorizationException;


	// ---------------------------------------------------------------------------------------
	//  Booking related Methods
	// ---------------------------------------------------------------------------------------

	List<ProgrammeBookingCVO> getProgrammeBookingCVOsByEvent(
		Long eventPK, 
		I18NTimestamp cancelTimestamp, 
		ProgrammeBookingCVOSettings settings
	)
	throws ErrorMessageException;


	/**
	 * Returns all bookings of programme points for the recipient with passed ID
	 * @param recipientPK ID of the booking recipient
	 * @return The bookings
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOsByRecipientPK(Long recipientPK) throws AuthorizationException;

	/**
	 * Batch form of getProgrammeBookingVOsByRecipientPK. A recipient may have several bookings or
	 * none, so the list length need not match the number of PKs passed. Nothing in the signature
	 * ties the result order to the order of the collection. Like the single form, it declares only
	 * AuthorizationException, unlike the CVO queries, which declare ErrorMessageException.
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOsByRecipientPKs(Collection<Long> recipientPKs) throws AuthorizationException;

	/**
	 * Selects by benefit recipient, which is a separate role from the recipient used by
	 * getProgrammeBookingVOsByRecipientPK. withWaitList and withCancelled decide whether wait-list
	 * and cancelled bookings are part of the result. The CVO variant below takes the same two
	 * flags, so a change to their meaning here must be made there too.
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOsByBenefitRecipientPK(Long recipientPK, boolean withWaitList, boolean withCancelled) throws AuthorizationException;

	/**
	 * CVO form of the benefit recipient query above, with the same wait-list and cancelled flags.
	 * settings decides which related details are loaded into each CVO. It declares
	 * ErrorMessageException instead of AuthorizationException, so callers switching from the VO
	 * form must change their exception handling. The note on getProgrammeBookingCVOsByRecipientPK
	 * about CVOs used for auxiliary purposes applies to these results as well.
	 */
	List<ProgrammeBookingCVO> getProgrammeBookingCVOsByBenefitRecipientPK(Long recipientPK, boolean withWaitList, boolean withCancelled, ProgrammeBookingCVOSettings settings) throws ErrorMessageException;

	/**
	 * Returns plain VOs without settings. Callers that need related details can load CVOs by the
	 * returned PKs or pass the VOs' data to the CVO methods.
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOsByWorkGroupPK(Long workGroupPK) throws AuthorizationException;

	/**
	 * Returns all bookings which belong to the packageBooking, i.e. bookings of programme offerings bought via this package booking
	 * @param packageBookingPK
	 * @return All bookings which belong to the packageBooking
	 * @throws AuthorizationException
	 */
	List<ProgrammeBookingVO> getProgrammeBookingVOsByPackageBookingPK(Long packageBookingPK) throws AuthorizationException;
	
	/**
	 * Return all ProgrammeBookingVOs for the wait list of the given ProgrammePoint
	 * @param programmePointPK
	 * @return
	 */
	List<ProgrammeBookingVO> getWaitListProgrammeBookingVOsByProgrammePointPK(Long programmePointPK) throws AuthorizationException;


	/**
	 * Return all ProgrammeBookingCVOs for the wait list of the given ProgrammePoint
	 * @param programmePointPK
	 * @return
	 */
	List<ProgrammeBookingCVO> getWaitListProgrammeBookingCVOsByProgrammePointPK(Long programmePointPK, ProgrammeBookingCVOSettings settings) throws ErrorMessageException;


	/**
	 * Get counter for bookings of a programme point.
	 *
	 * @param eventPK     PK of the event of the programme point
	 * @param programmePointPK     PK of the programme point
	 * @param confirmedOnly  If <code>true</code> count confirmed bookings/waiting bookings otherwise all.
	 *                       Cancelled bookings are never counted if this parameter is <code>false</code>.
	 *                       So if it is <code>false</code> active bookings + wait list bookings are counted.
	 * @return Number of bookings of the programme point.
	 * @throws AuthorizationException
	 */
	int getBookingCount(Long eventPK, Long programmePointPK, boolean confirmedOnly) throws AuthorizationException;



	/**
	 * Get a ProgrammeBookingCVO
	 * @param programmeBookingPK
	 * @return ProgrammeBookingCVO
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingCVO getProgrammeBookingCVO(Long programmeBookingPK, ProgrammeBookingCVOSettings settings) throws ErrorMessageException;


	/**
	 * Get a List of ProgrammeBookingCVOs. Only the accessible ProgrammeBookingVOs according to the authentication 
	 * @param programmeBookingPKs
	 * @return
	 */
	List<ProgrammeBookingCVO> getProgrammeBookingCVOs(Collection<Long> programmeBookingPKs, ProgrammeBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	/**
	 * Get CVOs for all bookings of the provided recipient.<br/>
	 * A provider of CVOs needs to keep in mind that Brirotra uses CVOs also for auxiliary purpose.
	 * For example the EventStatistic Screen subclasses ProgrammeBookingCVO to represent groups 
	 * in the result list. Putting the PK of the group in one of the FK fields renders it 
	 * impossible to load more related objects.
	 * 
	 * @param recipientPK  PK of the recipient.
	 * @return
	 */
	List<ProgrammeBookingCVO> getProgrammeBookingCVOsByRecipientPK(Long recipientPK, ProgrammeBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	/**
	 * Get CVOs for all (or at most {@code settings.limitRows}) bookings of the provided programmePoint.<br/>
	 *  
	 * @param programmePointPK  PK of the programmePoint.
	 * @param settings  ProgrammeBookingCVOSettings specifies which details of the ProgrammeBooking are to be loaded. 
	 * @param withWaitList  Set <code>true</code> to get also bookings in the wait list. 
	 * @param withCancelled  Set <code>true</code> to get only bookings which are cancelled. 
	 * @param workGroupPK
	 * @return
	 */
	List<ProgrammeBookingCVO> getProgrammeBookingCVOsByProgrammePointPK(
		Long programmePointPK,
		ProgrammeBookingCVOSettings settings,
		boolean withWaitList, 
		boolean withCancelled,
		Long workGroupPK
	) 
	throws AuthorizationException, ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  ProgrammeBookingParameter / Booking Algorithm support
	// ---------------------------------------------------------------------------------------

	/**
	 * Get the ProgrammeBookingParameter for initially booking the required programme points
	 * of the provided participants.
	 * 
	 * @param participants  List of participants for whom the parameters are to be prepared.
	 * @param eventPK
	 * @param programmePointPK 
	 * @param cancelled
	 * @param note
	 * @return
	 * @throws ErrorMessageException
	 */
	Collection<ProgrammeBookingParameter> getInitialProgrammeBookingParameters(
		Collection<? extends ParticipantVO> participants, 
		Long eventPK, 
		Long programmePointPK, 
		boolean cancelled, 
		String note
	)
	throws ErrorMessageException;

	/**
	 * Get the ProgrammeBookingParameter for initially booking the provided, required programme points
	 * of the provided participants at the provided time.
	 * 
	 * @param participants  List of participants for whom the parameters are to be prepared.
	 * @param requiredProgrammePointPKs  List of PKs of the required ProgrammePoints
	 * @param eventPK
	 * @param cancelled
	 * @param timePoint  Time for which to prepare the ProgrammeBookingParameters.
	 * @return
	 * @throws ErrorMessageException
	 */
	List<ProgrammeBookingParameter> getInitialProgrammeBookingParameters(
		Collection<? extends IParticipant> participants, 
		Collection<Long> requiredProgrammePointPKs, 
		Long eventPK, 
		boolean cancelled, 
		Date timePoint
	)
	throws ErrorMessageException;


	/**
	 * Get a Map from benefit recipient PK to the list of future programme point PKs which
	 * are currently booked, bookable or on wait list. 
	 * 
	 * @param benefitRecipientPKs
	 * @return might be immutable!
	 * @throws ErrorMessageException
	 */
	Map<Long, List<Long>> getBenefitRecipientPKToProgrammePointPKsMap(Collection<Long> benefitRecipientPKs) throws ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  unsorted methods 
	// ---------------------------------------------------------------------------------------

	Collection<ProgrammeBookingCVO> enrichProgrammeBookingCVOs(Collection<ProgrammeBookingCVO> programmeBookingCVOs,
		ProgrammeBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  Create/Update/Delete Programme Booking related Methods
	// ---------------------------------------------------------------------------------------

	void bookGivenProgrammePointsAndCancelOthers(ParticipantVO participantVO, Collection<Long> givenProgrammePointPKs) throws ErrorMessageException;

	/**
	 * Register/book a participant to a programme point.
	 * 
	 * @param parameter	The ProgrammeBookingParameter of the programme booking to create.
	 * 
	 * @return ProgrammeBookingResult that contains the ProgrammeBookingVO and possibly a ProgrammeBookingInfoVO.
	 * 
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult book(ProgrammeBookingParameter parameter) throws ErrorMessageException;

	
	/**
	 * Register/book a number of participants to a programme point.
	 * 
	 * @param parameterArray	Collection of ProgrammeBookingParameter of the programme bookings to create.
	 * 
	 * @return ProgrammeBookingResult that contains the ProgrammeBookingVOs and possibly ProgrammeBookingInfoVOs.
	 * 
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult book(Collection<ProgrammeBookingParameter> parameterArray) throws ErrorMessageException;


	/**
	 * Book the provided ProgrammeBookingParameter then cancel bookings for programme points which are not
	 * included in the list of allowed programme point PKs. 
	 * 
	 * @param parameterList
	 * @param allowedProgrammePointPKs PKs of programme points for which we keep the bookings
	 * 
	 * @return ProgrammeBookingResult that contains the ProgrammeBookingVOs and possibly ProgrammeBookingInfoVOs.
	 * 
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult bookAndCancelOthers(Collection<ProgrammeBookingParameter> parameterList, List<Long> allowedProgrammePointPKs)
	throws ErrorMessageException;


	/**
	 * Books the event's required programme points for one participant.
	 * getRequiredProgrammePointVOs defines a programme point as required when a full access right
	 * includes it. The method returns void, so unlike book(...) it hands back no
	 * ProgrammeBookingResult. Callers that need the created bookings must query them afterwards.
	 * getInitialProgrammeBookingParameters prepares parameters for the same initial booking
	 * without performing it.
	 */
	void bookRequiredProgrammePoints(ParticipantVO participantVO, Long eventPK, boolean reduced) throws ErrorMessageException;


	/**
	 * Book participants on the wait list if capacity frees up.
	 *
	 * @param programmeBookingPKs PKs of the ProgrammeBookings in the Wait List
	 *
	 * @return ProgrammeBookingResult
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult bookWaitList(List<Long> programmeBookingPKs) throws ErrorMessageException;


	/**
	 *
	 * @param eventPK
	 * @param withoutWorkGroup
	 * @param sameRecipient
	 * @return
	 * @throws ErrorMessageException
	 */
	List<Exception> assignWorkGroupsByEvent(Long eventPK, boolean withoutWorkGroup, boolean sameRecipient) throws ErrorMessageException;


	/**
	 * Automatically assign participants to work groups for a given programme point. Assignment is implicitly Fixed.
	 *
	 * @param programmePointPK ProgrammePoint for which the assignment takes place
	 * @param withoutWorkGroup <code>true</code>: Programme Bookings with assigned work groups are ignored.
	 * @param sameRecipient    in workshops with several hours, try to assign participant of
	 *                         same recipient to the same work group
	 * @return
	 * @throws ErrorMessageException
	 */
	List<Exception> assignWorkGroups(Long programmePointPK, boolean withoutWorkGroup, boolean sameRecipient) throws ErrorMessageException;


	/**
	 * Try to assign participants to work groups for all given booking.
	 * @param programmeBookingPKs PK of programme bookings
	 * @param withoutWorkGroup
	 * @param sameRecipient
	 * @return
	 */
	List<Exception> assignWorkGroups(List<Long> programmeBookingPKs, boolean withoutWorkGroup, boolean sameRecipient) throws ErrorMessageException;


	/**
	 *
	 * @param programmeBookingPK Programme Booking for which to calculate work group assignment
	 * @throws ErrorMessageException
	 */
	void assignWorkGroup(Long programmeBookingPK) throws ErrorMessageException;


	/**
	 * Remove work groups for all programme bookings of matching event.
	 *
	 * @param eventPK   PK of the event
	 * @throws ErrorMessageException
	 */
	void removeWorkGroupAssociationByEvent(Long eventPK) throws ErrorMessageException;


	/**
	 * Remove work groups for all programme bookings of matching programme point.
	 * @param programmePointPK  PK of the programme point
	 * @throws ErrorMessageException
	 */
	void removeWorkGroupAssociationByProgrammePoint(Long programmePointPK) throws ErrorMessageException;


	/**
	 * Checks if the new proposed workgroup is ok for the programmeBooking
	 * @param programmeBookingPK
	 * @param i 
	 * @param workGroupPK of the proposed new workGroup
	 * @param eventPK Event of the booking
	 * @param programmePointPK of the booking 
	 * @throws ErrorMessageException, AuthorizationException
	 */
	void checkWorkGroup(Long programmeBookingPK, int i, Long workGroupPK, Long eventPK, Long programmePointPK)
	throws ErrorMessageException, AuthorizationException;

	/**
	 * Update a 'freie Buchung', which is a booking of a participant to a programme point 
	 * which is not offered by the programme's organizer.
	 *  
	 */
	void updateProgrammeBooking(Long programmeBookingPK, LanguageString description, Long invoiceRecipientPK, boolean allowRemittals, Long workGroupPK, Long benefitRecipientPK)
	throws AuthorizationException, InvalidValuesException, ErrorMessageException;

	/**
	 * Shorter overload of the 'freie Buchung' update above, for callers that pass no work group
	 * and no benefit recipient. The first four arguments have the same meaning and order in both
	 * overloads.
	 */
	void updateProgrammeBooking(Long programmeBookingPK, LanguageString description, Long invoiceRecipientPK, boolean allowRemittals)
	throws AuthorizationException, InvalidValuesException, ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//	InvoiceRecipient
	// ---------------------------------------------------------------------------------------

	/**
	 * 
	 * @param programmeBookingPK
	 * @param invoiceRecipientPKs
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	void updateInvoiceRecipients(Collection<Long> programmeBookingPK, Long invoiceRecipientPKs)
	throws AuthorizationException, ErrorMessageException;


	/**
	 * Assign the Invoice Recipient ID to the Programme Booking with the given PK.
	 * 
	 * @param programmeBookingPK
	 * @param invoiceRecipientPK
	 * @throws AuthorizationException
	 * @throws ErrorMessageException
	 */
	void updateInvoiceRecipient(Long programmeBookingPK, Long invoiceRecipientPK)
	throws AuthorizationException, ErrorMessageException;



	// ---------------------------------------------------------------------------------------
	//	BenefitRecipient
	// ---------------------------------------------------------------------------------------

	/**
	 * 
	 * @param programmeBookingPK
	 * @param benefitRecipientPKs
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	void updateBenefitRecipients(Collection<Long> programmeBookingPK, Long benefitRecipientPKs) 
	throws AuthorizationException, ErrorMessageException;


	/**
	 * 
	 * @param programmeBookingPK
	 * @param benefitRecipientPK
	 * @throws AuthorizationException
	 * @throws ErrorMessageException 
	 */
	void updateBenefitRecipient(Long programmeBookingPK, Long benefitRecipientPK)
	throws AuthorizationException, ErrorMessageException;

	/**
	 * Set the benefit recipients for a list of ProgrammeBookingPKs.
	 * 
	 * @param programmeBookingPKs  PKs of the ProgrammeBookings to change.
	 * @param benefitRecipientPKs  PKs of the new benefit recipients.
	 * @throws AuthorizationException
	 * @throws ErrorMessageException
	 */
	void updateBenefitRecipients(List<Long> programmeBookingPKs, List<Long> benefitRecipientPKs)
	throws AuthorizationException, ErrorMessageException;

	// ---------------------------------------------------------------------------------------
	//	Set Work Group Fix
	// ---------------------------------------------------------------------------------------

	/**
	 *
	 * @param eventPK
	 * @param workGroupFix
	 * @throws AuthorizationException
	 */
	void setWorkGroupFixByEvent(Long eventPK, boolean workGroupFix) throws AuthorizationException;


	/**
	 *
	 * @param programmePointPK
	 * @param workGroupFix
	 * @throws AuthorizationException
	 */
	void setWorkGroupFixByProgrammePoint(Long programmePointPK, boolean workGroupFix) throws AuthorizationException;


	// ---------------------------------------------------------------------------------------
	//	Cancel/Reactivate Programme Booking
	// ---------------------------------------------------------------------------------------


	ProgrammeBookingResult cancel(Long programmeBookingPK, Long cancelationTermPK) throws ErrorMessageException;


	/**
	 * Batch cancel that returns void and takes no cancelation term per booking. The Map overload
	 * accepts a term PK for each booking and returns a ProgrammeBookingResult. The single-PK
	 * overload also triggers the jBpm event process and returns a result. Callers that need terms
	 * chosen per booking, or need the outcome, must use those overloads.
	 */
	void cancel(Collection<Long> programmeBookingPKs) throws ErrorMessageException;


	/**
	 * Cancels the booking with the given ProgrammeBookingPK and triggers the jBpm event process.
	 * According to enabled jBpm event processes for cancellation events the cancelled programme
	 * booking may be replaced by a booking of another programme point.
	 * 
	 * @param programmeBookingPK
	 * @return
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult cancel(Long programmeBookingPK) throws ErrorMessageException;

	/**
	 * Cancel programme bookings of a registration. The apropriate terms to be used must be provided.
	 * As the substitution of cancelled bookings is mandatory when an earlier booking is to be reactivated,
	 * we cancel all bookings for which no term PK is provided automatically.
	 * 
	 * @param programmeBookingPKToCancelationTermPK
	 * @return
	 * @throws ErrorMessageException
	 */
	ProgrammeBookingResult cancel(Map<Long, Long> programmeBookingPKToCancelationTermPK) throws ErrorMessageException;

	// ---------------------------------------------------------------------------------------
	//	Wait List Positions
	// ---------------------------------------------------------------------------------------

	/**
	 * Update all wait list positions according to Creation Date
	 * @param programmePointPK
	 * @throws ErrorMessageException 
	 */
	void orderWaitPositions(Long programmePointPK) throws ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  Print Voucher
	// ---------------------------------------------------------------------------------------

	void updateVoucherPrint(Collection<Long> programmeBookingPKs) throws AuthorizationException;


	// ---------------------------------------------------------------------------------------
	//  ID Sorting
	// ---------------------------------------------------------------------------------------

	/**
	 * Update the wait list of the given programme point with the provided ProgrammeBookings.
	 * Be cautious when using this method because it may destroy the sorting of a wait list!
	 *   
	 * @param programmePointPK  The PK of the programme point
	 * @param programmeBookingPKs  The PK of the ProgrammeBookings to update 
	 * @throws AuthorizationException 
	 */
	void updateWaitList(Long programmePointPK, List<Long> programmeBookingPKs) throws AuthorizationException;


	// ---------------------------------------------------------------------------------------
	//  Query Methods used for Email and Letter 
	// ---------------------------------------------------------------------------------------

	List<ProgrammeBookingCVO> getProgrammeBookingCVOsForNotes(Long eventPK, ProgrammeBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	/**
	 * Notes query for an explicit set of bookings, used for email and letter. It is the
	 * counterpart of the event-wide overload above. settings limits which details are loaded for
	 * the generated texts.
	 */
	List<ProgrammeBookingCVO> getProgrammeBookingCVOsForNotes(Collection<Long> programmeBookingPKs, ProgrammeBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	/**
	 * Bookings that are either still active or were cancelled with a fee, for one event. In this
	 * method settings comes before eventPK, the reverse of getProgrammeBookingCVOsForNotes(Long,
	 * settings). Because the two parameters have different types, swapped arguments fail to
	 * compile.
	 */
	List<ProgrammeBookingCVO> getUncancelledOrCancelledWithFeeProgrammeBookingCVOs(ProgrammeBookingCVOSettings settings, Long eventPK)
	throws AuthorizationException, ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  Reporting
	// ---------------------------------------------------------------------------------------

	List<Map<String, Object>> getProgrammeBookingsPerDayReportData(List<Long> eventPKs)
	throws AuthorizationException, ErrorMessageException;


	// ---------------------------------------------------------------------------------------
	//  Purge Methods
	// ---------------------------------------------------------------------------------------

	public void resetProgrammeBookingPKsByEvent(Long eventPK) throws AuthorizationException;

	/**
	 * Single-booking counterpart of resetProgrammeBookingPKsByEvent in the purge section. Both
	 * methods declare only AuthorizationException.
	 */
	public void resetProgrammeBookingPK(Long programmeBookingPK) throws AuthorizationException;


	// ---------------------------------------------------------------------------------------
	// Methods that support the programme bookings panel of the portal 
	// ---------------------------------------------------------------------------------------

	/**
	 * Get a Map from ProgrammePointPK to booking count of (active plus optionally cancelled) 
	 * bookings for the provided list of ProgrammePointPKs.
	 * 
	 * @param programmePointPKs
	 * @param loadCancelledCount  Include also cancelled bookings
	 * @return
	 */
	Map<Long, Integer> getNumberOfBookingsByProgrammePointPKs(Collection<Long> programmePointPKs, boolean loadCancelledCount);


	// ---------------------------------------------------------------------------------------
	// Check Security for Booking
	// ---------------------------------------------------------------------------------------
	
	/**
	 * Check if user is allowed to modify bookings for these programme points. 
	 * 
	 * @param programmePointVOs
	 * @throws AuthorizationException  thrown for the first ProgrammePointVO in list for which user is not authorized to book  
	 */
	void checkSecurityForBooking(Collection<ProgrammePointVO> programmePointVOs) throws AuthorizationException;

	
}
