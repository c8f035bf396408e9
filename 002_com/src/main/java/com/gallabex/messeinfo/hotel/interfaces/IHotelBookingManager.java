package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.ArrivalInfo;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelBookingChangeFlags;
import com.gallabex.messeinfo.hotel.data.HotelBookingParameter;
import com.gallabex.messeinfo.hotel.data.HotelBookingPaymentCondition;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.OptionalHotelBookingVO;
import com.gallabex.messeinfo.hotel.data.SmokerType;
import com.gallabex.messeinfo.hotel.report.groupedRoomStat.BookingCount;
import com.gallabex.messeinfo.hotel.report.groupedRoomStat.BookingCountGroup;
import com.gallabex.messeinfo.hotel.report.roomCredit.RoomCreditData;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Books, cancels and changes hotel bookings, and reads them as VOs or CVOs. Most single-item
 * methods have a bulk overload. book returns one PK for each HotelBookingParameter. cancel comes
 * for one PK, for a collection of PKs, or for a map from booking PK to HotelCancelationTerm PK
 * when each booking needs its own term. cancel(Long) and cancel(Collection) take no term PK,
 * unlike cancel(Long, Long). CVO reads take HotelBookingCVOSettings, and enrichHotelBookingCVOs
 * applies such settings to a list of CVOs the caller already holds. calculateHotelBookingAmount
 * needs a CalculateHotelBookingPriceContext together with the price per night, and it returns the
 * booking. The reset methods work on an eventPK or a personPK, never on a booking PK.
 */
public interface IHotelBookingManager {

	/*************************************************************************************************
	 *   OptionalHotelBookingVO                                                                      *
	 *************************************************************************************************/
	
	/**
	 * Get single optionalHotelBookingVO from disc.
	 */
	OptionalHotelBookingVO getOptionalHotelBookingVO(Long optionalHotelBookingPK) throws AuthorizationException;

	/**
	 * create optionalHotelBookingVO
	 * @return newly created optionalHotelBookingVO reread from disc.
	 */
	OptionalHotelBookingVO createOptionalHotelBooking(OptionalHotelBookingVO optionalHotelBookingVO) throws  ErrorMessageException, AuthorizationException;

	/**
	 * update optionalHotelBookingVO
	 * @return updated optionalHotelBookingVO reread from disc.
	 */
	OptionalHotelBookingVO updateOptionalHotelBooking(OptionalHotelBookingVO optionalHotelBookingVO)
		    throws ErrorMessageException, AuthorizationException;

	/**
	 * delete optional Booking Vo
	 */
	void deleteOptionalHotelBooking(Long optionalHotelBookingPK) throws ErrorMessageException;


	/**
	 * get single hotelBookingVO reread from disc.
	 */
	HotelBookingVO getHotelBookingVO(Long hotelBookingPK) throws AuthorizationException;

	/**
	 * get single hotelBookingVO from disc with or without connected dependent VOs.
	 *
	 * @param hotelBookingPK
	 * @param withDependencies whether connected dependent VOs are loaded
	 * @return the hotelBookingVO
	 * @throws AuthorizationException
	 */
	HotelBookingVO getHotelBookingVO(Long hotelBookingPK, boolean withDependencies) throws AuthorizationException;

	/**
	 * @return a list of hotelBookingVOs to the given hotelBookingPKs
	 */
	List<HotelBookingVO> getHotelBookingVOs(Collection<Long> hotelBookingPKs) throws AuthorizationException;



	/**
	 * @return a hotelBookingCVO to a given hotelBookingPK
	 */
	HotelBookingCVO getHotelBookingCVO(Long hotelBookingPK, HotelBookingCVOSettings settings)
	        throws AuthorizationException, ErrorMessageException;

	/**
	 * @see #getHotelBookingCVO(Long, HotelBookingCVOSettings)
	 */
	List<HotelBookingCVO> getHotelBookingCVOs(Collection<Long> hotelBookingPKs, HotelBookingCVOSettings settings)
	        throws AuthorizationException, ErrorMessageException;


	/**
	 * @return a list of hotelBookingVOs to the given recipientPK
	 */
	List<HotelBookingVO> getHotelBookingVOsByRecipientPK(Long recipientPK) throws AuthorizationException;

    /**
     * Gets a list containing all hotelBookings to the given recipient PKs
     */
    List<HotelBookingVO> getHotelBookingVOsByRecipientPKs(Collection<Long> recipientPKs) throws AuthorizationException;

    /**
     * Gets a list containing all hotelBookings where the given recipient is assigned as benefit recipient
     */
    List<HotelBookingVO> getHotelBookingVOsByBenefitRecipientPK(Long benefitRecipientPK) throws AuthorizationException;

	/**
	 * For a given benefitRecipient get all hotelBookingCVOs.
	 */
	List<HotelBookingCVO> getHotelBookingCVOsByBenefitRecipient(Long benefitRecipientPK, HotelBookingCVOSettings settings)
	        throws AuthorizationException, ErrorMessageException;

