package com.gallabex.messeinfo.hotel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.Photo;
import de.brirotra.common.PhotoSettings;

import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * Service contract for the room definitions of hotels: lookup, photos, persistence, copying and
 * purging of entries no contingent references.
 */
public interface IRoomDefinitionManager {

	/**
	 * Returns null if nothing is found to the given <code>roomDefinitionPK</code>.
	 * Raises Exception if <code>roomDefinitionPK</code> is null.
	 * 
	 * @throws AuthorizationException
	 */
	public RoomDefinitionVO getRoomDefinitionVO(Long roomDefinitionPK) throws AuthorizationException;
	
	/**
	 * Bulk form of getRoomDefinitionVO for a collection of primary keys.
	 */
	public List<RoomDefinitionVO> getRoomDefinitionVOs(Collection<Long> roomDefinitionPKs) throws AuthorizationException;
	
	/**
	 * Returns list of {@link RoomDefinitionVO} by the given <code>hotelPK</code>.
	 * Raises Exception if <code>hotelPK</code> is null.<br/>
	 * The given roomDefinition VOs are not marked as deleted carried out by a RoomDefinition.dataTime not null
	 * compared with the ralation to the hotel.dataTime. 
	 * <br/>
	 * Searches through the survey the existence of a hotel and the relations to the RoomDefinitions.
	 * <br/>
	 * Returns the result as a list of {@link RoomDefinitionVO}.
	 * 
	 * @throws AuthorizationException
	 */
	public List<RoomDefinitionVO> getRoomDefinitionVOsByHotelPK(Long hotelPK, boolean includeDeleted) throws AuthorizationException;
	
	/**
	 * Short form without the includeDeleted flag; see the two-argument overload for how deleted
	 * entries are treated.
	 */
	public List<RoomDefinitionVO> getRoomDefinitionVOsByHotelPK(Long hotelPK) throws AuthorizationException;
	/**
	 * Several hotels at once; includeDeleted has the same meaning as in the single-hotel overload.
	 */
	public List<RoomDefinitionVO> getRoomDefinitionVOsByHotelPKs(List<Long> hotelPKs, boolean includeDeleted) throws AuthorizationException;
	
	/**
	 * PhotoSettings shapes the returned Photo objects; use readPhotoUrls when only their locations
	 * are needed.
	 */
	public List<Photo> readPhotos(Long roomDefinitionPK, PhotoSettings photoSettings) throws ErrorMessageException;

	public List<URL> readPhotoUrls(Long roomDefinitionPK) throws ErrorMessageException;

	public void deletePhotos(Long roomDefinitionPK) throws ErrorMessageException;
	
	RoomDefinitionVO createRoomDefinition(RoomDefinitionVO roomDefinitionVO) throws InvalidValuesException, AuthorizationException;
	
	RoomDefinitionVO updateRoomDefinition(RoomDefinitionVO roomDefinitionVO) throws InvalidValuesException, AuthorizationException;
	
	/**
	 * deletes a {@link RoomDefinitionVO} persistently. <br/>
	 * The Contingents realated to this {@link RoomDefinitionVO} will also be marked as deleted.
	 * <br/> 
	 * If a roomDefinition is already deleted, delete will be skipped  
	 * @param roomDefinitionPK
	 * @throws AuthorizationException 
	 */
	void deleteRoomDefinition(Long roomDefinitionPK) throws AuthorizationException;

	
	/**
	 * Copies the source into targetHotelPK and returns the new room definition.
	 */
	RoomDefinitionVO copyRoomDefinition(Long sourceRoomDefinitionPK, Long targetHotelPK) throws ErrorMessageException;
	
	/**
	 * Works in own transaction. Delete all RoomDefinitions that have not been referenced by Contigents 
	 * ever since. Working in own Transaction ensures the purge even when NOT_SUPPORTED
	 * is used for parent transactions. 
	 */
	void purgeRoomDefinitions();

	
	/**
	 * Per-hotel counterparts of purgeRoomDefinitions; both take the hotel whose room definitions
	 * are purged.
	 */
	void purgeRoomDefinitionWithNewTransaction(Long hotelPK);
	
	void purgeRoomDefinition(Long hotelPK);
	
}
