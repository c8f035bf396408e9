package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.CreateHotelCancelationTermResult;
import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Manages the HotelCancelationTermVOs of hotel contingents. The methods named ByHotelOfferingPK
 * take hotel contingent PKs. The three bulk create methods share one parameter pattern at three
 * scopes: the event, a hotel within an event, and a single contingent. Each takes an interval
 * (startDate, endDate, onMinDate), a fractionalRate, a fixedPrice and trySubstitution. Each
 * returns a CreateHotelCancelationTermResult that lists the terms created or updated.
 */
public interface IHotelCancelationTermManager {

	/**
	 * Shared error code for the overlapping-interval case. The implementation and its callers must
	 * use this same constant so that the codes match exactly.
	 */
	String ERROR_CODE_NO_CREATION_BECAUSE_OVERLAPPING_INTERVALS = "NoCreationBecauseOverlappingIntervals";

	/**
	 * Read out a single {@link HotelCancelationTermVO} with given hotelCancelationTermPK from database
	 */
    HotelCancelationTermVO getHotelCancelationTermVO(Long hotelCancelationTermPK) throws AuthorizationException;

	/*
	 * Read out {@link HotelCancelationTermVO}s with given hotelCancelationTermPKs from database
	 */
    List<HotelCancelationTermVO> getHotelCancelationTermVOs(Collection<Long> hotelCancelationTermPKs) throws AuthorizationException;


	/**
	 * Read out a list of {@link HotelCancelationTermVO}s with given HotelContingentPK from database
	 */
    List<HotelCancelationTermVO> getHotelCancelationTermVOsByHotelOfferingPK(Long hotelContingentPK, Date date)
		    throws AuthorizationException;


	/**
	 * get {@link HotelCancelationTermVO} valid for the given hotelContingent for current date.
	 */
    HotelCancelationTermVO getCurrentHotelCancelationTermVO(Long hotelContingentPK) throws AuthorizationException;


    /**
     * Bulk variant keyed by hotel contingent PK. Unlike
     * getHotelCancelationTermVOsByHotelOfferingPK, it takes no Date argument.
     */
    Map<Long, List<HotelCancelationTermVO>> getHotelCancelationTermVOsByHotelOfferingPKs(
		    Collection<Long> hotelContingentsPKs)
		    throws AuthorizationException;

	/**
	 * Creates a single {@link HotelCancelationTermVO}.
	 *
	 * @return The created {@link HotelCancelationTermVO}
	 *
	 * @throws AuthorizationException
	 */
    HotelCancelationTermVO createHotelCancelationTerm(HotelCancelationTermVO hotelCancelationTermVO)
		    throws InvalidValuesException, AuthorizationException;


	/**
	 * Creates hotelCancelationTerms for an event.
	 *
	 * @return A CreateHotelCancelationTermResult containing a list of all hotelCancelationTermVOs that were created or updated
	 * @throws AuthorizationException
	 * @throws InvalidValuesException
	 */
    CreateHotelCancelationTermResult createHotelCancelationTermsByEvent(
		    Long eventPK, // event
		    Date startDate, Date endDate, boolean onMinDate, // interval
		    BigDecimal fractionalRate,
		    PriceVO fixedPrice,
		    boolean trySubstitution)
		    throws AuthorizationException, InvalidValuesException, ErrorMessageException;


	/**
	 * see comment of createHotelCancelationTermsByEvent.
	 * @param hotelPK
	 * @param eventPK
	 * @param startDate
	 * @param endDate
	 * @param onMinDate
	 * @param fractionalRate
	 * @param fixedPrice
	 * @param trySubstitution
	 * @return
	 * @throws AuthorizationException
	 * @throws InvalidValuesException
	 */
    CreateHotelCancelationTermResult createHotelCancelationTermsByHotelAndEvent(
		    Long hotelPK, Long eventPK, // hotel offerings
		    Date startDate, Date endDate, boolean onMinDate, // interval
		    BigDecimal fractionalRate,
		    PriceVO fixedPrice,
		    boolean trySubstitution)
		    throws AuthorizationException, InvalidValuesException, ErrorMessageException;


	/**
	 * see comment of createHotelCancelationTermsByEvent
	 * @param hotelContingentPK
	 * @param startDate
	 * @param endDate
	 * @param onMinDate
	 * @param fractionalRate
	 * @param fixedPrice
	 * @param trySubstitution
	 * @return
	 * @throws AuthorizationException
	 * @throws InvalidValuesException
	 */
    CreateHotelCancelationTermResult createHotelCancelationTermsByContingent(
		    Long hotelContingentPK, // hotel offering
		    Date startDate, Date endDate, boolean onMinDate, // interval
		    BigDecimal fractionalRate,
		    PriceVO fixedPrice,
		    boolean trySubstitution)
		    throws AuthorizationException, InvalidValuesException, ErrorMessageException;


	/**
	 * Copies hotel cancelation term to the given hotel contingent, shifting its dates by the given number of days.
	 *
	 * @param hotelCancelationTermPK
	 * @param hotelContingentPK
	 * @param daysToAdd
	 * @return created HotelCancelationTerm VO.
	 * @throws ErrorMessageException
	 */
	HotelCancelationTermVO copyHotelCancelationTerm(Long hotelCancelationTermPK, Long hotelContingentPK, Integer daysToAdd) throws ErrorMessageException;





	/**
	 * update the hotelCancelationTermVO
	 * @return the updated hotelCancelationTermVO
	 */
    HotelCancelationTermVO updateHotelCancelationTerm(HotelCancelationTermVO hotelCancelationTermVO)
		    throws InvalidValuesException, AuthorizationException;


	/**
	 * delete the given hotelCancelationTerm from disc.
	 */
    void deleteHotelCancelationTerm(Long hotelCancelationTermPK) throws AuthorizationException;



}
