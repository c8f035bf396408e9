/*
 * Supplies gate device records keyed by Long id to the base proxy. The test manager creates the
 * devices, and the gate device manager reads and removes them. The base class creates the settings
 * count on construction and tops up through ensureCount.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.GateDeviceVO;
import com.gallabex.messeinfo.participant.interfaces.IGateDeviceManager;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class GateDeviceTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, GateDeviceVO> {
	
	
	private static final long serialVersionUID = 1L;
	
	
	// ----------------------------------------------------------------------
	
	
	public GateDeviceTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) 
	throws Exception {
		super(testEnvironmentProxy);
	}

	
	// ----------------------------------------------------------------------
	
	
	@Override
	protected Long getPK(GateDeviceVO entity) {
		return entity.getID();
	}

	
	// ----------------------------------------------------------------------
	
	
	@Override
	protected int getInitialCount() {
		return settings.getGateDeviceCount();
	}
	
	
	@Override
	protected boolean isBig() {
		return false;
	}
	

	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<GateDeviceVO> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// The list size serves as the start index and equals startIndex in both base call paths.
		List<GateDeviceVO> entityList = LookupService.getTestMgr().createGateDevices(count, idList.size());
		return entityList;
	}


	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		IGateDeviceManager gdMgr = LookupService.getGateDeviceMgr();
		for (Long id : pkList) {
			// Each device is deleted and then purged, in that order, before the next id is
			// handled.
			gdMgr.deleteGateDevice(id);
			gdMgr.purgeGateDevice(id);
		}
	}
	

	/**
	 * Load a single entity.
	 */
	@Override
	protected GateDeviceVO loadEntity(Long pk)
	throws Exception {
		return LookupService.getGateDeviceMgr().getGateDeviceVO(pk);
	}


	/**
	 * Load a collection of entities.
	 */
	@Override
	protected Collection<GateDeviceVO> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return null;
	}


	@Override
	protected Collection<GateDeviceVO> loadAllEntities() 
	throws Exception { 
		// The full list lets the base getIdList(min, max) reuse existing devices when this proxy
		// holds none and at least min exist.
		return LookupService.getGateDeviceMgr().getGateDeviceVOs(false);
	}

}
