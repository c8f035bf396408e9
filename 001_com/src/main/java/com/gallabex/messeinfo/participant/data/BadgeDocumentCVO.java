/*
 * Pairs one BadgeVO with one DocumentContainer in a serializable holder, filled either through the
 * two-argument constructor or through the setters.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.report.DocumentContainer;

import java.io.Serializable;

public class BadgeDocumentCVO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private BadgeVO badgeVO;
	/**
	 * Serializing this object also serializes this field, so the container's runtime class must be
	 * Serializable or writing fails.
	 */
	private DocumentContainer documentContainer;


	/**
	 * Leaves both fields null until the setters are called.
	 */
	public BadgeDocumentCVO()
	{
	}


	public BadgeDocumentCVO(BadgeVO badgeVO, DocumentContainer documentContainer)
	{
		this.badgeVO = badgeVO;
		this.documentContainer = documentContainer;
	}


	public BadgeVO getBadgeVO()
	{
		return badgeVO;
	}


	public void setBadgeVO(BadgeVO badgeVO)
	{
		this.badgeVO = badgeVO;
	}


	public DocumentContainer getDocumentContainer()
	{
		return documentContainer;
	}


	public void setDocumentContainer(DocumentContainer documentContainer)
	{
		this.documentContainer = documentContainer;
	}
}
