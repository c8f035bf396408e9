/*
 * Supplies the test environment with cost center 2 records keyed by Integer. The base proxy
 * creates, caches and tops them up. This class only routes each hook to the cost center 2 calls:
 * the test manager for creation and the invoice manager for loading and deletion.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.invoice.data.CostCenterVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class CostCenter2TestEnvironmentProxy extends AbstractTestEnvironmentProxy<Integer, CostCenterVO> {
	
	private static final long serialVersionUID = 1L;
	
	
	public CostCenter2TestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		super(testEnvironmentProxy);
	}
	
	
	@Override
	protected Integer getPK(CostCenterVO entity) {
		return entity.getPK();
	}


	@Override
	protected int getInitialCount() {
		return settings.getCostCenter2Count();
	}
	
	
	@Override
	protected boolean isBig() {
		return false;
	}
	

	/**
	 * Create entities like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<CostCenterVO> createEntities(int count, int startIndex, boolean big)throws Exception {
		// The current list size is passed as the start index. It equals startIndex in both base
		// paths: 0 during init and the previous size during ensureCount.
		List<CostCenterVO> entityList = LookupService.getTestMgr().createCostCenter2s(count, idList.size());
		return entityList;
	}


	/**
	 * Delete a list of entities.
	 */
	@Override
	protected void deleteEntities(List<Integer> pkList)
	throws Exception {
		for (Integer id : pkList) {
			// Each id is deleted with its own call, and an exception ends the loop early.
			LookupService.getInvoiceMgr().deleteCostCenter2(id);
		}
	}
	

	/**
	 * Load a single entity.
	 */
	@Override
	protected CostCenterVO loadEntity(Integer pk)
	throws Exception {
		return LookupService.getInvoiceMgr().getCostCenter2VO(pk);
	}
	

	/**
	 * Load a collection of entities.
	 */
	@Override
	protected Collection<CostCenterVO> loadEntities(Collection<Integer> pkCol)
	throws Exception {
		return LookupService.getInvoiceMgr().getCostCenter2VOs(pkCol);
	}
	
	
	@Override
	protected Collection<CostCenterVO> loadAllEntities() 
	throws Exception { 
		// The full list lets the base getIdList(min, max) pick existing cost centers, when at
		// least min exist, instead of creating new ones.
		return LookupService.getInvoiceMgr().getCostCenter2VOs();
	}

}
