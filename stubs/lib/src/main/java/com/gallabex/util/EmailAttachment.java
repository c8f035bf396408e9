package com.gallabex.util;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A file attached to an e-mail sent by {@link EmailUtil}: its content, file name and MIME type.
 * An image attachment is embedded into the HTML text instead of being attached
 * ({@link EmailUtil#addImage(EmailAttachment)}).
 */
public class EmailAttachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] data;

	private String name;

	private String contentType;

	private boolean image;


	public EmailAttachment(byte[] data, String name, String contentType) {
		this(data, name, contentType, false);
	}


	public EmailAttachment(byte[] data, String name, String contentType, boolean image) {
		this.data = data;
		this.name = name;
		this.contentType = contentType;
		this.image = image;
	}


	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}


	public String getName() {
		return name;
	}


	public String getContentType() {
		return contentType;
	}


	public boolean isImage() {
		return image;
	}

}
