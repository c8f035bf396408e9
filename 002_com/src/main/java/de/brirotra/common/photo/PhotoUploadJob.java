package de.brirotra.common.photo;

import com.gallabex.util.FileHelper;
import com.gallabex.util.FileTooLargeException;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.util.image.ImageUtil;

import de.brirotra.LookupService;
import de.brirotra.common.Photo;
import de.brirotra.common.PhotoFormat;
import de.brirotra.common.PhotoSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Each object represents information for the photo upload of a single photo.
 */
public class PhotoUploadJob {

	private static final PhotoSettings SETTINGS_WITHOUT_CONTENT;
	static {
		SETTINGS_WITHOUT_CONTENT = new PhotoSettings();
	}

	private static final PhotoSettings SETTINGS_WITH_CONTENT;
	static {
		SETTINGS_WITH_CONTENT = new PhotoSettings();
		SETTINGS_WITH_CONTENT.withContent = true;
	}


	private Integer width;
	
	private Integer height;

	private File file;
	
	private Long eventId;
	
	private Long refId;
	
	private String refTable;

	private String internalPathPrefix;
	
	private int position;
	
	private JobObserver jobObserver;

	private boolean done = false;
	
	private Throwable throwable;

	private Photo photo;

	public PhotoUploadJob(File file, Long eventId, Long refId, String refTable, String internalPathPrefix, int position) {
		this.file = file;
		this.eventId = eventId;
		this.refId = refId;
		this.refTable = refTable;
		this.internalPathPrefix = internalPathPrefix;
		this.position = position;
	}

	public Integer getWidth() {
		return width;
	}

	/**
	 * Defines the width the final image should have.
	 * If both width and height are set and differ from the dimensions of the original image,
	 * the image is scaled.
	 * 
	 * @param width
	 */
	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	/**
	 * Defines the height the final image should have.
	 * If both width and height are set and differ from the dimensions of the original image,
	 * the image is scaled.
	 * 
	 * @param height
	 */
	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setJobObserver(JobObserver jobDoneObserver) {
		this.jobObserver = jobDoneObserver;
	}

	/**
	 * Indicates whether this job is already done or not.
	 * @return
	 */
	public boolean isDone() {
		return done;
	}
	
	private void done() {
		if (jobObserver != null) {
			jobObserver.jobDone(this);
		}
	}

	public Photo getPhoto() {
		return photo;
	}

	public File getFile() {
		return file;
	}

	public Throwable getThrowable() {
		return throwable;
	}
	
	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}
	
	public void buildPhoto()
	throws FileNotFoundException, IOException, FileTooLargeException, ErrorMessageException {
		String extension = FileHelper.getExtension(file.getName());
		// Throws IllegalArgumentException when the upper-cased extension matches no PhotoFormat
		// constant. toUpperCase uses the default locale.
		PhotoFormat format = PhotoFormat.valueOf(extension.toUpperCase());
		
		byte[] content = FileHelper.readFile(file);
		
		ImageUtil imageUtil = new ImageUtil(content);
		
		// Check size only if both width and height are given!
		if ( (width != null) && (height != null) ) {
			int sourceWidth = imageUtil.getWidth();
			int sourceHeight = imageUtil.getHeight();
	
			// Rescales and re-encodes only when the size differs. An 800x600 source with 400x300
			// set is scaled, while a 400x300 source keeps its original bytes.
			if (sourceWidth != width || sourceHeight != height) {
				System.out.println("Processing " + file);
				System.out.println("Change image from " + sourceWidth + "x" + sourceHeight + " to " + width + "x" + height);
				imageUtil.scaleTo(width, height);
				System.out.println("Image dimensions after scaleTo: " + imageUtil.getWidth() + "x" + imageUtil.getHeight());
				content = imageUtil.toImageBytes(format.getImageFormat());
			}
	
		}

		photo = new Photo();
		
		// fill in fields on client that have to be set prior to upload
		photo.setEventId(eventId);
		photo.setRefId(refId);
		photo.setRefTable(refTable);
		photo.setFileId(Long.MAX_VALUE);
		// Post-increment: this photo gets the current position, and a second buildPhoto call would
		// use the next one.
		photo.setPosition(position++);
		photo.setFormat(format);
		photo.setExternalPath(file.getAbsolutePath());
		// Read after the optional scaling, so width and height describe the bytes in content, not
		// the source file.
		photo.setWidth(imageUtil.getWidth());
		photo.setHeight(imageUtil.getHeight());
		photo.setContent(content);
		photo.setSize(content.length);

		photo.calculateThumbnail();

		photo.setInternalPath(internalPathPrefix);
	}
	
	/**
	 * Requires buildPhoto to have succeeded first; otherwise photo is null.
	 */
	public void uploadPhoto() throws ErrorMessageException {
		// create is asked without content, so the bytes are kept here and put back on the returned
		// photo.
		byte[] content = photo.getContent();
		try {
			photo = LookupService.getPhotoMgr().create(photo, SETTINGS_WITHOUT_CONTENT);
			photo.setContent(content);
			done = true;
		} finally {
			// Reached whether create succeeds or throws, so the observer is called in both cases.
			// isDone becomes true only when create succeeds, so a failed upload lists no photo.
			done();
		}
	}
	
	
	
}
