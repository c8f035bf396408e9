/*
 * Manages participant custom field groups keyed by Long for the test environment on the generic
 * proxy base. Groups are created for the event ID the shared TestEnvironmentProxy returns after
 * ensureEvent. Deletion hands the whole key list to the manager in a single deleteByPKs call.
 * Loads use the group manager's single and bulk getters.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroup;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class ParticipantCustomFieldGroupTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ParticipantCustomFieldGroup> {

	private static final long serialVersionUID = 1L;

	public ParticipantCustomFieldGroupTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ParticipantCustomFieldGroup entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getParticipantCustomFieldGroupCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ParticipantCustomFieldGroup> createEntities(int count, int startIndex, boolean big) throws Exception {
	    // ensureEvent is called before getEventId. The ID is then passed with count and a second
	    // argument of idList.size().
	    testEnvironmentProxy.ensureEvent();
	    Long eventId = testEnvironmentProxy.getEventId();
		List<ParticipantCustomFieldGroup> entityList = LookupService.getTestMgr().createParticipantCustomFieldGroups(count, idList.size(), eventId);
	    return entityList;
	}

	@Override
    protected void deleteEntities(List<Long> pkList) throws Exception {
        // The whole list goes to deleteByPKs in one call, so the handling of an empty list or an
        // unknown key is left to that manager.
        LookupService.getParticipantCustomFieldGroupMgr().deleteByPKs( pkList );
	}

	@Override
	protected ParticipantCustomFieldGroup loadEntity(Long pk) throws Exception {
		return LookupService.getParticipantCustomFieldGroupMgr().getParticipantCustomFieldGroup(pk);
	}

	@Override
	protected Collection<ParticipantCustomFieldGroup> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getParticipantCustomFieldGroupMgr().getParticipantCustomFieldGroups(pkCol);
	}

}
