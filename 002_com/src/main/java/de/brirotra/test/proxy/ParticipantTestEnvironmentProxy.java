/*
 * Manages participants keyed by Long for the test environment on the generic proxy base, with the
 * big flag taken from the settings. Creation calls ensureEvent, then reads the event ID and that
 * event's participant type IDs from the shared TestEnvironmentProxy. It passes both, with the big
 * flag, to the test manager. Each participant is deleted separately by the participant manager.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.ParticipantVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class ParticipantTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ParticipantVO> {

	private static final long serialVersionUID = 1L;

	public ParticipantTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ParticipantVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getParticipantCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigParticipant();
	}

	@Override
	protected List<ParticipantVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		testEnvironmentProxy.ensureEvent();
		Long eventId = testEnvironmentProxy.getEventId();

		// The participant type IDs are read after ensureEvent, and the list is passed on exactly
		// as returned.
		List<Long> participantTypeIdList = testEnvironmentProxy.getParticipantTypeIdListOfEvent();
		List<ParticipantVO> entityList = LookupService.getTestMgr().createParticipants(count, idList.size(), big, eventId, participantTypeIdList);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			// The second argument is true for every ID. An exception ends the loop, and the
			// remaining participants stay in place.
			LookupService.getParticipantMgr().deleteParticipant(id, true);
		}
	}

	@Override
	protected ParticipantVO loadEntity(Long pk) throws Exception {
		return LookupService.getParticipantMgr().getParticipantVO(pk);
	}

	@Override
	protected Collection<ParticipantVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getParticipantMgr().getParticipantVOs(pkCol);
	}

}
