/*
 * Builds a UserGroupVO whose group ID and description both embed the seed i.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.account.data.UserGroupVO;

public class UserGroupBuilder {

	public static UserGroupVO buildUserGroup(int i) {
		UserGroupVO userGroupVO = new UserGroupVO();
		userGroupVO.setGroupID("Test" + i);
		userGroupVO.setDescription("Description " + i);
		return userGroupVO;
	}

}
