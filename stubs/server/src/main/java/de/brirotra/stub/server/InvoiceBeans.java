package de.brirotra.stub.server;

import com.gallabex.messeinfo.invoice.data.CostCenterVO;
import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;
import com.gallabex.messeinfo.invoice.data.ImpersonalAccountVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PaymentVO;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceManager;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceNoRangeManager;
import com.gallabex.messeinfo.invoice.interfaces.IPaymentManager;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.finance.PaymentSystemSetup;
import de.brirotra.finance.PaymentSystemSetupManager;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;

/**
 * Stand-in of the app server: the invoice, accounting and payment beans, with the methods that the
 * library calls.
 */
final class InvoiceBeans {

	static final String COST_CENTER_1 = "costCenter1";
	static final String COST_CENTER_2 = "costCenter2";


	private InvoiceBeans() {
	}


	static void register(Store store) {
		Store costCenters1 = store.part(COST_CENTER_1);
		Store costCenters2 = store.part(COST_CENTER_2);

		Beans.serve(new BeanTable<>(IInvoiceManager.class)
			.on("getInvoiceVOsByRecipientPK(Long,boolean)", a -> store.list(InvoiceVO.class, i -> Objects.equals(i.getRecipientPK(), a[0])))
			.on("getInvoiceVOs(Collection,boolean)", a -> store.find(InvoiceVO.class, (Collection<?>) a[0]))
			.on("closeInvoice(Long,boolean)", a -> close(store, (Long) a[0]))
			// the callers hand in the format key where the interface names a report and a reminder type
			.on("getInvoiceDocuments(List,String,boolean)", a -> DocumentBeans.invoiceDocuments(store, BeanTable.list(a[0]), (String) a[1], false))
			.on("getReminderDocuments(List,String)", a -> DocumentBeans.invoiceDocuments(store, BeanTable.list(a[0]), (String) a[1], true))
			.on("getCostCenter1VO(Integer)", a -> costCenters1.find(CostCenterVO.class, a[0]))
			.on("getCostCenter1VOs(Collection)", a -> costCenters1.find(CostCenterVO.class, (Collection<?>) a[0]))
			.on("getCostCenter1VOs()", a -> costCenters1.list(CostCenterVO.class))
			.on("deleteCostCenter1(Integer)", a -> costCenters1.delete(CostCenterVO.class, a[0]))
			.on("getCostCenter2VO(Integer)", a -> costCenters2.find(CostCenterVO.class, a[0]))
			.on("getCostCenter2VOs(Collection)", a -> costCenters2.find(CostCenterVO.class, (Collection<?>) a[0]))
			.on("getCostCenter2VOs()", a -> costCenters2.list(CostCenterVO.class))
			.on("deleteCostCenter2(Integer)", a -> costCenters2.delete(CostCenterVO.class, a[0]))
			.on("getCustomerAccountVO(String)", a -> store.find(CustomerAccountVO.class, a[0]))
			.on("getCustomerAccountVOs(Collection)", a -> store.find(CustomerAccountVO.class, (Collection<?>) a[0]))
			.on("getCustomerAccountVOs()", a -> store.list(CustomerAccountVO.class))
			.on("deleteCustomerAccount(String)", a -> store.delete(CustomerAccountVO.class, a[0]))
			.on("getImpersonalAccountVO(Integer)", a -> store.find(ImpersonalAccountVO.class, a[0]))
			.on("getImpersonalAccountVOs(Collection)", a -> store.find(ImpersonalAccountVO.class, (Collection<?>) a[0]))
			.on("getImpersonalAccountVOs()", a -> store.list(ImpersonalAccountVO.class))
			.on("deleteImpersonalAccount(Integer)", a -> store.delete(ImpersonalAccountVO.class, a[0])));

		Beans.serve(new BeanTable<>(IInvoiceNoRangeManager.class)
			.on("getInvoiceNoRangeVO(Long)", a -> store.find(InvoiceNoRangeVO.class, a[0]))
			.on("getInvoiceNoRangeVOs(Collection)", a -> store.find(InvoiceNoRangeVO.class, (Collection<?>) a[0]))
			.on("deleteInvoiceNoRange(Long)", a -> store.deleteUnchecked(InvoiceNoRangeVO.class, a[0])));

		Beans.serve(new BeanTable<>(IPaymentManager.class)
			.on("createPayment(PaymentVO)", a -> store.insert(PaymentVO.class, (PaymentVO) a[0]).getID()));

		Beans.serve(new BeanTable<>(PaymentSystemSetupManager.class)
			.on("read(Long)", a -> store.find(PaymentSystemSetup.class, a[0])));
	}


	/**
	 * Close an open invoice: it gets the next number of its number range, the date and the caller.
	 */
	private static InvoiceVO close(Store store, Long invoicePK) throws ErrorMessageException {
		InvoiceVO invoice = store.find(InvoiceVO.class, invoicePK);
		if (invoice == null) {
			throw new ErrorMessageException("There is no invoice " + invoicePK);
		}
		if (invoice.isClosed()) {
			return invoice;
		}
		InvoiceNoRangeVO range = store.find(InvoiceNoRangeVO.class, invoice.getInvoiceNoRangePK());
		if (range == null) {
			throw new ErrorMessageException("There is no invoice number range " + invoice.getInvoiceNoRangePK());
		}
		invoice.setNumber( store.draw(InvoiceNoRangeVO.class, range.getID(), InvoiceNoRangeVO::getNextNo, InvoiceNoRangeVO::setNextNo) );
		invoice.setNumberPrefix(range.getNumberPrefix());
		invoice.setInvoiceDate(new Date());
		invoice.setCloseUser( new DisplayUser(CallerContext.currentUser(), null).getEncoded() );
		return store.update(InvoiceVO.class, invoice);
	}

}
