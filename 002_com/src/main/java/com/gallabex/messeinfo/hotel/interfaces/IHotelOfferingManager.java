package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelOfferingParameter;
import com.gallabex.messeinfo.hotel.HotelOfferingSearchResult;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Service contract for hotel offerings. Offerings are read as plain VOs or as CVOs whose extra
 * content is chosen by HotelOfferingCVOSettings. It also covers search, persistence and copying.
 */
public interface IHotelOfferingManager {
	
	HotelOfferingVO getHotelOfferingVO(Long hotelOfferingPK) throws AuthorizationException;

	/**
	 * Bulk form of getHotelOfferingVO, taking a whole collection of primary keys in one call.
	 */
	List<HotelOfferingVO> getHotelOfferingVOs(Collection<Long> hotelOfferingPKs) throws AuthorizationException;
	
	/**
	 * Liefert grobgranular nur diejenigen Angebote für ein Contingent, die nicht als gelöscht markiert sind,
	 * d.h. bei denen deleteTime einen ungültigen Wert hat.
	 * Allerdings kann ein Angebot nun noch so eingeschränkt sein,
	 * dass tatsächlich z.Zt. kein Zimmer der durch das Angebot angeforderten Kategorie mehr gebucht werden kann,
	 * weil entweder
	 * - a) kein Zimmer der angeforderten Kategorie mehr frei ist oder
	 * - b) die Anzahl der bereits gebuchten Zimmer der angeforderten Kategorie bereits so groß ist,
	 *      oder alternativ die Anzahl der Zimmer der angeforderten Kategorie so niedrig ist,
	 *      dass mit diesem Angebot (0 + 1) > numAvailable bzw. (numBooked + 1) > quota ist.
	 */
	List<HotelOfferingVO> getHotelOfferingVOsByContingentPK(Long contingentPK) throws AuthorizationException;
	
	/**
	 * (see getHotelOfferingVOsByContingentPK)
	 **/
	List<HotelOfferingVO> getHotelOfferingVOsByContingentPKs(Collection<Long> contingentPKs);

	
/* CVO */

	List<HotelOfferingCVO> getHotelOfferingCVOs(Collection<Long> hotelOfferingPKs, HotelOfferingCVOSettings settings) 
			throws AuthorizationException, ErrorMessageException;

	/**
	 * CVO form of getHotelOfferingVOsByContingentPK, filled according to settings.
	 */
	List<HotelOfferingCVO> getHotelOfferingCVOsByContingentPK(Long contingentPK, HotelOfferingCVOSettings settings) 
			throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Multi-contingent form of the method above. It takes a List, while the VO variant accepts any
	 * Collection.
	 */
	List<HotelOfferingCVO> getHotelOfferingCVOsByContingentPKs(List<Long> contingentPKs, HotelOfferingCVOSettings settings) 
			throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Single-offering CVO lookup. Unlike getHotelOfferingVO, it also declares
	 * ErrorMessageException.
	 */
	HotelOfferingCVO getHotelOfferingCVO(Long hotelOfferingPK, HotelOfferingCVOSettings settings) 
			throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Looks for {@link HotelOffering}s, {@link HotelOfferingVO HotelOfferingVOs} respectively,
	 * that match the given {@link HotelOfferingParameter}
	 * 
	 * @param parameter
	 * @return List of {@link HotelOfferingVO HotelOfferingVOs}
	 * @throws ErrorMessageException 
	 */
	List<HotelOfferingVO> getHotelOfferingVOs(HotelOfferingParameter parameter) throws ErrorMessageException;

	
	/**
	 * Looks for {@link HotelOffering}s, {@link HotelOfferingCVO HotelOfferingCVOs} respectively,
	 * that match the given {@link HotelOfferingParameter}
	 * 
	 * @param parameter
	 * @return List of {@link HotelOfferingCVO HotelOfferingCVOs}
	 * @throws ErrorMessageException 
	 */
	List<HotelOfferingCVO> getHotelOfferingCVOs(HotelOfferingParameter parameter, HotelOfferingCVOSettings settings) 
			throws ErrorMessageException;
	
	/**
	 * Search by the same HotelOfferingParameter as getHotelOfferingVOs, returning a
	 * HotelOfferingSearchResult instead of a list. Like the other parameter searches, it declares
	 * no AuthorizationException.
	 */
	HotelOfferingSearchResult getHotelOfferingSearchResult(HotelOfferingParameter parameter) throws ErrorMessageException;
	
	/**
	 * Returns the offering categories of one event as plain strings.
	 */
	List<String> getHotelOfferingCategoriesByEvent(Long eventPK) throws AuthorizationException;
	
/* Persistence Methods */
	
	/**
	 *  Creates a {@link HotelOfferingVO}. <br />
	 *  This method calls the {@link #createHotelOffering(HotelOfferingVO, boolean) createHotelOffering} method full param list and set checkAvailability to true
	 *  @param hotelOfferingVO
	 *  @throws InvalidValuesException
	 *  @throws AuthorizationException
	 *  @see #createHotelOffering(HotelOfferingVO, boolean)
	 */
	HotelOfferingVO createHotelOffering(HotelOfferingVO hotelOfferingVO) throws InvalidValuesException, AuthorizationException;
	
	/**
	 * Creates a {@link HotelOfferingVO}. <br />
	 * @param hotelOfferingVO
	 * @param checkAvailability Flag to decide wheter or not to check for availability in the current hoteltransaction.
	 * @throws InvalidValuesException
	 * @throws AuthorizationException
	 */
	HotelOfferingVO createHotelOffering(HotelOfferingVO hotelOfferingVO, boolean checkAvailability) throws InvalidValuesException, AuthorizationException;

	
	/**
	 * Declares InvalidValuesException like create, so callers must handle rejected values on
	 * update as well.
	 */
	HotelOfferingVO updateHotelOffering(HotelOfferingVO hotelOfferingVO) throws InvalidValuesException, AuthorizationException;
	
	/**
	 * Takes only the primary key, yet can still reject with InvalidValuesException as well as
	 * AuthorizationException.
	 */
	void deleteHotelOffering(Long hotelOfferingPK) throws InvalidValuesException, AuthorizationException;
	
/* ADVANCED OPERATIONS */
	
	/**
	 * Copies the original {@link HotelOffering} sets targetHotelContingentPK,
	 * offsets arrivalDate and departureDate and returns a new {@link HotelOfferingVO}
	 * The offset is given in dayOffset 
	 */
	HotelOfferingVO copyHotelOffering(Long originalOfferingPK, Long targetContingentPK, Integer dayOffset, boolean copyBookings) throws ErrorMessageException;
	
	/**
	 * Adds the content requested by settings to CVOs the caller already holds, and returns the
	 * resulting list.
	 */
	List<HotelOfferingCVO> enrichHotelOfferingCVOs(List<HotelOfferingCVO> hotelOfferingCVOs, HotelOfferingCVOSettings settings) 
			throws AuthorizationException, ErrorMessageException;
	
}
