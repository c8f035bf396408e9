/*
 * Fills in the profile custom field hooks of AbstractTestEnvironmentProxy. The PK is read from the
 * entity, and the initial count comes from the settings. Creation goes through the test manager,
 * while deletion and loading go through the profile custom field manager.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.profile.ProfileCustomField;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for profile custom fields. Each field belongs to a profile custom field group
 * obtained from the environment; no event is needed.
 */
public class ProfileCustomFieldTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProfileCustomField> {

	private static final long serialVersionUID = 1L;

	public ProfileCustomFieldTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProfileCustomField entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getProfileCustomFieldCount();
	}

	@Override
	protected boolean isBig() {
		// Fields of this kind are never created in the big variant.
		return false;
	}

	@Override
	protected List<ProfileCustomField> createEntities(int count, int startIndex, boolean big) throws Exception {
		// Group IDs are fetched from the environment proxy first, so the groups exist before
		// fields are created in them.
		List<Long> groupIDList = testEnvironmentProxy.getProfileCustomFieldGroupIdList(1, count);
		// The inherited idList's size is passed to the test manager along with count and the group
		// IDs.
		List<ProfileCustomField> entityList = LookupService.getTestMgr().createProfileCustomFields(count, idList.size(), groupIDList);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// All PKs in the list are deleted in one manager call.
		LookupService.getProfileCustomFieldMgr().deleteByPKs(pkList);
	}

	@Override
	protected ProfileCustomField loadEntity(Long pk) throws Exception {
		return LookupService.getProfileCustomFieldMgr().getProfileCustomField(pk);
	}

	@Override
	protected Collection<ProfileCustomField> loadEntities(Collection<Long> pkCol) throws Exception {
		// Loads the whole PK collection in one manager call instead of one call per PK.
		return LookupService.getProfileCustomFieldMgr().getProfileCustomFields(pkCol);
	}

}