	/**
	 * For a given recipient get all connected hotelBookingCVOs.
	 */
	List<HotelBookingCVO> getHotelBookingCVOsByRecipient(Long recipientPK, HotelBookingCVOSettings settings)
	        throws AuthorizationException, ErrorMessageException;


	/**
	 * @return CVOs for Bookings with the given parameters.
	 */
	List<HotelBookingCVO> getHotelBookingCVOs(HotelBookingCVOSettings settings, Long eventPK, Long hotelPK, boolean isSortedByArrivalFromDate, Date from, boolean isSortedByArrivalTillDate, Date till)
	        throws AuthorizationException, ErrorMessageException;

	/**
	 * @return CVOs for Bookings with the given parameters.
	 */
	List<HotelBookingCVO> getHotelBookingCVOs(HotelBookingCVOSettings settings, Long eventPK, Long hotelPK, boolean isSortedByArrivalFromDate, Date from, boolean isSortedByArrivalTillDate, Date till, List<Long> recipientPKList, List<Long> benefitRecipientPKList, Long invoiceRecipientPK)
	        throws AuthorizationException, ErrorMessageException;

	/**
	 * @return all hotelBookingCVOs of the event which are not cancelled or cancelled with fee
	 */
	List<HotelBookingCVO> getUncancelledOrCancelledWithFeeHotelBookingCVOs(HotelBookingCVOSettings settings, Long eventPK) throws AuthorizationException, ErrorMessageException;


	/**
	 * enrich a list of hotelBookingCVOs
	 * @see #getHotelBookingCVOs(Collection, HotelBookingCVOSettings)
	 */
	List<HotelBookingCVO> enrichHotelBookingCVOs(List<HotelBookingCVO> cvoList, HotelBookingCVOSettings settings) throws AuthorizationException, ErrorMessageException;



	/*************************************************************************************************
	 *   Book Hotels                                                                                 *
	 *************************************************************************************************/
	
	/**
	 * create and book a single room
	 *
	 * @param hotelBookingParam VO containing all info of the booking to be made
	 * @return the PK of the created hotel booking
	 */
	Long book(HotelBookingParameter hotelBookingParam) throws ErrorMessageException;


	/**
	 * book several rooms
	 *
     * @return the PKs of the created hotel bookings
	 */
	List<Long> book(Collection<HotelBookingParameter> hotelBookingParams) throws ErrorMessageException;

	
	/**
	 * Cancel booking with given hotelBookingPK.
	 */
	void cancel(Long hotelBookingPK, Long hotelCancelationTermPK) throws ErrorMessageException ;

	/**
	 * @see #cancel(Long, Long)
	 */
	void cancel(Long hotelBookingPK) throws ErrorMessageException;

	/**
	 * @see #cancel(Long, Long)
	 */
	void cancel(Collection<Long> hotelBookingPKs) throws ErrorMessageException;
	
	/**
	 * Cancel the hotelBookings.
	 * @param cancelationTermPKsByBookingPK: Association between HotelBooking-PK and HotelCancelationTerm-PK
	 * @see #cancel(Long, Long)
	 */
	void cancel(Map<Long, Long> cancelationTermPKsByBookingPK) throws ErrorMessageException;




	/*************************************************************************************************
	 *   Update of hotelBookings                                                                     *
	 *************************************************************************************************/
	

	/**
	 * Update the benefit recipients of a single hotelBooking.
	 * @see #updateBenefitRecipients(List, List)
	 */
	void updateBenefitRecipients(Long hotelBookingPK, List<Long> recipientPKList) throws AuthorizationException, ErrorMessageException;

	/**
	 * Update the benefit recipients of several hotelBookings.
	 */
	void updateBenefitRecipients(List<Long> hotelBookingPKList, List<Long> recipientPKList) throws ErrorMessageException, AuthorizationException;
	
	/**
	 * set the payer for this booking.
	 * @see #updateInvoiceRecipients(Collection, Long)
	 */
	void updateInvoiceRecipient(Long hotelBookingPK, Long invoiceRecipientPK) throws ErrorMessageException, AuthorizationException;

	/**
	 * change the payer in hotelBookings.
	 * @param hotelBookingPKList -- the hotelBookings to be changed
	 * @param invoiceRecipientPK -- Payer to be entered;
	 */
	void updateInvoiceRecipients(Collection<Long> hotelBookingPKList, Long invoiceRecipientPK) throws ErrorMessageException, AuthorizationException ;



	/**
	 * Change a single hotelBooking.
	 */
	void updateHotelBooking(Long hotelBookingPK, Long newHotelContingentPK, HotelBookingPaymentCondition paymentCondition, BigDecimal price, I18NDate arrivalDate, I18NDate departureDate, String remark, String invoiceRemark, String internalRemark, ArrivalInfo arrivalInfo, String arrivalNote, SmokerType smoker, boolean keinTransferwunsch, LanguageString requestedRoomDescription) throws ErrorMessageException;
	
