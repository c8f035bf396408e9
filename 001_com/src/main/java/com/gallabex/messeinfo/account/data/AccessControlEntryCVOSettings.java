package com.gallabex.messeinfo.account.data;

import java.io.Serializable;

/**
 * Options that decide which extra data AccessControlEntryCVOs receive when loaded.
 */
public class AccessControlEntryCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * If set, the constraintNames of ACLEntries are read and filled to AccessControlEntryCVO.<br/>
	 * Default value is false.
	 */
	public boolean withConstraintNames = false;

	
	
	@Override
	public String toString() {
		final String result = "withConstraintNames = " + withConstraintNames;
		return result;
	}

}
