package com.gallabex.messeinfo.account.data;

import java.io.Serializable;

/**
 * Options that decide what a UserAccountCVO load includes. toString reports the single option.
 */
public class UserAccountCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * If set, all UserGroupVOs of a UserAccount are loaded.<br/>
	 * Default value is false.
	 */
	public boolean withUserGroups = false;


	@Override
	public String toString() {
		final String result = "withUserGroups = " + withUserGroups;
		return result;
	}

}
