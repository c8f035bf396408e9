/*
 * Supplies hotel cancelation term records keyed by Long id. Before each batch it has the shared
 * environment proxy ensure one invoice number range and one hotel offering, then hands both lists
 * to the test manager. Loading and deletion go through the hotel cancelation term manager.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * No loadAllEntities override, so the base getIdList(min, max) always falls back to ensureCount
 * when this proxy is empty.
 */
public class HotelCancelationTermTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, HotelCancelationTermVO> {


	private static final long serialVersionUID = 1L;


	public HotelCancelationTermTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		super(testEnvironmentProxy);
	}


	@Override
	protected Long getPK(HotelCancelationTermVO entity) {
		return entity.getID();
	}


	@Override
	protected int getInitialCount() {
		return settings.getHotelCancelationTermCount();
	}


	@Override
	protected boolean isBig() {
		return false;
	}


	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<HotelCancelationTermVO> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// Each ensure call runs before the matching getter, so the list read next reflects any
		// range or offering made on demand.
		testEnvironmentProxy.ensureInvoiceNoRangeCount(1);
		List<Long> invoiceNoRangeIDList = testEnvironmentProxy.getInvoiceNoRangeIdList();

		testEnvironmentProxy.ensureHotelOfferingCount(1);
		List<HotelOfferingVO> hotelOfferingVOList = testEnvironmentProxy.getHotelOfferingList();

		// The current list size is the start index, which equals startIndex during init (0) and
		// ensureCount.
		List<HotelCancelationTermVO> entityList = LookupService.getTestMgr().createHotelCancelationTerms(
			count,
			idList.size(),
			invoiceNoRangeIDList,
			hotelOfferingVOList
		);
		return entityList;
	}


	/**
	 * Delete a list of entities
	 */
	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		for (Long id : pkList) {
			// Terms are deleted one by one, and a thrown exception ends the loop.
			LookupService.getHotelCancelationTermMgr().deleteHotelCancelationTerm(id);
		}
	}


	/**
	 * Load a single entity
	 */
	@Override
	protected HotelCancelationTermVO loadEntity(Long pk)
	throws Exception {
		return LookupService.getHotelCancelationTermMgr().getHotelCancelationTermVO(pk);
	}


	/**
	 * Load a collection of entities
	 */
	@Override
	protected Collection<HotelCancelationTermVO> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return LookupService.getHotelCancelationTermMgr().getHotelCancelationTermVOs(pkCol);
	}

}
