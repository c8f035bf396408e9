package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Proxy for programme cancelation terms keyed by Long id. Each term belongs to a programme offering
 * of the environment and uses one of its invoice number ranges.
 */
public class ProgrammeCancelationTermTestEnvironmentProxy extends AbstractTestEnvironmentProxy<Long, ProgrammeCancelationTermVO> {


	private static final long serialVersionUID = 1L;


	public ProgrammeCancelationTermTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		super(testEnvironmentProxy);
	}


	@Override
	protected Long getPK(ProgrammeCancelationTermVO entity) {
		return entity.getID();
	}


	@Override
	protected int getInitialCount() {
		return settings.getProgrammeCancelationTermCount();
	}


	@Override
	protected boolean isBig() {
		return false;
	}


	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	@Override
	protected List<ProgrammeCancelationTermVO> createEntities(int count, int startIndex, boolean big)
	throws Exception {
		// Dependencies come first: at least one invoice number range and one programme offering
		// must exist before any term can be created.
		testEnvironmentProxy.ensureInvoiceNoRangeCount(1);
		List<Long> invoiceNoRangeIDList = testEnvironmentProxy.getInvoiceNoRangeIdList();

		testEnvironmentProxy.ensureProgrammeOfferingCount(1);
		List<ProgrammeOfferingVO> programmeOfferingVOList = testEnvironmentProxy.getProgrammeOfferingList();

		// Uses idList.size() as the start index and passes all known invoice number ranges and
		// programme offerings on to the test manager.
		List<ProgrammeCancelationTermVO> entityList = LookupService.getTestMgr().createProgrammeCancelationTerms(
			count,
			idList.size(),
			invoiceNoRangeIDList,
			programmeOfferingVOList
		);
		return entityList;
	}


	/**
	 * Delete a list of entities
	 */
	@Override
	protected void deleteEntities(List<Long> pkList)
	throws Exception {
		for (Long id : pkList) {
			LookupService.getProgrammeCancelationTermMgr().deleteProgrammeCancelationTerm(id);
		}
	}


	/**
	 * Load a single entity
	 */
	@Override
	protected ProgrammeCancelationTermVO loadEntity(Long pk)
	throws Exception {
		return LookupService.getProgrammeCancelationTermMgr().getProgrammeCancelationTermVO(pk);
	}


	/**
	 * Load a collection of entities
	 */
	@Override
	protected Collection<ProgrammeCancelationTermVO> loadEntities(Collection<Long> pkCol)
	throws Exception {
		return LookupService.getProgrammeCancelationTermMgr().getProgrammeCancelationTermVOs(pkCol);
	}

}
