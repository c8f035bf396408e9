/*
 * Supplies gate records keyed by Long id to the base proxy. Each batch of new gates is tied to
 * location ids fetched from the shared environment proxy.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.GateVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Without a loadAllEntities override, the base getIdList(min, max) falls back to ensureCount when
 * this proxy holds no gates.
 */
public class GateTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, GateVO> {


	private static final long serialVersionUID = 1L;

	
	public GateTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}


	@Override
	protected Long getPK(GateVO entity) {
		return entity.getID();
	}


	@Override
	protected int getInitialCount() {
		return settings.getGateCount();
	}
	
	
	@Override
	protected boolean isBig() {
		return false;
	}


	@Override	
	protected List<GateVO> createEntities(int count, int startIndex, boolean big)throws Exception {
		// Location ids are requested with 1 and count before creation, because the create call
		// takes them as input.
		List<Long> locationIDList = testEnvironmentProxy.getLocationIdList(1, count);
		
		// The list size is the start index, matching startIndex in both base call paths.
		List<GateVO> entityList = LookupService.getTestMgr().createGates(count, idList.size(), locationIDList);
		return entityList;
	}


	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		for (Long id : pkList) {
			LookupService.getGateMgr().deleteGate(id);
		}
	}


	@Override
	protected GateVO loadEntity(Long pk) throws Exception {
		return LookupService.getGateMgr().getGateVO(pk);
	}


	@Override
	protected Collection<GateVO> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return LookupService.getGateMgr().getGateVOs(pkCol);
	}
	

}
