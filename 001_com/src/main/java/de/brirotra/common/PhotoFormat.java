/*
 * Lists the supported photo encodings. Each holds a MIME type looked up once by file extension at
 * class load and maps to the matching image-library format.
 */
package de.brirotra.common;

import com.gallabex.util.MimeTypeHelper;
import com.gallabex.util.image.ImageFormat;

public enum PhotoFormat {

	JPG(MimeTypeHelper.getMimeTypeByExtension("jpg")),
	PNG(MimeTypeHelper.getMimeTypeByExtension("png"))
	;

	private String contentType;

	private PhotoFormat(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public ImageFormat getImageFormat() {
		if (this == PhotoFormat.JPG) {
			return ImageFormat.JPG;
		}
		else if (this == PhotoFormat.PNG) {
			return ImageFormat.PNG;
		}
		return null;
	}

}
