package de.brirotra.test.proxy;

import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for profiles. They need no event; the big variant is chosen by the settings.
 */
public class ProfileTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, Profile> {

	private static final long serialVersionUID = 1L;

	public ProfileTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(Profile entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getProfileCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigProfile();
	}

	@Override
	protected List<Profile> createEntities(int count, int startIndex, boolean big) throws Exception {
		List<Profile> entityList = LookupService.getTestMgr().createProfiles(count, idList.size(), big);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// The profiles are removed together with their history in a single call.
		LookupService.getProfileMgr().deleteWithHistory(pkList);
	}

	@Override
	protected Profile loadEntity(Long pk) throws Exception {
		return LookupService.getProfileMgr().find(pk);
	}

	@Override
	protected Collection<Profile> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProfileMgr().findByPKs(pkCol);
	}

}
