package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Binary data that belongs to a record of an event, e.g. the document of an invoice. contentType
 * names the kind of record (e.g. InvoiceVO.BINARY_CONTENT_TYPE) and refPK its primary key. The
 * mapping annotations sit on the getters, so JPA reads and writes through getters and setters.
 *
 * @see com.gallabex.messeinfo.kernel.interfaces.IBinaryContentManager
 */
@Entity
@Table(name = "BINARY_CONTENT")
public class BinaryContent extends AbstractEntity<Long> {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long eventPK;
	private String contentType;
	private Long refPK;
	private byte[] content;


	public BinaryContent() {
		super();
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.id = id;
	}


	@Column(name = "FK_EVENT", nullable = false, scale = 16)
	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}


	/**
	 * Identifier (a unique string) of the kind of record the content belongs to.
	 */
	@Column(name = "CONTENT_TYPE", nullable = false, length = 50)
	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}


	/**
	 * Primary key of the record the content belongs to.
	 */
	@Column(name = "REF_ID", nullable = false, scale = 16)
	public Long getRefPK() {
		return refPK;
	}

	public void setRefPK(Long refPK) {
		this.refPK = refPK;
	}


	@Column(name = "CONTENT", nullable = false)
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}


	@Override
	@Transient
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// All failures are collected before throwing.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, this, "eventPK");
		InvalidValue.checkString(ive, this, "contentType");
		InvalidValue.checkNull(ive, this, "refPK");
		InvalidValue.checkNull(ive, this, "content");

		if (ive.count() > 0) {
			throw ive;
		}
	}


	@Override
	public String toString() {
		// The content itself is left out, only its length is shown.
		int contentLength = (content != null) ? content.length : 0;

		StringBuilder builder = new StringBuilder(getClass().getSimpleName());
		builder.append(" [id=").append(id);
		builder.append(", eventPK=").append(eventPK);
		builder.append(", contentType=").append(contentType);
		builder.append(", refPK=").append(refPK);
		builder.append(", content.length=").append(contentLength);
		builder.append("]");
		return builder.toString();
	}

}
