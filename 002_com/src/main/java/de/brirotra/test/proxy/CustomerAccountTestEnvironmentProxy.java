/*
 * Supplies customer account records keyed by String to the base proxy. The test manager creates
 * accounts, and the invoice manager reads and deletes them. The base class handles the initial
 * batch created from the settings count, top-ups through ensureCount and the cache map, so this
 * class only maps those hooks to service calls.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class CustomerAccountTestEnvironmentProxy extends AbstractTestEnvironmentProxy<String, CustomerAccountVO> {
	
	private static final long serialVersionUID = 1L;
	
	
	public CustomerAccountTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		super(testEnvironmentProxy);
	}
	

	@Override
	protected String getPK(CustomerAccountVO entity) {
		return entity.getPK();
	}


	@Override
	protected int getInitialCount() {
		return settings.getCustomerAccountCount();
	}
	
	
	@Override
	protected boolean isBig() {
		return false;
	}
	

	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<CustomerAccountVO> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// The current list size acts as the start index, which equals startIndex in both base call
		// paths (0 in init, the old size in ensureCount).
		List<CustomerAccountVO> entityList = LookupService.getTestMgr().createCustomerAccounts(count, idList.size());
		return entityList;
	}


	/**
	 * Delete a list of entities.
	 */
	@Override
	protected void deleteEntities(List<String> pkList)
	throws Exception {
		for (String id : pkList) {
			// Accounts are deleted one call at a time, so a failure on one id leaves the remaining
			// ids untouched.
			LookupService.getInvoiceMgr().deleteCustomerAccount(id);
		}
	}
	

	/**
	 * Load a single entity.
	 */
	@Override
	protected CustomerAccountVO loadEntity(String pk)
	throws Exception {
		return LookupService.getInvoiceMgr().getCustomerAccountVO(pk);
	}
	

	/**
	 * Load a collection of entities.
	 */
	@Override
	protected Collection<CustomerAccountVO> loadEntities(Collection<String> pkCol)
	throws Exception {
		return LookupService.getInvoiceMgr().getCustomerAccountVOs(pkCol);
	}


	@Override
	protected Collection<CustomerAccountVO> loadAllEntities() 
	throws Exception { 
		// When this proxy holds no accounts yet, base getIdList(min, max) takes up to max ids from
		// this full list if it has at least min entries; otherwise it creates min accounts.
		return LookupService.getInvoiceMgr().getCustomerAccountVOs();
	}
	
}
