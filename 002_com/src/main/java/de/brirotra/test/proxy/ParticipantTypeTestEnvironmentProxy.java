/*
 * Manages participant types keyed by Long for the test environment on the generic proxy base.
 * Types are created by the test manager without any other entity being ensured first. Reads and
 * deletes go through the participant type manager. loadAllEntities is overridden to read all
 * participant types with readAll(false).
 */
package de.brirotra.test.proxy;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.LookupService;
import de.brirotra.event.ParticipantType;

import java.util.Collection;
import java.util.List;

public class ParticipantTypeTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ParticipantType> {

	private static final long serialVersionUID = 1L;

	public ParticipantTypeTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ParticipantType entity) {
		return entity.getId();
	}

	@Override
	protected int getInitialCount() {
		return settings.getParticipantTypeCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ParticipantType> createEntities(int count, int startIndex, boolean big) throws Exception {
		List<ParticipantType> entityList = LookupService.getTestMgr().createParticipantTypes(count, idList.size());
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// Work happens only for a non-empty list. Each type is deleted by key, and then a single
		// purge follows after all the deletes. If the list is empty, neither the deletes nor the
		// purge run.
		if (CollectionsHelper.notEmpty(pkList)) {
			for (Long pk : pkList) {
				LookupService.getParticipantTypeMgr().delete(pk);
			}
			LookupService.getParticipantTypeMgr().purge();
		}

	}

	@Override
	protected ParticipantType loadEntity(Long pk) throws Exception {
		return LookupService.getParticipantTypeMgr().read(pk);
	}

	@Override
	protected Collection<ParticipantType> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getParticipantTypeMgr().read(pkCol);
	}

	@Override
	protected Collection<ParticipantType> loadAllEntities() throws Exception {
		return LookupService.getParticipantTypeMgr().readAll(false);
	}
}
