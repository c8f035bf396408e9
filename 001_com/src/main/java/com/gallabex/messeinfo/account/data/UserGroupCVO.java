/*
 * Pairs one UserGroupVO, held in the slot inherited through setVO and getVO, with a list of
 * UserAccountCVO objects. getUserGroupVO and setUserGroupVO only pass through to that inherited
 * slot.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.List;

/**
 * CVO for UserGroup
 */
public class UserGroupCVO extends AbstractCVO<String, UserGroupVO> {
	
	private static final long serialVersionUID = 1L;


	protected List<UserAccountCVO> userAccountCVOs;

	
	public UserGroupCVO() {
		super();
	}

	
	/**
	 * Constructor
	 */
	public UserGroupCVO(
		UserGroupVO userGroupVO,
		List<UserAccountCVO> userAccountCVOs
		) {
		
		super();
		setVO(userGroupVO);
		// The list is stored as given, so later changes the caller makes to it show through here.
		this.userAccountCVOs = userAccountCVOs;
	}

	
	public List<UserAccountCVO> getUserAccountCVOs() {
		return userAccountCVOs;
	}
	
	public UserGroupVO getUserGroupVO() {
		return getVO();
	}

	
	public void setUserAccountCVOs(List<UserAccountCVO> userAccountCVOs) {
		this.userAccountCVOs = userAccountCVOs;
	}

	
	public void setUserGroupVO(UserGroupVO userGroupVO) {
		setVO(userGroupVO);
	}

}
