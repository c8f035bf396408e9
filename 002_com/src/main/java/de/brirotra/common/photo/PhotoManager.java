package de.brirotra.common.photo;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Photo;
import de.brirotra.common.PhotoSettings;

import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * Contract for photos attached to an entity by the pair (refTableId, refId). PhotoSettings choose
 * extra data on returned photos, such as content. Positions order the photos, and
 * increasePositions shifts existing ones to make room before a photo is inserted at a position.
 */
public interface PhotoManager {


	Photo create(Photo photo, PhotoSettings settings) throws ErrorMessageException;
	
	Photo read(Long photoId);
	
	Photo read(Long photoId, PhotoSettings settings);
	
	
	/**
	 * Read all photos referenced by the tuple (refTableId, refId).
	 * @param refTableId id in RefTable
	 * @param refId reference id
	 * @param settings PhotoSettings to make the returned Photo some aspect additional information.
	 * @return list of Photos. This may return an empty list, but not null
	 */
	List<Photo> readByRefId(String refTableId, Long refId, PhotoSettings settings);


	/**
	 * Reads a List with the photoUrls of all photos of that refTable and refId.
	 * The list is sorted by photo.position
	 * @param refTableId
	 * @param refId
	 * @return
	 */
	List<URL> readPhotoUrlsByRefId(String refTableId, Long refId) throws ErrorMessageException;


	/**
	 * Increases all positions by the given delta, that are equal or greater than the given position.
	 * This is needed to give the new inserted photo the position after them.
	 * @param refId
	 * @param position
	 * @param delta
	 * @throws ErrorMessageException 
	 */
	void increasePositions(Long refId, int position, int delta) throws ErrorMessageException;


	void updateOrder(List<Long> photoIds) throws ErrorMessageException;


	void delete(Long id) throws ErrorMessageException;


	void delete(Collection<Long> ids) throws ErrorMessageException;


	/**
	 * Deletes all Photos for an entity (not only the references)
	 * @param refTableId
	 * @param refId
	 */
	void deleteByRefId(String refTableId, Long refId) throws ErrorMessageException;

}
