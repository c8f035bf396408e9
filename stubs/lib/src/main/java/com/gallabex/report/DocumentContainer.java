package com.gallabex.report;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import java.io.Serializable;

/**
 * A document as bytes with its file name. The name is kept as base name and postfix (the extension
 * without dot), e.g. "invoice" and "pdf" for "invoice.pdf".
 */
public class DocumentContainer implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] content;
	private String baseFileName;
	private String filePostfix;


	/**
	 * @param fileName the full name; the postfix is the part after its last dot, if any
	 */
	public DocumentContainer(byte[] content, String fileName) {
		this.content = content;
		int dot = fileName != null ? fileName.lastIndexOf('.') : -1;
		if (dot > 0) {
			this.baseFileName = fileName.substring(0, dot);
			this.filePostfix = fileName.substring(dot + 1);
		}
		else {
			this.baseFileName = fileName;
		}
	}

	/**
	 * @param baseFileName the name without postfix
	 * @param filePostfix the extension without dot, may be null
	 */
	public DocumentContainer(byte[] content, String baseFileName, String filePostfix) {
		this.content = content;
		this.baseFileName = baseFileName;
		this.filePostfix = filePostfix;
	}


	public byte[] getContent() {
		return content;
	}

	public String getBaseFileName() {
		return baseFileName;
	}

	/**
	 * @return the extension without dot, null if the name has none
	 */
	public String getFilePostfix() {
		return filePostfix;
	}

	/**
	 * @return base name and postfix joined by a dot; the base name alone if there is no postfix
	 */
	public String getFileName() {
		if (filePostfix == null || filePostfix.isEmpty()) {
			return baseFileName;
		}
		return baseFileName + "." + filePostfix;
	}

}
