package de.brirotra.common;

import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.util.image.ImageFormat;
import com.gallabex.util.image.ImageUtil;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.net.MalformedURLException;
import java.net.URL;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Represents a photo which is either stored externally or within the database.
 * It consists of a {@link File}, plus some additional metadata and a thumbnail for quick overviews.
 */
@Entity
@Table(name = "PHOTO")
@Access(AccessType.FIELD)
public class Photo extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata EXTERNAL_PATH = new FieldMetadata(CLASS, "externalPath");

	public static final FieldMetadata FORMAT = new FieldMetadata(CLASS, "format");

	public static final FieldMetadata WIDTH = new FieldMetadata(CLASS, "width");

	public static final FieldMetadata HEIGHT = new FieldMetadata(CLASS, "height");

	public static final FieldMetadata THUMBNAIL = new FieldMetadata(CLASS, "thumbnail");

	public static final FieldMetadata FILE = new FieldMetadata(CLASS, "file");

	public static final PhotoFormat THUMBNAIL_PHOTO_FORMAT = PhotoFormat.JPG;
	public static final ImageFormat THUMBNAIL_IMAGE_FORMAT = ImageFormat.JPG;

	/**
	 * Maximum width of the thumbnail image in pixels
	 */
	public static final int MAX_THUMBNAIL_WIDTH = 150;

	/**
	 * Maximum height of the thumbnail image in pixels
	 */
	public static final int MAX_THUMBNAIL_HEIGHT = 100;

	/**
	 * Primary key
	 */
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	/**
	 * Identifies an entry in the file table
	 */
	@Column(name="FK_FILE")
	@NotNull
	protected Long fileId;

	/**
	 * Identifies the event the photo belongs to.
	 */
	@Column(name="FK_EVENT")
	protected Long eventId;

	/**
	 * The ID of the record/entity to which this photo belongs.
	 */
	@Column(name="REF_ID")
	@NotNull
	protected Long refId;

	/**
	 * The Table name of the record/entity to which this photo belongs.
	 */
	@Column(name="REF_TABLE")
	@NotNull
	protected String refTable;

	/**
	 * The position of the photo in a collection
	 */
	@Column
	@NotNull
	protected int position;

	/**
	 * Path to the file stored outside of the database.
	 */
	@Column(name="EXT_PATH")
	@Size(max=2000)
	protected String externalPath;

	/**
	 * The size of the photo in bytes
	 */
	@Column
	@NotNull
	protected Integer size;


	/**
	 * Format of the photo
	 */
	@Enumerated(EnumType.STRING)
	@NotNull
	protected PhotoFormat format;

	/**
	 * The width of the image in pixels
	 */
	@Column
	@NotNull
	protected Integer width;

	/**
	 * The height of the image in pixels
	 */
	@Column
	@NotNull
	protected Integer height;

	/**
	 * The thumbnail of the image
	 */
	@Column
	@NotNull
	protected byte[] thumbnail;


	/**
	 * It provides all the information needed to locate the contents of the photo.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_FILE", insertable = false, updatable = false)
	@Valid
	protected File file;

	/**
	 * The file type for a photo. This value is used to set the field {@link File#fileType} of every file object
	 * representing the content of a photo.
	 */
	public static final String FILE_TYPE = "photo";


	// **************************************************************************
	// * Constructors
	// *

	public Photo() {
	}


	/**
	 * Position stays 0 and externalPath and file stay null. The file is created later by getFile()
	 * or set with setFile().
	 */
	public Photo(
		Long fileId,
		Long eventId,
		Long refId,
		String refTable,
		Integer size,
		PhotoFormat format,
		Integer width,
		Integer height,
		byte[] thumbnail
	) {
		this.fileId = fileId;
		this.eventId = eventId;
		this.refId = refId;
		this.refTable = refTable;
		this.size = size;
		this.format = format;
		this.width = width;
		this.height = height;
		this.thumbnail = thumbnail;
	}


	// **************************************************************************
	// * Getters / Setters
	// *

	/**
	 * Returns the file holding the content of this photo.
	 * If there is none yet, a new file is created and initialized with the reference attributes of this photo.
	 * The methods changing reference attributes of the photo update the same attributes within the file:
	 * <ul>
	 *     <li>setEventId()</li>
	 *     <li>setRefId()</li>
	 *     <li>setExternalPath()</li>
	 * </ul>
	 */
	public File getFile() {
		// The file is created on first access. Creating it here does not set fileId; only
		// setFile() and setFileId() change fileId.
		if (file == null) {
			file = new File();
			file.setEventId(eventId);
			file.setExternalPath(externalPath);
			file.setFileType(FILE_TYPE);
			file.setRefId(refId);
		}
		return file;
	}

	/**
	 * The association is mapped read-only (insertable and updatable false), so fileId is the value
	 * that gets written. It must therefore follow the file set here.
	 */
	public void setFile(File file) {
		this.file = file;
		if (file != null) {
			this.fileId = file.getId();
		}
		else {
			this.fileId = null;
		}
	}



	public Long getId() {
		return id;
	}

	protected void setId(Long id) {
		this.id = id;
	}

	public Long getFileId() {
		return fileId;
	}

	public void setFileId(Long fileId) {
		this.fileId = fileId;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
		// Changes reach the file only if it already exists; this setter never creates one.
		if (file != null) {
			file.setEventId(eventId);
		}
	}

	public Long getRefId() {
		return refId;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
		if (file != null) {
			file.setRefId(refId);
		}
	}

	public String getRefTable() {
		return refTable;
	}

	/**
	 * Unlike eventId, refId and externalPath, refTable is not copied to the file.
	 */
	public void setRefTable(String refTable) {
		this.refTable = refTable;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getExternalPath() {
		return externalPath;
	}

	public void setExternalPath(String externalPath) {
		this.externalPath = externalPath;
		if (file != null) {
			file.setExternalPath(externalPath);
		}
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public PhotoFormat getFormat() {
		return format;
	}

	public void setFormat(PhotoFormat format) {
		this.format = format;
	}

	@Transient
	public String getContentType() {
		String contentType = null;

		if (format != null) {
			contentType = format.getContentType();
		}

		return contentType;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public byte[] getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(byte[] thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Transient
	public String getThumbnailContentType() {
		return PhotoFormat.JPG.getContentType();
	}

	@Transient
	public byte[] getContent() {
		// Does not call getFile(), so reading content never creates a file. Without a file it
		// returns null.
		if (file != null) {
			return file.getContent();
		}
		return null;
	}

	@Transient
	public byte[] getContent(Integer maxWidth, Integer maxHeight) throws ErrorMessageException {
		byte[] content = getContent();
		if (content != null) {
			// A null bound means no limit in that dimension.
			if (maxWidth == null) {
				maxWidth = Integer.MAX_VALUE;
			}
			if (maxHeight == null) {
				maxHeight = Integer.MAX_VALUE;
			}

			// The check uses the stored width and height, not the decoded image. Scaling happens
			// only when a bound is exceeded. Example: 3000x2000 with maxWidth 600 is scaled;
			// 500x400 is returned unchanged. The result keeps the photo's own format.
			if ((width != null && width > maxWidth) || (height != null && height > maxHeight)) {
				content = new ImageUtil(content)
					.scaleIntoBorder(maxWidth, maxHeight)
					.toImageBytes(this.format.getImageFormat());
			}
		}
		return content;
	}

	/**
	 * Sets the content of this photo within the related file object.
	 *
	 * @param content
	 */
	public void setContent(byte[] content) {
		// Creates the file through getFile() if none exists yet.
		this.getFile().setContent(content);
	}

	@Transient
	public String getInternalPath() {
		return this.getFile().getInternalPath();
	}

	/**
	 * Sets the internalPath (filename where the photo is stored on the filesystem) of the related file.
	 *
	 * @param internalPath
	 */
	public void setInternalPath(String internalPath) {
		this.getFile().setInternalPath(internalPath);
	}


	// **************************************************************************
	// * Other methods
	// *
	public void calculateThumbnail() throws ErrorMessageException {
		// The thumbnail is always JPEG within 150x100 pixels, whatever the source format. Without
		// content it becomes null, which fails its @NotNull constraint.
		byte[] content = getContent();
		if (content != null) {
			this.thumbnail = new ImageUtil(content)
				.scaleIntoBorder(MAX_THUMBNAIL_WIDTH, MAX_THUMBNAIL_HEIGHT)
				.toImageBytes(THUMBNAIL_IMAGE_FORMAT);
		}
		else {
			this.thumbnail = null;
		}
	}

	@Override
	public Photo clone() {
		// The file is cloned so that the copy does not share the file object with this instance.
		Photo clone = (Photo) super.clone();

		if (this.file != null) {
			clone.file = this.file.clone();
		}

		return clone;
	}


	/**
	 * Returns a <b>persistable</b> copy of this object.
	 */
	public Photo copy() {
		// Id, tracking values and fileId are cleared so that saving the copy inserts new rows
		// instead of updating the originals.
		Photo copy = this.clone();

		copy.id = null;
		copy.deleteTrackingValues();
		copy.fileId = null;

		// The content must be read before copy.file is cleared; after that getContent() would
		// return null. setContent() then creates a fresh file holding the same bytes.
		byte[] content = this.getContent();
		copy.file = null;
		copy.setContent(content);

		return copy;
	}


	/**
	 * Only the association is dropped; fileId keeps its value.
	 */
	public void removeContent() {
		this.file = null;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(256);

		sb.append(this.getClass().getSimpleName());
		sb.append(" [");
		sb.append("id=").append(id).append(", ");
		sb.append("width=").append(width).append(", ");
		sb.append("height=").append(height).append(", ");
		sb.append("refId=").append(refId).append(", ");
		sb.append("refTable=").append(refTable).append(", ");
		sb.append("externalPath=").append(externalPath);
		sb.append("]");

		return sb.toString();
	}



	/**
	 * Builds a URL to the JAX-RS service for loading the content of this photo
	 */
	public URL buildContentUrl(String webServiceUrl) {
		return buildContentUrl(webServiceUrl, this.id);
	}



	/**
	 * Builds a URL to the JAX-RS service for loading the content of a photo
	 */
	public static URL buildContentUrl(String webServiceUrl, Long photoId) {
		// build a URL like this: "photos/{id}/content"
		StringBuilder sb = new StringBuilder(512);

		sb.append(webServiceUrl);
		// This avoids a double slash. Example: a base ending in "/rest" with id 42 gives
		// ".../rest/photos/42/content". A null id yields "photos/null/content".
		if ( ! webServiceUrl.endsWith("/") ) {
			sb.append("/");
		}
		sb.append("photos/");
		sb.append(photoId);
		sb.append("/content");

		try {
			URL url = new URL(sb.toString());
			return url;
		} catch (MalformedURLException e) {
			// A malformed base URL surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}


}
