package de.brirotra.hotel;

import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;

import de.brirotra.common.photo.PhotoUploader;

/**
 * {@link PhotoUploader} implementation for uploading RoomDefinitionPhotos
 *
 */
public class RoomDefinitionPhotoUploader extends PhotoUploader {
	
	/**
	 * Create an uploader for the photo of the given room definition.
	 * @param roomDefinitionVO
	 */
	public RoomDefinitionPhotoUploader(RoomDefinitionVO roomDefinitionVO) {
		// Filename stays null and the path is "/roomDefinition/<id>/photo/", e.g.
		// "/roomDefinition/12/photo/" for id 12.
		super(
			RoomDefinitionVO.TABLE_NAME,
			roomDefinitionVO.getId(),
			null, // filename 
			"/roomDefinition/" + roomDefinitionVO.getId() + "/photo/" // relativePath
			);
	}

}