	/**
	 * Takes the same parameters as the preceding updateHotelBooking plus invoiceRecipientPK and
	 * benefitRecipientPKList. This way payer and benefit recipients change in the same call, not
	 * through separate calls to updateInvoiceRecipient and updateBenefitRecipients.
	 */
	void updateHotelBooking(Long hotelBookingPK, Long newHotelContingentPK, HotelBookingPaymentCondition paymentCondition, BigDecimal price, I18NDate arrivalDate, I18NDate departureDate, String remark, String invoiceRemark, String internalRemark, ArrivalInfo arrivalInfo, String arrivalNote, SmokerType smoker, boolean keinTransferwunsch, LanguageString requestedRoomDescription, Long invoiceRecipientPK, List<Long> benefitRecipientPKList) throws ErrorMessageException;

	/**
	 * Change a single hotelBooking.
	 *
	 * @param changeFlags A list of Flags which are used to build the invoice text.
	 * @param hotelBookingVO Old VO, id will be used to get the booking object from the database.
	 * @param hotelBookingVOs Changed copies of the old booking VO.
	 */
	void updateHotelBooking(HotelBookingChangeFlags changeFlags, HotelBookingVO hotelBookingVO, List<HotelBookingVO> hotelBookingVOs, BigDecimal price) throws ErrorMessageException;

	
	
	/*************************************************************************************************
	 *    Get CVOs
	 *************************************************************************************************/
	
	/**
	 * get HotelBookingCVOs for creating of hotel accommodation notifications.
	 */
	List<HotelBookingCVO> getHotelBookingCVOsForNotes(Long eventPK, HotelBookingCVOSettings hotelBookingCVOSettings) throws AuthorizationException, ErrorMessageException;

	/**
	 * get HotelBookingCVOs for creating of hotel accommodation notifications.
	 */
	List<HotelBookingCVO> getHotelBookingCVOsForNotes(Collection<Long> hotelBookingPKs, HotelBookingCVOSettings hotelBookingCVOSettings) throws AuthorizationException, ErrorMessageException;



	
	/*************************************************************************************************
	 *   Calculate HotelBooking-Amount                                                               *
	 *************************************************************************************************/
	
	/**
	 * Calculates the total amount for a hotelBookingVO with given price per night.
	 * 
	 * @param context determines how the booking is handled
	 * @param hotelBookingVO the booking to calculate
	 * @param pricePerNight Price to be used for calculation
	 * @return the hotelBookingVO
	 * @throws InvalidValuesException
	 */
	HotelBookingVO calculateHotelBookingAmount(CalculateHotelBookingPriceContext context, HotelBookingVO hotelBookingVO, BigDecimal pricePerNight) throws InvalidValuesException;


	/*************************************************************************************************
	 *   Reset BookingPKs                                                                            *
	 *************************************************************************************************/
	/**
	 * Set new BookingPKs for the hotel bookings of the given event.
	 * @param eventPK
	 * @throws AuthorizationException
	 */
	void resetHotelBookingPKsByEvent(Long eventPK) throws AuthorizationException;

	/**
	 * Set new BookingPK for this PersonPK.
	 */
	void resetHotelBookingPK(Long personPK) throws AuthorizationException;




	/*************************************************************************************************
	 *  Reports                                                                                      *
	 *************************************************************************************************/

	/**
	 *  Gets a list of {@link BookingCount}s, calculated based on the {@link BookingCountGroup} and an event.
	 */
	List<BookingCount> getHotelBookingCounts(BookingCountGroup group, Long eventPK) throws ErrorMessageException;
	
	/**
	 * Gets a list of {@link BookingCount}s, calculated based on the {@link BookingCountGroup} and a time range.
	 * {@link BookingCount}s will be calculated of {@link HotelContingentVO}s belonging to events that have at least one booking in the time range.
	 */
	List<BookingCount> getHotelBookingCountsForEventsWithBookingsWithin(BookingCountGroup group, I18NDate from, I18NDate to)
			throws ErrorMessageException;
	
	/**
	 * Gets a list of {@link BookingCount}s, calculated based on the {@link BookingCountGroup} and a time range.
	 */
	List<BookingCount> getHotelBookingCountsWithin(BookingCountGroup group, I18NDate from, I18NDate to)
			throws ErrorMessageException;
	

	/**
	 * Credit Memo for Rooms
	 * Gets a list of {@link RoomCreditData}s of an event.
	 */
	List<RoomCreditData> getRoomCreditDataByEvent(Long eventPK) throws ErrorMessageException;

	/**
	 * Credit Memo for Rooms
	 * Gets a list of {@link RoomCreditData}s in a time range.
	 */
	List<RoomCreditData> getRoomCreditDataByTimePeriod(Date from, Date to) throws ErrorMessageException;


	/*************************************************************************************************
	 *   Helper                                                                                      *
	 *************************************************************************************************/

	void checkSecurityForBooking(Collection<HotelContingentVO> hotelContingentVOCollection) throws AuthorizationException;


}
