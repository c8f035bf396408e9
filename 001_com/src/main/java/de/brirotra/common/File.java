/*
 * Maps the FILE table to a BaseFile that also carries its content bytes, which Hibernate reads
 * through a database-side lo_get call on CONTENT_OID. setContent keeps the size field in step with
 * the array length. toFileSummary copies the metadata into a FileSummary that holds no content.
 */
package de.brirotra.common;

import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Formula;

@Entity
@Table(name = "FILE")
public class File extends BaseFile {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata CONTENT = new FieldMetadata(CLASS, "content");

	// *** Database Mappings ***

	@Column
	@Formula("lo_get(CONTENT_OID)")
	protected byte[] content;


	public File() {
	}

	/**
	 * Goes through setContent rather than assigning the field, so size is derived from the array
	 * here as well.
	 */
	public File(String internalPath, byte[] content) {
		super(internalPath);
		this.setContent(content);
	}

	public byte[] getContent() {
		return content;
	}

	/**
	 * Size follows the array: a 1024-byte array sets size to 1024L, and null content sets size to
	 * null rather than 0.
	 */
	public void setContent(byte[] newContent) {
		this.content = newContent;

		if (newContent != null) {
			this.size = (long) newContent.length;
		}
		else {
			this.size = null;
		}
	}


	@Override
	public File clone() {
		File clone = (File) super.clone();
		return clone;
	}

	@Override
	public File copy() {
		return (File) super.copy();
	}

	@Override
	public String toString() {
		// Only the length of the content is printed, never its bytes; null content shows as 0.
		int contentLength = (content != null) ? content.length : 0;

		StringBuilder builder = new StringBuilder(256);

		builder.append(getClass().getSimpleName());
		builder.append(" [id=");
		builder.append(id);
		builder.append(", ");

		builder.append("internalPath=");
		builder.append(internalPath);
		builder.append(", ");

		builder.append("content.length=");
		builder.append(contentLength);

		builder.append("]");
		return builder.toString();
	}


	public FileSummary toFileSummary() {
		FileSummary fileSummary = new FileSummary();

		this.copyTrackingValuesTo(fileSummary);

		fileSummary.id            = this.id;
		fileSummary.setInternalPath( this.internalPath );
		fileSummary.setFileType(     this.fileType     );
		fileSummary.setRefId(        this.refId        );
		fileSummary.setLanguage(     this.language     );
		fileSummary.setEventId(      this.eventId      );
		fileSummary.setExternalPath(     this.externalPath  );
		fileSummary.setName(         this.name         );
		fileSummary.setDescription(  this.description  );

		// Size is recomputed from content instead of copied, so null content gives the summary a
		// null size.
		fileSummary.size = (content == null) ? null : (long) content.length;

		fileSummary.setContentOID(   this.contentOID   );


		return fileSummary;
	}

}
