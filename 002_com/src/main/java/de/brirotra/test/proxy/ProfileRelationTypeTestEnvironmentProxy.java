/*
 * Supplies profile relation types to a test environment through the hooks of
 * AbstractTestEnvironmentProxy. Creating goes through the test manager, while deleting and loading
 * one or many by primary key go through the relation type manager from LookupService. Nothing else
 * is ensured before creating, because relation types depend on no other fixture.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.profile.ProfileRelationType;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for profile relation types. They depend on no other entity.
 */
public class ProfileRelationTypeTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProfileRelationType> {

	private static final long serialVersionUID = 1L;

	public ProfileRelationTypeTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProfileRelationType entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		// The wanted number of relation types is read from the shared settings.
		return settings.getProfileRelationTypeCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ProfileRelationType> createEntities(int count, int startIndex, boolean big) throws Exception {
		// The size of the inherited idList, that is, the number of ids this proxy already holds,
		// is passed as the start index.
		List<ProfileRelationType> entityList = LookupService.getTestMgr().createProfileRelationTypes(count, idList.size());
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// All given relation types are removed with a single deleteByPKs call.
		LookupService.getProfileRelationTypeMgr().deleteByPKs(pkList);
	}

	@Override
	protected ProfileRelationType loadEntity(Long pk) throws Exception {
		return LookupService.getProfileRelationTypeMgr().getProfileRelationType(pk);
	}

	@Override
	protected Collection<ProfileRelationType> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProfileRelationTypeMgr().getProfileRelationTypes(pkCol);
	}

}
