package de.brirotra.hotel;

import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.data.HotelVO;

import de.brirotra.common.photo.PhotoUploader;

/**
 * {@link PhotoUploader} implementation for uploading HotelPhotos
 *
 */
public class HotelPhotoUploader extends PhotoUploader {
	
	/**
	 * Create an uploader for the photo of the given hotel.
	 * @param hotelVO
	 */
	public HotelPhotoUploader(HotelVO hotelVO) {
		// Filename stays null and the path is "/hotel/<id>/photo/", e.g. "/hotel/7/photo/" for id
		// 7.
		super(
			Hotel.TABLE_NAME,
			hotelVO.getId(),
			null, // filename 
			"/hotel/" + hotelVO.getId() + "/photo/" // relativePath
			);
	}

	/**
	 * Create an uploader for the photo of the given hotel.
	 * @param hotel
	 */
	public HotelPhotoUploader(Hotel hotel) {
		// Builds the same path as the HotelVO constructor, so both address the same photos.
		super(
			Hotel.TABLE_NAME,
			hotel.getID(),
			null, // filename 
			"/hotel/" + hotel.getID() + "/photo/" // relativePath
			);
	}

}
