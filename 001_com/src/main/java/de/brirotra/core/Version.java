/*
 * JPA entity mapped to the VERSION table. It holds a number that serves as its identifier, an ok
 * flag and a note, with plain accessors and a toString that lists all three.
 */
package de.brirotra.core;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 *  Entity for the VERSION table
 */
@Entity
@Table( name = "VERSION")
public class Version extends AbstractEntity<Integer> {

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 1L;
	private static final Class<Version> CLASS = Version.class;

    @Id
	protected Integer no;

    @Column
	protected boolean ok;

    @Column
	protected String note;


    @Override
	public Integer getId() {
		return no;
	}


	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}


	public String getNote() {
		return note;
	}


	public boolean isOk() {
		return ok;
	}


	public void setOk(boolean ok) {
		this.ok = ok;
	}


	public void setNote(String note) {
		this.note = note;
	}



	@Override
	public String toString() {
		// Example output: "Version [no=3, ok=true, note=null]". getSimpleName prints the runtime
		// class's name.
		StringBuilder stringBuilder = new StringBuilder(256);

		stringBuilder.append(getClass().getSimpleName()).append(" [");
		stringBuilder.append("no=").append(no).append(", ");
		stringBuilder.append("ok=").append(ok).append(", ");
		stringBuilder.append("note=").append(note).append("]");

		return stringBuilder.toString();
    }
}
