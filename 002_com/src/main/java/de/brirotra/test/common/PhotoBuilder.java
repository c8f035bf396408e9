/*
 * Builds Photo test fixtures that carry real image bytes. The numbered overload derives position,
 * format, size and paths from nr, generates a random JPG and scales its own thumbnail of at most
 * 150 by 100. The format overload uses a fixed 600 by 400 image, converts it to the requested
 * format when that is not JPG, and lets the Photo compute its thumbnail.
 */
package de.brirotra.test.common;

import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.util.image.ImageFormat;
import com.gallabex.util.image.ImageHelper;
import com.gallabex.util.image.ImageUtil;

import de.brirotra.common.Photo;
import de.brirotra.common.PhotoFormat;

public class PhotoBuilder {


    public static Photo build(int nr, Long eventId, Long refId, String refTable) {

    	Photo photo = new Photo();
        photo.setEventId(eventId);
        photo.setRefId(refId);
        photo.setRefTable(refTable);
        photo.setPosition(nr);

        PhotoFormat[] formats = PhotoFormat.values();
        // Cycles through the PhotoFormat constants by nr; a negative nr gives a negative index and
        // throws ArrayIndexOutOfBoundsException.
        photo.setFormat( formats[nr % formats.length] );
        photo.setExternalPath("//test/ext/path/" + nr + "/test." + photo.getFormat().name());

        // Dimensions grow with nr: nr 0 gives 300 wide by 600 high.
        photo.setWidth(nr + 300);
        photo.setHeight(nr + 600);

        byte[] content = ImageHelper.buildRandomJPG(photo.getWidth(), photo.getHeight());
        photo.setContent( content );
        // Size is the byte length of the generated image, so it matches the content exactly.
        photo.setSize(  content.length );
        photo.setInternalPath("/" +refTable + "/" + refId + "/photo/");

        // thumbnail
        try {
            int maxWidth = 150;
            int maxHeight = 100;
            ImageUtil imageUtil = new ImageUtil(content);
            byte[] thumbnail = imageUtil.scaleIntoBorder(maxWidth, maxHeight).toImageBytes(ImageFormat.JPG);
            photo.setThumbnail(thumbnail);
        }
        catch (ErrorMessageException exc) {
        	// The checked ErrorMessageException is wrapped, so this overload needs no throws
        	// clause.
        	throw new RuntimeException(exc);
        }

        return photo;
    }


    public static Photo build(PhotoFormat photoFormat, Long eventId, Long refId, String refTable)
    throws ErrorMessageException {
    	Photo photo = new Photo();
        photo.setEventId(eventId);
        photo.setRefId(refId);
        photo.setRefTable(refTable);
        photo.setPosition(0);

        photo.setFormat(photoFormat);
        photo.setExternalPath("//test/ext/path/" + photoFormat + "/test." + photo.getFormat().name());

        photo.setWidth(600);
        photo.setHeight(400);

        byte[] jpgContent = ImageHelper.buildRandomJPG(photo.getWidth(), photo.getHeight());

        byte[] content = null;
        if (photoFormat == PhotoFormat.JPG) {
        	content = jpgContent;
        }
        else {
        	// Each non-JPG PhotoFormat needs an ImageFormat constant with the same name; otherwise
        	// valueOf throws IllegalArgumentException.
        	ImageFormat imageFormat = ImageFormat.valueOf( photoFormat.name() );
        	ImageUtil imageUtil = new ImageUtil(jpgContent);
        	content = imageUtil.toImageBytes(imageFormat);
        }

        photo.setContent( content );
        photo.setSize(  content.length );

        photo.calculateThumbnail();

        return photo;
    }
}
