/*
 * Pairs a person key with one of three states: added, old or deleted. The setters reject a null
 * key and any state outside those three values, each with IllegalArgumentException. equals() and
 * hashCode() use both the key and the state.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.EqualsHelper;

import java.io.Serializable;

public class NotePersonVO implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * The only accepted states; a new object starts as STATE_OLD.
	 */
	public static final int STATE_ADDED = 1;
	public static final int STATE_OLD = 0;
	public static final int STATE_DELETED = -1;

	protected Long personPK;
	
	protected int state = STATE_OLD;


	public NotePersonVO() {
		super();
	}

	/**
	 * Both setters run their checks, so bad input throws here; the no-argument constructor instead
	 * leaves personPK null.
	 */
	public NotePersonVO(Long personPK, int state) {
		
		setState(state);
		setPersonPK(personPK);
	}

	
	public Long getPersonPK() {
		return personPK;
	}

	public void setPersonPK(Long personPK) {
		if (personPK == null) {
			throw new IllegalArgumentException("Parameter 'personPK' is null");
		}
		this.personPK = personPK;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		// For example, state 2 is rejected with IllegalArgumentException and the current state is
		// left unchanged.
		if (state == STATE_ADDED || state == STATE_OLD || state == STATE_DELETED) {
			this.state = state;
		}
		else {
			throw new IllegalArgumentException("Parameter 'state' has invalid value: " + state);
		}
	}

	@Override
	public boolean equals(Object other) {
	    if (this == other) {
	        return true;
	    } 
	    
		if (!(other instanceof NotePersonVO)) {
			return false;
		}
		
		NotePersonVO that = (NotePersonVO) other;

		// The same person in two different states counts as unequal.
		if (    EqualsHelper.isEqual(this.personPK, that.personPK)
			 && EqualsHelper.isEqual(this.state, that.state)
			) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// For example, personPK 5 with state -1 gives 31 * 5 - 1 = 154.
		int result = (personPK == null) ? 0 : personPK.hashCode();
		return 31 * result + state;
	}

}
