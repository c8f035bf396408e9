package de.brirotra.test.proxy;

import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;

import de.brirotra.LookupService;

import java.util.Collection;
import java.util.List;

/**
 * Test fixture proxy for programme offerings. Each offering belongs to a programme point obtained
 * from the environment; the big variant also gets a participant type of the event and an invoice
 * number range for its prices.
 */
public class ProgrammeOfferingTestEnvironmentProxy
	extends AbstractTestEnvironmentProxy<Long, ProgrammeOfferingVO> {

	private static final long serialVersionUID = 1L;

	public ProgrammeOfferingTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy) throws Exception {
		super(testEnvironmentProxy);
	}

	@Override
	protected Long getPK(ProgrammeOfferingVO entity) {
		return entity.getID();
	}

	@Override
	protected int getInitialCount() {
		return settings.getProgrammeOfferingCount();
	}

	@Override
	protected boolean isBig() {
		return settings.isBigProgrammeOffering();
	}

	@Override
	protected List<ProgrammeOfferingVO> createEntities(int count, int startIndex, boolean big) throws Exception {
		// Programme point ids are fetched through the environment, passing 1 and count, before
		// anything else is created. The programme points create the event if needed.
		List<Long> programmePointIDList = testEnvironmentProxy.getProgrammePointIdList(1, count);

		// Stay null unless big, and then the creator receives null instead of participant type
		// and invoice number range ids. The participant types are taken from the event, so the
		// offerings only use types that the event offers.
		List<Long> participantTypeIdList = null;
		List<Long> invoiceNoRangeIdList = null;
		if (big) {
			participantTypeIdList = testEnvironmentProxy.getParticipantTypeIdListOfEvent();
			invoiceNoRangeIdList = testEnvironmentProxy.getInvoiceNoRangeIdList(1, count);
		}

		List<ProgrammeOfferingVO> entityList = LookupService.getTestMgr().createProgrammeOfferings(count, idList.size(), big, programmePointIDList, participantTypeIdList, invoiceNoRangeIdList);
		return entityList;
	}

	@Override
	protected void deleteEntities(List<Long> pkList) throws Exception {
		for (Long id : pkList) {
			LookupService.getProgrammeOfferingMgr().deleteProgrammeOffering(id);
		}
	}

	@Override
	protected ProgrammeOfferingVO loadEntity(Long pk) throws Exception {
		return LookupService.getProgrammeOfferingMgr().getProgrammeOfferingVO(pk);
	}

	@Override
	protected Collection<ProgrammeOfferingVO> loadEntities(Collection<Long> pkCol) throws Exception {
		return LookupService.getProgrammeOfferingMgr().getProgrammeOfferingVOs(pkCol);
	}

}
