/*
 * Manages hotel offerings keyed by Long for the test environment on top of the generic proxy base.
 * Each creation requests hotel contingent IDs from the shared TestEnvironmentProxy. For big
 * offerings it also requests invoice number range IDs, then has the test manager create the
 * offerings against them. Reads go through the hotel offering manager by ID or by collection, and
 * deletes go one ID at a time.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class HotelOfferingTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, HotelOfferingVO> {

	private static final long serialVersionUID = 1L;

	public HotelOfferingTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(HotelOfferingVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getHotelOfferingCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigHotelOffering();
	}

	@Override
	protected List<HotelOfferingVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		// Both ID requests pass 1 and count as their arguments.
		List<Long> hotelContingentIDList = testEnvironmentProxy.getHotelContingentIdList(1, count);

		// This list stays null when big is false, so the test manager receives null rather than an
		// empty list for offerings that are not big.
		List<Long> invoiceNoRangeIdList = null;
		if (big) {
			invoiceNoRangeIdList = testEnvironmentProxy.getInvoiceNoRangeIdList(1, count);
		}

	    List<HotelOfferingVO> entityList = LookupService.getTestMgr().createHotelOfferings(count, idList.size(), big, invoiceNoRangeIdList, hotelContingentIDList);
	    return entityList;
	}

	@Override
    protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			LookupService.getHotelOfferingMgr().deleteHotelOffering(id);
		}
	}

	@Override
	protected HotelOfferingVO loadEntity(Long pk) throws Exception {
		return LookupService.getHotelOfferingMgr().getHotelOfferingVO(pk);
	}

	@Override
	protected Collection<HotelOfferingVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getHotelOfferingMgr().getHotelOfferingVOs(pkCol);
	}

}
