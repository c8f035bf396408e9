/*
 * Declares lookup of profile roles by id, by an id collection, by name, or all roles.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.profile.ProfileRole;

import java.util.Collection;
import java.util.List;

/**
* Read access to ProfileRoles.
*/
public interface IProfileRoleManager extends IGenericDAO<ProfileRole> {

	ProfileRole getProfileRole(Long id)
	throws Exception;

	List<ProfileRole> getProfileRoles(Collection<Long> pkList)
	throws Exception;

	/**
	 * The flag includeTechRoles decides whether the full list also contains tech roles.
	 */
	List<ProfileRole> getAllProfileRoles(boolean includeTechRoles)
	throws Exception;

	ProfileRole getProfileRoleByName(String name)
	throws Exception;

}
