/*
 * Holds the mnemonic and closed filter values for an event search as a serializable pair; closed
 * is a boxed Boolean, so null is a third state beside true and false.
 */
package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;

public class EventSearchParameters implements Serializable{

	private static final long serialVersionUID = 1L;

	private String mnemonic = null;
	private Boolean closed = null;

	public EventSearchParameters(String mnemonic, Boolean closed) {
		super();
		this.mnemonic = mnemonic;
		this.closed = closed;
	}


	public String getMnemonic() {
		return mnemonic;
	}


	public Boolean getClosed() {
		return closed;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}


	public void setClosed(Boolean closed) {
		this.closed = closed;
	}

}
