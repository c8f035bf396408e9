/*
 * Supplies event group records keyed by the group's Long id to the base proxy. The test manager
 * creates the groups, and the event group manager reads, bulk-reads and deletes them. The base
 * class drives the hooks: it creates the settings count on construction, tops up through
 * ensureCount and caches loaded groups.
 */
package de.brirotra.test.proxy;

import com.gallabex.util.CollectionsHelper;

import de.brirotra.LookupService;
import de.brirotra.event.EventGroup;

import java.util.Collection;
import java.util.List;

public class EventGroupTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, EventGroup> {
	
	
	private static final long serialVersionUID = 1L;

	
	public EventGroupTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		super(testEnvironmentProxy);
	}
	

	@Override
	protected Long getPK(EventGroup entity) {
		return entity.getId();
	}


	@Override
	protected int getInitialCount() {
		return settings.getEventGroupCount();
	}
	
	
	@Override
	protected boolean isBig() {
		return false;
	}
	

	/**
	 * Create entities like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<EventGroup> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// The list size is used as the start index, which matches startIndex both during init (0)
		// and in ensureCount.
		List<EventGroup> entityList = LookupService.getTestMgr().createEventGroups(count, idList.size());
		return entityList;
	}


	/**
	 * Delete a list of entities.
	 */
	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		// A null or empty list deletes nothing.
		if (CollectionsHelper.notEmpty(pkList)) {
			for (Long id : pkList) {
				LookupService.getEventGroupMgr().delete(id);
			}
		}
	}
	

	/**
	 * Load a single entity.
	 */
	@Override
	protected EventGroup loadEntity(Long pk)
	throws Exception {
		return LookupService.getEventGroupMgr().read(pk);
	}


	/**
	 * Load a collection of entities.
	 */
	@Override
	protected Collection<EventGroup> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return LookupService.getEventGroupMgr().read(pkCol);
	}


	@Override
	protected Collection<EventGroup> loadAllEntities() 
	throws Exception { 
		// The full list lets base getIdList(min, max) reuse existing groups when this proxy holds
		// none yet.
		return LookupService.getEventGroupMgr().readAll();
	}
	
}
