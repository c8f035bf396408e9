/*
 * Holds generated certificate documents together with one free-text message string. The document
 * list is created empty in the constructor, so isEmpty and getCertificateCount work at once and
 * simply reflect its size.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.report.DocumentContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CertificateResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<DocumentContainer> documentContainerList;
	private String messages;

	public CertificateResult() {
		this.documentContainerList = new ArrayList<>();
	}

	/**
	 * Returns the internal list, so adding through it also changes the count.
	 */
	public List<DocumentContainer> getDocumentContainerList() {
		return this.documentContainerList;
	}

	public boolean isEmpty() {
		return this.documentContainerList.isEmpty();
	}

	public int getCertificateCount() {
		return this.documentContainerList.size();
	}

	public void addDocumentContainer(DocumentContainer documentContainer) {
		this.documentContainerList.add(documentContainer);
	}

	public String getMessages() {
		return this.messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}
}
