/*
 * Holds the test event for an environment, keyed by Long id. The event is created during
 * construction when the settings ask for one, or later on demand through ensure, getEvent or
 * getEntity. Creation first gathers participant type ids from the shared environment proxy, plus
 * gate device ids in the big variant. The participant type ids are kept for later callers of
 * getParticipantTypeIdList.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class EventTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, EventVO> {
	
	
	private static final long serialVersionUID = 1L;


	/**
	 * Assigned only in createEntities.
	 */
	private List<Long> participantTypeIdList;
	
	
	// ----------------------------------------------------------------------
	
	public EventTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) 
	throws Exception {
		super(testEnvironmentProxy);
	}
	
	
	// ----------------------------------------------------------------------
	
	@Override
	protected Long getPK(EventVO entity) {
		return entity.getID();
	}

	
	// ----------------------------------------------------------------------
	
	@Override
	protected int getInitialCount() {
		// One event when the settings want one; otherwise none until ensure is called.
		return settings.isWithEvent() ? 1 : 0;
	}
	
	
	@Override
	protected boolean isBig() {
		// Only init passes this flag on; ensureCount always creates with big false, so an event
		// created later is never the big variant.
		return settings.isBigEvent();
	}
	

	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<EventVO> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// ein Event wird genau einmal erzeugt
		String testName = testEnvironmentProxy.getTestName();
		participantTypeIdList = testEnvironmentProxy.getParticipantTypeIdList();
		// Participant types already known to the environment are reused. Only when none are known
		// does it request them, passing 1 and count.
		if (CollectionsHelper.empty(participantTypeIdList)) {
			participantTypeIdList = testEnvironmentProxy.getParticipantTypeIdList(1, count);
		}
		
		List<Long> gateDeviceIds = null;
		// Gate device ids are gathered only for the big variant; otherwise null is passed.
		if (big) {
			gateDeviceIds = testEnvironmentProxy.getGateDeviceIdList(1, count);
		}
		EventVO event = LookupService.getTestMgr().createEvent(settings.getEventIndex(), testName, big, participantTypeIdList, gateDeviceIds);
		// Always returns a one-element list whatever count was asked for.
		return CollectionsHelper.createArrayList(event);
	}


	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		for (Long id : pkList) {
			LookupService.getEventMgr().deleteEvent(id, true);
		}
	}


	@Override
	protected EventVO loadEntity(Long pk)
	throws Exception {
		return LookupService.getEventMgr().getEventVO(pk);
	}


	@Override
	protected Collection<EventVO> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return LookupService.getEventMgr().getEventVOs(pkCol);
	}
	
	
	public Long getEventId() {
		Long eventId = null;
		
		if (CollectionsHelper.notEmpty(idList)) {
			// Returns null until an event has been created.
			eventId = idList.get(0);
		}
		
		return eventId;
	}
	
	
	public EventVO getEvent() 
	throws Exception {
		EventVO eventVO = null;
		
		ensure();
		eventVO = getEntity(0);
		
		return eventVO;
	}
	
	
	public void ensure()
	throws Exception {
		ensureCount(1);
	}
	
	
	public List<Long> getParticipantTypeIdList() {
		// Requires an event to have been created first, for example via ensure, because the field
		// is only assigned in createEntities.
		return Collections.unmodifiableList(participantTypeIdList);
	}
	
}
