/*
 * Manages profile custom field groups keyed by Long for the test environment via the generic proxy
 * base; groups are never marked big. The test manager creates them from count and a second
 * argument equal to the current size of the inherited idList, with no event or other entity needed
 * first. Deletion passes all keys to the manager in one deleteByPKs call. Loads use the group
 * manager's single and bulk getters.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.profile.ProfileCustomFieldGroup;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class ProfileCustomFieldGroupTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProfileCustomFieldGroup> {

	private static final long serialVersionUID = 1L;

	public ProfileCustomFieldGroupTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProfileCustomFieldGroup entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getProfileCustomFieldGroupCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ProfileCustomFieldGroup> createEntities(int count, int startIndex, boolean big) throws Exception {
		List<ProfileCustomFieldGroup> entityList = LookupService.getTestMgr().createProfileCustomFieldGroups(count, idList.size());
	    return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// One call deletes the whole list, so an exception leaves no per-ID loop to have partly
		// run here.
		LookupService.getProfileCustomFieldGroupMgr().deleteByPKs( pkList );
	}

	@Override
	protected ProfileCustomFieldGroup loadEntity(Long pk) throws Exception {
		return LookupService.getProfileCustomFieldGroupMgr().getProfileCustomFieldGroup(pk);
	}

	@Override
	protected Collection<ProfileCustomFieldGroup> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProfileCustomFieldGroupMgr().getProfileCustomFieldGroups(pkCol);
	}

}
