/*
 * Manages locations keyed by Long for the test environment through the generic proxy base;
 * locations are never marked big. Creation calls ensureEvent on the shared TestEnvironmentProxy,
 * reads its event ID, and has the test manager create the locations for that ID. Reads and deletes
 * go through the location manager.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.LocationVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class LocationTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, LocationVO> {

	private static final long serialVersionUID = 1L;

	public LocationTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(LocationVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getLocationCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<LocationVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		testEnvironmentProxy.ensureEvent();
		Long eventId = testEnvironmentProxy.getEventId();

		List<LocationVO> entityList = LookupService.getTestMgr().createLocations(count, idList.size(), eventId);
	    return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			// Each location is deleted by its own call. An exception ends the loop, and the later
			// IDs stay undeleted.
			LookupService.getLocationMgr().deleteLocation(id);
		}
	}

	@Override
	protected LocationVO loadEntity(Long pk) throws Exception {
		return LookupService.getLocationMgr().getLocationVO(pk);
	}

	@Override
	protected Collection<LocationVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getLocationMgr().getLocationVOs(pkCol);
	}

}
