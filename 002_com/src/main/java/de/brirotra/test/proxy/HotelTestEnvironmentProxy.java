/*
 * Manages hotels keyed by Long for the test environment through the generic proxy base. Creation
 * first calls ensureHotelChainCount(1) on the shared TestEnvironmentProxy, then passes every hotel
 * chain ID to the test manager. Deletion removes each hotel with two manager calls, and loads use
 * the hotel manager's single and bulk getters.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.hotel.data.HotelVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class HotelTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, HotelVO> {

	private static final long serialVersionUID = 1L;

	public HotelTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(HotelVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getHotelCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigHotel();
	}

	@Override
	protected List<HotelVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		testEnvironmentProxy.ensureHotelChainCount(1);
		List<Long> hotelChainIdList = testEnvironmentProxy.getHotelChainIdList();

		List<HotelVO> entityList = LookupService.getTestMgr().createHotels(count, idList.size(), hotelChainIdList);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			LookupService.getHotelMgr().deleteHotel(id);
			// For each ID, deleteHotel is called first and then purgeHotel with true. An exception
			// from either call ends the loop, leaving the later IDs untouched.
			LookupService.getHotelMgr().purgeHotel(id, true);
		}
	}

	@Override
	protected HotelVO loadEntity(Long pk) throws Exception {
		return LookupService.getHotelMgr().getHotelVO(pk);
	}

	@Override
	protected Collection<HotelVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getHotelMgr().getHotelVOs(pkCol);
	}

}
