/*
 * Manages participant custom fields keyed by Long for the test environment through the generic
 * proxy base. Each creation asks the shared TestEnvironmentProxy for participant custom field
 * group IDs, with 1 and count as arguments. The test manager then creates the fields against those
 * groups. Deletion passes the whole key list to the manager in one call, and loads use its single
 * and bulk getters.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.ParticipantCustomField;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class ParticipantCustomFieldTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ParticipantCustomField> {

	private static final long serialVersionUID = 1L;

	public ParticipantCustomFieldTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ParticipantCustomField entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getParticipantCustomFieldCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ParticipantCustomField> createEntities(int count, int startIndex, boolean big) throws Exception {
	    // The group IDs are requested again on every creation. The fields are then created with a
	    // second argument equal to the current size of idList.
	    List<Long> groupIDList = testEnvironmentProxy.getParticipantCustomFieldGroupIdList(1, count);
		List<ParticipantCustomField> entityList = LookupService.getTestMgr().createParticipantCustomFields(count, idList.size(), groupIDList);
	    return entityList;
	}

	@Override
    protected void deleteEntities(List<Long> pkList) throws Exception {
        LookupService.getParticipantCustomFieldMgr().deleteByPKs(pkList);
	}

	@Override
	protected ParticipantCustomField loadEntity(Long pk) throws Exception {
		return LookupService.getParticipantCustomFieldMgr().getParticipantCustomField(pk);
	}

	@Override
	protected Collection<ParticipantCustomField> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getParticipantCustomFieldMgr().getParticipantCustomFields(pkCol);
	}

}
