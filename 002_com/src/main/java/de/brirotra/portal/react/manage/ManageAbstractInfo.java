/*
 * Serializable value object pairing an abstract's number and title with its status. The fields can
 * only be set through the full constructor, so the no-argument constructor leaves all three null.
 */
package de.brirotra.portal.react.manage;

import java.io.Serializable;

public class ManageAbstractInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String number;
	private String title;
	private ManageAbstractStatus status;


	public ManageAbstractInfo() {
		/* nothing */
	}

	public ManageAbstractInfo(String number, String title, ManageAbstractStatus status) {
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

	public ManageAbstractStatus getStatus() {
		return status;
	}

}
