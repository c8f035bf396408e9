/*
 * Declares the invoice service: reading, searching, closing and resetting invoices and their
 * positions, booking, and maintaining impersonal accounts, customer accounts and two parallel
 * cost-center lists. It also covers reminders and the building of invoice and reminder documents.
 * Invoice VO reads take a boolean flag for sub-information, while CVO reads take an
 * InvoiceCVOSettings or InvoicePositionCVOSettings object that selects what is filled in.
 * Single-PK and collection overloads sit side by side, and the declared exceptions differ per
 * method.
 */
package com.gallabex.messeinfo.invoice.interfaces;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvoiceZeroException;
import com.gallabex.messeinfo.invoice.data.AccountancyCVO;
import com.gallabex.messeinfo.invoice.data.CostCenterVO;
import com.gallabex.messeinfo.invoice.data.CustomerAccountVO;
import com.gallabex.messeinfo.invoice.data.ImpersonalAccountVO;
import com.gallabex.messeinfo.invoice.data.InvoiceCVO;
import com.gallabex.messeinfo.invoice.data.InvoicePositionCVO;
import com.gallabex.messeinfo.invoice.data.InvoicePositionVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.invoice.data.ReminderCVO;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.report.DocumentContainer;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IInvoiceManager {
	
	/**
	 * Constant key name only; no method declared here takes or returns it.
	 */
	public static final String PROPERTY_KEY_NEXT_DTAUS_NO = "NEXT_DTAUS_NO";
	
	/**
	 * withSubInfo is given per call; the collection overload below applies one flag to all PKs.
	 */
	InvoiceVO getInvoiceVO(Long invoicePK, boolean withSubInfo)
			throws AuthorizationException, ErrorMessageException;

	List<InvoiceVO> getInvoiceVOs(Collection<Long> invoicePKs, boolean withSubInfo)
			throws AuthorizationException, ErrorMessageException;

	/**
	 * Returns PKs only and, unlike the VO variant below, declares no AuthorizationException.
	 */
	List<Long> getInvoicePKsByRecipientPK(Long recipientPK)
	throws ErrorMessageException;
	
	List<InvoiceVO> getInvoiceVOsByRecipientPK(Long recipientPK, boolean withSubInfo)
			throws AuthorizationException, ErrorMessageException;

	/**
	 * Filters by number range, with flags for extra info and for canceled and zero invoices, an
	 * InvoiceOrder, and a java.util.Date range.
	 */
	List<InvoiceVO> getInvoiceVOsByInvoiceNoRangePK(
			Long invoiceNoRangePK,
			boolean withInfo,
			boolean withCanceled,
			boolean withZero,
			InvoiceOrder order, 
			Date fromDate, 
			Date toDate) throws ErrorMessageException;

	/**
	 * Takes I18NDate bounds, the same type IFinanceExportManager.export passes for its date range.
	 */
	List<InvoiceVO> getInvoiceVOsForExport(I18NDate beginDate, I18NDate endDate)
	throws ErrorMessageException;

	/**
	 * Takes an existing InvoiceCVO list and returns a list; the settings choose which details are
	 * added.
	 */
	List<InvoiceCVO> enrichInvoiceCVOs(List<InvoiceCVO> invoiceCVOs, InvoiceCVOSettings settings)
	throws AuthorizationException, ErrorMessageException;
	
	InvoiceCVO getInvoiceCVO(Long invoicePK, InvoiceCVOSettings settings)
			throws AuthorizationException, ErrorMessageException;
	
	List<InvoiceCVO> getInvoiceCVOs(List<Long> invoicePKs, InvoiceCVOSettings settings)
			throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Returns a Long for a booking built from a price, an origin given by PK and I18NPattern name,
	 * a quantity, customer and source PKs, and a currency code string.
	 */
	Long processBooking(
			PriceVO priceVO,
			Long originPK,
			I18NPattern originName,
			Integer quantity,
			Long customerPK,
			Long sourcePK,
			String currency
		)
	throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Declares plain Exception, so callers must catch Exception in general, not just the two named
	 * types.
	 */
	void updateInvoiceAddressees(Collection<Long> invoicePKs) 
	throws AuthorizationException, ErrorMessageException, Exception;
	
	/**
	 * The commit flag is given per call. InvoiceZeroException is declared apart from
	 * ErrorMessageException so callers can react to it on its own.
	 */
	InvoiceVO closeInvoice(Long invoicePK, boolean commit)
	throws ErrorMessageException, InvoiceZeroException, Exception ;
	
	List<InvoiceVO> closeInvoices(Collection<Long> invoicePKs, boolean commit)
	throws ErrorMessageException, InvoiceZeroException, Exception ;
		
	/**
	 * Both reset methods declare only AuthorizationException; one takes an event PK, the other a
	 * single invoice PK.
	 */
	void resetInvoicePKsByEvent(Long eventPK) throws AuthorizationException;
	
	void resetInvoicePK(Long invoicePK) throws AuthorizationException;

	/**
	 * Four search overloads take SQLParameter collections. Two add an Integer resultLimit, and the
	 * CVO ones add InvoiceCVOSettings.
	 */
	List<InvoiceVO> searchInvoiceVOs(Collection<SQLParameter> sqlParameters)
	throws ErrorMessageException;

	List<InvoiceVO> searchInvoiceVOs(Collection<SQLParameter> sqlParameters, Integer resultLimit)
	throws ErrorMessageException;

	List<InvoiceCVO> searchInvoiceCVOs(Collection<SQLParameter> sqlParameters, InvoiceCVOSettings settings)
	throws ErrorMessageException;

	List<InvoiceCVO> searchInvoiceCVOs(
			Collection<SQLParameter> sqlParameters,
			InvoiceCVOSettings settings,
			Integer resultLimit)
	throws ErrorMessageException;

	InvoicePositionVO getInvoicePositionVO(Long invoicePositionPK) throws AuthorizationException, ErrorMessageException;

	List<InvoicePositionVO> getInvoicePositionVOs(Collection<Long> invoicePositionPKs)
	throws AuthorizationException, ErrorMessageException;

	/**
	 * bookingType qualifies the booking PK. canceled and withCanceled are two separate flags, and
	 * the two-argument overload below leaves both out.
	 */
	List<InvoicePositionVO> getInvoicePositionVOsByBookingPK(Long bookingPK, String bookingType, boolean canceled, boolean withCanceled)
	throws ErrorMessageException;

	List<InvoicePositionVO> getInvoicePositionVOsByBookingPK(Long bookingPK, String bookingType)
	throws ErrorMessageException;

	InvoicePositionCVO getInvoicePositionCVO(Long invoicePositionPK, InvoicePositionCVOSettings settings)
	throws ErrorMessageException;

	List<InvoicePositionCVO> getInvoicePositionCVOs(Collection<Long> invoicePositionPKs, InvoicePositionCVOSettings settings)
			throws ErrorMessageException;

	List<Long> tryCancelPositions(Collection<Long> positionPKs)
	throws ErrorMessageException;
	
	/**
	 * Filters positions by event, java.util.Date range and InvoiceStatus, with the settings
	 * selecting CVO details.
	 */
	List<InvoicePositionCVO> getInvoicePositionCVOs(
			InvoicePositionCVOSettings settings,
			Long eventPK,
			Date fromDate,
			Date toDate,
			InvoiceStatus status
	) throws ErrorMessageException;
	
	/**
	 * Same split as the invoice resets: an event PK or a single position PK, declaring only
	 * AuthorizationException.
	 */
	void resetInvoicePositionPKsByEvent(Long eventPK) throws AuthorizationException;
	
	void resetInvoicePositionPK(Long invoicePositionPK) throws AuthorizationException;

	/**
	 * Impersonal accounts are addressed by Integer number; customer accounts below are addressed
	 * by String account number.
	 */
	ImpersonalAccountVO getImpersonalAccountVO(Integer impersonalAccountNo)
	throws AuthorizationException, ErrorMessageException;

	List<ImpersonalAccountVO> getImpersonalAccountVOs(Collection<Integer> impersonalAccountNos)
	throws AuthorizationException, ErrorMessageException;

	List<ImpersonalAccountVO> getImpersonalAccountVOs()
	throws AuthorizationException, ErrorMessageException;

	ImpersonalAccountVO createImpersonalAccount(ImpersonalAccountVO impersonalAccountVO)
	throws AuthorizationException, ErrorMessageException;
	
	ImpersonalAccountVO updateImpersonalAccount(ImpersonalAccountVO impersonalAccountVO)
	throws AuthorizationException, ErrorMessageException;
	
	void deleteImpersonalAccount(Integer impersonalAccountNo)
	throws AuthorizationException, ErrorMessageException;
	
	CustomerAccountVO getCustomerAccountVO(String accountNo)
	throws AuthorizationException, ErrorMessageException;

	List<CustomerAccountVO> getCustomerAccountVOs(Collection<String> accountNos)
	throws AuthorizationException, ErrorMessageException;

	List<CustomerAccountVO> getCustomerAccountVOs()
	throws AuthorizationException, ErrorMessageException;

	CustomerAccountVO createCustomerAccount(CustomerAccountVO customerAccountVO)
	throws AuthorizationException, ErrorMessageException;
	
	CustomerAccountVO updateCustomerAccount(CustomerAccountVO customerAccountVO)
	throws AuthorizationException, ErrorMessageException;
	
	void deleteCustomerAccount(String accountNo)
	throws AuthorizationException, ErrorMessageException;

	/**
	 * Cost centers 1 and 2 share CostCenterVO and Integer numbers, so only the method name decides
	 * which list is read or written. Passing a VO to the wrong create or update is not caught by
	 * the types.
	 */
	CostCenterVO getCostCenter1VO(Integer costCenter1NO)
	throws AuthorizationException, ErrorMessageException;

	CostCenterVO getCostCenter2VO(Integer costCenter2NO)
	throws AuthorizationException, ErrorMessageException;

	List<CostCenterVO> getCostCenter1VOs(Collection<Integer> costCenter1NOs)
	throws AuthorizationException, ErrorMessageException;

	List<CostCenterVO> getCostCenter2VOs(Collection<Integer> costCenter2NOs)
	throws AuthorizationException, ErrorMessageException;

	List<CostCenterVO> getCostCenter1VOs()
	throws AuthorizationException, ErrorMessageException;

	List<CostCenterVO> getCostCenter2VOs()
	throws AuthorizationException, ErrorMessageException;

	CostCenterVO createCostCenter1(CostCenterVO costCenterVO)
	throws AuthorizationException, ErrorMessageException;

	CostCenterVO createCostCenter2(CostCenterVO costCenterVO)
	throws AuthorizationException, ErrorMessageException;
	
	CostCenterVO updateCostCenter1(CostCenterVO costCenterVO)
	throws AuthorizationException, ErrorMessageException;
	
	CostCenterVO updateCostCenter2(CostCenterVO costCenterVO)
	throws AuthorizationException, ErrorMessageException;
	
	void deleteCostCenter1(Integer costCenter1NO)
	throws AuthorizationException, ErrorMessageException;
	
	void deleteCostCenter2(Integer costCenter2NO)
	throws AuthorizationException, ErrorMessageException;


	AccountancyCVO getAccountancyCVO(Long eventPK)
	throws AuthorizationException, ErrorMessageException;

	/**
	 * reminderType is a String selecting the reminder kind, in both the single and the list form.
	 */
	ReminderCVO getReminderCVO(Long invoicePK, String reminderType)
	throws AuthorizationException, ErrorMessageException;

	List<ReminderCVO> getReminderCVOList(List<Long> invoicePKs, String reminderType)
	throws AuthorizationException, ErrorMessageException;

	/**
	 * remindInvoices takes a list, stop and restart come in single and list overloads, and
	 * adjustReminderState takes one invoice PK.
	 */
	void remindInvoices(List<Long> invoicePKs)
	throws AuthorizationException, ErrorMessageException;
	
	void stopReminder(Long invoicePK)
	throws AuthorizationException, ErrorMessageException;
	
	void stopReminder(List<Long> invoicePKs)
	throws AuthorizationException, ErrorMessageException;
	
	void restartReminder(Long invoicePK)
	throws AuthorizationException, ErrorMessageException;
	
	void restartReminder(List<Long> invoicePKs)
	throws AuthorizationException, ErrorMessageException;
	
	void adjustReminderState(Long invoicePK)
	throws AuthorizationException, ErrorMessageException;

	// Sonstiges
	
	Map getInvoicePK2ParticipantNoMap(Long eventPK, Integer from, Integer to)
	throws AuthorizationException, ErrorMessageException;
	
	/**
	 * singleInvoices is a flag given next to the report name, and the result is always a list of
	 * DocumentContainer.
	 */
	List<DocumentContainer> getInvoiceDocuments(List<Long> invoicePKs, String reportName, boolean singleInvoices)
	throws AuthorizationException, ErrorMessageException;
	
	/**
	 * Produces one sample container for a number range and report name.
	 */
	DocumentContainer getSampleInvoiceDocument(Long invoiceNoRangePK, String reportName)
	throws AuthorizationException, ErrorMessageException;
	
	List<DocumentContainer> getReminderDocuments(List<Long> invoicePKs, String reminderType) 
	throws ErrorMessageException;


}
