/*
 * Supplies programme points to the shared test environment by implementing the hooks of
 * AbstractTestEnvironmentProxy: key, initial count and big flag from settings, creation, deletion
 * and loading. Creation asks the environment for its event, and for big points also for type and
 * location ids, then hands everything to the test manager. Deletion and loading go through the
 * programme point manager.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.ProgrammePointVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for programme points of the environment's event. Only the big variant gets a
 * programme point type and a location.
 */
public class ProgrammePointTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProgrammePointVO> {

	private static final long serialVersionUID = 1L;

	public ProgrammePointTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProgrammePointVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getProgrammePointCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigProgrammePoint();
	}

	@Override
	protected List<ProgrammePointVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		// The event is ensured before its id is read, so every created point has an event to
		// belong to.
		testEnvironmentProxy.ensureEvent();
		Long eventId = testEnvironmentProxy.getEventId();

		// Stay null unless big, and then the creator receives null instead of type and location
		// ids.
		List<Long> programmePointTypeIdList = null;
		List<Long> locationIdList = null;
		if (big) {
			programmePointTypeIdList = testEnvironmentProxy.getProgrammePointTypeIdList(1, count);
			locationIdList = testEnvironmentProxy.getLocationIdList(1, count);
		}

		// The start index is idList.size(), not the startIndex parameter; with 3 points already
		// held, the creator receives 3.
		List<ProgrammePointVO> entityList = LookupService.getTestMgr().createProgrammePoints(count, idList.size(), big, eventId, programmePointTypeIdList, locationIdList);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// One delete call per id, so an exception stops the loop and leaves the later ids in
		// place.
		for (Long id : pkList) {
			LookupService.getProgrammePointMgr().deleteProgrammePoint(id);
		}
	}

	@Override
	protected ProgrammePointVO loadEntity(Long pk) throws Exception {
		return LookupService.getProgrammePointMgr().getProgrammePointVO(pk);
	}

	@Override
	protected Collection<ProgrammePointVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProgrammePointMgr().getProgrammePointVOs(pkCol);
	}

}
