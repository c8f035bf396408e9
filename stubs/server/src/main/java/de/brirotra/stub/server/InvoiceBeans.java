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

import de.brirotra.finance.PaymentSystemSetup;
import de.brirotra.finance.PaymentSystemSetupManager;

import java.util.Collection;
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

}
