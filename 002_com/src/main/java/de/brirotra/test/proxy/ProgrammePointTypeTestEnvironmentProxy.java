/*
 * Supplies programme point types to a test environment through the hooks of
 * AbstractTestEnvironmentProxy. The test manager creates them, and the programme point type
 * manager from LookupService removes and loads them. Removing takes a delete and then a purge for
 * each id.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.ProgrammePointTypeVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for programme point types. They need no event.
 */
public class ProgrammePointTypeTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProgrammePointTypeVO> {

	private static final long serialVersionUID = 1L;

	public ProgrammePointTypeTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProgrammePointTypeVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		// The wanted number of types is read from the shared settings.
		return settings.getProgrammePointTypeCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ProgrammePointTypeVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		// The number of ids already held in the inherited idList is passed as the start index.
		List<ProgrammePointTypeVO> entityList = LookupService.getTestMgr().createProgrammePointTypes(count, idList.size());
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		// Each id costs two manager calls. If either call throws, the loop stops and the remaining
		// ids are not touched.
		for (Long id : pkList) {
			// Deleting only marks the type as deleted, so each one is purged right after.
			LookupService.getProgrammePointTypeMgr().deleteProgrammePointType(id);
			LookupService.getProgrammePointTypeMgr().purgeProgrammePointType(id);
		}
	}

	@Override
	protected ProgrammePointTypeVO loadEntity(Long pk) throws Exception {
		return LookupService.getProgrammePointTypeMgr().getProgrammePointTypeVO(pk);
	}

	@Override
	protected Collection<ProgrammePointTypeVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProgrammePointTypeMgr().getProgrammePointTypeVOs(pkCol);
	}

}
