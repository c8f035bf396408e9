package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.OptionalHotelBookingVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;

/**
 * Manages hotel contingents together with their volumes, optional bookings and allowed room
 * definitions. create and update each have an overload that also takes these collections, and per
 * the javadocs the created or updated VO is read again from disc.
 * setRoomDefinitionsOfHotelContingent sets the selectable room definitions, while
 * addRoomDefinitionsToHotelContingent adds PKs to the existing list. move returns the contingents
 * of the event with their new sort orders. copyHotelContingent shifts the dates by
 * valueToAddInDays and returns the new PK.
 */
public interface IHotelContingentManager  {

    /**
	 * @return the hotelContingentVO with the given PK.
	 */
    HotelContingentVO getHotelContingentVO(Long hotelContingentPK) throws AuthorizationException;


	/**
	 * @return all hotelContingentVOs with given PKs.
	 */
    List<HotelContingentVO> getHotelContingentVOs(Collection<Long> hotelContingentPKs) throws AuthorizationException;


	/********************************************************************************************************************
	 *    Searches with SQLParameters
	 *******************************************************************************************************************/

	/**
	 * Return all HotelContingentVOs within the given search parameters.
	 * @param hotelContingentSearchParameterSet from where to process the SQLs
	 * @param maxResults maximum of records to select
	 * @return List of HotelContingentVOs which fit to the search parameters.
	 * @throws ErrorMessageException
	 */
    List<HotelContingentVO> searchHotelContingent(Collection<SQLParameter> hotelContingentSearchParameterSet, Integer maxResults) throws ErrorMessageException;


    /**
     * Search all hotel offerings with specific hotel PK with given date and person(room) count.
     *
     * @param hotelContingentSearchParams Set with SQL search parameters
     * @param maxResults maximum of records to select
     * @param hotelPK given HotelPK
     * @param i18nArrival latest possible arrival date the contingent offers
     * @param i18nDeparture earliest possible departure date the contingent offers
     * @param persons minimum person count the contingent offers
     * @return List of hotel contingent VOs
     * @throws ErrorMessageException
     */
    List<HotelContingentVO> searchContingentHotel(Collection<SQLParameter> hotelContingentSearchParams,
    											  Integer maxResults,
    											  Long hotelPK,
    											  I18NDate i18nArrival,
    											  I18NDate i18nDeparture,
    											  Integer persons) throws ErrorMessageException;


	/********************************************************************************************************************
	 *    Get CVO versions
	 *******************************************************************************************************************/

	/**
	 * @return hotelContingentCVO
	 * @see #getHotelContingentCVOs(Collection, HotelContingentCVOSettings)
	 */
    HotelContingentCVO getHotelContingentCVO(Long hotelContingentPK, HotelContingentCVOSettings settings)
		    throws AuthorizationException, ErrorMessageException;


	/**
	 * @return all hotelContingentCVOs with given PKs.
	 * @see #getHotelContingentCVO(Long, HotelContingentCVOSettings)
	 */
    List<HotelContingentCVO> getHotelContingentCVOs(Collection<Long> hotelContingentPKs,
	                                                HotelContingentCVOSettings settings)
		    throws AuthorizationException, ErrorMessageException;


