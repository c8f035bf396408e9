/*
 * Wraps an AccessControlEntryVO as the VO of the generic AbstractCVO and adds an optional
 * constraint name. convertAccessControlEntryVO2CVO wraps each VO of a list in a new CVO, one to
 * one and in the same order. The constraint name stays null there and is only set through
 * setConstraintName.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

public class AccessControlEntryCVO extends AbstractCVO<Long, AccessControlEntryVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of constraintKey.<br/>
	 * Filled if {@link AccessControlEntryCVOSettings#withConstraintNames} is set, otherwise null.
	 */
	protected String constraintName;




	/**
	 * A null list fails at size() with a NullPointerException; the result list is presized to the
	 * input size.
	 */
	public static List<AccessControlEntryCVO> convertAccessControlEntryVO2CVO(List<AccessControlEntryVO> accessControlEntryVOs) {
		List<AccessControlEntryCVO> accessControlEntryCVOs = new ArrayList<>(accessControlEntryVOs.size());
		for (AccessControlEntryVO accessControlEntryVO : accessControlEntryVOs) {
			AccessControlEntryCVO accessControlEntryCVO = new AccessControlEntryCVO();
			accessControlEntryCVO.setAccessControlEntryVO(accessControlEntryVO);
			accessControlEntryCVOs.add(accessControlEntryCVO);
		}
		return accessControlEntryCVOs;
	}

	
	
	// *** Getter ***
	
	public AccessControlEntryVO getAccessControlEntryVO() {
		return super.getVO();
	}

	
	
	
	// *** Setter ***
	
	public void setAccessControlEntryVO(AccessControlEntryVO accessControlEntryVO) {
		super.setVO(accessControlEntryVO);
	}

	
	
	public String getConstraintName() {
		return constraintName;
	}
	public void setConstraintName(String constraintName) {
		this.constraintName = constraintName;
	}

}
