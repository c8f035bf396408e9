/*
 * Bundles a UserAccountVO, held as the AbstractCVO's VO, with the user's groups and an associated
 * person. The group list drives the membership queries, the comma-joined roles string and
 * toString. When that list is null, membership is reported as unknown (null) rather than false.
 * clone relies on the superclass copy and then replaces the group list with a deep-cloned one, so
 * the clone's groups can be changed without affecting the original.
 */
package com.gallabex.messeinfo.account.data;

import com.gallabex.messeinfo.contact.data.AbstractPersonVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.CloneHelper;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Composite Value Object (CVO) for a {@link UserAccountVO}.
 */
public class UserAccountCVO extends AbstractCVO<Long, UserAccountVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * {@link UserGroupVO}s that belong to corresponding {@link UserAccountVO}.
	 */
	protected List<UserGroupVO> userGroupVOs;

	
	/**
	 * {@link AbstractPersonVO} of corresponding {@link UserAccountVO}.
	 */
	protected AbstractPersonVO abstractPersonVO;
	
	
	public UserAccountCVO() {
		super();
	}
	
	
	public UserAccountCVO(UserAccountVO userAccountVO, List<UserGroupVO> userGroupVOs) {
		super();
		setVO(userAccountVO);
		this.userGroupVOs = userGroupVOs;
	}


	public UserAccountVO getUserAccountVO() {
		return getVO();
	}


	public List<UserGroupVO> getUserGroupVOs() {
		return userGroupVOs;
	}
	
	
	/**
	 * Three-valued result: TRUE if some group's getId equals groupID, FALSE if groups are loaded
	 * but none matches (also for an empty list), and null if groups were never set; a null groupID
	 * throws a NullPointerException.
	 */
	public Boolean isIsGroup(String groupID) {
		Objects.requireNonNull(groupID);
		if (userGroupVOs != null) {
			for (UserGroupVO userGroupVO : userGroupVOs) {
				if ( userGroupVO.getId().equals(groupID) ) {
					return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}
		// Unknown, because userGroup unknown
		return null;
	}

	
	/**
	 * Same three-valued result as isIsGroup, but a group matches if groupIDs contains its getId;
	 * an empty collection gives FALSE when groups are loaded.
	 */
	public Boolean isIsAnyGroup(Collection<String> groupIDs) {
		Objects.requireNonNull(groupIDs);
		if (userGroupVOs != null) {
			for (UserGroupVO userGroupVO : userGroupVOs) {
				if ( groupIDs.contains(userGroupVO.getId()) ) {
					return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}
		// Unknown, because userGroup unknown
		return null;
	}


	/**
	 * Joins the groups' getGroupID values with commas and no trailing separator, so groups A and B
	 * give "A,B"; a null or empty list gives an empty string.
	 */
	public String getRoles() {
		StringBuilder roles = new StringBuilder();
		if (userGroupVOs != null) {
			for(UserGroupVO userGroupVO : userGroupVOs) {
				if (roles.length() > 0) {
					roles.append(',');
				}
				roles.append(userGroupVO.getGroupID());
			}
		}
		return roles.toString();
	}
	
	
	public AbstractPersonVO getAbstractPersonVO() {
		return abstractPersonVO;
	}


	public void setUserAccountVO(UserAccountVO value) {
		setVO(value);
	}


	public void setUserGroupVOs(List<UserGroupVO> userGroupVOs) {
		this.userGroupVOs = userGroupVOs;
	}
	
	
	public void setAbstractPersonVO(AbstractPersonVO value) {
		this.abstractPersonVO = value;
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append("[");
		if (getVO() != null) {
			sb.append("user=" + getVO().userID);
			sb.append(",");
		}
		if (userGroupVOs != null) {
			sb.append("groups=");
			for (UserGroupVO groupVO : userGroupVOs) {
				sb.append(groupVO.getGroupID());
				sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}


	@Override
	public UserAccountCVO clone() {
		UserAccountCVO clone = (UserAccountCVO) super.clone();

		// clone deeply
		clone.userGroupVOs = CloneHelper.deepCloneList(this.userGroupVOs);

		return clone;
	}

}