    /**
     * enrich a list of hotelContingentCVOs
     *
     * @param hotelContingentVOs
     * @param settings
     * @return the CVO-List
     * @see #getHotelContingentCVOs(Collection, HotelContingentCVOSettings)
     */
    List<HotelContingentCVO> enrichHotelContingentCVOs(List<HotelContingentCVO> hotelContingentVOs, HotelContingentCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	/********************************************************************************************************************
	 *    Get VOs
	 *******************************************************************************************************************/

    List<HotelContingentVO> getHotelContingentVOsByHotel(Long hotelPK) throws AuthorizationException;


    /**
     * Reads the contingents of one event. The extra PK collection matches offeringPKs in
     * getHotelContingentCVOsByEvent.
     */
    List<HotelContingentVO> getHotelContingentVOsByEvent(Long eventPK, Collection<Long> hotelContingentPKs) throws AuthorizationException;


    /**
     * Narrower than both getHotelContingentVOsByHotel and getHotelContingentVOsByEvent, because it
     * needs a hotel and an event together.
     */
    List<HotelContingentVO> getHotelContingentVOsByHotelAndEvent(Long hotelPK, Long eventPK) throws AuthorizationException;


	/**
	 * @return hotel contingents of the given events
	 */
    List<HotelContingentVO> getHotelContingentVOsByEventPKs(Collection<Long> eventPKs);




	/********************************************************************************************************************
	 *    Get with CVO
	 *******************************************************************************************************************/

    List<HotelContingentCVO> getHotelContingentCVOsByEvent(Long eventPK, Collection<Long> offeringPKs, HotelContingentCVOSettings settings)
		    throws AuthorizationException, ErrorMessageException;


	/**
	 * @return cvos of offerings of given events
	 */
    List<HotelContingentCVO> getHotelContingentCVOsByEventPKs(Collection<Long> eventPKs,
	                                                          HotelContingentCVOSettings settings)
		    throws AuthorizationException, ErrorMessageException;


    /**
     * Filters the contingents of one hotel by HotelContingentType. The signature takes no eventPK.
     */
    List<HotelContingentCVO> getHotelContingentCVOsByType(Long hotelPK, HotelContingentType type,
	                                                      HotelContingentCVOSettings settings)
		    throws AuthorizationException, ErrorMessageException;


	/********************************************************************************************************************
	 *    Create
	 *******************************************************************************************************************/

	/**
	 * add new hotelContingentVO
	 * @return hotelContingentVO read again from disc.
	 */
    HotelContingentVO createHotelContingent(HotelContingentVO hotelContingentVO)
		    throws InvalidValuesException, AuthorizationException;


	/**
	 * add new hotelContingentVO with all connected collections
	 * @return hotelContingentVO read again from disc.
	 */
    HotelContingentVO createHotelContingent(
		    HotelContingentVO hotelContingentVO,
		    Collection<VolumeVO> volumeVOs,
		    Collection<OptionalHotelBookingVO> optionalBookingVOs,
		    Collection<Long> allowedRoomDefinitionPKs)
		    throws ErrorMessageException, AuthorizationException;



	/********************************************************************************************************************
	 *    Update
	 *******************************************************************************************************************/

	/**
	 * update a single hotelContingentVO
	 * @return hotelContingentVO read again from disc
	 */
    HotelContingentVO updateHotelContingent(HotelContingentVO changedHotelContingentVO)
		    throws InvalidValuesException, AuthorizationException;


	/**
	 * update a single hotelContingentVO with all VOs of the connected collections.
	 * @return hotelContingentVO read again from disc
	 */
    HotelContingentVO updateHotelContingent(
		    HotelContingentVO hotelContingentVO,
		    Collection<VolumeVO> volumeVOs,
		    Collection<OptionalHotelBookingVO> optionalBookingVOs,
		    Collection<Long> allowedRoomDefinitionPKs)
		    throws ErrorMessageException, AuthorizationException;


	/********************************************************************************************************************
	 *    Delete
	 *******************************************************************************************************************/

    /**
	 * Delete a hotelContingent from disc.
	 */
    void deleteHotelContingent(Long hotelContingentPK)
		    throws InvalidValuesException, AuthorizationException;



	/********************************************************************************************************************
	 *    Volume CRUD
	 *******************************************************************************************************************/

	
	/**
	 * get single volumeVO identified by given volumePK from disc
	 */
    VolumeVO getVolumeVO(Long volumePK) throws AuthorizationException;


	/**
	 * add new Volume.
	 * @return volumeVO read again from disc
	 */
    VolumeVO createVolume(VolumeVO volumeVO) throws ErrorMessageException, AuthorizationException;


	/**
	 * update single volume.
	 * @param changedVolume -- VolumeVO contains the changed values.
	 */
    VolumeVO updateVolume(VolumeVO changedVolume) throws ErrorMessageException, AuthorizationException;


	/********************************************************************************************************************
	 *    Move a hotel contingent
	 *******************************************************************************************************************/
	
	/**
	 * Moves a {@link HotelContingentVO} in relation to other {@link HotelContingentVO}s of an event.
	 *
	 * @return A List of {@link HotelContingentVO}s with new sort orders.
	 *
	 * @throws ErrorMessageException
	 */
    List<HotelContingentVO> move(Long hotelContingentPK, OrderPosition position, Long targetHotelContingentPK) throws ErrorMessageException;

	/**
	 * delete the volume.
	 * @param volumePK
	 * @throws ErrorMessageException
	 */
    void deleteVolume(Long volumePK) throws ErrorMessageException;




	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *    Helper
	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    /**
	 * Get Days.
	 *
	 * @param hotelContingentPK
	 * @return arrival and departure days of the hotel contingent.
	 */
    I18NDate[] getArrivalAndDeparture(Long hotelContingentPK);

	/**
	 * Copies hotel contingent to the given event, shifting its dates by the given number of days.
	 * @param hotelContingentPK
	 * @param eventPK
	 * @param valueToAddInDays
	 * @param copyVolume
	 * @param copyOptionalBooking
	 * @return PK of the created hotel contingent.
	 */
    Long copyHotelContingent(Long hotelContingentPK, Long eventPK, Integer valueToAddInDays, boolean copyVolume, boolean copyOptionalBooking) throws ErrorMessageException;

    /**
     * Returns the history entries of one contingent as plain HotelContingentVOs.
     */
    List<HotelContingentVO> getHotelContingentHistoryVOs(Long hotelContingentPK) throws AuthorizationException;

    /**
     * Returns the history entries of one volume as plain VolumeVOs.
     */
    List<VolumeVO> getVolumeHistoryVOs(Long volumePK) throws AuthorizationException;

	/**
	 * set selectable RoomDefinitions to given hotel contingent.
	 *
	 */
    void setRoomDefinitionsOfHotelContingent(Long hotelContingentPK,
                                             Collection<Long> selectedRoomDefinitionPKs)
		    throws InvalidValuesException, AuthorizationException;
    

	/**
	 * Add a list of roomDefinitionPKs to the list of roomDefinitions of a given hotel contingent.
	 */
    void addRoomDefinitionsToHotelContingent(Long hotelContingentPK,
                                             Collection<Long> roomDefinitionPKs)
		    throws InvalidValuesException, AuthorizationException;
    


}
