package de.brirotra.common;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A {@link FileSummary} contains meta data for a {@link File}, but no content data.
 * <p>
 * It could be used to provide a list of file and to edit the meta data (e.g.<code>internalPath</code>)
 * of a file disregarding the content.
 *
 */
@Entity
@Table(name = "FILE")
public class FileSummary extends BaseFile {

	private static final long serialVersionUID = 1L;


	public FileSummary() {
	}

	public FileSummary(String internalPath) {
		super(internalPath);
	}

	/**
	 * Shallow copy
	 */
	@Override
	public FileSummary clone() {
		FileSummary clone = (FileSummary)super.clone();
		return clone;
	}

	@Override
	public FileSummary copy() {
		return (FileSummary) super.copy();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(256);

		builder.append(this.getClass().getSimpleName());
		builder.append(" [id=");
		builder.append(id);
		builder.append(", ");

		builder.append("internalPath=");
		builder.append(internalPath);

		builder.append("]");
		return builder.toString();
	}

	/**
	 * Copies all metadata, including size, but no content. The new File therefore reports the
	 * stored size while its content is null.
	 */
	public File toFile() {
		File file = new File();

		this.copyTrackingValuesTo(file);

		file.id            = this.id;
		file.setInternalPath( this.internalPath );
		file.setFileType(     this.fileType     );
		file.setRefId(        this.refId        );
		file.setLanguage(     this.language     );
		file.setEventId(      this.eventId      );
		file.setExternalPath(     this.externalPath  );
		file.setName(         this.name         );
		file.setDescription(  this.description  );
		file.setSize(         this.size         );
		file.setContentOID(   this.contentOID   );


		return file;
	}


	/**
	 * setContent replaces the copied size with the array's length, or with null when content is
	 * null.
	 */
	public File toFile(byte[] content) {
		File file = this.toFile();
		file.setContent(content);
		return file;
	}


	/**
	 * Keeps the input order and converts each element without content. A null list throws
	 * NullPointerException at size().
	 */
	public static List<File> toFileList(List<FileSummary> fileSummaryList) {
		List<File> fileList = new ArrayList<File>(fileSummaryList.size());
		for (FileSummary fileSummary : fileSummaryList) {
			fileList.add( fileSummary.toFile() );
		}
		return fileList;
	}


}
