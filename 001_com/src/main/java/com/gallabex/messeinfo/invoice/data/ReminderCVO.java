package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.DataStoreVO;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the data for one reminder: the invoice it is sent through, the unpaid invoices listed on
 * it, and a template data store. All three start as null, and each setter stores the given
 * reference without copying it.
 */
public class ReminderCVO implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	protected InvoiceCVO remindInvoiceCVO = null;
	protected List<InvoiceVO> allUnpaidInvoiceVOs = null;
	protected DataStoreVO templateDataStoreVO = null;


	/**
	 * The invoice that is used to send the reminder to
	 */
	public InvoiceCVO getRemindInvoiceCVO() {
		return remindInvoiceCVO;
	}


	public void setRemindInvoiceCVO(InvoiceCVO remindInvoiceCVO) {
		this.remindInvoiceCVO = remindInvoiceCVO;
	}


	/**
	 * All unpaid invoices that should show up on the reminder
	 */
	public List<InvoiceVO> getAllUnpaidInvoiceVOs() {
		return allUnpaidInvoiceVOs;
	}


	/**
	 * All unpaid invoices that should show up on the reminder
	 */
	public void setAllUnpaidInvoiceVOs(List<InvoiceVO> allUnpaidInvoiceVOs) {
		this.allUnpaidInvoiceVOs = allUnpaidInvoiceVOs;
	}


	public DataStoreVO getTemplateDataStoreVO() {
		return templateDataStoreVO;
	}


	public void setTemplateDataStoreVO(DataStoreVO templateDataStoreVO) {
		this.templateDataStoreVO = templateDataStoreVO;
	}

}
