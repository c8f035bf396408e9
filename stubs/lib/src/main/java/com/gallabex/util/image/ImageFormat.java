package com.gallabex.util.image;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Formats that {@link ImageUtil} writes. The constant names match those of
 * de.brirotra.common.PhotoFormat, so one converts to the other by name.
 */
public enum ImageFormat {

	JPG("jpg"),
	PNG("png");

	/**
	 * Format name of ImageIO.
	 */
	private final String imageIOFormatName;

	private ImageFormat(String imageIOFormatName) {
		this.imageIOFormatName = imageIOFormatName;
	}

	String getImageIOFormatName() {
		return imageIOFormatName;
	}

}
