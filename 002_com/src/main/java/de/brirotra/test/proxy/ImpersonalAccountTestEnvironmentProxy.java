/*
 * Manages impersonal accounts for the test environment, the only proxy here keyed by Integer
 * instead of Long. Accounts are created by the test manager without any other entities being
 * ensured first, and they are never big. Reads and deletes go through the invoice manager. The
 * class also overrides loadAllEntities to fetch every impersonal account, not just those selected
 * by key.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.invoice.data.ImpersonalAccountVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class ImpersonalAccountTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Integer, ImpersonalAccountVO> {

	private static final long serialVersionUID = 1L;

	public ImpersonalAccountTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
    protected Integer getPK(ImpersonalAccountVO entity) {
		// The key comes from getPK rather than an ID getter, which matches the Integer key type of
		// this proxy.
		return entity.getPK();
	}

	@Override
	protected int getInitialCount() {
		return settings.getImpersonalAccountCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<ImpersonalAccountVO> createEntities(int count, int startIndex, boolean big) throws Exception {
	    List<ImpersonalAccountVO> entityList = LookupService.getTestMgr().createImpersonalAccounts(count, idList.size());
	    return entityList;
	}

	@Override
    protected void deleteEntities(List<Integer> pkList) throws Exception {
		for (Integer id : pkList) {
			// Accounts are deleted one per call. An exception on one ID stops the deletion of the
			// rest.
			LookupService.getInvoiceMgr().deleteImpersonalAccount(id);
		}
	}

	@Override
	protected ImpersonalAccountVO loadEntity(Integer pk) throws Exception {
		return LookupService.getInvoiceMgr().getImpersonalAccountVO(pk);
	}

	@Override
	protected Collection<ImpersonalAccountVO> loadEntities(Collection<Integer> pkCol) throws Exception {
		return LookupService.getInvoiceMgr().getImpersonalAccountVOs(pkCol);
	}

	@Override
	protected Collection<ImpersonalAccountVO> loadAllEntities() throws Exception {
		return LookupService.getInvoiceMgr().getImpersonalAccountVOs();
	}
}
