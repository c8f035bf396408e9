package de.brirotra.common;

import com.gallabex.util.FileHelper;
import com.gallabex.util.MimeTypeHelper;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.event.EventIdProvider;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PostPersist;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Base class for files.
 */
@MappedSuperclass
public abstract class BaseFile 
extends EditTrackingEntity<Long> 
implements EventIdProvider {

	// serial version UID
	private static final long serialVersionUID = 1L;
	
	
	// field metadata
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * The names given here must match the field names below, or the metadata points at nothing.
	 */
	public static final FieldMetadata INTERNAL_PATH = new FieldMetadata(CLASS, "internalPath");
	
	public static final FieldMetadata FILE_TYPE = new FieldMetadata(CLASS, "fileType");
	
	public static final FieldMetadata REF_ID = new FieldMetadata(CLASS, "refId");

	public static final FieldMetadata LANGUAGE = new FieldMetadata(CLASS, "language");
	
	public static final FieldMetadata EVENT = new FieldMetadata(CLASS, "eventId");
	
	public static final FieldMetadata EXTERNAL_PATH = new FieldMetadata(CLASS, "externalPath");
	
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
	
	public static final FieldMetadata SIZE = new FieldMetadata(CLASS, "size");

	public static final FieldMetadata CONTENT_OID = new FieldMetadata(CLASS, "contentOID");

	
	
	// constants
	public static final String ID_VARIABLE = "<id>";
	
	public static final int MAX_SIZE = 1 << 30; // ==  2^30 Bytes == 1 Gigabyte
	

	// id
	@Id
	@GeneratedValue(generator = "Default")
	protected Long id;

	// paths
	
	@Column(name="INT_PATH")
	@Size(max = 2000)
	protected String internalPath;

	public String getInternalPath() {
		return internalPath;
	}

	public void setInternalPath(String internalPath) {
		this.internalPath = internalPath;
	}

	@Column(name="FK_FILE_TYPE")
	@Size(max = 50)
	protected String fileType;
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	@Column(name = "REF_ID")
	protected Long refId;
	public Long getRefId() {
		return refId;
	}
	public void setRefId(Long refId) {
		this.refId = refId;
	}

	@Column
	@Size(max = 2)
	protected String language;
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}

	@Column(name = "FK_EVENT")
	protected Long eventId;
	
	@Override
	public Long getEventId() {
		return eventId;
	}
	
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	@Column(name="EXT_PATH")
	@NotNull
	@Size(max = 2000)
	protected String externalPath;
	public String getExternalPath() {
		return externalPath;
	}
	public void setExternalPath(String externalPath) {
		this.externalPath = externalPath;
	}

	/**
	 * Return last element of externalPath split by "/" or "\"
	 *
	 * @return the last element of externalPath
	 */
	@Transient
	public String getExternalFileName() {
		// Transient, so it is derived from externalPath on each call and not mapped to a column.
		final String fileName = FileHelper.getName(externalPath);
		return fileName;
	}

	/**
	 * Find position of '.' in filename and return substring after that.
	 *
	 * @return the extension of the file
	 */
	@Transient
	public String getExtension() {
		final String extension = FileHelper.getExtension(externalPath);
		return extension;
	}


	// name, description:
	
	@Column(name="NAME")
	@Size(max = 200)
	protected String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Column(name="DESCRIPTION")
	protected String description;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	// size
	@Column(name = "SIZE")
	@NotNull
	@Min(0)
	@Max(MAX_SIZE)
	protected Long size = 0L;
	
	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}


	// content
	@Column(name = "CONTENT_OID")
	protected Long contentOID;
	
	public Long getContentOID() {
		return contentOID;
	}
	
	public void setContentOID(Long contentOID) {
		this.contentOID = contentOID;
	}
	
	
	/**
	 * The type is derived from the name in externalPath, not from the stored content.
	 */
	public String getContentType() {
		final String contentType = MimeTypeHelper.getMimeType(externalPath);
		return contentType;
	}
	

	/**
	 * A no-argument constructor is required for JPA to instantiate entities.
	 */
	protected BaseFile() {
	}

	/**
	 * internalPath may contain ID_VARIABLE, which is replaced once persisting has assigned an id.
	 */
	protected BaseFile(String internalPath) {
		this();
		this.internalPath = internalPath;
	}

	/**
	 * Runs after the insert. replaceFirst takes a regex, but "<id>" has no metacharacters and the
	 * id has only digits, so both are matched literally. Only the first occurrence is replaced.
	 * Example: "files/<id>/a.pdf" with id 42 becomes "files/42/a.pdf".
	 */
	@PostPersist
	public void propagateIdToInternalPath() {
		// replace the id placeholder in the internal path once the id is known
		if ((internalPath != null) && (id != null)) {
			internalPath = internalPath.replaceFirst(ID_VARIABLE, id.toString());
		}
	}

	@Override
	public Long getId() {
		return id;
	}
	

	@Override
	public BaseFile clone() {
		// All fields are String or Long, so shared references cannot be changed through the clone.
		return (BaseFile) super.clone();
	}
	

	/**
	 * Returns a new {@code BaseFile} that has the same values as {@code this} except for {@code id}
	 * which is {@code null}, and tracking values, which are also deleted.
	 * 
	 * @return  a new {@code BaseFile} with the same values as {@code this} except for {@code id}
	 */
	public BaseFile copy() {
		// Once the original has been persisted, its placeholder is already replaced. The copy's
		// internalPath then keeps the old id and is not rewritten after persisting.
		BaseFile copy = clone();
		copy.id = null;
		copy.deleteTrackingValues();
		return copy;
	}
	
}
