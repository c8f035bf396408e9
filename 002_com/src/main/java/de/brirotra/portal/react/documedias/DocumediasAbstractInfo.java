package de.brirotra.portal.react.documedias;

import java.io.Serializable;

/**
 * A DocumediasAbstract is fully represented by this class:
 * *Do not add any saved values*
 */
public class DocumediasAbstractInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These fields are set only by the constructor, and there are no setters. The no-arg
	 * constructor leaves all three null.
	 */
	private String number;
	private String title;
	private DocumediasAbstractStatus status;
	
	/**
	 * Only needed as Simple/POJO.
	 * Otherwise could be set final
	 */
	public DocumediasAbstractInfo() {
	}
	
	public DocumediasAbstractInfo(
			String number,
			String title,
			DocumediasAbstractStatus status 
		) {
		this.number = number;
		this.title = title;
		this.status = status;
	}
	
	public String getNumber() {
		return number;
	}
	
	public String getTitle() {
		return title;
	}
	
	public DocumediasAbstractStatus getStatus() {
		return status;
	}

	
}
