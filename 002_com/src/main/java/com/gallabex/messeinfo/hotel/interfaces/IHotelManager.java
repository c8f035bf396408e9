package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.contact.interfaces.IAbstractPersonManager;
import com.gallabex.messeinfo.exception.DirtyWriteException;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.Photo;
import de.brirotra.common.PhotoSettings;

import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * Manages hotels and extends IAbstractPersonManager, so callers also reach the methods of that
 * contract through it. Reads come as VO and CVO variants. The CVO variants take HotelCVOSettings
 * and also declare ErrorMessageException. Deletion exists both as deleteHotel and as purge methods
 * that take a deletePhotos flag.
 */
public interface IHotelManager extends IAbstractPersonManager {

	/*************************************************************************************************
	 *   Get hotels from database                                                                    *
	 *************************************************************************************************/

	/**
	 * get HotelVO by the given PrimaryKey.
	 * @param hotelPK
	 * @throws AuthorizationException
	 */
    HotelVO getHotelVO(Long hotelPK) throws AuthorizationException;

    /**
	 * @return List of HotelVOs for the given primary keys.
	 */
    List<HotelVO> getHotelVOs(Collection<Long> hotelPKs) throws AuthorizationException;

	/**
	 * get HotelVOs for the given countryPK and/or for the given city.
	 *
	 * @param city
	 * @param countryPK
	 * @throws AuthorizationException
	 */
    List<HotelVO> getHotelVOs(String city, String countryPK) throws AuthorizationException;

    /**
     * Combined filter over PKs, cities and countries. Only this overload and its CVO counterpart
     * take includeInactive, so the other getHotelVOs overloads offer no such switch.
     */
    List<HotelVO> getHotelVOs(Collection<Long> hotelPKs, Collection<String> cities, Collection<String> countryPKs, boolean includeInactive) throws AuthorizationException;

	/*************************************************************************************************
	 *   Get CVOs                                                                                    *
	 *************************************************************************************************/
	
	/**
	 * @return HotelCVO for given HotelPK and given settings
	 */
    HotelCVO getHotelCVO(Long hotelPK, HotelCVOSettings settings) throws AuthorizationException, ErrorMessageException;

    /**
	 * @return List of HotelCVOs for given PKs and with given settings.
	 */
    List<HotelCVO> getHotelCVOs(Collection<Long> hotelPKs, HotelCVOSettings settings) throws AuthorizationException, ErrorMessageException;

	/**
	 * get List of HotelCVOs for given countryPK and/or for given city
	 */
    List<HotelCVO> getHotelCVOs(String city, String countryPK, HotelCVOSettings settings) throws AuthorizationException, ErrorMessageException;

    /**
     * CVO counterpart of the combined getHotelVOs filter. Here settings comes first, unlike the
     * other getHotelCVOs overloads.
     */
    List<HotelCVO> getHotelCVOs(HotelCVOSettings settings, Collection<Long> hotelPKs, Collection<String> cities, Collection<String> countryPKs, boolean includeInactive) throws AuthorizationException, ErrorMessageException;


	/*************************************************************************************************
	 *   Photos                                                                                      *
	 *************************************************************************************************/

    /**
	 * read photos belonging to a hotel PK
	 */
    List<Photo> readPhotos(Long hotelPK, PhotoSettings settings) throws ErrorMessageException;

    /**
     * Returns only URLs, without the Photo objects that readPhotos builds, and takes no
     * PhotoSettings.
     */
    List<URL> readPhotoUrls(Long hotelPK) throws ErrorMessageException;

	/**
	 * Delete the photos of a hotel.
	 *
	 * @param hotelPK
	 * @throws ErrorMessageException
	 */
    void deletePhotos(Long hotelPK) throws ErrorMessageException;



	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *   Get hotel cities and countries
    
    /**
	 * Get all hotel cities of the given countryPK.
	 *
	 * @param countryPK
	 * @throws AuthorizationException
	 */
    List<String> getHotelCities(String countryPK) throws AuthorizationException;
    
    /**
	 * Get all countries of hotels.
	 *
	 * @throws AuthorizationException
	 */
    List<String> getHotelCountryPKs() throws AuthorizationException;


	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *   Helper

	/**
	 * enrich a list of hotelCVOs
	 * @see #getHotelCVOs(Collection, HotelCVOSettings)
	 */
    List<HotelCVO> enrichHotelCVOs(List<HotelCVO> hotelCVOs, HotelCVOSettings settings) throws AuthorizationException, ErrorMessageException;


	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *    Create

	/**
	 * add the given hotel VO.
	 * @return the created hotelVO.
	 */
    HotelVO createHotel(HotelVO hotelVO) throws InvalidValuesException, AuthorizationException;

	/**
	 * The given hotelVO will be updated identified via its PK.
	 * @return the updated hotelVO.
	 */
    HotelVO updateHotel(HotelVO hotelVO) throws InvalidValuesException, DirtyWriteException, AuthorizationException;

	// * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	// *    Delete

	/**
	 * delete the HotelVO with the given PK.
	 */
    void deleteHotel(Long hotelPK)
            throws AuthorizationException;

    /**
     * Takes no hotel PK and declares no exceptions, unlike deleteHotel. deletePhotos is passed
     * with each call.
     */
    void purgeHotels(boolean deletePhotos);

    /**
     * Has the same parameters as purgeHotel, and the name marks it as the variant that runs in a
     * new transaction.
     */
    void purgeHotelWithNewTransaction(Long hotelPK, boolean deletePhotos);

    void purgeHotel(Long hotelPK, boolean deletePhotos);

	/********************************************************************************************************************
	 *    Search for hotel with SQLParameters
	 *******************************************************************************************************************/

	/**
	 * Return all HotelVOs within the given search parameters.
	 * @param hotelSearchParameterSet from where to process the SQLs
	 * @param maxResults
	 * @return List of HotelVOs which fit to the search parameters.
	 * @throws ErrorMessageException
	 */
    List<HotelVO> searchHotel(Collection<SQLParameter> hotelSearchParameterSet, Integer maxResults)
		    throws ErrorMessageException;

    /**
     * Search hotels for the given parameters
     *
     * @param hotelSearchParameterSet from where to process the SQLs
     * @param maxResults maximum of records to select
     * @param eventPK Primary Key of event or null
     * @param from arrival date to search
     * @param to departure date to search
     * @param numberOfPersons if to be searched.
     * @return List of HotelVOs which fit to the parameters.
     * @throws ErrorMessageException
     */
    List<HotelVO> searchHotel(Collection<SQLParameter> hotelSearchParameterSet,
							  Integer maxResults,
							  Long eventPK,
							  I18NDate from, I18NDate to,
							  Integer numberOfPersons) throws ErrorMessageException;

}
