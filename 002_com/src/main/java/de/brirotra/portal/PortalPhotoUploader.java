package de.brirotra.portal;

import de.brirotra.common.photo.PhotoUploader;

/**
 * This class can be used to upload a single portal photo.
 *
 * @see PhotoUploader
 */
public class PortalPhotoUploader extends PhotoUploader {

	/**
	 * portal is dereferenced here, so it must not be null. Example: portal ID 42 gives the path
	 * "/portal/42/photo/".
	 */
	public PortalPhotoUploader(Portal portal) {
		super(
		    Portal.TABLE_NAME,
		    portal.getId(),
		    portal.getEventId(),
		    "/portal/" + portal.getId() + "/photo/"
		);
	}

}
