/*
 * Supplies profile roles to a test environment through the hooks of AbstractTestEnvironmentProxy.
 * The test manager creates them, and the profile role manager from LookupService deletes and loads
 * them by primary key. Creating needs no other fixture first.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.profile.ProfileRole;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for profile roles. They depend on no other entity.
 */
public class ProfileRoleTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProfileRole> {

	private static final long serialVersionUID = 1L;

	public ProfileRoleTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProfileRole entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		// The wanted number of roles is read from the shared settings.
		return settings.getProfileRoleCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ProfileRole> createEntities(int count, int startIndex, boolean big) throws Exception {
		// The number of ids this proxy already holds, read from the inherited idList, is passed as
		// the start index.
		List<ProfileRole> entityList = LookupService.getTestMgr().createProfileRoles(count, idList.size());
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// All given roles are removed with a single deleteByPKs call.
		LookupService.getProfileRoleMgr().deleteByPKs(pkList);
	}

	@Override
	protected ProfileRole loadEntity(Long pk) throws Exception {
		return LookupService.getProfileRoleMgr().getProfileRole(pk);
	}

	@Override
	protected Collection<ProfileRole> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProfileRoleMgr().getProfileRoles(pkCol);
	}

}
