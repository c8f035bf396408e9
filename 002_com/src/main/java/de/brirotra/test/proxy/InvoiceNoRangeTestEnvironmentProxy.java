/*
 * Manages invoice number ranges keyed by Long for the test environment via the generic proxy base.
 * Creation calls ensureEvent on the shared TestEnvironmentProxy, reads its event ID, and lets the
 * test manager create ranges for that event. Reads and deletes use the invoice number range
 * manager, with one ID per delete call.
 */
package de.brirotra.test.proxy;

import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

public class InvoiceNoRangeTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, InvoiceNoRangeVO> {

	private static final long serialVersionUID = 1L;

	public InvoiceNoRangeTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(InvoiceNoRangeVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getInvoiceNoRangeCount();
	}

	@Override
	protected boolean isBig() {
		return false;
	}

	@Override
	protected List<InvoiceNoRangeVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		testEnvironmentProxy.ensureEvent();
		// Only the event ID is passed on, not the event object. It goes with count and a second
		// argument equal to the current size of idList.
		Long eventId = testEnvironmentProxy.getEventId();

	    List<InvoiceNoRangeVO> entityList = LookupService.getTestMgr().createInvoiceNoRanges(count, idList.size(), eventId);
	    return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			LookupService.getInvoiceNoRangeMgr().deleteInvoiceNoRange(id);
		}
	}

	@Override
	protected InvoiceNoRangeVO loadEntity(Long pk) throws Exception {
		return LookupService.getInvoiceNoRangeMgr().getInvoiceNoRangeVO(pk);
	}

	@Override
	protected Collection<InvoiceNoRangeVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getInvoiceNoRangeMgr().getInvoiceNoRangeVOs(pkCol);
	}

}
