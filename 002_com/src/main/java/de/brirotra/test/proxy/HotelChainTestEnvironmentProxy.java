/*
 * Adapts hotel chains, keyed by Long, to the generic test-environment proxy base. The initial
 * count comes from the settings, and chains are created through the test manager. Reads and
 * deletes go through the hotel chain manager. Chains are never treated as big, so isBig always
 * reports false.
 */
package de.brirotra.test.proxy;

import de.brirotra.LookupService;
import de.brirotra.hotel.HotelChain;

import java.util.Collection;
import java.util.List;

public class HotelChainTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, HotelChain> {

	private static final long serialVersionUID = 1L;

	public HotelChainTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(HotelChain entity) {
		return entity.getId();
	}

	@Override
	protected int getInitialCount() {
		return settings.getHotelChainCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<HotelChain> createEntities(int count, int startIndex, boolean big) throws Exception {
	    // The second argument is the current size of the inherited idList. Only count and that
	    // value are passed to the test manager.
	    List<HotelChain> entityList = LookupService.getTestMgr().createHotelChains(count, idList.size());
	    return entityList;
	}

	@Override
    protected void deleteEntities(List<Long> pkList) throws Exception {
		// Hotels are purged once with purgeHotels(true) before any chain is deleted. The purge
		// runs even when pkList is empty, and an exception from it stops all chain deletions.
		LookupService.getHotelMgr().purgeHotels(true);
		for (Long id : pkList) {
			LookupService.getHotelChainMgr().delete(id);
		}
	}

	@Override
	protected HotelChain loadEntity(Long pk) throws Exception {
		return LookupService.getHotelChainMgr().read(pk);
	}

	@Override
	protected Collection<HotelChain> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getHotelChainMgr().read(pkCol);
	}

}
