/*
 * Manages hotel contingents keyed by Long for the test environment, built on the generic proxy
 * base. Creation needs an event and at least one hotel, which it obtains from the shared
 * TestEnvironmentProxy before asking the test manager to build the contingents. Single loads
 * return the VO directly, while bulk loads go through CVO wrappers that are unwrapped into VOs.
 * Whether contingents are big comes from the settings.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVOSettings;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.participant.data.EventVO;

import de.brirotra.LookupService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HotelContingentTestEnvironmentProxy
extends AbstractTestEnvironmentProxy<Long, HotelContingentVO> {

	private static final long serialVersionUID = 1L;

	public HotelContingentTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(HotelContingentVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getHotelContingentCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigHotelContingent();
	}

	@Override
	protected List<HotelContingentVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		// ensureEvent runs before getEvent, and ensureHotelCount(1) runs before getHotelIdList.
		// The event and the hotel ID list are therefore read only after those calls return.
		testEnvironmentProxy.ensureEvent();
		EventVO eventVO = testEnvironmentProxy.getEvent();

		testEnvironmentProxy.ensureHotelCount(1);
		List<Long> hotelIdList = testEnvironmentProxy.getHotelIdList();

	    // The second argument is the current size of idList. The big flag, the event object and
	    // the full hotel ID list are passed along with it.
	    List<HotelContingentVO> entityList = LookupService.getTestMgr().createHotelContingents(count, idList.size(), big, eventVO, hotelIdList);
	    return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			LookupService.getHotelContingentMgr().deleteHotelContingent(id);
		}
	}

	@Override
	protected HotelContingentVO loadEntity(Long pk) throws Exception {
		return LookupService.getHotelContingentMgr().getHotelContingentVO(pk);
	}

	@Override
	protected Collection<HotelContingentVO> loadEntities(Collection<Long> pkCol) throws Exception {
		// A default HotelContingentCVOSettings is used. Each CVO returned is unwrapped to its
		// HotelContingentVO in the same order, so an empty result yields an empty list.
		List<HotelContingentCVO> hotelContingentCVOs = LookupService.getHotelContingentMgr().getHotelContingentCVOs(pkCol, new HotelContingentCVOSettings());
		List<HotelContingentVO> hotelContingentVOs = new ArrayList<>(hotelContingentCVOs.size());
		for (HotelContingentCVO hotelContingentCVO : hotelContingentCVOs) {
			hotelContingentVOs.add( hotelContingentCVO.getHotelContingentVO() );
		}
		return hotelContingentVOs;
	}

}
