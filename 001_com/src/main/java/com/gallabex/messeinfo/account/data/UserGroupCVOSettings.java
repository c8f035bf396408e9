/*
 * Wraps one UserAccountCVOSettings in a public field. toString prints it as
 * "userAccountCVOSettings = " followed by its value, or "null" when none was given.
 */
package com.gallabex.messeinfo.account.data;

import java.io.Serializable;

/**
 * CVO Settings for UserGroup
 */
public class UserGroupCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public UserAccountCVOSettings userAccountCVOSettings = null;

	public UserGroupCVOSettings(UserAccountCVOSettings userAccountCVOSettings) {
		this.userAccountCVOSettings = userAccountCVOSettings;
	}

	@Override
	public String toString() {
		String result = "";
		result += "userAccountCVOSettings = " + userAccountCVOSettings;
		return result;
	}

}
